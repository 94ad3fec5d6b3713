/*
 * Attaches itself as scroll listener to a ListView or GridView, sets that view's adapter and gives
 * a ListView a loading footer whose inner layout can be shown or hidden. A bottom callback fires
 * when scrolling stops at the end of the list. onScroll sets a flag when the last item is on
 * screen and the list is not at its first position. onScrollStateChanged clears that flag and
 * calls the listener once the scroll goes idle there. showList must run first to register the
 * listener, and onDestory unregisters it.
 */
package com.zenvitor.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mivolor.R;
import com.zenvitor.bitmapfun.util.ImageFetcher;

public class AbsListViewUtil implements AbsListView.OnScrollListener {
	private View loadingView;
	private AbsListView absListView;
	private int firstItem,lastItem;
	public AbsListView getAbsListView() {
		return absListView;
	}
	public View getLoadingView() {
		return loadingView;
	}
	LayoutInflater inflater;
	/**
	 * Set by onScroll when the end is reached after scrolling, and cleared by onScrollStateChanged
	 * just before it fires the callback, so one stop at the bottom gives one callback.
	 */
	private boolean isLastRow;
	private OnBottomListener onBottomListener;
	public AbsListViewUtil(Context context) {
		this(context, null);
	}
	ImageFetcher mImageFetcher;
	public AbsListViewUtil(Context context,ImageFetcher mImageFetcher) {
		this.mImageFetcher=mImageFetcher;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		loadingView = inflater.inflate(R.layout.loading_progress_layout,null);
		loadingLinearLayout = (LinearLayout) loadingView.findViewById(R.id.loading_LinearLayout);
	}
	LinearLayout loadingLinearLayout;
	public void showLoadView(){
		loadingLinearLayout.setVisibility(View.VISIBLE);
	}
	public void hideLoadView(){
		loadingLinearLayout.setVisibility(View.GONE);
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// All three must hold: the scroll has gone idle, the final position (count - 1) is
		// visible, and onScroll has flagged the end.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && isLastRow) {
				isLastRow=false;
				if (onBottomListener != null) {
					onBottomListener.onBottomListener();
				}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		firstItem=firstVisibleItem;
		// lastItem is one past the last visible index: first 5 with 10 visible gives 15, which
		// equals a total of 15 only when the final item is showing.
		lastItem=firstVisibleItem+visibleItemCount;
		if(lastItem==totalItemCount){
			if(totalItemCount> 0){
				// A list that fits on one screen keeps its first visible position at 0, so it
				// never flags the end.
				if(view.getFirstVisiblePosition()> 0) {
					isLastRow = true;
				}			
			}
		}
	}
	
	public void onDestory(){
		if(absListView!=null){
			absListView.setOnScrollListener(null);
			absListView=null;
		}
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void showList(AbsListView view,ListAdapter adapter){
		// With a null adapter or view the method returns with nothing attached.
		if(adapter!=null){
			if(view!=null){
				absListView=view;
			}else{
				return;
			}
		}else{
			return;
		}
		absListView.setOnScrollListener(this);
		if(view instanceof ListView){
			ListView lv=(ListView)view;
			// Adding the footer only when there is none keeps repeated showList calls from
			// stacking loading views.
			if(lv.getFooterViewsCount()==0)
				lv.addFooterView(getLoadingView());
		}
		// AbsListView.setAdapter exists from API 11, so older systems need a cast to ListView or
		// GridView; other view types get no adapter there.
		if(Build.VERSION.SDK_INT > 10){
			view.setAdapter(adapter);
		}else{
			if(view instanceof ListView){
				((ListView) view).setAdapter(adapter);
			}else if(view instanceof GridView){
				((GridView)view).setAdapter(adapter);
			}
		}
	}
	/**
	 * True while more pages remain: index 2 with size 5 gives true, and 5 with 5 gives false.
	 */
	public boolean nextPage(int pageIndex, int pageSize) {
		if (pageIndex < pageSize) {
			return true;
		} else {
			return false;
		}

	}
	public int getFirstItem() {
		return firstItem;
	}
	public int getLastItem() {
		return lastItem;
	}
	public void setOnBottomListener(OnBottomListener onBottomListener) {
		this.onBottomListener = onBottomListener;
	}
	public interface OnBottomListener {
		public void onBottomListener();
	}
}
