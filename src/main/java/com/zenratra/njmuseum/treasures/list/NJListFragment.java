/*
 * Base for pull-to-refresh list screens over a BeanAdapter<T> that subclasses supply through
 * getAdapter. init reads the title argument and the stored title-bar background, initView wires
 * the title bar, header and list, and initEvent attaches the adapter and starts a header refresh.
 * A pull sets the refresh flag and resets page to 1 before getData. handlerMessage then closes the
 * header, saves the refresh date, and on a code-0 response sets the paging totals and calls
 * changeAdapter.
 */
package com.zenratra.njmuseum.treasures.list;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.model.NJBaseResponse;
import com.zenvitor.base.BaseListFragment;
import com.zenvitor.listener.MyItemClickListener;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.StoreShareValue;
import com.zenvitor.util.Utils;
import com.miloisbadboy.view.PullToRefreshView;
import com.norvivia.ParserJson;

import net.duohuo.dhroid.adapter.BeanAdapter;

/**
 * ListView的fragment.
 */
public abstract class NJListFragment<T> extends BaseListFragment implements
		PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {

	protected static final String TITLE = "titleBar";
	protected String title; // 标题.
	protected PullToRefreshView refreshView;
	protected ListView listView;
	/**
	 * Set only by onHeaderRefresh and cleared by refresh(), so the header is completed and the
	 * date saved once per pull.
	 */
	private boolean refresh;
	protected BeanAdapter<T> adapter;
	protected NJBaseResponse response;
	protected MyTitleBar titleBar;
	protected int titleBarResId = R.drawable.back_1;
	protected MyRunnable runnable = new MyRunnable();
	protected TextView warnningView;

	class MyRunnable implements Runnable {
		@Override
		public void run() {
			// Nudges the list by one pixel over one millisecond, then smooth-scrolls to the top.
			listView.smoothScrollBy(-1, 1);
			listView.smoothScrollToPosition(0);
		}
	}

	@Override
	protected void init() {
		setLayoutRes(R.layout.nj_list);
		// Falls back to back_1 when the MUSEUM_SHARE store has no titleBar value.
		titleBarResId = StoreShareValue.getInt(TITLE, R.drawable.back_1,
				getActivity(), "MUSEUM_SHARE");
		title = getArguments().getString("title");

	}

	/**
	 * 初始化view.
	 */
	@Override
	protected void initView(View rootview) {
		titleBar = (MyTitleBar) rootview.findViewById(R.id.myTitleBar1);
		refreshView = (PullToRefreshView) rootview
				.findViewById(R.id.pullToRefreshView1);
		listView = (ListView) rootview.findViewById(R.id.listView1);
		refreshView.setOnHeaderRefreshListener(this);
		String date = DLJShareValueManager.getLastRefreshDate(TAG,
				getActivity());
		refreshView.setLastUpdated(date);
		refreshView.setLockFooter(true);
		refreshView.onHeaderRefreshComplete();

		titleBar.setBackgroundResource(titleBarResId);
		titleBar.setTitle(title);
		warnningView = (TextView) rootview.findViewById(R.id.warnning);
	}

	/**
	 * 事件处理.
	 */
	@Override
	protected void initEvent() {
		super.initEvent();
		createAdapter();
		listView.setOnItemClickListener(new MyItemClickListener(
				getActivity(), this, null));
		titleBar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				titleBarClick();
			}
		});
		refreshView.headerRefreshing();
	}

	/**
	 * 点击标题栏时平滑滚动回列表顶部.
	 */
	protected void titleBarClick() {
		if (listView != null) {
			int firstVisibleItem = listView.getFirstVisiblePosition();
			if (firstVisibleItem != 0) {
				// At position 1 the list glides up directly; from 2 onward it first jumps to
				// position 2, so the smooth scroll covers at most two rows. For example, from 40
				// it jumps to 2 and then glides to 0.
				if (firstVisibleItem < 2) {
					listView.post(runnable);
				} else {
					listView.setSelection(2);
					listView.post(runnable);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ParserJson.cancelAll(getActivity());
	}

	/**
	 * 数据的处理.
	 */
	@Override
	protected void handlerMessage(Message msg) {
		// Runs for every message, success or error, so the header is closed whatever the outcome.
		refresh();
		switch (msg.what) {
		case ParserJson.SUC:
			if (msg.obj != null) {
				response = (NJBaseResponse) msg.obj;
				if (response.getCode() == 0) {
					// The double cast keeps the fraction: 25 items at 10 per page gives 2.5,
					// rounded up to 3 pages, where integer division would give 2.
					totalPage = (int) Math.ceil((double) response.getTotal()
							/ response.getR());
					totalCount = response.getTotal();
					// With a total of 0 the warning view stays shown and the adapter is left as
					// is.
					if (totalCount > 0) {
						warnningView.setVisibility(View.GONE);
						changeAdapter();
					}
				}
			}
			break;
		case ParserJson.ERROR:
			// Steps the page counter back by one after a failed load, floored at 1: 1 becomes 0,
			// then 1.
			page--;
			if (page < 1) {
				page = 1;
			}
			break;
		}
	}

	protected void refresh() {
		if (refresh) {
			refresh = false;
			String date = Utils.getCurrentDate();
			refreshView.onHeaderRefreshComplete(date);
			DLJShareValueManager.saveRefreshDate(TAG, date, getActivity());
		}
	}

	protected abstract BeanAdapter<T> getAdapter();

	@Override
	protected void createAdapter() {
		// getAdapter is called only once; later calls reuse that adapter and just show it again.
		if (adapter == null) {
			this.adapter = getAdapter();
		}
		absListViewUtil.showList(listView, adapter);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refresh = true;
		page = 1;
		getData();
	}
}
