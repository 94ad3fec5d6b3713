/*
 * Sends HTTP GET and POST requests with Apache HttpClient and returns the response body only for
 * status 200, otherwise null. The blocking get/post methods can be called directly on a worker
 * thread. The send methods wrap them in one-shot AsyncTasks whose onPostExecute passes the bytes
 * to the OnSimpleHttpComplete callback on the UI thread. Each request builds a new client and
 * stores it with the request in instance fields; cleanup aborts and shuts these down after every
 * call. The variants using getNewHttpClient differ only in that client's scheme setup.
 */
package com.zenvitor.util;

import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 
 * <p>
 * Description: 异步发送get和post请求
 * </p>
 * 
 * 
 */
public class HttpTask {
	/**
	 * Every task calls this callback without a null check, so it must not be null.
	 */
	private OnSimpleHttpComplete mOnSimpleHttpComplete;

	/**
	 * result is the body of a 200 response, or null for any other status or any failure.
	 */
	public interface OnSimpleHttpComplete {
		void simpleComplete(byte[] result);
	}

	// 连接
	private DefaultHttpClient httpClient = null;
	// get request
	private HttpGet request_Get = null;
	// post request
	private HttpPost requestPost = null;

	// 代理服务器地址
	public static String proxy = null;
	// 代理服务器端口
	public static int port = 0;

	public HttpTask(OnSimpleHttpComplete aOnSimpleHttpComplete) {
		mOnSimpleHttpComplete = aOnSimpleHttpComplete;
	}

	// 获取http 数据
	public byte[] getHttpGetResponse(String url) {
		// This call blocks the calling thread. Each call builds a fresh client with a 5000 ms
		// connect timeout and a 19000 ms read timeout.
		byte[] tmp = null;
		try {
			// set http get
			request_Get = new HttpGet(url);
			// set connect wait time
			HttpParams params = new BasicHttpParams();
			// 连接超时
			HttpConnectionParams.setConnectionTimeout(params,
					5000);
			// 传输超时
			HttpConnectionParams.setSoTimeout(params,
					19000);
			// connect
			httpClient = new DefaultHttpClient(params);
			MyLog.LogI("http", " send http get");
			HttpResponse response = httpClient.execute(request_Get);
			int status = response.getStatusLine().getStatusCode();
			MyLog.LogI("HTTP GET STATUS CODE:", status);
			// Only a 200 body is read; any other status, e.g. 404, leaves tmp null.
			if (status == HttpStatus.SC_OK) {
				tmp = EntityUtils.toByteArray(response.getEntity());
			}
			// Releases this call's request and client before returning. The catch path does the
			// same.
			cleanup();
			if (tmp == null) {
				return null;
			} else {
				return tmp;
			}
		} catch (Exception e) {
			e.printStackTrace();
			cleanup();
			return null;
		}
	}

	/**
	 * http get请求新浪api时使用，这里主要是加了https认证，和原来的get请求向区别不大
	 */
	public byte[] getHttpGetResponseSina(String url) {
		byte[] tmp = null;
		try {
			// set http get
			request_Get = new HttpGet(url);
			// The flow matches getHttpGetResponse, but the client comes from getNewHttpClient,
			// which also registers https on port 443.
			httpClient = getNewHttpClient();
			MyLog.LogI("http", " send http get");
			HttpResponse response = httpClient.execute(request_Get);
			int status = response.getStatusLine().getStatusCode();
			MyLog.LogI("HTTP GET STATUS CODE:", status);
			if (status == HttpStatus.SC_OK) {
				tmp = EntityUtils.toByteArray(response.getEntity());
			}
			cleanup();
			if (tmp == null) {
				return null;
			} else {
				return tmp;
			}
		} catch (Exception e) {
			e.printStackTrace();
			cleanup();
			return null;
		}
	}

	// 获取http 数据
	public byte[] getHttpPostResponse(RequestPost _requestPost) {
		try {
			byte[] tmp = null;
			// set http post
			requestPost = new HttpPost(_requestPost.getUrl());
			// set wait time for connect
			HttpParams params = new BasicHttpParams();
			// 连接超时
			HttpConnectionParams.setConnectionTimeout(params,
					5000);
			// 传输超时
			HttpConnectionParams.setSoTimeout(params,
					19000);
			// connect
			httpClient = new DefaultHttpClient(params);

			// A non-null JSON string takes precedence. Otherwise the name-value pairs are sent as
			// an application/x-www-form-urlencoded body in UTF-8.
			if (_requestPost.getJsonStr() != null) {
				// string
				StringEntity entity = new StringEntity(
						_requestPost.getJsonStr(), HTTP.UTF_8);
				// The JSON string is encoded as UTF-8 (text/plain; charset=UTF-8).
				requestPost.setEntity(entity);
			} else {
				requestPost.setEntity(new UrlEncodedFormEntity(_requestPost
						.getNameValuePair(), "UTF-8"));
			}
			HttpResponse response = httpClient.execute(requestPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				tmp = EntityUtils.toByteArray(response.getEntity());
			} else {
				// On a non-200 status the body is read only to log it, and the method still
				// returns null. A failed read here is caught so cleanup still runs below.
				try {
					MyLog.LogI("HTTP POST FAIL:",
							new String(EntityUtils.toByteArray(response
									.getEntity())));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			cleanup();
			if (tmp == null) {
				return null;
			} else {
				return tmp;
			}
		} catch (Exception e) {
			e.printStackTrace();
			cleanup();
			return null;
		}
	}

	/**
	 * http post请求新浪api时使用，这里主要是加了https认证
	 */
	public byte[] getHttpPostResponseSina(RequestPost _requestPost) {
		// The flow matches getHttpPostResponse, but uses the client from getNewHttpClient, where
		// the timeouts are set.
		try {
			byte[] tmp = null;
			// set http post
			requestPost = new HttpPost(_requestPost.getUrl());
		
			// connect
			httpClient = getNewHttpClient();

			if (_requestPost.getJsonStr() != null) {
				// string
				StringEntity entity = new StringEntity(
						_requestPost.getJsonStr(), HTTP.UTF_8);
				requestPost.setEntity(entity);
			} else {
				requestPost.setEntity(new UrlEncodedFormEntity(_requestPost
						.getNameValuePair(), "UTF-8"));
			}
			HttpResponse response = httpClient.execute(requestPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				tmp = EntityUtils.toByteArray(response.getEntity());
			} else {
				try {
					MyLog.LogI("HTTP POST FAIL:",
							new String(EntityUtils.toByteArray(response
									.getEntity())));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			cleanup();
			if (tmp == null) {
				return null;
			} else {
				return tmp;
			}
		} catch (Exception e) {
			e.printStackTrace();
			cleanup();
			return null;
		}
	}

	// 释放请求和连接
	private void cleanup() {
		// Aborting the request before shutting down the connection manager releases its stream,
		// and the shutdown closes this call's connections. Nulling the fields lets the next call
		// start fresh. All three fields are checked because the four request methods share them.
		try {
			if (requestPost != null) {
				requestPost.abort();
				requestPost = null;
			}
			if (request_Get != null) {
				request_Get.abort();
				request_Get = null;
			}
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
				httpClient = null;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 异步发送get请求
	public void sendGetRequest(String url) {
		// A new AsyncTask is made per call because a task instance can run only once. The request
		// runs in doInBackground, and the result reaches the callback in onPostExecute.
		SendTask sendTask = new SendTask();
		sendTask.execute(url);
	}

	/**
	 * 异步发送get数据请求，当api是新浪域名时使用
	 * 
	 * @param url
	 */
	public void sendGetRequestSina(String url) {
		// Same pattern as sendGetRequest, running getHttpGetResponseSina in the background.
		SendTaskSina sendTaskSina = new SendTaskSina();
		sendTaskSina.execute(url);
	}

	// 异步发送post请求
	public void sendPostRequest(RequestPost _requestPost) {
		// A new task per call runs getHttpPostResponse off the UI thread and hands its bytes to
		// the callback.
		SendPostTask sendTask = new SendPostTask();
		sendTask.execute(_requestPost);
	}

	/**
	 * 异步发送post数据请求,当api是新浪域名时使用
	 * 
	 * @param _requestPost
	 */
	public void sendPostRequestSina(RequestPost _requestPost) {
		SendPostTaskSina sendTaskSina = new SendPostTaskSina();
		sendTaskSina.execute(_requestPost);
	}

	// 发送一个get数据
	private class SendTask extends AsyncTask<String, Integer, byte[]> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected byte[] doInBackground(String... params) {
			// Only the first url is used.
			return getHttpGetResponse(params[0]);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(byte[] result) {
			// Called with null when the status was not 200 or the request failed, so the callback
			// must handle null.
			mOnSimpleHttpComplete.simpleComplete(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * 当api是新浪域名时使用
	 * 
	 */
	private class SendTaskSina extends AsyncTask<String, Integer, byte[]> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected byte[] doInBackground(String... params) {
			return getHttpGetResponseSina(params[0]);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(byte[] result) {
			mOnSimpleHttpComplete.simpleComplete(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Builds a client whose ThreadSafeClientConnManager knows plain http on port 80 and https on
	 * port 443, using the platform's default certificate and host name checks. It also sets
	 * HTTP/1.1, a UTF-8 content charset and the same 5000/19000 ms timeouts as the plain methods.
	 */
	public static DefaultHttpClient getNewHttpClient()   
    {   
        try   
        {   
            // 使用系统默认的证书校验和主机名校验
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();   
              
            HttpParams params = new BasicHttpParams();   
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);   
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);   
            // 连接超时
            HttpConnectionParams.setConnectionTimeout(params,5000);
            // 传输超时
            HttpConnectionParams.setSoTimeout(params,19000);
   
            SchemeRegistry registry = new SchemeRegistry();   
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));   
            registry.register(new Scheme("https", sf, 443));   
   
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);   
   
            return new DefaultHttpClient(ccm, params);   
        }   
        catch (Exception e)   
        {   
            // This fallback client uses the library's default schemes and carries none of the
            // parameters set above.
            return new DefaultHttpClient();   
        }   
    }

	// 发送一个post数据
	private class SendPostTask extends AsyncTask<RequestPost, Integer, byte[]> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected byte[] doInBackground(RequestPost... params) {
			// Only the first RequestPost is used.
			return getHttpPostResponse(params[0]);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(byte[] result) {
			mOnSimpleHttpComplete.simpleComplete(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * 发送post数据，针对api是新浪域名的
	 * 
	 */
	private class SendPostTaskSina extends AsyncTask<RequestPost, Integer, byte[]> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected byte[] doInBackground(RequestPost... params) {
			// Only the first RequestPost is used, sent through the client from getNewHttpClient.
			return getHttpPostResponseSina(params[0]);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(byte[] result) {
			// Delivery matches the other tasks: null means a non-200 status or a failure.
			mOnSimpleHttpComplete.simpleComplete(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
}
