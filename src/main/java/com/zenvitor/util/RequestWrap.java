/*
 * Builds a GET address by appending URL-encoded query parameters to a base URI.
 */
package com.zenvitor.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

public class RequestWrap {
	public static final String WEB_START_CONNECT_FLAG = "?";
	public static final String WEB_CONNECT_FLAG = "=";
	public static final String WEB_DIVIDER_FLAG = "&";
	public static final String WEB_REQUEST_CHARSET = "UTF-8";
	
	
	
	public static String getEncodeUrlQuery(String beanServletURI, HashMap<String, String> paramHashMap) {
		 String encUrlQuery = null;
		 StringBuffer urlQuery = new StringBuffer();
		 // Parameter order follows HashMap iteration, not insertion order. Only values are encoded
		 // and keys pass through as given, so {id=a b} gives uri?id=a+b. An empty map gives uri?,
		 // and a null value makes URLEncoder throw.
		 Iterator iter = paramHashMap.keySet().iterator();
		 int i =0;
		 while(iter.hasNext())
		 {
		 	String key = (String) iter.next();
		 	String value = paramHashMap.get(key);
		 	if (i == 0) {
				try {
					urlQuery.append(key + WEB_CONNECT_FLAG + URLEncoder.encode(value, WEB_REQUEST_CHARSET));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					// An encoding failure returns null instead of a partial address.
					return encUrlQuery;
				}
			}else {
				try {
					urlQuery.append(WEB_DIVIDER_FLAG + key + WEB_CONNECT_FLAG + URLEncoder.encode(value, WEB_REQUEST_CHARSET));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					return encUrlQuery;
				}
			}
		 	i++;
		 }
		 encUrlQuery = beanServletURI + WEB_START_CONNECT_FLAG + urlQuery.toString();
		 return encUrlQuery;
	}
}
