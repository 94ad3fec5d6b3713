/*
 * Passes each transit route result and its error code unchanged to the held receiver, while
 * address and POI callbacks do nothing. onDestory clears the receiver so that results arriving
 * later are discarded.
 */
package com.zenvitor.listener;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKTransitRouteResult;

//百度搜索回调，只把公交路线结果转给 IMKSearchResult
public class CMKSearchResult implements MKSearchListener
{
	/**
	 * May be null; transit results are then dropped.
	 */
	IMKSearchResult searchResult = null;
	public CMKSearchResult(IMKSearchResult searchResult)
	{
		this.searchResult = searchResult;
	}
	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int iError)
	{
		if( searchResult != null )
		{
			searchResult.onGetTransitRouteResult(result, iError);
		}
	}
	@Override
	public void onGetAddrResult(MKAddrInfo result, int iError)
	{
		
	}
	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int iError)
	{
		
	}
	public void onDestory()
	{
		// Dropping the reference also lets the receiver be released while a search may still call
		// back.
		searchResult = null;
	}
}
