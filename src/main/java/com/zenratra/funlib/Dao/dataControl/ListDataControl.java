/*
 * Stores a type name and parser, then requests a page of list data narrowed by the caller's extra
 * string.
 */
package com.zenratra.funlib.Dao.dataControl;

import android.content.Context;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.DataControl;

public class ListDataControl extends DataControl
{

	public ListDataControl(Context activity, String typeName, BaseParserImpl baseParserImpl)
	{
		super(activity);
		// impl and typeName are inherited fields that requestData reads later.
		impl = baseParserImpl;
		this.typeName = typeName;
	}

	@Override
	public void requestData(String stringExtra)
	{
		dataDownLoadHelper.getList(page,typeName, stringExtra, impl);
	}
}
