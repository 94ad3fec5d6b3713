/*
 * Base for data managers. A subclass sets parserImpl in its constructor, the owner injects the
 * download helper through setDataDownLoadHelper, and onDestory tears both down and drops the
 * context.
 */
package com.zenratra.funlib.Dao;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.data.DLJ_DataDownLoadHelper;
import com.zenvitor.listener.IDataMannager;

/**
 * 数据管理相关处理
 *
 */
public abstract class AbstractDataMannager implements IDataMannager {
	private static final long serialVersionUID = 1L;
	/**数据下载管理*/
	protected DLJ_DataDownLoadHelper dataDownLoadHelper;
	protected BaseParserImpl parserImpl;
	protected Context mContext;

	public AbstractDataMannager(Context context) {
		mContext = context;
	}

	@Override
	public void setHandler(Handler handler) {
		// Relies on parserImpl having been set by the subclass constructor; after onDestory it is
		// null and this call throws NullPointerException.
		parserImpl.setHandler(handler);
	}

	@Override
	public void onDestory() {
		mContext = null;
		if (parserImpl != null) {
			parserImpl.onDestory();
			parserImpl = null;
		}
		if (dataDownLoadHelper != null) {
			dataDownLoadHelper.onDestory();
		}
		dataDownLoadHelper = null;
	}
	
	public void setDataDownLoadHelper(DLJ_DataDownLoadHelper dataDownLoadHelper) {
		this.dataDownLoadHelper = dataDownLoadHelper;
	}
}
