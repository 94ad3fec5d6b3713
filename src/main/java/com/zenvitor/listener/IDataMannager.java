/*
 * Data manager lifecycle: request by search type, accept a Handler, handle results, then destroy.
 */
package com.zenvitor.listener;

import android.os.Handler;

import com.zenvitor.vo.BaseVo;

public interface IDataMannager
{
	void requestData( String searchType );

	void setHandler( Handler _handler );

	void handlerData( BaseVo vo );

	void onDestory();
}
