/*
 * Receives a Baidu transit route search result together with an error code.
 */
package com.zenvitor.listener;

import com.baidu.mapapi.search.MKTransitRouteResult;

//百度
public interface IMKSearchResult
{
	void onGetTransitRouteResult( MKTransitRouteResult result, int iError );
}
