/*
 * Lists a user's files page by page, posting uid to GET_FILE_BY_UID through the inherited getList.
 * It keeps the base add as it is, and the reverse list query does nothing.
 */
package com.zenratra.funlib.interfaces.impl;

import android.content.Context;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.util.HttpUrlUtil;

/* *
 * 进入图集
 * 
 * 
 */
public class FileUtil extends UserOperatingUtil {

	public FileUtil(Context context) {
		super(context);
	}

	@Override
	public void getUserOperatingList(String uid, int page,
			BaseParserImpl parserImpl) {
		getList(HttpUrlUtil.GET_FILE_BY_UID, page, new String[] { "uid" }
		, new String[] { uid }, parserImpl);
	}

	@Override
	public void getOperatingUserList(String uid, int page,
			BaseParserImpl parserImpl) {
	}

}
