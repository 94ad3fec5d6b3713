/*
 * Assembles RequestPost objects for specific server calls, attaches each to a parser and hands it
 * to the inherited dataManager, choosing list or detail loading and, where given, a cache action.
 * Parameters are sent as name-value pairs; paging calls send a page index and a page size that
 * defaults to 20 or MainConst.PAGE_SIZE. The comment calls build their own CommentParser or
 * ReplyParser from the inherited handler and mContext, while the other calls use a parser supplied
 * by the caller.
 */
package com.zenvitor.data;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.mivolor.R;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.consts.MainConst;
import com.zenvitor.parser.CommentParser;
import com.zenvitor.parser.ReplyParser;
import com.zenvitor.util.HttpUrlUtil;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.StoreShareValue;
import com.zenvitor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 数据处理方案组装
 */
public class DLJ_DataDownLoadHelper extends GDataDownLoadHelper {

	/**
	 * Passes no handler, so getComments and sendComment then give their parsers a null handler.
	 */
	public DLJ_DataDownLoadHelper(Context context) {
		super(context, null);
	}

	public DLJ_DataDownLoadHelper(Context context, Handler handler) {
		super(context, handler);
	}

	/**
	 * 注册设备推送
	 * 
	 * @param id
	 * @param parserImpl
	 */
	public void bindDevice(String id, BaseParserImpl parserImpl) {
		// The device id comes from shared storage; with none stored, the token is just the android
		// prefix.
		String deviceId = StoreShareValue.getString("DEVICE_ID", "", mContext, "MUSEUM_SHARE");
		RequestPost requestPost = new RequestPost();
		requestPost.setUrl(BaseApplication.HOME_ADDRESS_ONE + "/AppleNS/PostDeviceToken.aspx");
		requestPost.getNameValuePair().add(new BasicNameValuePair("dtype", "android"));
		requestPost.getNameValuePair().add(new BasicNameValuePair("otype", Build.VERSION.RELEASE));
		requestPost.getNameValuePair().add(new BasicNameValuePair("ptype", mContext.getString(R.string.app_name)));
		requestPost.getNameValuePair().add(new BasicNameValuePair("dtoken", "android" + deviceId));
		requestPost.getNameValuePair().add(new BasicNameValuePair("vtype", Utils.getPackageInfo(mContext).versionName));
		// Coordinates are always sent as zero.
		requestPost.getNameValuePair().add(new BasicNameValuePair("longitude", "0"));
		requestPost.getNameValuePair().add(new BasicNameValuePair("latitude", "0"));
		// A null or empty id is sent as rfid 0; cancelBindDevice relies on this by passing null.
		if (id != null && !id.equals("")) {
			requestPost.getNameValuePair().add(new BasicNameValuePair("rfid", id));
		} else {
			requestPost.getNameValuePair().add(new BasicNameValuePair("rfid", "0"));
		}
		parserImpl.setRequest(requestPost);
		// Uses ACTION_NO_CACHE, unlike getList's default of ACTION_CACHE.
		dataManager.getDetailData(parserImpl, DLJDataManager.ACTION_NO_CACHE);
	}

	public void cancelBindDevice(BaseParserImpl parserImpl) {
		bindDevice(null, parserImpl);
	}

	/**
	 * 获取详情 根据[url?id=参数值]
	 * 
	 * @param url
	 * @param parserImpl
	 */
	public void getDetail(String url, BaseParserImpl parserImpl) {
		RequestPost request = new RequestPost();
		request.setUrl(url);
		// No parameters are added; any query must already be in the url.
		parserImpl.setRequest(request);
		dataManager.getDetailData(parserImpl);
	}

	/**
	 * 获取预约
	 * 
	 * @param url
	 * @param pro
	 * @param parserImpl
	 */
	public void getOrder(String url, HashMap<String, String> pro, BaseParserImpl parserImpl) {
		RequestPost request = new RequestPost();
		request.setUrl(url);
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		// Keys missing from pro become null values rather than being skipped.
		nameValuePair.add(new BasicNameValuePair("RN", pro.get("RN")));
		nameValuePair.add(new BasicNameValuePair("RNB", pro.get("RNB")));
		nameValuePair.add(new BasicNameValuePair("RR", pro.get("RR")));
		nameValuePair.add(new BasicNameValuePair("RP", pro.get("RP")));
		nameValuePair.add(new BasicNameValuePair("RT", pro.get("RT")));
		nameValuePair.add(new BasicNameValuePair("AppID", pro.get("AppID")));
		nameValuePair.add(new BasicNameValuePair("AppType", pro.get("AppType")));
		request.setNameValuePair(nameValuePair);
		parserImpl.setRequest(request);
		dataManager.getDetailData(parserImpl, false);
	}

	/**
	 * 获取列表
	 * 
	 * @param pos
	 * @param typeName
	 * @param lastmd5
	 * @param parserImpl
	 */
	public void getList(int pos, String typeName, String lastmd5, BaseParserImpl parserImpl) {
		// Defaults the cache action to ACTION_CACHE.
		getList(pos, typeName, lastmd5, parserImpl, DLJDataManager.ACTION_CACHE);
	}

	/** pos:起始序列 */
	public void getList(int pos, String typeName, String lastmd5, BaseParserImpl parserImpl, int action) {
		RequestPost request = new RequestPost();
		request.setUrl(HttpUrlUtil.REQUEST);
		List<NameValuePair> _dataModuleList = new ArrayList<NameValuePair>();
		_dataModuleList.add(new BasicNameValuePair("pos", String.valueOf(pos)));
		_dataModuleList.add(new BasicNameValuePair("psize", String.valueOf(MainConst.PAGE_SIZE)));
		_dataModuleList.add(new BasicNameValuePair("AppType", typeName));
		// A null lastmd5 is sent as an empty value, so the parameter is always present.
		_dataModuleList.add(new BasicNameValuePair("lastmd5", lastmd5 == null ? "" : lastmd5));
		request.setNameValuePair(_dataModuleList);
		parserImpl.setRequest(request);
		dataManager.getListData(parserImpl, action);
	}

	public void getFileByType(int pos, BaseParserImpl parserImpl) {
		RequestPost request = new RequestPost();
		request.setUrl(HttpUrlUtil.GET_FILES_BY_TYPE);
		List<NameValuePair> _dataModuleList = new ArrayList<NameValuePair>();
		_dataModuleList.add(new BasicNameValuePair("page", String.valueOf(pos)));
		// The page size is fixed at 20, and pos is sent under the name page.
		_dataModuleList.add(new BasicNameValuePair("pageSize", String.valueOf(20)));
		request.setNameValuePair(_dataModuleList);
		parserImpl.setRequest(request);
		dataManager.getListData(parserImpl);
	}

	public void getList(String url, BaseParserImpl parserImpl) {
		RequestPost request = new RequestPost();
		request.setUrl(url);
		parserImpl.setRequest(request);
		dataManager.getListData(parserImpl);
	}

	/**
	 * 获取列表
	 * 
	 * @param url
	 * @param pageindex
	 * @param paramName
	 * @param paramValue
	 * @param parserImpl
	 */
	public void getList(String url, int pageindex, String[] paramName, String[] paramValue, BaseParserImpl parserImpl) {
		RequestPost request = new RequestPost();
		request.setUrl(url);
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("page", String.valueOf(pageindex)));
		boolean fag = false;
		// Extra pairs are added only when both arrays are non-null, non-empty and of equal length;
		// otherwise they are dropped, and only page and pageSize are sent. A name equal to size
		// suppresses the default pageSize: names {size} and values {50} send page and size=50.
		if (paramName != null && paramValue != null && paramName.length != 0 && paramValue.length != 0)
			if (paramName.length == paramValue.length)
				for (int i = 0; i < paramName.length; i++) {
					if (paramName[i].equals("size")) {
						fag = true;
					}
					nameValuePair.add(new BasicNameValuePair(paramName[i], paramValue[i]));
				}
		if (!fag) {
			nameValuePair.add(new BasicNameValuePair("pageSize", String.valueOf(20)));
		}
		request.setNameValuePair(nameValuePair);
		parserImpl.setRequest(request);
		dataManager.getListData(parserImpl);
	}

	public void getComments(int pageindex, String cid, String type) {
		RequestPost request = new RequestPost();
		request.setUrl(HttpUrlUtil.GET_COMMENT);
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("cid", cid));
		nameValuePair.add(new BasicNameValuePair("page", String.valueOf(pageindex)));
		nameValuePair.add(new BasicNameValuePair("type", type));
		nameValuePair.add(new BasicNameValuePair("pageSize", String.valueOf(20)));
		request.setNameValuePair(nameValuePair);
		// Builds its own CommentParser from the inherited handler and context instead of taking
		// one from the caller.
		dataManager.getListData(new CommentParser(handler, request, 202, mContext));
	}

	public void sendComment(String cid, String content, String type) {
		RequestPost request = new RequestPost();
		request.setUrl(HttpUrlUtil.POST_COMMENT);
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("cid", cid));
		nameValuePair.add(new BasicNameValuePair("content", content));
		nameValuePair.add(new BasicNameValuePair("type", type));
		request.setNameValuePair(nameValuePair);
		// A posted comment is handed over as detail data with its own ReplyParser, built the same
		// way as in getComments.
		dataManager.getDetailData(new ReplyParser(handler, request, 203, mContext));
	}
}
