/*
 * Requests one detail record instead of a page of list items, reusing ListDataControl's
 * constructor setup.
 */
package com.zenratra.funlib.Dao.dataControl;

import android.content.Context;

import com.zenvitor.base.BaseParserImpl;

public class DetailDataControl extends ListDataControl
{
	public DetailDataControl(Context activity, String typeName, BaseParserImpl impl)
	{
		super(activity, typeName,impl);
	}

	@Override
	public void requestData(String stringExtra)
	{
		dataDownLoadHelper.getDetail(typeName, impl);
	}
}
