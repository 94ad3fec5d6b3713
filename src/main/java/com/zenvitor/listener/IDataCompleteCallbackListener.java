/*
 * Callback handed a DataCompleteVo result plus a boolean toast flag.
 */
package com.zenvitor.listener;

import com.zenvitor.vo.DataCompleteVo;

public interface IDataCompleteCallbackListener
{
	void dataComplete( DataCompleteVo vo, boolean _isToast );
}
