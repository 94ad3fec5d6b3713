/*
 * Parses a JSON reply listing files into a BaseListVo whose entries are WenWuDetailVo items. It
 * first checks header.error. Only when that is 0 does it read data.total and each files[i].file
 * object (uri, h, w, title, id and an optional des). A JSONException stops parsing, but the partly
 * filled list is still returned.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.JsonParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.WenWuDetailVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏解析
 */
public class GetFilesParser extends BaseParserImpl implements JsonParserListener {

	public GetFilesParser(Handler mHandler, RequestPost mRequestPost,Context context) {
		super(mHandler, mRequestPost,context);
	}

	public GetFilesParser(Handler mHandler, RequestPost mRequestPost,int category, Context context) {
		super(mHandler, mRequestPost, category, context);
	}

	/**
	 * Never returns null. A null input, or a header error other than 0, gives an empty list with
	 * no total set.
	 */
	@Override
	public DLJBaseVo jsonParser(JSONObject jsonObject) {

		BaseListVo baseListVo = new WenWuDetailVo();
		if (jsonObject != null) {
			JSONObject bodyJson;
			try {
				bodyJson = jsonObject.getJSONObject("header");
				if (bodyJson.getInt("error") == 0) {

					bodyJson = jsonObject.getJSONObject("data");
					// The total comes from the server and is stored as given. It can differ from
					// the number of entries in `files` on this page.
					int count = bodyJson.getInt("total");
					baseListVo.setTotalCount(count);

					JSONArray filesArray = bodyJson.getJSONArray("files");
					int fileCount =filesArray.length();

					JSONObject jsonObj;
					for (int val = 0; val < fileCount; val++) {
						WenWuDetailVo wenWuDetailVo = new WenWuDetailVo();

							jsonObj =filesArray.getJSONObject(val);// 查找数组节点中的所在对象的节点
							jsonObj.getString("owner");
							jsonObj = jsonObj.getJSONObject("file");

							wenWuDetailVo.setFImage(jsonObj.getString("uri"));

							// The height and width are read as strings, parsed as floats and
							// truncated toward zero. For example, "240.7" becomes 240.
							wenWuDetailVo.setBmpH((int) Float.parseFloat(jsonObj.getString("h")));
							wenWuDetailVo.setBmpW((int) Float.parseFloat(jsonObj.getString("w")));

							wenWuDetailVo.setTitle(jsonObj.getString("title"));
							wenWuDetailVo.setId(jsonObj.getString("id"));
							// `des` is optional, so a file without it keeps the default intro.
							if(jsonObj.has("des")) {
								wenWuDetailVo.setIntro(jsonObj.getString("des"));
							}

							baseListVo.getListBases().add(wenWuDetailVo);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return baseListVo;
	}
}
