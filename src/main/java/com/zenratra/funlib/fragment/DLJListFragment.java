/*
 * Base list screen that loads a page of items, shows them in a pull-to-refresh list and opens a
 * detail screen for the tapped item. Subclasses build dataControl in initDataControl and issue the
 * request from getData. The reply arrives in handlerMessage, which replaces baseVo and pushes its
 * items into the adapter through changeAdapter. A header pull sets refresh and resets page to 1,
 * so the reply can stamp and save the refresh time. baseVo is shared by the adapter, the detail
 * bundle and subclasses, and onDestroy releases the adapter, baseVo, impl and dataControl.
 */
package com.zenratra.funlib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.ListFragmentAdapter;
import com.zenratra.funlib.factory.CreaterDetailFragmentFactory;
import com.zenratra.funlib.view.ShowDetailScreen;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.base.BaseListFragment;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.DataControl;
import com.zenvitor.listener.MyItemClickListener;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.MyLog;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseListVo;
import com.miloisbadboy.view.PullToRefreshView;

public abstract class DLJListFragment extends BaseListFragment implements
		PullToRefreshView.OnHeaderRefreshListener, MyTitleBar.OnLeftBtnClickListener,
		MyTitleBar.OnRightBtnClickListener, AdapterView.OnItemClickListener {

	protected DataControl dataControl;
	protected View headView;
	protected LinearLayout headContainLayout;

	protected String typeName;
	protected String title;
	protected MyTitleBar titleBar;
	protected PullToRefreshView refreshView;
	protected AbsListView listView;
	protected DLJBaseAdapter adapter;
	protected BaseParserImpl impl;
	/**
	 * Set by onHeaderRefresh and cleared by isRefresh once the reply arrives, so the refresh time
	 * is saved only for loads started by a header pull.
	 */
	protected boolean refresh = false;
	protected BaseListVo<BaseExtendsVo> baseVo = new BaseListVo<BaseExtendsVo>();
	/**
	 * True until the first header pull; that pull skips dataControl.setUpdate(true), and every
	 * later pull sets it.
	 */
	protected boolean first = true;
	protected int detailType = CreaterDetailFragmentFactory.TYPE_WW;
	protected String className = "DLJWenWuDetailFragment";
	protected MyRunnable runnable = new MyRunnable();
	/**
	 * 设置到哪个网页获得数据
	 */
	public void setTypeName(String path) {
		// Prepends BaseApplication.HOME_ADDRESS_ONE, so path is only the part after it; call this
		// before init, because DetailFragment's initDataControl reads typeName there.
		this.typeName = BaseApplication.HOME_ADDRESS_ONE + path;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private MyTitleBar.OnLeftBtnClickListener leftBtnClickListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Back clicks go to the hosting activity when it implements the left-button listener;
		// otherwise onBack falls back to onBackPressed.
		if (activity instanceof MyTitleBar.OnLeftBtnClickListener) {
			leftBtnClickListener = (MyTitleBar.OnLeftBtnClickListener) activity;
		}
	}

	@Override
	protected void init() {
		setLayoutRes(R.layout.list_layout);
		isFrist = true;
		initDataControl();
	}

	protected abstract void initDataControl();

	@Override
	protected void initView(View rootview) {
		headContainLayout=(LinearLayout)rootview.findViewById(R.id.headcontain);
		titleBar = (MyTitleBar) rootview.findViewById(R.id.myTitleBar1);
		if (titleBar != null)
			titleBar.setBackBtnBackground(R.drawable.home);
		listView = (ListView) rootview.findViewById(R.id.listView1);
		refreshView = (PullToRefreshView) rootview
				.findViewById(R.id.pullToRefreshView1);
		if (refreshView != null) {
			// Shows the date last saved under TAG and locks the footer, so only header pulls start
			// loads here.
			String date = DLJShareValueManager.getLastRefreshDate(TAG,
					getActivity());
			refreshView.setLastUpdated(date);
			refreshView.setLockFooter(true);
			refreshView.onHeaderRefreshComplete();
		}
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		createAdapter();
		if (titleBar != null) {
			titleBar.setTitle(title);
			titleBar.setLeftBtnClickListener(this);
			titleBar.setRightBtnClickListener(this);
			titleBar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					titleBarClick();
				}
			});
		}
		if (listView != null)
			listView.setOnItemClickListener(new MyItemClickListener(
					getActivity(), this, null));
		if (refreshView != null)
			refreshView.setOnHeaderRefreshListener(this);
		
		if(adapter!=null){
			int statusBarHeight = Utils.getStatusBarHeight(getActivity());
			float density = dm.density;
			// 一屏显示四项：去掉状态栏和上下各40dp
			int height = (int) ((dm.heightPixels - statusBarHeight - 40*density - 40*density)/4);
			adapter.setItemHeight(height);
		}
	};

	/**
	 * 当titlebar被点击时回调
	 */
	protected void titleBarClick() {
		if (listView != null) {
			// Scrolls only when the list is not already at the top; from further down it first
			// jumps to position 2, so the smooth scroll back to 0 stays short.
			int first = listView.getFirstVisiblePosition();
			if (first != 0) {
				if (first < 2) {
					listView.post(runnable);
				} else {
					listView.setSelection(2);
					listView.post(runnable);
				}
			}
		}
	}

	@Override
	protected void getData() {
		// Only shows the loading dialog; subclasses override this to issue the request, and
		// handlerMessage dismisses the dialog.
		MyLog.showDialog(getActivity(), getString(R.string.loading));
	}

	@Override
	protected void handlerMessage(Message msg) {
		MyLog.dismissDialog();
		isRefresh();
		// Only code 202 is handled; a null result leaves the previous baseVo and adapter contents
		// as they were.
		switch (msg.what) {
		case 202:
			BaseListVo<BaseExtendsVo> result = (BaseListVo<BaseExtendsVo>) msg.obj;
			if (result != null) {
				baseVo = result;
				absListViewUtil.hideLoadView();
				totalCount = baseVo.getTotalCount();
				totalPage = baseVo.getTotalPage();
				changeAdapter();
			}
			break;
		}
	}

	/**
	 * Stamps the pull header with the current date and saves it under TAG, but only when a header
	 * pull started the load.
	 */
	protected void isRefresh() {
		if (refresh) {
			refresh = false;
			String date = Utils.getCurrentDate();
			refreshView.onHeaderRefreshComplete(date);
			DLJShareValueManager.saveRefreshDate(TAG, date, getActivity());
		}
	}

	@Override
	protected void createAdapter() {
		// The adapter is created once and then reused; the header row is added only while the list
		// has none, so repeated calls do not stack it, and it is added as not selectable.
		if (adapter == null) {
			adapter = getAdapter();
		}
		if (listView != null) {
			if (listView instanceof ListView && headView != null) {
				ListView listView1 = ((ListView) listView);
				if(listView1.getHeaderViewsCount()==0)
					listView1.addHeaderView(headView, null, false);
			}
			absListViewUtil.showList(listView, adapter);
		}
	}
	
	protected DLJBaseAdapter getAdapter(){
		return  new ListFragmentAdapter(getActivity(), imageFetcher,
				baseVo.getListBases());
	}

	@Override
	protected void changeAdapter() {
		// Empties the adapter, then hands it the new item list from baseVo.
		adapter.clear();
		adapter.setBaseVos(baseVo.getListBases());
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refresh = true;
		// A pull always restarts at page 1.
		page = 1;
		if (first) {
			first = false;
		} else {
			dataControl.setUpdate(true);
		}
		getData();
	}

	@Override
	public void onBack(View view) {
		if (leftBtnClickListener != null)
			leftBtnClickListener.onBack(view);
		else
			getActivity().onBackPressed();
	}

	@Override
	public void onRightBtnClicked(View view) {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Header rows count in arg2, so they are subtracted: with one header, a tap at position 3
		// opens item 2.
		int index = arg2;
		if (listView instanceof ListView) {
			index = arg2 - ((ListView) listView).getHeaderViewsCount();
		}
		showWenWuDetail(index);
	}

	@Override
	public void onDestroy() {
		if (listView != null)
			listView.setOnItemClickListener(null);
		if (adapter != null) {
			adapter.onDestory();
			adapter = null;
		}
		if (baseVo != null) {
			baseVo.getListBases().clear();
			baseVo = null;
		}
		if (impl != null)
			impl.onDestory();
		impl = null;
		if (dataControl != null) {
			dataControl.onDestory();
			dataControl = null;
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ShowDetailScreen.SHOW_DETAIL:
			// The detail screen returns the position it ended on under "pos", and the list jumps
			// there.
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = data.getExtras();
				int pos = bundle.getInt("pos");
				if (listView != null) {
					listView.setSelection(pos);
				}
			}
			break;
		}
	}

	class MyRunnable implements Runnable {

		@Override
		public void run() {
			// Nudges the list by one pixel before the smooth scroll to the top.
			listView.smoothScrollBy(-1, 1);
			listView.smoothScrollToPosition(0);
		}

	}
	
	/**
	 * Passes the tapped index, the current page, the whole baseVo, detailType and className to
	 * ShowDetailScreen and waits for its result.
	 */
	protected void showWenWuDetail(int arg2){
		Bundle bundle = new Bundle();
		// pos is an index without header rows. The result comes back to onActivityResult under
		// request code ShowDetailScreen.SHOW_DETAIL.
		bundle.putInt("pos", arg2);
		bundle.putInt("page", page);
		bundle.putSerializable("vo", baseVo);
		bundle.putInt("type", detailType);
		bundle.putString("classname", className);
		showItemActivityForResult(bundle, ShowDetailScreen.class,
				ShowDetailScreen.SHOW_DETAIL);
	}
}
