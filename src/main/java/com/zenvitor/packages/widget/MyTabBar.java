/*
 * A GridView that shows LayoutValue items as a single row of tabs, one column per item, each one
 * screen width divided by the item count wide and 60 px high. Selecting a tab, by a click or by
 * SwitchActivity, gives the chosen tab the selResId background, clears it on every other tab and
 * tells the IItemOnclicked listener the position. The three-argument constructor calls init
 * itself; views built from XML need init called with an Activity context before they show
 * anything.
 */
package com.zenvitor.packages.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.List;

/**
 * 自定义顶部栏目
 *
 */
@SuppressWarnings("deprecation")
public class MyTabBar extends GridView implements
		android.widget.AdapterView.OnItemClickListener {

	/**
	 * The same LayoutValue instances are the grid's cells, so changing their background changes
	 * the tabs on screen.
	 */
	List<LayoutValue> topbar_image_array;
	private IItemOnclicked itemOnclicked;

	public void setItemOnclicked(IItemOnclicked e) {
		this.itemOnclicked = e;
	}

	public MyTabBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTabBar(Context context, List<LayoutValue> top_bar_array,
			int selResId) {
		super(context);
		init(context, top_bar_array, selResId);
	}

	public interface IItemOnclicked {
		void itemOnclicked(int id);
	}

	public void init(Context context, List<LayoutValue> items, int selResId) {
		// The context must be an Activity; it is cast so the display width can be read.
		activity = (Activity) context;
		topbar_image_array = items;
		int size = topbar_image_array.size();
		setNumColumns(size);
		// A transparent selector, so the selected tab is shown only by its background resource.
		setSelector(new ColorDrawable(0));
		setGravity(Gravity.CENTER);
		setVerticalSpacing(0);
		WindowManager wm = activity.getWindowManager();
		// E.g. a 1080 px display with 4 tabs gives 270 px per tab; integer division drops any
		// remainder.
		int width = wm.getDefaultDisplay().getWidth() / size;
		// Tab height in pixels, used as-is in the cell layout params.
		int height = 60;
		topImgAdapter = new ImageAdapter(activity,
				topbar_image_array, width, height, selResId);
		setAdapter(topImgAdapter);
		setOnItemClickListener(this);
	}

	private Activity activity;

	// 切换标签
	public void SwitchActivity(int myCurrent) {
		topImgAdapter.SetFocus(myCurrent);
		if (itemOnclicked != null) {
			itemOnclicked.itemOnclicked(myCurrent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		SwitchActivity(arg2);
	}

	private ImageAdapter topImgAdapter;

	// 适配器
	private final class ImageAdapter extends BaseAdapter {
		private List<LayoutValue> views;
		private int width;
		private int height;
		private int selResId;

		public ImageAdapter(Context context, List<LayoutValue> resId,
				int widthLength, int heightLength, int selResId) {
			this.selResId = selResId;
			views = resId;
			width = widthLength;
			height = heightLength;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object getItem(int position) {
			return views.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void SetFocus(int myCurrent) {
			int size = views.size();
			// 未选中
			for (int i = 0; i < size; i++) {
				if (i != myCurrent) {
					// Resource id 0 removes the background.
					views.get(i).setBackgroundResource(0);
				}
			}
			// 选中
			views.get(myCurrent).setBackgroundResource(selResId);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// Each position always returns its own LayoutValue, so a recycled view from another
			// position is ignored and the fixed cell size is applied again.
			if (convertView == null || convertView != views.get(position)) {
				view = views.get(position);
				view.setLayoutParams(new AbsListView.LayoutParams(width, height));
			} else {
				view = convertView;
			}
			return view;
		}
	}
}
