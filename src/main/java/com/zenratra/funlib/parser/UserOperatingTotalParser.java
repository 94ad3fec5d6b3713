/*
 * Reads a user's count summary from a JSON reply into a UserVo, storing each integer count as a
 * string. A UserVo is created only when header.error is 0; otherwise null is returned.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.JsonParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.UserVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <b>函数介绍：</b> 用户粉丝、关注、收藏、签到等数量统计
 * 
 */
public class UserOperatingTotalParser extends BaseParserImpl implements
		JsonParserListener {

	public UserOperatingTotalParser(Handler handler, RequestPost requestPost,
			Context context) {
		super(handler, requestPost, context);
	}

	public UserOperatingTotalParser(Handler handler, RequestPost requestPost,
			int requestCode, Context context) {
		super(handler, requestPost, requestCode, context);
	}

	@Override
	public DLJBaseVo jsonParser(JSONObject json) {
		UserVo userVo = null;
		JSONObject headJson;
		try {
			headJson = json.getJSONObject("header");
			if (headJson.getInt("error") == 0) {
				JSONObject numjson = json.getJSONObject("data");
				// The UserVo exists before any count is read, so if a later key is missing, the
				// JSONException leaves it partly filled and it is still returned.
				userVo = new UserVo();
				// getInt accepts a number or a numeric string and drops any fraction, so 12.9 is
				// stored as "12"; key names differ from the setters, for example starsCount fills
				// the friends count.
				userVo.setFollowersCount(String.valueOf(numjson.getInt("fansCount")));
				userVo.setFriendsCount(String.valueOf(numjson.getInt("starsCount")));
				userVo.setFavouritesCount(String.valueOf(numjson.getInt("collectCount")));
				userVo.setSignCount(String.valueOf(numjson.getInt("checkCount")));
				userVo.setMultiCount(String.valueOf(numjson.getInt("multiCount")));
				userVo.setFootCount(String.valueOf(numjson.getInt("fpCount")));
				userVo.setBabyCount(String.valueOf(numjson.getInt("tCount")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userVo;
	}
}
