// Stand-in for Baidu map SDK 2.x MKEvent: the error codes MKSearch reports.
package com.baidu.mapapi.search;

public class MKEvent {

	public static final int ERROR_ROUTE_ADDR = 4;
	public static final int ERROR_RESULT_NOT_FOUND = 100;
}
