/*
 * Callback given the current Activity and a target class when an item is clicked.
 */
package com.zenvitor.listener;

import android.app.Activity;

public interface IItemClicked
{
	void onItemClicked( Activity _activity, Class<?> _class );
}
