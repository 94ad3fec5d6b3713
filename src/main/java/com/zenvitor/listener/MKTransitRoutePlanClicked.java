/*
 * Starts _class from _activity with a bare Intent that has no extras or flags.
 */
package com.zenvitor.listener;

import android.app.Activity;
import android.content.Intent;

//点击公交路线规划后打开路线页面
public class MKTransitRoutePlanClicked implements IItemClicked
{
	@Override
	public void onItemClicked(Activity _activity, Class<?> _class)
	{
		_activity.startActivity(new Intent(_activity, _class));
	}
}
