/*
 * Maps a JSON response with "header" and "data" members to a FileVo, or null. jsonParser checks
 * header.error and then reads "data" as an array, and getImages adds each element as an image to
 * one shared FileVo. When "data" is an object instead, the resulting JSONException routes it to
 * getFile. Both helpers swallow their own exceptions and return what they built so far.
 */
package com.zenratra.funlib.parser;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.vo.FileVo;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.listener.JsonParserListener;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;
import com.zenvitor.vo.ImageListVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OperatingFileParser extends BaseParserImpl implements JsonParserListener{

	public OperatingFileParser(Handler handler, RequestPost requestPost,Context context) {
		super(handler, requestPost,context);
	}

	public OperatingFileParser(Handler handler, RequestPost requestPost,
			int arg, Context context) {
		super(handler, requestPost, arg,context);
	}

	@Override
	public DLJBaseVo jsonParser(JSONObject jsonObject) {
		FileVo fileVo = null;
		try {
			JSONObject header = jsonObject.getJSONObject("header");
			int error = header.getInt("error");
			try {
				// Any non-zero error returns null without reading "data".
				if(error == 0){
					// "data" is either an array of images or a single file object
					JSONArray arrays = jsonObject.getJSONArray("data");
					// An empty array leaves fileVo null, so the result is null too.
					if(arrays.length() != 0){
						fileVo = new FileVo();
					}
					JSONObject obj;
					if(fileVo != null){
						fileVo.setImages(new ArrayList<ImageListVo>());
						for(int i = 0;i < arrays.length();i++){
							obj = arrays.getJSONObject(i);
							// Every element overwrites cn and type on the shared FileVo, so the
							// last element's values win; only id and uri are kept per image.
							getImages(obj, fileVo);
						}
					}
				}
			} catch (JSONException e) {
				// Also reached when an array element is not an object; then this call throws as
				// well, and the outer catch returns the partly built FileVo.
				JSONObject obj = jsonObject.getJSONObject("data");
				fileVo = getFile(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fileVo;
	}
	
	private static void getImages(JSONObject obj,FileVo fileVo){
		try {
			ImageListVo imageListVo = new ImageListVo();
			// A missing id or cn throws before the add below, so that element is skipped and the
			// loop goes on.
			imageListVo.setId(obj.getString("id"));
			fileVo.setCn(obj.getString("cn"));
			if(obj.has("type")){
				fileVo.setType(obj.getString("type"));
			}else{
				fileVo.setType("514acfe29a1d727f228ebd22");
			}
			if(obj.has("uri")){
				imageListVo.setFImage(obj.getString("uri"));
			}
			fileVo.getImages().add(imageListVo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static FileVo getFile(JSONObject obj){
		FileVo fileVo = null;
		try {
			fileVo = new FileVo();
			// A missing id, cn or date throws, and the catch returns the FileVo with only the
			// fields set so far, not null.
			fileVo.setId(obj.getString("id"));
			fileVo.setCn(obj.getString("cn"));
			String d = "";
			// Every "T" becomes a space, so a date and time joined by "T" end up separated by a
			// blank; values without "T" pass unchanged.
			if(obj.getString("date").indexOf("T") != -1){
				d = obj.getString("date").replace("T", " ");
			}else{
				d = obj.getString("date");
			}
			fileVo.setDate(d);
			if(obj.has("des")){
				fileVo.setIntro(obj.getString("des"));
			}
			if(obj.has("length")){
				fileVo.setLength(obj.getString("length"));
			}
			if(obj.has("ln")){
				fileVo.setLn(obj.getString("ln"));
			}
			if(obj.has("location")){
				fileVo.setLocation(obj.getString("location"));
			}
			if(obj.has("size")){
				fileVo.setSize(obj.getString("size"));
			}
			if(obj.has("type")){
				fileVo.setType(obj.getString("type"));
			}else{
				fileVo.setType("514acfe29a1d727f228ebd02");
			}
			if(obj.has("uri")){
				fileVo.setFImage(obj.getString("uri"));
			}
			if(obj.has("view")){
				fileVo.setView(obj.getString("view"));
			}
			if(obj.has("title")){
				fileVo.setTitle(obj.getString("title"));
			}
			if(obj.has("ua")){
				fileVo.setUa(obj.getString("ua"));
			}
			if(obj.has("w")){
				fileVo.setW(obj.getString("w"));
			}
			if(obj.has("h")){
				fileVo.setH(obj.getString("h"));
			}
			if(obj.has("un")){
				fileVo.setUn(obj.getString("un"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileVo;
	}
}
