/*
 * Stand-in for Baidu's map SDK listener (not served by any registry): the two callbacks
 * BaseApplication implements.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
