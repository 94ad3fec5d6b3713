/*
 * Runs list queries with the caller's search string, parsing results with a SearchParser that
 * reports through the supplied Handler.
 */
package com.zenratra.funlib.Dao.dataControl;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.listener.DataControl;
import com.zenvitor.parser.SearchParser;

public class SearchDataControl extends DataControl{
	@SuppressWarnings("unchecked")
	public SearchDataControl(Context activity,Handler handler) {
		super(activity);
		impl = new SearchParser(handler, null,activity);
	}

	@Override
	public void requestData(String stringExtra)
	{
		// Uses the getList overload that takes a trailing -1 argument.
		dataDownLoadHelper.getList(page,typeName, stringExtra,impl,-1);
	}
}
