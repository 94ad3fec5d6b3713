/*
 * Handles sign-ins. History is paged from FIND_CHECK by uid. add first requires a network
 * connection, lets the base class add uid and type, then adds the content id, avatar and nickname
 * and posts to CHECK. header.error 0 reports true with a success toast; -1 reports false with an
 * already-signed toast. Undoing a sign-in is not supported: unSign only returns false.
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
 * 签到、解签到
 * 
 * 
 */
public class SignUtil extends UserOperatingUtil {
    public SignUtil(Context context) {
	super(context);
    }
    /***
     *  屏蔽解签到
     * @return  返回false 
     */
    public boolean unSign(){
    	// Sends no request.
    	return false;
    }
    
    @Override
    public void getUserOperatingList(String uid, int page,
	    BaseParserImpl parserImpl) {
	getList(HttpUrlUtil.FIND_CHECK, page, new String[] { "uid" },
		new String[] { uid }, parserImpl);
    }

    @Override
    public void getOperatingUserList(String uid, int page,
	    BaseParserImpl parserImpl) {
    }

    @Override
    protected void add(UserVo vo, String id, String type, RequestPost post,
	    ArrayList<NameValuePair> nameValuePairs,
	    final ResultBoolListener resultListener) {
    	// Without a network connection it returns at once: nothing is sent and the listener is
    	// never called.
    	if(!Utils.isSysNetAvailable(mContext))
    	    return;
	// Adds uid and type to the same list before the pairs below, so all of them go in one request
	// body.
	super.add(vo, id, type, post, nameValuePairs, resultListener);

	post.setUrl(HttpUrlUtil.CHECK);
	nameValuePairs.add(new BasicNameValuePair("cid", id));
	nameValuePairs.add(new BasicNameValuePair("sa", vo.getHeadUrl()));
	nameValuePairs.add(new BasicNameValuePair("un", vo.getNick()));

	post.setNameValuePair(nameValuePairs);
	new HttpTask(new HttpTask.OnSimpleHttpComplete() {
	    @Override
	    public void simpleComplete(byte[] data) {
		// With no listener, the reply is ignored and no toast is shown.
		if (resultListener != null) {
		    if (data == null) {
			resultListener.resultBoolListener(false);
		    } else if (data != null) {
			try {
			    JSONObject json = new JSONObject(Utils
				    .byteToString(data));
			    JSONObject header = json.getJSONObject("header");
			    if (header.getInt("error") == 0) {
				// Throws if "data" is missing, which turns an error-0 reply into false through the
				// catch.
				JSONObject jsonData = json.getJSONObject("data");
				resultListener.resultBoolListener(true);
				jsonData.optInt("checkedNum");
						Utils.showToast(mContext,"签到成功");
			    } else if (header.getInt("error") == -1) {
				resultListener.resultBoolListener(false);
						Utils.showToast(mContext,"已经签到过");
			    }
			} catch (JSONException e) {
			    // Unparsable or unexpected JSON reports false without a toast.
			    resultListener.resultBoolListener(false);
			    e.printStackTrace();
			}
		    }
		}
	    }
	}).sendPostRequest(post);
    }

}
