/*
 * Feeds a grid of labelled icons from two parallel arrays. The names set the item count and the
 * text, and the drawable at the same index supplies each icon. getView inflates the menu item
 * layout only when no recycled cell is given, keeps its image and text views in an ItemViewTag,
 * and reuses them on later calls.
 */
package com.cydetro.browser.data;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetro.browser.R;

public class GridAdapter extends BaseAdapter {

	
	private String[] mName = null;
	/**
	 * Read at the same index as mName, so it must hold at least as many entries as the name array
	 * or binding a later position fails.
	 */
	private int[] mDrawable = null;
	private LayoutInflater mInflater;
	Context context;
	// LayoutParams 是用来设置头像的宽高
	LinearLayout.LayoutParams params;


	public GridAdapter(Context context, String[] nameList, int[] drawableList) {
		mName = nameList;
		mDrawable = drawableList;
		this.context = context;
		mInflater = LayoutInflater.from(context);
		// One LayoutParams object is built here and given to every icon, so all cells share the
		// same wrap-content, centred sizing.
		params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;

	}

	@Override
	public int getCount() {
		return mName.length;
	}

	@Override
	public Object getItem(int position) {
		return mName[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewTag viewTag;
		if (convertView == null) {
			//为view设置布局文件
			convertView = mInflater.inflate(R.layout.menu_poupup_activity, null);
			viewTag = new ItemViewTag((ImageView) convertView.findViewById(R.id.grid_image), 
					(TextView) convertView.findViewById(R.id.grid_text));
			convertView.setTag(viewTag);
		} else {
			// A recycled cell already carries the tag set when it was inflated, so the view
			// lookups are not repeated.
			viewTag = (ItemViewTag) convertView.getTag();
		}

		//设置文字和图片
		viewTag.mName.setText(mName[position]);
		viewTag.mIcon.setLayoutParams(params);
		// A fresh animation is loaded on every bind, so recycled cells scrolled back into view
		// animate again.
		viewTag.mIcon.setAnimation(AnimationUtils.loadAnimation(context, R.anim.item_in));
		viewTag.mName.setAnimation(AnimationUtils.loadAnimation(context, R.anim.item_in));
		viewTag.mIcon.setImageResource(mDrawable[position]);
		return convertView;
	}

	/**
	 * Holder kept in each cell's tag so binding can reach the icon and label directly.
	 */
	class ItemViewTag {
		protected TextView mName;
		protected ImageView mIcon;

		public ItemViewTag(ImageView icon, TextView name) {
			this.mName = name;
			this.mIcon = icon;
		}
	}
}
