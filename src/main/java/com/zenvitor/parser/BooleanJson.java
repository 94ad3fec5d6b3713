/*
 * Reads a JSON reply made of a header.error code and a boolean data field into a ReplyVo.
 */
package com.zenvitor.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.JsonParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.ReplyVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于解析服务器返回的boolean true or false类型
 */
public class BooleanJson extends BaseParserImpl implements JsonParserListener {

	public BooleanJson(Handler parHandler, RequestPost reqPostRequest,
			Context context) {
		super(parHandler, reqPostRequest, context);

	}

	public BooleanJson(Handler parHandler, RequestPost reqPostRequest,
			int resId, Context context) {
		super(parHandler, reqPostRequest, resId, context);

	}

	/**
	 * An error code of zero copies data as the reply, and any other code gives false. If header,
	 * error or data is missing or has the wrong type, the JSONException is printed and the ReplyVo
	 * is returned with no reply set.
	 */
	@Override
	public DLJBaseVo jsonParser(JSONObject jsonObject) {
		ReplyVo replyVo = new ReplyVo();

		try {
			JSONObject headerJsonObject = jsonObject.getJSONObject("header");
			int error = headerJsonObject.getInt("error");
			if (error == 0) {
				replyVo.setReply(jsonObject.getBoolean("data"));
			} else {
				replyVo.setReply(false);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return replyVo;
	};
}
