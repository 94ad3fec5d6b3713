/*
 * Defines a Volley request that decodes the HTTP response body as JSON and maps it with Jackson
 * into an instance of the given class, which is then handed to the success listener. The
 * constructor fixes the caching choice and a single-attempt retry policy. Volley calls getHeaders
 * while sending, then parseNetworkResponse with the raw bytes, then deliverResponse with the
 * parsed object.
 */
package com.norvivia;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class JacksonRequest<T> extends Request<T> {

	/**
	 * Each request owns its own mapper, so no mapper is shared between requests.
	 */
	private final ObjectMapper mapper = new ObjectMapper();

	private final Class<T> mClazz;
	private final Map<String, String> mHeaders;
	private final Listener<T> mListener;
	/**
	 * Only used to show the toast when reading the body fails with a plain I/O error.
	 */
	private Context mContext;
	public JacksonRequest(int method, String url, Class<T> clazz, Map<String, String> headers
			,Listener<T> listener, ErrorListener errorListener, Context paramContext, boolean shouldCache) {
		super(method, url, errorListener);
		this.mClazz = clazz;
		this.mHeaders = headers;
		this.mListener = listener;
		this.mContext = paramContext;
		setShouldCache(shouldCache);
		// 50000 ms initial timeout, 0 retries and a backoff multiplier of 1.0, so each request is
		// tried exactly once.
		setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));
	}

	public JacksonRequest(int method, String url, Class<T> clazz, Listener<T> listener
			, ErrorListener errorListener, Context paramContext, boolean shouldCache) {
		// Null headers make getHeaders fall back to Volley's default headers.
		this(method, url, clazz, null, listener, errorListener, paramContext, shouldCache);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return mHeaders != null ? mHeaders : super.getHeaders();
	}

	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}

	/**
	 * Any charset other than UTF-8 or UTF8, in any letter case, becomes "UTF8". For example,
	 * ISO-8859-1 yields "UTF8" while "utf-8" is kept, so the body is always decoded as UTF-8.
	 */
	private String getCharset(Map<String, String> headers) {
		String charset = HttpHeaderParser.parseCharset(headers);

		if (!charset.equalsIgnoreCase("UTF-8") && !charset.equalsIgnoreCase("UTF8")) {
			return "UTF8";
		}

		return charset;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, getCharset(response.headers));
			Log.d("Test", json);
			return Response.success(mapper.readValue(json, mClazz), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonParseException e) {
			return Response.error(new ParseError(e));
		} catch (JsonMappingException e) {
			return Response.error(new ParseError(e));
		} catch (IOException e) {
			// Shows a long toast asking the user to check the network.
			Toast.makeText(mContext, "当前网络有问题，请检查网络", Toast.LENGTH_LONG).show();
			e.printStackTrace();
			return Response.error(new ParseError(e));
		}
	}

}
