/*
 * Callback told the current page number so a top area can update.
 */
package com.zenvitor.listener;

public interface IUpdateTop
{
	public void updateTop( int currentPage );
}
