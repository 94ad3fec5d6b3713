/*
 * Selection callback that receives a View and the selected index.
 */
package com.zenvitor.listener;

import android.view.View;

public interface ISelection
{
	public void selection( View view, int index );
}
