/*
 * Sends HTTP requests and turns the replies into strings or saved files. Uploads build a
 * multipart/form-data body by hand on an HttpURLConnection: form fields first, then fixed text
 * fields, then one or more JPEG parts, then the closing delimiter. GET and POST calls use a fresh
 * DefaultHttpClient from getHttpClient for each attempt and retry once after a connect or socket
 * timeout. Downloads share the static isDownloading flag, so another thread can stop a copy in
 * progress. Progress is reported through ProgressInfo as a percentage of the content length.
 */
package com.zenvitor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.zenvitor.bitmapfun.util.ImageResizer;
import com.zenvitor.vo.ProgressInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 远程http交互工具类(get/post/post附带文件上传)
 * 
 */
public class HttpManagerUtil {
	/**
	 * The Content-Type header and every part opener use this same value, so the two must stay
	 * identical or the server cannot split the body.
	 */
	private static final String BOUNDARY = "---------------------------7da2137580612";// 数据分隔线
	private static final String MUTIPART_FORMDATA = "multipart/form-data";
	private static final String CHARSET = "utf-8";
	private static final String LINEND = "\r\n";
	private static final String PREFIX = "--";
	private static final String CONTENTTYPE = "image/jpeg"; // 内容类型
	/**
	 * 是否正在下载中断所有的下载
	 */
	public static boolean isDownloading = true;
	
	
	
	public static boolean isDownloading() {
		return isDownloading;
	}

	/**
	 * The download copy loop checks this flag before writing each chunk, so passing false from
	 * another thread stops the current download, which then returns null. The download method sets
	 * the flag back to true on entry, so setting false before a download starts has no effect.
	 */
	public static void setDownloading(boolean isDownloading) {
		HttpManagerUtil.isDownloading = isDownloading;
	}

	/**
	 * Uploads a single Bitmap as a multipart POST. It returns the reply body on HTTP 200, "" on
	 * any other status and null if anything throws, so callers can tell these three outcomes
	 * apart.
	 */
	public static String post(String actionUrl, Map<String, String> params,
			String title, String des, Bitmap bmp, String name) {
		try {

			URL url = new URL(actionUrl);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			// The connect timeout is 5 s and the read timeout is 19 s, which leaves room for the
			// server to process the image before it replies.
			urlConn.setConnectTimeout(5000);
			urlConn.setReadTimeout(19000);
			// 设置是否向httpUrlConnection输出
			urlConn.setDoOutput(true);
			urlConn.setDoInput(true);
			urlConn.setUseCaches(false);
			// 设置请求方式
			urlConn.setRequestMethod("POST");
			// 设置Content-Type
			urlConn.setRequestProperty("connection", "Keep-Alive");
			urlConn.setRequestProperty("Charset", CHARSET);
			urlConn.setRequestProperty("Content-Type", MUTIPART_FORMDATA
					+ ";boundary=" + BOUNDARY);
			// 设置DataOutputStream
			DataOutputStream dos = new DataOutputStream(
					urlConn.getOutputStream());
			// Caller parameters go first as ordinary parts; a null or empty map adds nothing.
			String entryText = bulidFormText(params);
			Log.i("-------描述信息---------------", entryText);
			dos.write(entryText.getBytes());
			StringBuilder typeSB = new StringBuilder();
			typeSB.append(PREFIX);
			typeSB.append(BOUNDARY);
			typeSB.append(LINEND);
			typeSB.append("Content-Disposition:form-data;name=\""
					+ "FileFactions" + "\"\r\n\r\n");
			// The number is appended as its decimal text, so the part value is the characters
			// "61".
			typeSB.append(61);// typeID
			typeSB.append(LINEND);
			dos.write(typeSB.toString().getBytes());
			dos.write((PREFIX
					+ BOUNDARY
					+ "\r\n"
					+ "Content-Disposition:form-data;name=\""
					+ "FileTitle"
					+"\"\r\n\r\n"
					+ title
					+ LINEND).getBytes());
			// The FileMark part is sent only when a description is given; FileTitle is always
			// sent.
			if(des!=null){
				dos.write((PREFIX
						+ BOUNDARY
						+ "\r\n"
						+ "Content-Disposition:form-data;name=\""
						+ "FileMark"
						+"\"\r\n\r\n"
						+ des
						+ LINEND).getBytes());
			}
			StringBuffer sb = new StringBuffer();
			sb.append(PREFIX);
			sb.append(BOUNDARY);
			sb.append(LINEND);
			// The image part is always sent under the field name YOU, with the caller's name as
			// the filename.
			sb.append("Content-Disposition: form-data; name=\"YOU\"; filename=\""+name +"\""+LINEND);
			sb.append("Content-Type:" + CONTENTTYPE + "\r\n;charset=utf-8\r\n");
			sb.append(LINEND);
			dos.write(sb.toString().getBytes());
			// The bitmap is converted to bytes by Utils.bmpToByteArray and sent raw after the part
			// headers, followed by a CRLF before the next delimiter.
			byte[] imageBytes = Utils.bmpToByteArray(bmp, false);
			dos.write(imageBytes);
			dos.write(LINEND.getBytes());
			// The closing delimiter ends the body and must be written after the last part.
			byte[] end_data = ("-----------------------------7da2137580612--\r\n")
					.getBytes();
			dos.write(end_data);
			dos.flush();
			// getResponseCode completes the request and waits for the status, so the flush must
			// come before it.
			int code = urlConn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {

				BufferedReader br = new BufferedReader(
						new InputStreamReader(urlConn.getInputStream()));
				String result = "";
				String line;

				// readLine drops line terminators, so a reply with several lines comes back joined
				// without newlines.
				while ((line = br.readLine()) != null) {
					result += line;
				}
				br.close();
				urlConn.disconnect();
				return result;
			} else {
				urlConn.disconnect();
				return "";
			}

		} catch (Exception e) {
			System.err.println("--------上传图片错误--------"+e.getMessage());
		}
		return null;
	}

	/**
	 * Same request layout as the Bitmap overload, but it reads each image from a file path and
	 * writes one part per path.
	 */
	public static String post(String actionUrl, Map<String, String> params,
			String title, String des,List<String> files,String name) {
		try {

			URL url = new URL(actionUrl);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			urlConn.setConnectTimeout(5000);
			urlConn.setReadTimeout(19000);
			// 设置是否向httpUrlConnection输出
			urlConn.setDoOutput(true);
			urlConn.setDoInput(true);
			urlConn.setUseCaches(false);
			// 设置请求方式
			urlConn.setRequestMethod("POST");
			// 设置Content-Type
			urlConn.setRequestProperty("connection", "Keep-Alive");
			urlConn.setRequestProperty("Charset", CHARSET);
			urlConn.setRequestProperty("Content-Type", MUTIPART_FORMDATA
					+ ";boundary=" + BOUNDARY);
			// 设置DataOutputStream
			DataOutputStream dos = new DataOutputStream(
					urlConn.getOutputStream());
			String entryText = bulidFormText(params);
			Log.i("-------描述信息---------------", entryText);
			dos.write(entryText.getBytes());
			StringBuilder typeSB = new StringBuilder();
			typeSB.append(PREFIX);
			typeSB.append(BOUNDARY);
			typeSB.append(LINEND);
			typeSB.append("Content-Disposition:form-data;name=\""
					+ "FileFactions" + "\"\r\n\r\n");
			typeSB.append(61);// typeID
			typeSB.append(LINEND);
			dos.write(typeSB.toString().getBytes());
			StringBuilder titleSB = new StringBuilder();
			titleSB.append(PREFIX);
			titleSB.append(BOUNDARY);
			titleSB.append(LINEND);
			titleSB.append("Content-Disposition:form-data;name=\""
					+ "FileTitle" + "\"\r\n\r\n");
			titleSB.append(title);
			titleSB.append(LINEND);
			dos.write(titleSB.toString().getBytes());
			if(des!=null){
				dos.write((PREFIX
						+ BOUNDARY
						+ "\r\n"
						+ "Content-Disposition:form-data;name=\""
						+ "FileMark"
						+"\"\r\n\r\n"
						+ des
						+ LINEND).getBytes());
			}
			// Every file becomes its own part under the same field name YOU, in list order; an
			// empty list sends only the text fields.
			for (String file : files) {
				StringBuffer sb = new StringBuffer();
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINEND);
				sb.append("Content-Disposition: form-data; name=\"YOU\"; filename=\""+file +"\""+LINEND);
				sb.append("Content-Type:" + CONTENTTYPE + "\r\n;charset=utf-8\r\n");
				sb.append(LINEND);
				dos.write(sb.toString().getBytes());
				int degree=Utils.readPictureDegree(file);
				//处理提交图片内存占用过大的问题
				Bitmap cameraBitmap= ImageResizer.decodeSampledBitmapFromFile(file, 960, 640);
				Bitmap bitmap=Utils.rotaingImageView(degree,cameraBitmap,960,640);
				byte[] imageBytes = Utils.bmpToByteArray(bitmap, false);
				dos.write(imageBytes);
				dos.write(LINEND.getBytes());
				// The bitmap is recycled after its bytes are written, so each loop pass holds only
				// one decoded image.
				if(!bitmap.isRecycled()){
					bitmap.recycle();
				}
			}
			byte[] end_data = ("-----------------------------7da2137580612--\r\n")
					.getBytes();
			dos.write(end_data);
			dos.flush();
			int code = urlConn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {

				BufferedReader br = new BufferedReader(
						new InputStreamReader(urlConn.getInputStream()));
				String result = "";
				String line;

				while ((line = br.readLine()) != null) {
					result += line;
				}
				br.close();
				urlConn.disconnect();
				return result;
			} else {
				urlConn.disconnect();
				return "";
			}

		} catch (Exception e) {
			System.err.println("--------上传图片错误--------"+e.getMessage());
		}
		return null;
	}
	
    /**
     * Builds one part per map entry. For example, {"a":"1"} gives "--" + BOUNDARY + CRLF +
     * Content-Disposition:form-data;name="a" + CRLF + CRLF + "1" + CRLF. Entry order follows the
     * map's iterator.
     */
    private static String bulidFormText(Map<String, String> paramText) {  
        if (paramText == null || paramText.isEmpty()) {  
            return "";  
        }  
        StringBuffer sb = new StringBuffer("");  
        Iterator<Entry<String, String>> it = paramText.entrySet().iterator();  
        while (it.hasNext()) {  
            Entry<String, String> entry = it.next();  
            sb.append(PREFIX).append(BOUNDARY).append(LINEND);  
            sb.append("Content-Disposition:form-data;name=\"" + entry.getKey() + "\"\r\n");  
            sb.append(LINEND);  
            sb.append(entry.getValue());  
            sb.append(LINEND);  
        }  
  
        return sb.toString();  
    }  
	/**
	 * Each call builds a new client with a 5 s connect timeout and a 10 s read timeout. The
	 * callers shut down its connection manager after every attempt.
	 */
	public static HttpClient getHttpClient()
	{
		HttpParams httpParams = new BasicHttpParams();  
		// HttpMethod方法超时设置     
		HttpConnectionParams.setConnectionTimeout(httpParams, 5 * 1000); // 超时设置         
		// Http客户端超时设置     
		HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);//读取超时   
		return new DefaultHttpClient(httpParams);
	}

	public static String getHttpPostString(RequestPost request)
	{
		return getHttpPostString(request,null);
	}
	/**
	 * Returns the reply body joined without newlines on HTTP 200, or null for any other status or
	 * a failure that is not retried.
	 */
	public static String getHttpPostString(RequestPost request,ProgressInfo progressInfo)
	{
		HttpClient httpClient=null;
		String result=null;
		int requestCount=0;
		BufferedReader reader=null;
		// The loop runs a second attempt only after a timeout; every other path breaks out after
		// the first pass.
		while(true){
			try {
				HttpPost post = new HttpPost(request.getUrl());
				// A JSON string, when present, is sent as a UTF-8 StringEntity; otherwise the
				// name-value pairs are sent form-encoded.
				if(request.getJsonStr()!=null)
				{
					StringEntity entity = new StringEntity(request.getJsonStr(), "UTF-8");
					post.setEntity(entity);
				}
				else
				{
					post.setEntity(new UrlEncodedFormEntity(request.getNameValuePair(), "UTF-8"));
					

				}
				
				httpClient=getHttpClient();
				
				HttpResponse response = httpClient.execute(post);
				int status = response.getStatusLine().getStatusCode();
				MyLog.LogI("HTTP POST STATUS CODE:",status);
				if(status == HttpStatus.SC_OK)
				{
					InputStreamReader isr= new InputStreamReader(response.getEntity().getContent());
					// The content length drives the percentage: pc = count*100/length, so 300
					// bytes read out of 1200 gives 25.
					long length=response.getEntity().getContentLength();
					reader= new BufferedReader(isr);
					StringBuilder sb=new StringBuilder();
					String str;
					int count=0,pc=0;
					while((str=reader.readLine())!=null)
					{
						if(progressInfo!=null)
						{
							count+=str.getBytes().length;
							pc=(int)(count*100/length);
							progressInfo.setProgressCount(pc);
						}
						sb.append(str);
					}
					reader.close();
					result=sb.toString();
					// readLine drops line terminators, so the counted bytes can fall short of the
					// length; forcing 100 at the end still marks the read complete.
					if(progressInfo!=null&&pc!=100)
						progressInfo.setProgressCount(100);
				}
				// This break also runs for a non-200 status, leaving result null.
				break;
				
			} catch (ConnectTimeoutException e) {
				System.err.println("链接POS超时 "+e.toString());
				// requestCount is 1 after the first timeout, so the loop continues once. A second
				// timeout makes it 2 and breaks, so there are at most two attempts.
				if (++requestCount == 1)
					continue;
				else
					break;
				
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				if (++requestCount == 1)
					continue;
				else
					break;
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
				break;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				break;
			} catch (IOException e) {
				e.printStackTrace();
				break;
			} catch (Exception e) {

				e.printStackTrace();
				break;
			} finally {
				// The finally block runs on continue as well, so each attempt's client is shut
				// down before the retry builds a new one.
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
	
				}
				if (reader != null)
					try {
						reader.close();
					} catch (IOException e) {
	
						e.printStackTrace();
					}
			}
		}
		return result;

	}
	public static String getHttpGetString(RequestPost request)
	{
		return getHttpGetString(request,null);
	}
	/**
	 * A GET counterpart of getHttpPostString, with the same retry and progress rules. Only the
	 * request URL is used.
	 */
	public static String getHttpGetString(RequestPost request,ProgressInfo progressInfo)
	{
		HttpClient httpClient=null;
		String result=null;
		int requestCount=0;
		BufferedReader reader = null;
		while(true){
			try {
				HttpGet get = new HttpGet(request.getUrl());
				httpClient=getHttpClient();
				
				HttpResponse response = httpClient.execute(get);
				int status = response.getStatusLine().getStatusCode();
				MyLog.LogI("HTTP POST STATUS CODE:",status);
				if(status == HttpStatus.SC_OK)
				{
					InputStreamReader isr= new InputStreamReader(response.getEntity().getContent());
					long length=response.getEntity().getContentLength();
					int count=0;
					reader= new BufferedReader(isr);
					StringBuffer sb=new StringBuffer();
					String str;
					int pc=0;
					while((str=reader.readLine())!=null)
					{
						if(progressInfo!=null)
						{
							count+=str.getBytes().length;
							pc=(int)(count*100/length);
							progressInfo.setProgressCount(pc);
						}
						sb.append(str);
					}
					result=sb.toString();
					
					if(progressInfo!=null&&pc!=100)
						progressInfo.setProgressCount(100);
				}
				break;
			} catch (ConnectTimeoutException e) {
				System.err.println("链接GET超时 "+e.toString());
				if (++requestCount == 1)
					continue;
				else
					break;
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				if (++requestCount == 1)
					continue;
				else
					break;
			} catch (UnsupportedEncodingException e) {
				
				e.printStackTrace();
				break;
			} catch (ClientProtocolException e) {
				//协议错误
				e.printStackTrace();
				break;
			} catch (IOException e) {
				//IO读取错误
				e.printStackTrace();
				break;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				break;
			} finally {
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
				if (reader != null)
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}
		return result;

	}
	/**
	 * 文件下载保存到SDcard
	 * @param url 请求地址
	 * @param savePath 文件保存路径
	 * @param context
	 * @return 返回下载文件的路径
	 */
	public static String getHttpGetDownloadFileToSaveSDCard(String url,String savePath,Context context)
	{
		return getHttpGetDownloadFileToSaveSDCard(url,savePath,null,context);
	}
	/**
	 * 文件下载保存到SDcard
	 * @param url 请求地址
	 * @param savePath 文件保存路径
	 * @param progressInfo 进度条回调对象
	 * @param context
	 * @return 返回下载文件的路径
	 */
	public static synchronized String getHttpGetDownloadFileToSaveSDCard(String url,String savePath,ProgressInfo progressInfo,Context context)
	{
		HttpClient httpClient=null;
		// The flag is reset to true at the start so that a cancel from an earlier download does
		// not stop this one.
		isDownloading=true;
		InputStream resultInputStream=null;
		String resultSavePath=null;
		FileOutputStream fos=null;
		int requestCount=0;
		while(true){
			try {
				HttpGet get = new HttpGet(url);
				httpClient=getHttpClient();
				
				HttpResponse response = httpClient.execute(get);
				int status = response.getStatusLine().getStatusCode();
				MyLog.LogI("HTTP POST STATUS CODE:",status);
				int pc=0;
				if(status == HttpStatus.SC_OK)
				{
					resultInputStream = response.getEntity().getContent();
					long length=response.getEntity().getContentLength();
					int count=0;
					// The path is rewritten by UrlSpliceUtil.urlInterception before use, and the
					// rewritten path is the one returned.
					savePath=UrlSpliceUtil.urlInterception(savePath, context);
					File file = new File(savePath);
					// FileOutputStream truncates an existing file, so a repeat download overwrites
					// it rather than appending.
					if (!file.exists()) {
						file.createNewFile();
					}
					fos=new FileOutputStream(file);
					byte bytes[]=new byte[1024];
					int readlenght=0;
					// 读取过程中可通过isDownloading中断下载
					while((readlenght = resultInputStream.read(bytes)) != -1&&isDownloading){
						if(progressInfo!=null)
						{
							count+=readlenght;
							// The 100L makes the product long, so large files do not overflow: 512
							// bytes out of 2048 gives 25.
							pc=(int)(count*100L/length);
							progressInfo.setProgressCount(pc);
						}
						fos.write(bytes, 0, readlenght);
					}
					// A cancelled download returns null; the finally block still closes both
					// streams and shuts down the client.
					if (!isDownloading) {
						return null;
					}
					if(progressInfo!=null&&pc!=100)
						progressInfo.setProgressCount(100);
					resultSavePath=savePath;
				}
				break;
				
			} catch (ConnectTimeoutException e) {
				System.err.println("链接GET超时 "+e.toString());
				if (++requestCount == 1)
					continue;
				else
					break;
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				if (++requestCount == 1)
					continue;
				else
					break;
			} catch (UnsupportedEncodingException e) {
				
				e.printStackTrace();
				break;
			} catch (ClientProtocolException e) {
				//协议错误
				e.printStackTrace();
				break;
			} catch (SocketException e) {
				// A socket error also clears the flag and breaks out, so the method returns null.
				isDownloading=false;
				e.printStackTrace();
				break;	
			} catch (IOException e) {
				//IO读取错误
				e.printStackTrace();
				break;
			}finally {
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
				if (resultInputStream != null)
					try {
						resultInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				if (fos != null)
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}
		// A path is returned only after an HTTP 200 reply has been copied in full; otherwise the
		// result is null.
		return resultSavePath;

	}
	/**
	 * 获取assets配置文件信息
	 * @param context
	 * @param urlStr
	 * @param progressInfo 进度条回调对象
	 * @return 文件内容
	 */
	public static String getAssets(Context context,String urlStr,ProgressInfo progressInfo)
	{
		InputStream resultInputStream=null;
		String result=null;
		BufferedReader reader = null;
		// Every branch breaks, so this loop makes exactly one pass.
		while(true){
			try {
				resultInputStream = Utils.open(context, urlStr);
				if (resultInputStream != null){
					InputStreamReader isr= new InputStreamReader(resultInputStream);
					// available() serves as the total size for progress, so the percentage is
					// based on what the stream reports when it is opened.
					long length=resultInputStream.available();
					reader= new BufferedReader(isr);
					StringBuilder sb=new StringBuilder();
					String str;
					int count=0,pc=0;
					while((str=reader.readLine())!=null)
					{
						if(progressInfo!=null)
						{
							count+=str.getBytes().length;
							pc=(int)(count*100/length);
							progressInfo.setProgressCount(pc);
						}
						sb.append(str);
					}
					result=sb.toString();
					if(progressInfo!=null&&pc!=100)
						progressInfo.setProgressCount(100);
				}
				break;
			} catch (IOException e) {

				e.printStackTrace();
				break;	
			} catch (Exception e) {
				e.printStackTrace();
				break;
			} finally {
				if (reader != null)
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}
		return result;
	}
	
}
