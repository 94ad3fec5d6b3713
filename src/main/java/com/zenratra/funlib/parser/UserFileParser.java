/*
 * Turns a JSON reply carrying a header error code and a data array into one FileVo container whose
 * list holds one FileVo per array entry. jsonParser checks header.error first, and only a value of
 * 0 produces a result; any other code returns null. Each entry must carry id, cn and date, while
 * the remaining fields are copied only when the key is present. A JSONException stops parsing, and
 * the container built so far is returned, so a caller can receive a shortened list rather than
 * null.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.FileVo;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.JsonParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <b>函数介绍：</b> 用户文件列表解析类
 * 
 */
public class UserFileParser extends BaseParserImpl implements
		JsonParserListener {

	public UserFileParser(Handler handler, RequestPost requestPost,
			Context context) {
		super(handler, requestPost, context);
	}

	public UserFileParser(Handler handler, RequestPost requestPost,
			int requestCode, Context context) {
		super(handler, requestPost, requestCode, context);
	}

	@Override
	public DLJBaseVo jsonParser(JSONObject json) {
		// Stays null unless header.error is 0, which lets callers tell a rejected reply apart from
		// an empty list.
		FileVo fileVo = null;
		JSONObject headJson;
		try {
			headJson = json.getJSONObject("header");
			if (headJson.getInt("error") == 0) {
				fileVo = new FileVo();
				JSONArray fileList = json.getJSONArray("data");
				// A missing id, cn or date makes getString throw, which ends the loop and keeps
				// only the entries already added.
				for (int i = 0; i < fileList.length(); i++) {
					FileVo fVo = new FileVo();
					JSONObject fileJSON = fileList.getJSONObject(i);
					fVo.setId(fileJSON.getString("id"));
					fVo.setCn(fileJSON.getString("cn"));
					String date="";
					// Every T in the value is replaced, so a value shaped as date T time becomes
					// date, space, time; a value without T is stored unchanged.
					if (fileJSON.getString("date").indexOf("T") != -1)
						date = fileJSON.getString("date").replace(
								"T", " ");
					else
						date = fileJSON.getString("date");
					fVo.setDate(date);
					if (fileJSON.has("des"))
						fVo.setIntro(fileJSON.getString("des"));
					if (fileJSON.has("length"))
						fVo.setLength(fileJSON.getString("length"));
					if (fileJSON.has("ln"))
						fVo.setLn(fileJSON.getString("ln"));
					if (fileJSON.has("location"))
						fVo.setLocation(fileJSON.getString("location"));
					if (fileJSON.has("size"))
						fVo.setSize(fileJSON.getString("size"));
					// An entry without a type gets a fixed type id, so code that branches on the
					// type always finds a value.
					if (fileJSON.has("type"))
						fVo.setType(fileJSON.getString("type"));
					else
						fVo.setType("514acfe29a1d727f228ebd02");
					if (fileJSON.has("uri"))
						fVo.setFImage(fileJSON.getString("uri"));
					if (fileJSON.has("view"))
						fVo.setView(fileJSON.getString("view"));
					if (fileJSON.has("title"))
						fVo.setTitle(fileJSON.getString("title"));
					if (fileJSON.has("ua"))
						fVo.setUa(fileJSON.getString("ua"));
					if (fileJSON.has("w"))
						fVo.setW(fileJSON.getString("w"));
					if (fileJSON.has("h"))
						fVo.setH(fileJSON.getString("h"));
					if (fileJSON.has("un")) 
						fVo.setUn(fileJSON.getString("un"));
					fileVo.getListBases().add(fVo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fileVo;
	}
}
