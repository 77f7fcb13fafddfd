/*
 * Same full-screen grid popup as the main menu but for eight help entries, mapping a chosen index
 * to a help or user page address. The constructor inflates gridview_pop, fills the grid with
 * GridAdapter, and closes on the cancel button or a release above pop_layout. A subclass handles
 * grid taps and is expected to call helpUrl, which also closes the popup.
 */
package com.cydetro.browser;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.cydetro.browser.data.GridAdapter;

/**
 * Abstract since onItemClick is not implemented here; a subclass must provide it.
 */
public abstract class HelpPopup extends PopupWindow implements AdapterView.OnItemClickListener {

	private Button cancleBtn;
	private View helpPopupView;
	private Context context;
	MainActivity mainActivity;
	private GridView gridView;
	private String urlStr;

	/**
	 * Eight names paired index-by-index with eight images for GridAdapter.
	 */
	private String[] menu_name_array = {"关于我们", "QQ客服", "帮助说明", "提出建议", "更新升级",
			"邀请有奖", "消息留言", "退出应用",};
	int[] menu_image_array = {R.drawable.logout, R.drawable.logo_qq, R.drawable.logout, R.drawable.logout, R.drawable.logout,
			R.drawable.logout,R.drawable.logout,R.drawable.logout};
	
	
	public HelpPopup(Context context) {
		
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 获取布局文件
		helpPopupView = inflater.inflate(R.layout.gridview_pop, null);
		cancleBtn = (Button) helpPopupView.findViewById(R.id.cancel);
		gridView = (GridView) helpPopupView.findViewById(R.id.gridView);
		gridView.setAdapter(new GridAdapter(context, menu_name_array, menu_image_array));
		gridView.requestFocus();
		gridView.setOnItemClickListener(this);
	  // Returns false so no key press is consumed here.
	  helpPopupView.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {
				return false;
			}
		});
		
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// 设置布局视图
		setContentView(helpPopupView);
		// 设置弹出窗体的宽高
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		setFocusable(true);
		// 设置动画效果
		setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		// 刷新状态
		update();
		// On release, closes when y lies above the top of pop_layout; e.g. top 500 and y=300
		// dismisses, y=520 keeps it open. Every touch is consumed.
		helpPopupView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// 点击弹出布局上方的区域时关闭弹出框
				int height =helpPopupView.findViewById(R.id.pop_layout).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}
				return true;
			}
		});
	}


	
	/**
	 * Only types 0, 2, 3, 5 and 6 assign urlStr; types 1, 4, 7 or any other value fall through and
	 * return the address from the previous matching call, or null if there was none. The popup is
	 * dismissed in every case.
	 */
	public String helpUrl(int type){

		switch (type) {
		case 0:
			urlStr = "http://www.shop.example/index.php?mod=about&act=index";
			break;
		case 2:
			urlStr = "http://www.shop.example/index.php?mod=about&act=help";
			break;
		case 3:
			urlStr = "http://www.shop.example/index.php?mod=user&act=msg&do=send";
			break;
		case 5:
			urlStr = "http://www.shop.example/index.php?mod=user&act=shoutu";
			break;
		case 6:
			urlStr = "http://www.shop.example/index.php?mod=user&act=msg";
			break;
		default:
			break;
		}
		// 销毁弹出框
	
		dismiss();

		return urlStr;
		
	}

	
	
}
