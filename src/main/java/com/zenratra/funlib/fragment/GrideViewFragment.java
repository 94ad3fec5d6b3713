/*
 * Abstract base for a pull-to-refresh list with paged "load more", built on XListView and the
 * adapter inherited from DLJListFragment. onRefresh and onLoadMore record the request type and
 * call the subclass's AddItemToContainer(page, type). The subclass then delivers a BaseListVo
 * through handlerMessage with what 1 (refresh), 2 (load more) or -202 (error). Each result
 * replaces the whole adapter contents and updates total, and total decides whether further
 * load-more requests are allowed. An item tap first plays a removal animation on the tapped view
 * and then forwards to this fragment's own onItemClick.
 */
package com.zenratra.funlib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import com.zenratra.funlib.R;
import com.zenratra.funlib.view.ShowDetailScreen;
import com.zenvitor.animation.AnimationFactory;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseListVo;
import com.huewu.pla.lib.internal.PLA_AdapterView;

import me.maxwin.view.XListView;

public abstract class GrideViewFragment extends DLJListFragment implements XListView.IXListViewListener,PLA_AdapterView.OnItemClickListener{
	
	protected float itemWidth;
	protected XListView xListView=null;	
	/**
	 * Total count from the last non-empty result, or 0 after an empty one. It is compared with
	 * adapter.getCount() to decide whether another page exists.
	 */
	int total ;
	/**
	 * 1 for refresh, 2 for load more. It remembers the last request so getData can repeat it and
	 * so a -202 error stops the matching indicator.
	 */
	int type=2;

	/**
	 * Shows the current time as the refresh time and also saves it under TAG, which lets initEvent
	 * show it the next time the screen opens.
	 */
	public void addItemTop(BaseListVo baseVo) {
		String data = Utils.getCurrentDate();
		// 刷新时间
		xListView.setRefreshTime(data);
		//保存刷新时间
		DLJShareValueManager.saveRefreshDate(TAG, data, getActivity());
		// 数据层返回合并后的整个列表
		adapter.clear();
		adapter.setBaseVos(baseVo.getListBases());
		xListView.stopRefresh();
		
		// Example: a result with 3 items and getTotalCount() 55 sets total to 55, while an empty
		// list forces total to 0 whatever count is reported.
		if(!baseVo.getListBases().isEmpty()){
		 total = baseVo.getTotalCount();
		}else{
			total = 0;
		}
	}
	
	public void addItemLast(BaseListVo baseVo) {
		xListView.stopLoadMore();
		// 数据层返回合并后的整个列表
		adapter.clear();
		adapter.setBaseVos(baseVo.getListBases());
		if(!baseVo.getListBases().isEmpty()){
			 total = baseVo.getTotalCount();
			}else{
				total = 0;
			}
	}

	@Override
	public void onRefresh() {
		// Refresh passes true to dataControl.setUpdate and load more passes false.
		dataControl.setUpdate(true);
		// Turns load more back on, because an earlier load more may have switched it off after
		// reaching the end.
		xListView.setPullLoadEnable(true);
		AddItemToContainer(1);		
	}

	@Override
	public void onLoadMore() {
		dataControl.setUpdate(false);		
		AddItemToContainer(2);
	}
	/**
	 * 添加内容
	 */
	private void AddItemToContainer(int i) {
		type=i;
		switch (i) {
		// 刷新
		case 1:
			AddItemToContainer(1, 1);
			break;
		// 加载更多，每页20条
		case 2:
			// Example with 20 items per page: count 40, total 55 and page 2. page becomes 3 and
			// getData requests page 3 with type 2. Since 55 < 60, this is the last page and load
			// more is disabled. If count >= total, nothing is requested.
			int count = adapter.getCount();
			if (count < total) {
				page++;
				getData();
				if(total<page*20){
					//没有数据
					xListView.setPullLoadEnable(false);
				}
			} else {
				//没有数据
				xListView.setPullLoadEnable(false);
			}
			break;
		}
	}
	@Override
	protected void init() {
		super.init();
		setMessage(getString(R.string.searching));
	}
	@Override
	protected void initView(View rootview) {
		 xListView = (XListView) rootview.findViewById(R.id.list);	
		 titleBar = (MyTitleBar) rootview.findViewById(R.id.myTitleBar1);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request ShowDetailScreen.SHOW_DETAIL returns the position to scroll back to in the "pos"
		// extra.
		if(requestCode==ShowDetailScreen.SHOW_DETAIL){
			if(resultCode==Activity.RESULT_OK){
				 Bundle bundle = data.getExtras();
				 int pos = bundle.getInt("pos");
				 xListView.smoothScrollToPosition(pos);
			}
		}
	}
	
	@Override
	protected void initEvent() {
		super.initEvent();		
		// Restores the refresh time saved by addItemTop so the header shows when the list was last
		// refreshed.
		String date = DLJShareValueManager.getLastRefreshDate(TAG,
				getActivity());
		xListView.setRefreshTime(date);
		xListView.setXListViewListener(this);
		xListView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final PLA_AdapterView<?> parent, final View view,
					final int position, final long id) {

				// The real onItemClick runs only at the end of the animation, so its action
				// follows the visual effect. The click parameters are final so the listener can
				// capture them.
				Animation animation = AnimationFactory.getAnimation(
						getActivity(), R.anim.remove);

				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
					@Override
					public void onAnimationEnd(Animation animation) {
						
						GrideViewFragment.this.onItemClick(parent, view, position, id);
					}
				});
				view.startAnimation(animation);
			}
		});
		
		imageFetcher.setExitTasksEarly(false);
		
		// Added before setAdapter. The false argument makes the header non-selectable.
		if(headView!=null){
			xListView.addHeaderView(headView, null, false);
		}
		xListView.setAdapter(adapter);
		isFrist=false;
		xListView.startRefresh();
		
	}
	
	@Override
	protected void titleBarClick() {
		xListView.smoothScrollToPosition(0);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the click listeners on destroy so the views no longer hold references back to this
		// fragment.
		xListView.setOnItemClickListener(null);
		if(titleBar!=null){
			titleBar.setOnClickListener(null);
		}
	}

	/**
	 * 添加内容
	 * @param page
	 * @param type
	 */
	protected abstract void AddItemToContainer(int page,int type);

	@Override
	protected void handlerMessage(Message msg) {
		// The dialog is dismissed for every message, including errors.
		dismissDialog();
		baseVo=(BaseListVo) msg.obj;
		switch (msg.what) {
		case 1:
			// A null result only stops the indicator, leaving the list contents and total
			// unchanged.
			if(baseVo==null){
				xListView.stopRefresh();
			}else{
				addItemTop(baseVo);
			}			
			break;
		case 2:
			if(baseVo==null){
				xListView.stopLoadMore();
			}else{
				addItemLast(baseVo);
				
			}			
			break;
		// 获取数据出错
		case -202:
			// Uses the stored type to stop whichever indicator, refresh or load more, is running.
			if (type == 1) {
				xListView.stopRefresh();
			} else if (type == 2) {
				xListView.stopLoadMore();
			}
			break;
		}
	}		
	@Override
	protected void getData() {
		 // Repeats the last request with the inherited page, which is how load more, after page++,
		 // fetches the next page.
		 AddItemToContainer(page,type);	
	}
	
}
