/*
 * Abstract base for data managers that keeps a page counter starting at 1, a type name, a parser,
 * and a download helper built from the given context. requestData is left to subclasses, while
 * setHandler and handlerData are empty defaults. onDestory shuts down the helper first and then
 * drops the parser reference.
 */
package com.zenvitor.listener;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.data.DLJ_DataDownLoadHelper;
import com.zenvitor.vo.BaseVo;

import java.lang.ref.WeakReference;

public abstract class DataControl implements IDataMannager
{
	public BaseParserImpl impl;
	public int page = 1;
	protected String typeName;
	protected WeakReference<Context> mActivity;
	protected DLJ_DataDownLoadHelper dataDownLoadHelper;

	public DataControl(Context _activity)
	{
		// The controller itself holds the context only weakly; the helper is handed the context
		// directly.
		this.mActivity = new WeakReference<Context>(_activity);
		dataDownLoadHelper = new DLJ_DataDownLoadHelper(_activity);
	}

	@Override
	public void setHandler(Handler handler)
	{

	}

	@Override
	public void handlerData(BaseVo vo)
	{

	}

	@Override
	public void onDestory()
	{
		dataDownLoadHelper.onDestory();
		if( impl != null )
		{
			impl = null;
		}
	}

	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

	public String getTypeName()
	{
		return this.typeName;
	}

	public void setUpdate(boolean isUpdate)
	{
		dataDownLoadHelper.setUpdate(isUpdate);
	}

}
