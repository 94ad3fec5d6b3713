/*
 * Single-method callback that receives the index of a clicked item.
 */
package com.zenvitor.listener;

public interface DelViewEventListener
{
	public void delViewEventListener(int clickindex);
}
