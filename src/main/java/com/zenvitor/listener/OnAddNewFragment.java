/*
 * Callback that receives a BaseFragment to be added.
 */
package com.zenvitor.listener;

import com.zenvitor.base.BaseFragment;

public interface OnAddNewFragment
{
	void addNewFragment( BaseFragment _fragment );
}
