/*
 * Receiver for Baidu location results; CBDLocation forwards each received location here.
 */
package com.zenvitor.listener;

import com.baidu.location.BDLocation;

//百度
public interface IBDLocation
{
	void onReceiveLocation( BDLocation bdLocation );
}
