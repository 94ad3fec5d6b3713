// Stand-in for Baidu location SDK BDLocationListener: the callbacks LocationClient reports to.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
