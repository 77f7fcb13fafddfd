/*
 * Builds a full-screen menu popup of nine icon entries and turns a chosen entry index into a page
 * address on the shop site. The constructor inflates the shared gridview_pop layout, fills its
 * grid through GridAdapter, and wires three ways to close: the cancel button, a release above the
 * pop_layout panel, and centerUrl itself. The popup registers itself as the grid's click listener,
 * so a subclass receives each tap and is expected to call centerUrl with an index.
 */
package com.cydetro.browser;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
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
 * Abstract because onItemClick from AdapterView.OnItemClickListener is left unimplemented, so any
 * concrete subclass must supply the tap handling.
 */
public abstract class CenterPopup extends PopupWindow implements AdapterView.OnItemClickListener {
	
	private Button cancleBtn;
	private View centerPopupView;
	private Activity context;//上下文
	private GridView gridView;
	private String urlStr;
	
	/**
	 * Names and images are parallel arrays handed together to GridAdapter; both hold nine entries,
	 * and adding a menu item means extending both plus a matching case in centerUrl.
	 */
	private String[] menu_name_array = {"商城公告", "账户设置", 
			"订单查找", "订单认领", "订单管理", "收入明细", "我要提现",
			"签到有奖", "退出应用",};
	int[] menu_image_array = {R.drawable.shop_announcement, R.drawable.setting,R.drawable.taobao,
			R.drawable.order_unclaimed,R.drawable.order_management,R.drawable.revenue_details,R.drawable.withdrawals,R.drawable.attendance_prizes,
			R.drawable.logout};

	
	
	public CenterPopup(Activity context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 获取布局文件
		centerPopupView = inflater.inflate(R.layout.gridview_pop, null);

		cancleBtn = (Button) centerPopupView.findViewById(R.id.cancel);
		gridView = (GridView) centerPopupView.findViewById(R.id.gridView);
		gridView.setAdapter(new GridAdapter(context, menu_name_array, menu_image_array));
		gridView.requestFocus();
		gridView.setOnItemClickListener(this);
		
	  // Returning false consumes no key, so events such as Back keep their normal handling.
	  centerPopupView.setOnKeyListener(new View.OnKeyListener() {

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
		setContentView(centerPopupView);
		// 获取窗口的宽高
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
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
		
		// Dismisses on a finger release above the top edge of pop_layout, measured in this view's
		// coordinates; e.g. with pop_layout at top 600, releasing at y=400 closes the popup, while
		// y=700 does not.
		centerPopupView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				
				// 点击弹出布局上方的区域时关闭弹出框
				int height =centerPopupView.findViewById(R.id.pop_layout).getTop();

				int y=(int) event.getY();

				if(event.getAction()==MotionEvent.ACTION_UP){

					if(y<height){
		
						dismiss();
				
					}
				}

				// Returning true consumes every touch that reaches the content view, whether or
				// not it closed the popup.
				return true;
			}
		});
	}	
	
	/**
	 * Stores the address for type 0 to 8 in urlStr, closes the popup, and returns urlStr; any
	 * other type leaves urlStr as the last valid call set it, or null if none has.
	 */
	public String centerUrl(int type){


		switch (type) {
		case 0:
			urlStr = "http://www.shop.example/index.php?mod=user&act=news";
			break;
		case 1:
			urlStr = "http://www.shop.example/index.php?mod=user&act=info";
			break;
		case 2:
			urlStr = "http://www.shop.example/index.php?mod=about&act=tradelist";
			break;
		case 3:
			urlStr = "http://www.shop.example/index.php?mod=user&act=tradelist&action=find";
			break;
		case 4:
			urlStr = "http://www.shop.example/index.php?mod=user&act=tradelist&do=taobao";
			break;
		case 5:
			urlStr = "http://www.shop.example/index.php?mod=user&act=mingxi";
			break;

		case 6:
			urlStr = "http://www.shop.example/index.php?mod=user&act=tixian";
			break;
		case 7:
			urlStr = "http://www.shop.example/index.php?mod=user&act=index";
			break;
		case 8:
			urlStr = "http://www.shop.example/index.php?mod=user&act=exit";
			break;
		default:
			break;
		}
		// 销毁弹出框
		dismiss();
		
		return urlStr;
		
	}
	



}
