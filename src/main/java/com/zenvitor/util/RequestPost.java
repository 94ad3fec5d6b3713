/*
 * Mutable holder for one outgoing request: the target address, form fields as name-value pairs, an
 * optional JSON body and an isService flag, all set and read through plain accessors.
 */
package com.zenvitor.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class RequestPost {
	
	private boolean isService = false;
	private String mUrl = null;
	private List<NameValuePair> mNameValuePair = new ArrayList<NameValuePair>();
	private String mJsonStr = null;
	

	
	
	public boolean isService() {
		return isService;
	}

	public void setService(boolean isService) {
		this.isService = isService;
	}

	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}
	
	public String getUrl(){
		return mUrl;
	}

	public List<NameValuePair> getNameValuePair() {
		return mNameValuePair;
	}

	/**
	 * Replaces the list reference instead of copying into it, so later changes to the caller's
	 * list show through getNameValuePair.
	 */
	public void setNameValuePair(List<NameValuePair> mNameValuePair) {
		this.mNameValuePair = mNameValuePair;
	}

	public void setJsonStr(String mJsonStr) {
		this.mJsonStr = mJsonStr;
	}
	
	public String getJsonStr() {
		return mJsonStr;
	}
}
