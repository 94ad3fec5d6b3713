/*
 * Loads pages of shop listings, parsed by a ShopListParser that reports through the given Handler.
 */
package com.zenratra.funlib.Dao.dataControl;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.parser.ShopListParser;
import com.zenvitor.listener.DataControl;

public class ShopDataControl extends DataControl{
	@SuppressWarnings("unchecked")
	public ShopDataControl(Context activity,Handler handler) {
		super(activity);
		impl = new ShopListParser(handler,null,activity);
	}

	@Override
	public void requestData(String stringExtra)
	{
		// The extra string plus an underscore goes where ListDataControl passes typeName, so "42"
		// becomes "42_"; the next argument is null.
		dataDownLoadHelper.getList(page,""+stringExtra+"_", null,impl);
	}
}
