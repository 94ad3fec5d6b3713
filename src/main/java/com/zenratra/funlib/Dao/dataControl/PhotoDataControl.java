/*
 * Requests pages of files by type, with results parsed by a GetFilesParser that reports through
 * the given Handler.
 */
package com.zenratra.funlib.Dao.dataControl;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.listener.DataControl;
import com.zenvitor.parser.GetFilesParser;

public final class PhotoDataControl extends DataControl {
	@SuppressWarnings("unchecked")
	public PhotoDataControl(Context activity, Handler handler) {
		super(activity);
		impl = new GetFilesParser(handler, null, activity);
	}
	
	@Override
	public void requestData(String stringExtra) {
		// Only the page counter and parser are sent; stringExtra is ignored.
		dataDownLoadHelper.getFileByType(page,impl);
	}
}
