/*
 * Tab bar contract: build views from a Context and report the cursor width.
 */
package com.zenvitor.listener;

import android.content.Context;

public interface ITabBar
{

	public int getCursorWidth( );
	
	public void initView(Context _context);
	
}
