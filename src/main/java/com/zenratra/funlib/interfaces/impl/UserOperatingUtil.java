/*
 * Base class for user actions such as favorites and sign-ins, built on DLJ_DataDownLoadHelper.
 * Subclasses supply the two paged list queries. They extend the protected add by calling it first,
 * so uid and type go into the shared pair list, and then set the URL, add their own pairs and send
 * the request with HttpTask. delEvent picks a delete endpoint and its parameter name from
 * detailType, posts, and reports header.error == 0 through ResultBoolListener. getDetailType turns
 * the same kind of id string into an int code.
 */
package com.zenratra.funlib.interfaces.impl;

import android.content.Context;
import android.os.Handler;

import com.zenratra.funlib.interfaces.IInteractive;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.data.DLJ_DataDownLoadHelper;
import com.zenvitor.util.HttpTask;
import com.zenvitor.util.HttpUrlUtil;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏 点赞 分享 签到等点击事件
 * 
 * 
 * 
 */
public abstract class UserOperatingUtil extends DLJ_DataDownLoadHelper
		implements IInteractive {
	
	
	public UserOperatingUtil(Context context) {
		super(context);
	}

	public UserOperatingUtil(Context context, Handler handler) {
		super(context, handler);
	}

	/**
	 * 获取用户操作记录
	 * 
	 * @param page
	 *            第几页
	 * @param parserImpl
	 */
	public abstract void getUserOperatingList(final String uid, int page,
			BaseParserImpl parserImpl);

	/**
	 * 哪些用户操作此内容列表
	 * 
	 * @param page
	 *            第几页
	 */
	public abstract void getOperatingUserList(final String cid, int page,
			BaseParserImpl parserImpl);

	/**
	 * 添加赞、收藏，签到，分享，等 默认不需要重新加载界面
	 * 
	 * @param vo
	 *            当前登录用户信息
	 * @param id
	 *            正在操作的内容id
	 * @param type
	 *            表示哪种操作类型
	 * @param resultListener
	 *            添加成功回调
	 * 
	 */
	public void add(final UserVo vo, String id, String type,
			final ResultBoolListener resultListener) {
		// 子类在调用基类后直接使用 post 与参数列表，这里先创建好
		add(vo, id, type, new RequestPost(),
				new ArrayList<NameValuePair>(), resultListener);
	}

	/**
	 * 添加赞、收藏，签到，分享，等
	 * 
	 * @param vo
	 *            当前登录用户信息
	 * @param id
	 *            正在操作的内容id
	 * @param type
	 *            表示哪种操作类型
	 * @param resultListener
	 *            添加成功回调
	 * 
	 */
	protected void add(final UserVo vo, String id, String type,
			RequestPost post, ArrayList<NameValuePair> nameValuePairs,
			final ResultBoolListener resultListener) {
		// The public add always passes new objects, so these branches only matter for other
		// callers. A replacement made here stays local and is not seen by the caller.
		if (post == null) {
			post = new RequestPost();
		}
		if (nameValuePairs == null) {
			nameValuePairs = new ArrayList<NameValuePair>();
		}
		// vo must not be null. Because these two pairs are added first, they come before any pairs
		// a subclass adds afterwards.
		nameValuePairs.add(new BasicNameValuePair("uid", vo.getId()));
		nameValuePairs.add(new BasicNameValuePair("type", type));

	}

	/**
	 * 删除赞，收藏，签到，等
	 * 
	 * @param id
	 *            当前登录用户id
	 * @param typeId
	 *            被操作内容的id
	 * @param type
	 *            表示哪种操作类型
	 * @param detailType
	 *            操作类别
	 * @param delResultListener
	 *            结果出来时回调：true 删除成功 false 删除失败
	 */
	public void delEvent(String id, String typeId, String type,
			String detailType, final ResultBoolListener delResultListener) {
		// detailType must not be null, since equals is called on it. For example,
		// "51039ce24955ba0f89745721" selects DEL_COLLECT and sends uid, type and cid = typeId.
		RequestPost request = new RequestPost();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		String host = null;
		nameValuePairs.add(new BasicNameValuePair("uid", id));
		if (detailType.equals("51039ce24955ba0f89745719")) {
			host = HttpUrlUtil.CANCEL_LIKE;
			nameValuePairs.add(new BasicNameValuePair("type", type));
			nameValuePairs.add(new BasicNameValuePair("lid", typeId));
		} else if (detailType
				.equals("51039ce24955ba0f89745721")) {
			host = HttpUrlUtil.DEL_COLLECT;
			nameValuePairs.add(new BasicNameValuePair("type", type));
			nameValuePairs.add(new BasicNameValuePair("cid", typeId));
		} else if (detailType.equals("514acfe29a1d727f228ebd07")
				|| detailType
						.equals("514acfe29a1d727f228ebd06")) {
			// The file, multi-file and notice branches send no "type" pair; only uid and the id
			// pair are posted.
			host = HttpUrlUtil.DELETE_FILE;
			nameValuePairs.add(new BasicNameValuePair("fileId", typeId));
		} else if(detailType.equals("51039ce24955ba0f89745722")){
			host = HttpUrlUtil.DELETE_FILES;
			nameValuePairs.add(new BasicNameValuePair("multiId", typeId));
		}else if(detailType.equals("51039ce24955ba0f8974571a")){
			host = HttpUrlUtil.DEL_CHECK;
			nameValuePairs.add(new BasicNameValuePair("type", type));
			nameValuePairs.add(new BasicNameValuePair("cid", typeId));
		}else if(detailType.equals("51c8fc049a1d06cc10f5e4f8")){ //点击通知
			host = HttpUrlUtil.DELETE_NOTICE;
			nameValuePairs.add(new BasicNameValuePair("nid", typeId));
		}
		// If detailType matches no branch, host is still null here and only the uid pair has been
		// added.
		request.setUrl(host);
		request.setNameValuePair(nameValuePairs);
		HttpTask task = new HttpTask(new HttpTask.OnSimpleHttpComplete() {

			@Override
			public void simpleComplete(byte[] data) {
				// result becomes true only after the header has been parsed with error 0. Null
				// data, another error code or a parse failure all report false.
				boolean result = false;
				try {
					if (data == null) {
						result = false;
					} else {
						JSONObject json = new JSONObject(
								Utils.byteToString(data));
						JSONObject jsonHead = json.getJSONObject("header");
						if (jsonHead.getInt("error") == 0) {
							result = true;
						} else {
							result = false;
						}
					}
					if (delResultListener != null) {
						delResultListener.resultBoolListener(result);
					}
				} catch (JSONException e) {
					// The listener is still called here, with the value result had before the
					// exception, which is false.
					e.printStackTrace();
					if (delResultListener != null) {
					    delResultListener.resultBoolListener(result);
					}
				}
			}
		});
		task.sendPostRequest(request);
	}


    /**
     * 转换对应的
     * 
     * @param detailType
     *            要转化的类型
     * @return 返回对应的类型值
     */
    public static int getDetailType(final String detailType) {

		// Compares exact strings and returns -1 for anything unmatched. Two different ids both map
		// to 458867. A null argument throws.
		if (detailType.equals("51039ce24955ba0f8974571a"))
		{
		    return 458868;
		} else if (detailType.equals("51039ce24955ba0f89745721"))
		{
		    return 458869;
		} else if (detailType.equals("51039ce24955ba0f89745722")
			|| detailType.equals("51039ce24955ba0f89745720"))
		{
		    return 458867;
		} else if (detailType
			.equals("51039ce24955ba0f8974571b"))
		{
		    return 458864;
		} else if (detailType
			.equals("51039ce24955ba0f8974571d")) {
		    return 458865;
		} else if (detailType
			.equals("51039ce24955ba0f8974571c")) {
		    return 458866;
		} else if (detailType
			.equals("51b29a499a1d409f0cfedbce")) {
		    return 458848;
		} else if (detailType
			.equals("514acfe29a1d727f228ebd02")) {
		    return 458832;
		} else if (detailType
			.equals("51039ce24955ba0f8974571f")) {
		    return 458784;
		}

		return -1;
    }

    /**
     * 
     * @说明 操作结果回调
     * 
     */
    public interface ResultBoolListener {
	/**
	 * Called with true when the server reports success and false otherwise. Some add replies call
	 * it not at all.
	 */
	public void resultBoolListener(boolean result);
    }
}
