/*
 * Holds one process-wide Volley queue. init must run before addRequest or cancelAll, since both
 * use mRequestQueue directly. A non-null tag is set on each request so that cancelAll(tag) can
 * drop every request with that tag.
 */
package com.norvivia;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 持有Volley请求队列，请求按tag加入和取消
 */
public class RequestManager {

	private static RequestQueue mRequestQueue;

	public static void init(Context context) {
		mRequestQueue = Volley.newRequestQueue(context);
	}

	public static void addRequest(Request<?> request, Object tag) {
		if (tag != null) {
			request.setTag(tag);
		}
		mRequestQueue.add(request);
	}

	public static void cancelAll(Object tag) {
		mRequestQueue.cancelAll(tag);
	}
}
