/*
 * Click callback taking the clicked View, separate from Android's View.OnClickListener.
 */
package com.zenvitor.listener;

import android.view.View;

public interface IOnClickListener
{
	void on_Clicked( View v );
}
