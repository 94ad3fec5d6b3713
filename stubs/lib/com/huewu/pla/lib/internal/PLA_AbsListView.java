// Stand-in for PinterestLikeAdapterView's PLA_AbsListView: one column, the rows are shown by an inner ListView.
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The adapter, the headers and scrolling all go to the inner ListView, which fills the remaining
 * height; its item clicks are forwarded through performItemClick.
 */
public abstract class PLA_AbsListView extends PLA_AdapterView<ListAdapter> {

	public static class LayoutParams extends AbsListView.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	protected final ListView mList;

	public PLA_AbsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mList = new ListView(context);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				performItemClick(view, position, id);
			}
		});
		addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
	}

	@Override
	public ListAdapter getAdapter() {
		return mList.getAdapter();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		mList.setAdapter(adapter);
	}

	public void addHeaderView(View v, Object data, boolean isSelectable) {
		mList.addHeaderView(v, data, isSelectable);
	}

	public int getHeaderViewsCount() {
		return mList.getHeaderViewsCount();
	}

	public void smoothScrollToPosition(int position) {
		mList.smoothScrollToPosition(position);
	}
}
