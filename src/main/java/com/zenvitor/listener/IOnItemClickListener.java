/*
 * Item click callback that passes the item's View and its position.
 */
package com.zenvitor.listener;

import android.view.View;

public interface IOnItemClickListener
{
	void iOnItemClickListener( View v, int position );
}
