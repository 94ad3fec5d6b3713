/*
 * Adapts Baidu's location listener to the app's IBDLocation interface by forwarding each received
 * location to the wrapped target; POI callbacks are ignored.
 */
package com.zenvitor.listener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

//百度
public class CBDLocation implements BDLocationListener
{
	IBDLocation location = null;
	public CBDLocation(IBDLocation location )
	{
		this.location = location;
	}
	@Override
	public void onReceiveLocation(BDLocation bdLocation)
	{
		// A null target given to the constructor makes location callbacks no-ops.
		if( location != null )
		{
			location.onReceiveLocation(bdLocation);
		}
	}
	@Override
	public void onReceivePoi(BDLocation bdLocation)
	{
		
	}

}
