/*
 * Handles a user's favorites. The list query pages through USER_FAVORITES by uid, 20 items at a
 * time, using the inherited getList. add lets the base class put uid and type into the shared pair
 * list, then adds the content id and the user's avatar and nickname, and posts to ADD_COLLECT. The
 * reply's header.error picks the listener result and the toast.
 */
package com.zenratra.funlib.interfaces.impl;

import android.content.Context;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.util.HttpTask;
import com.zenvitor.util.HttpUrlUtil;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.UserVo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 * 
 * 
 */
public class FavoritesUtil extends UserOperatingUtil {

	public FavoritesUtil(Context context) {
		super(context);
	}

	@Override
	public void getUserOperatingList(String uid, int page,
			BaseParserImpl parserImpl) {
		// page goes to getList on its own; only uid and the fixed size of 20 are sent as named
		// pairs.
		getList(HttpUrlUtil.USER_FAVORITES, page, new String[] { "uid", "size" },
				new String[] { uid, String.valueOf(20) }, parserImpl);
	}

	@Override
	public void getOperatingUserList(String uid, int page,
			BaseParserImpl parserImpl) {
	}

	@Override
	protected void add(UserVo vo, String id, String type, RequestPost post,
			ArrayList<NameValuePair> nameValuePairs,
			final ResultBoolListener resultListener) {
		// Must run first, so that uid and type go into the same list before this class adds its
		// own pairs.
		super.add(vo, id, type, post, nameValuePairs, resultListener);		
		post.setUrl(HttpUrlUtil.ADD_COLLECT);
		nameValuePairs.add(new BasicNameValuePair("cid", id));
		nameValuePairs.add(new BasicNameValuePair("ua", vo.getHeadUrl()));
		nameValuePairs.add(new BasicNameValuePair("uname", vo.getNick()));
		post.setNameValuePair(nameValuePairs);
		new HttpTask(new HttpTask.OnSimpleHttpComplete() {
			@Override
			public void simpleComplete(byte[] data) {
				// With no listener, the reply is not parsed and no toast is shown.
				if (resultListener != null) {
					if (data == null) {
						resultListener.resultBoolListener(false);
					} else if (data != null) {
						try {
							JSONObject json = new JSONObject(Utils.byteToString(data));
							JSONObject header = json.getJSONObject("header");
							if (header.getInt("error") == 0) {
								// This throws if "data" is missing, so an error-0 reply without
								// data ends in the catch and reports false.
								json.getJSONObject("data");
								resultListener.resultBoolListener(true);
								Utils.showToast(mContext,"收藏成功");
							} else if (header.getInt("error") == -1) {
								resultListener.resultBoolListener(false);
								Utils.showToast(mContext,"收藏失败");
							}
						} catch (JSONException e) {
						    resultListener.resultBoolListener(false);
							e.printStackTrace();
						}
					}
				}
			}
		}).sendPostRequest(post);
	}

}
