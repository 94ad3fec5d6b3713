// Stand-in for XListView (pull to refresh / load more on PLA): a tap on the top bar refreshes, a tap on the bottom bar loads more.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.huewu.pla.lib.internal.PLA_AbsListView;

public class XListView extends PLA_AbsListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	private final TextView mHeader;
	private final TextView mFooter;
	private String mRefreshTime = "";
	private boolean mRefreshing;
	private boolean mLoading;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The header row is always shown at full height, unlike XListView, whose header stays
		// collapsed until the list is pulled down.
		mHeader = new TextView(context);
		mHeader.setGravity(Gravity.CENTER);
		mHeader.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefresh();
			}
		});
		addView(mHeader, 0);
		mFooter = new TextView(context);
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mLoading && mListener != null) {
					mLoading = true;
					mFooter.setText("正在加载...");
					mListener.onLoadMore();
				}
			}
		});
		addView(mFooter);
		stopRefresh();
		stopLoadMore();
		setPullLoadEnable(false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setRefreshTime(String time) {
		mRefreshTime = time;
		if (!mRefreshing) {
			mHeader.setText("点击刷新  最后更新: " + time);
		}
	}

	public void startRefresh() {
		if (!mRefreshing && mListener != null) {
			mRefreshing = true;
			mHeader.setText("正在刷新...");
			mListener.onRefresh();
		}
	}

	public void stopRefresh() {
		mRefreshing = false;
		setRefreshTime(mRefreshTime);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooter.setText("点击加载更多");
	}

	public void setPullLoadEnable(boolean enable) {
		mFooter.setVisibility(enable ? VISIBLE : GONE);
	}
}
