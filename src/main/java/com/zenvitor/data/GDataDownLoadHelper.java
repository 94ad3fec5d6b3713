/*
 * Builds POST requests for the comment and like services and hands each to DLJDataAcquisition,
 * together with a parser. The parser reports its result to the shared Handler under a what code.
 * Listing and posting comments send the content id, while the three like calls send the device id
 * and the like id and use the longer getDetailData overload. Every request goes through the
 * context, handler and dataManager set in the constructor. onDestory nulls all three, so requests
 * must be made before it is called.
 */
package com.zenvitor.data;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.base.BaseXmlParser;
import com.zenvitor.listener.XmlParserListener;
import com.zenvitor.manager.DLJDataAcquisition;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.parser.BooleanJson;
import com.zenvitor.parser.CommentParser;
import com.zenvitor.parser.ReplyParser;
import com.zenvitor.util.HttpUrlUtil;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.DLJBaseVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GDataDownLoadHelper {
	/**
	 * 是否有赞过
	 */
	public final static int IS_LIKE = 303;
	/**
	 * 加赞
	 */
	public final static int ADD_LIKE = 304;
	/**
	 * 减赞
	 */
	public final static int DEL_LIKE = 305;

	/**
	 * 网络接卸器
	 */
	protected DLJDataAcquisition dataManager;
	/**
	 * Handler
	 */
	protected Handler handler;
	/**
	 * 上下文
	 */
	protected Context mContext;

	public GDataDownLoadHelper(Context mContext, Handler handler) {
		this.mContext = mContext;
		this.handler = handler;
		dataManager = new DLJDataAcquisition(mContext);
	}

	/**
	 * 获取XML中的MD5值
	 * 
	 * @param cacheXml
	 * @param xmlParserListener
	 */
	public String getMD5(String cacheXml, XmlParserListener xmlParserListener) {
		// Parses already cached XML into a base value object and returns its md5 field; no network
		// request is made here.
		DLJBaseVo vo = BaseXmlParser.readBaseVo(cacheXml, xmlParserListener);
		return vo.getMd5();
	}

	/**
	 * 获取评论
	 * 
	 * @param page
	 */
	public void getComments(int page, String cid) {
		RequestPost request = new RequestPost();
		request.setUrl(HttpUrlUtil.GET_COMMENT);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cid", cid));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		// The same fixed type value is sent with every request built in this class.
		params.add(new BasicNameValuePair("type", "51039ce24955ba0f8974571c"));
		// The page size is fixed at 20, and both page and pageSize are sent as decimal strings.
		params.add(new BasicNameValuePair("pageSize", String
				.valueOf(20)));
		request.setNameValuePair(params);
		// Comment lists are reported to the handler with the literal code 202, which is not one of
		// the class constants.
		dataManager.getListData(new CommentParser(handler, request,
				202, mContext));
	}

	/**
	 * 发布评论
	 * 
	 * @param content
	 */
	public void sendComment(String cid, String content) {
		RequestPost request = new RequestPost();
		request.setUrl(HttpUrlUtil.POST_COMMENT);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cid", cid));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("type", "51039ce24955ba0f8974571c"));
		request.setNameValuePair(params);
		// A posted comment's reply is reported with the literal code 203.
		dataManager.getDetailData(new ReplyParser(handler, request,
				203, mContext));
	}

	/**
	 * 加赞
	 * 
	 * @param lid
	 */
	public void addLike(String lid) {
		RequestPost request = new RequestPost();

		request.setUrl(HttpUrlUtil.ADD_LIKE);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The device id read from DLJShareValueManager identifies who is liking, so likes are kept
		// per device.
		params.add(new BasicNameValuePair("did",
				DLJShareValueManager.getDeviceId(mContext)));
		params.add(new BasicNameValuePair("lid", lid));
		params.add(new BasicNameValuePair("type", "51039ce24955ba0f8974571c"));

		request.setNameValuePair(params);
		// All three like calls pass the same extra arguments false, -3, -1, 2 to getDetailData,
		// unlike the two comment calls.
		dataManager.getDetailData(new ReplyParser(handler, request, ADD_LIKE,
				mContext), false, -3, -1, 2);
	}

	/**
	 * 减赞
	 * 
	 * @param lid
	 */
	public void delLike(String lid) {
		RequestPost request = new RequestPost();

		request.setUrl(HttpUrlUtil.CANCEL_LIKE);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("did",
				DLJShareValueManager.getDeviceId(mContext)));
		params.add(new BasicNameValuePair("lid", lid));
		params.add(new BasicNameValuePair("type", "51039ce24955ba0f8974571c"));

		request.setNameValuePair(params);
		dataManager.getDetailData(new ReplyParser(handler, request, DEL_LIKE,
				mContext), false, -3, -1, 2);
	}

	/**
	 * 判断是否已经赞
	 * 
	 * @param lid
	 */
	public void isLike(String lid) {
		RequestPost request = new RequestPost();
		request.setUrl(HttpUrlUtil.IS_LIKED);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("did",
				DLJShareValueManager.getDeviceId(mContext)));
		params.add(new BasicNameValuePair("lid", lid));
		params.add(new BasicNameValuePair("type", "51039ce24955ba0f8974571c"));

		request.setNameValuePair(params);
		dataManager.getDetailData(new BooleanJson(handler, request, IS_LIKE,
				mContext), false, -3, -1, 2);
	}

	/**
	 * true:清除缓存去读取网络，false:优先读取缓存
	 * 
	 * @param update
	 */
	public void setUpdate(boolean update) {
		// The flag is stored on the shared dataManager, so it applies to every later request made
		// through this helper.
		dataManager.setUpdate(update);
	}

	public void onDestory() {
		handler = null;
		dataManager = null;
		mContext = null;
	}
}
