/*
 * Turns a JSON reply into a ReplyVo that records only whether the server reported success.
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
 * 反馈结果解析
 * 
 * 
 */
public class ReplyParser extends BaseParserImpl implements JsonParserListener {

	public ReplyParser(Handler mHandler,
                       RequestPost mRequestPost, Context context) {
		super(mHandler, mRequestPost,context);
	}

	public ReplyParser(Handler mHandler,
                       RequestPost mRequestPost, int category, Context context) {
		super(mHandler, mRequestPost, category, context);
	}


	/**
	 * The reply is true only when header.error equals 0, and any other number gives false. A
	 * missing header or error key raises JSONException, which is caught, so the flag is never set
	 * and the object is still returned.
	 */
	@Override
	public DLJBaseVo jsonParser(JSONObject jsonObject) {
		ReplyVo replyVo=new ReplyVo();
		try {
			if(jsonObject.getJSONObject("header").getInt("error")==0){
				replyVo.setReply(true);
			}else{
				replyVo.setReply(false);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return replyVo;
	}
	
}
