/*
 * Shows a list of strings in a focusable PopupWindow whose list is as wide as the widest string,
 * and reports a tapped row to an optional listener before closing. A constructor copies or adopts
 * the strings, then init inflates the layout, measures every string to fix the list width,
 * attaches the adapter and click listener, and builds the window. The adapter reads the shared
 * dataList on each bind, so setData only has to refill that list and notify. The show methods and
 * the width, color and background setters rely on init having run, which both constructors ensure.
 */
package com.zenvitor.widget;

import android.app.Activity;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivolor.R;

import java.util.ArrayList;

/**
 * 菜单列表弹出窗口
 */

public class MenuListPopupWindow {
	private Activity mActivity;
	private LayoutInflater mInflater;
	/**
	 * Null until set; a tap then only closes the window.
	 */
	private OnSelectItmeListener mOnSelectItmeListener;
	private PopupWindow mPopupWindows;
	private View mMainView;
	private ListView mListView;
	private int mItemWidth = 0;

	public interface OnSelectItmeListener {
		public void select(int position, String selectText);
	}

	public void setOnSelectItmeListener(OnSelectItmeListener onSelectItmeListener) {
		mOnSelectItmeListener = onSelectItmeListener;
	}

	/**
	 * Rows are read from this list on every bind; the ArrayList constructor may replace it with
	 * the caller's own list.
	 */
	private ArrayList<String> dataList = new ArrayList<String>();

	/**
	 * 更改数据
	 * 
	 * @param data
	 */

	public void setData(String[] data) {
		// A null array keeps the current items but still refreshes the list; the width measured in
		// init is left as it was.
		if (data != null) {
			dataList.clear();
			for (int i = 0; i < data.length; i++) {
				dataList.add(data[i]);
			}
		}
		if (mAdapter != null) {
			mAdapter.refreshView();
		}
	}

	public MenuListPopupWindow(Activity activity, String[] data) {
		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				dataList.add(data[i]);
			}
		}
		init(activity);
	}

	public MenuListPopupWindow(Activity activity, ArrayList<String> tdataList) {
		if (tdataList != null) {
			// The caller's list is kept by reference, not copied, so its later changes, and the
			// clear and refill done by setData, are shared with the caller.
			dataList = tdataList;
		}
		init(activity);
	}

	private SymbolListAdapter mAdapter;

	/**
	 * Field initializers, mTextSize among them, have already run when a constructor calls this, so
	 * items are measured at size 18 sp.
	 */
	private void init(Activity activity) {
		mActivity = activity;
		mInflater = mActivity.getLayoutInflater();
		mMainView = mInflater.inflate(R.layout.menu_list_layout, null);
		mListView = (ListView) mMainView.findViewById(R.id.menu_list_listview);

		Paint mPaintStandard = new Paint();
		mPaintStandard.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
				mActivity.getResources().getDisplayMetrics()));
		for (int i = 0; i < dataList.size(); i++) {
			// Keeps the largest measured width, truncated to whole pixels; for strings measuring
			// 61.4 and 92.6 px, mItemWidth becomes 92, then 97 after the margin below.
			if (mItemWidth < mPaintStandard.measureText(dataList.get(i))) {
				mItemWidth = (int) mPaintStandard.measureText(dataList.get(i));
			}
		}
		mItemWidth += ITEM_OFF_WIDTH;
		mListView.setLayoutParams(new LinearLayout.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

		mAdapter = new SymbolListAdapter();
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new MenuListClickListener());

		// The window wraps the inflated layout, whose list already has the fixed width set above;
		// being focusable lets it take key and touch focus.
		mPopupWindows = new PopupWindow(mMainView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindows.setFocusable(true);
		mPopupWindows.setTouchable(true);
		mPopupWindows.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.menu_list_bg));
	}

	/**
	 * Opaque white in ARGB; it is applied at bind time, so a color set later reaches only rows
	 * bound afterwards.
	 */
	private int mColor = 0xffffffff;

	public void setTextColor(int color) {
		this.mColor = color;
	}

	public void setBackground(int resId) {
		mPopupWindows.setBackgroundDrawable(mActivity.getResources().getDrawable(resId));
	}

	private final int DEFAULT_TEXT_SIZE = 18;
	private final int ITEM_OFF_WIDTH = 5;
	private int mTextSize = DEFAULT_TEXT_SIZE;

	public void showMenuListWindow(View anchorView) {
		mPopupWindows.showAsDropDown(anchorView, 0, 0);
	}

	public void showAtLocation(View view) {
		mPopupWindows.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	class SymbolListAdapter extends BaseAdapter {

		public SymbolListAdapter() {
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled view is reused only if it carries a holder tag; the text size is set
			// once, at creation, in sp as TextView.setTextSize uses, matching the paint
			// measurement in init.
			if (convertView == null || (convertView != null && convertView.getTag() == null)) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.menu_list_listview_item, null);
				holder.textItem = (TextView) convertView.findViewById(R.id.menu_list_item_text);

				holder.textItem.setTextSize(mTextSize);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A position past the end of the list leaves that row's old text and color untouched.
			if (position < dataList.size()) {
				holder.textItem.setText(dataList.get(position));
				holder.textItem.setTextColor(mColor);
			}
			convertView.setTag(holder);
			return convertView;
		}

		public void refreshView() {
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		public int getRealCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private class ViewHolder {
			TextView textItem;
		}
	}

	class MenuListClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> tAdapterView, View view, int tPosition, long id) {
			if (mOnSelectItmeListener != null) {
				// The text is read back from the adapter at the clicked position; the window is
				// dismissed whether or not a listener is set.
				mOnSelectItmeListener.select(tPosition, (String) tAdapterView.getAdapter().getItem(tPosition));
			}
			mPopupWindows.dismiss();
		}
	}

	public void shutDown() {
		if (mPopupWindows != null) {
			mPopupWindows.dismiss();
		}
	}

	public boolean isShowing() {
		if (mPopupWindows != null) {
			return mPopupWindows.isShowing();
		} else {
			return false;
		}
	}

	public void setListViewWidth(int width) {
		if (mListView != null) {
			// Widths narrower than the measured item width are ignored; with mItemWidth 97, a
			// request for 80 leaves the list as it is.
			if (width >= mItemWidth) {
				mListView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
	}

	public void setListViewLayout(int width, int height) {
		if (mListView != null) {
			// Unlike setListViewWidth, a narrow width is raised to mItemWidth rather than ignored,
			// and the height is applied as given.
			mListView
					.setLayoutParams(new LinearLayout.LayoutParams(width <= mItemWidth ? mItemWidth : width, height));
		}
	}
}
