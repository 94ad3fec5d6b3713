/*
 * Offers static helpers that build a JacksonRequest for GET or POST and queue it through
 * RequestManager. They turn the outcome into Handler messages. On success, `what` is SOK (SUC by
 * default) and `obj` is the parsed bean. On failure, `what` is ERROR and `obj` is the error's
 * message. The GET variants are synchronized on the class; the POST variants are not.
 */
package com.norvivia;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class ParserJson {

	/**
	 * SUC and ERROR are Message `what` codes. A caller's own SOK should differ from ERROR so the
	 * handler can tell success from failure.
	 */
	public static final int SUC = 240;
	public static final int ERROR = 61680;
	public synchronized static <T> void getAndParserJson(final Context context, final String url, Class<T> cla, final Handler handler, boolean shouldCache) {
		getAndParserJson(context, url, cla, handler, SUC, shouldCache);
	}

	/**
	 * SOK lets several requests report to one handler under different `what` codes.
	 */
	public synchronized static <T> void getAndParserJson(final Context context, final String url, Class<T> cla, final Handler handler, final int SOK, boolean shouldCache) {

		final JacksonRequest<T> jacksonReq = new JacksonRequest<T>(Method.GET, url, cla,
				new Response.Listener<T>() {
			@Override
			public void onResponse(T bean) {
				Log.d("Test", "result: " + bean);
				Message message = Message.obtain(handler, SOK, bean);
				handler.sendMessage(message);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

				// Only the GET error path shows toasts, for a missing connection or a timeout;
				// other errors go only to the handler.
				if(volleyError instanceof NoConnectionError) {                        
					Toast.makeText(context,"网络连接异常，请检查网络", Toast.LENGTH_LONG).show();                      

				}else if(volleyError instanceof TimeoutError){
					Toast.makeText(context,"连接网络超时，请检查网络", Toast.LENGTH_LONG).show();
				}

				// The "error" fallback is used only for the log line. The handler message carries
				// the raw getMessage value, which may be null.
				String message = volleyError.getMessage();
				if (TextUtils.isEmpty(message)) {
					message = "error";
				}
				Log.d("TestError", message);
				Message msg = Message.obtain(handler, ERROR, volleyError.getMessage());
				handler.sendMessage(msg);
			}
		}, context, shouldCache);

		RequestManager.addRequest(jacksonReq, context);
	}

	public static <T> void postAndParserJson(final Context context, String url, Class<T> cla, final Handler handler, final HashMap<String, String> map, boolean shouldCache) {
		postAndParserJson(context, url, cla, handler, map, SUC, shouldCache);
	}


	public static <T> void postAndParserJson(final Context context, String url, Class<T> cla, final Handler handler, final HashMap<String, String> map, final int SOK, boolean shouldCache) {

		final JacksonRequest<T> jacksonReq = new JacksonRequest<T>(Method.POST, url, cla,
				new Response.Listener<T>() {
			@Override
			public void onResponse(T bean) {
				Log.d("Test", "result: " + bean);
				Message message = Message.obtain(handler, SOK, bean);
				handler.sendMessage(message);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				String message = volleyError.getMessage();
				if (TextUtils.isEmpty(message)) {
					message = "error";
				}
				Log.d("Test", message);
				Message msg = Message.obtain(handler, ERROR, volleyError.getMessage());
				handler.sendMessage(msg);
			}
		}, context, shouldCache){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError{
				return map;
			}
		};

		RequestManager.addRequest(jacksonReq, context);
	}

	/**
	 * Cancels queued requests by the tag, delegating to RequestManager.
	 */
	public static void cancelAll(Object tag) {
		RequestManager.cancelAll(tag);
	}

}
