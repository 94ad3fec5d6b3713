package com.zenvitor.util;

import android.content.Context;

import com.zenvitor.base.BaseApplication;

import java.io.File;

import org.apache.http.NameValuePair;

public class UrlSpliceUtil {

	/**
	* 将请求地址与请求参数拼接成字符串
	*
	* @param request 请求
	* @return 返回地址字符串
	*/
	public static String urlSplice(RequestPost request) {
		String url = null;
		if (request == null) {
			return null;
		} else {
			url = request.getUrl();
			StringBuffer sb = new StringBuffer();
			sb.append(url);
			// Pairs are appended as name directly followed by value with no separators, e.g. url u
			// with pairs (a,1) and (b,2) gives ua1b2; a JSON body is appended only when there are
			// no pairs.
			if (request.getNameValuePair().size() != 0) {
				for (int i = 0; i < request.getNameValuePair().size(); i++) {
					String param = ((NameValuePair) request.getNameValuePair().get(i)).getName()
							+ ((NameValuePair) request.getNameValuePair().get(i)).getValue();
					sb.append(param);
				}
			} else {
				if (request.getJsonStr() != null && !"".equals(request.getJsonStr())) {
					sb.append(request.getJsonStr());
				}
			}
			url=sb.toString();
		}
		return url;
	}
	
	/**
	 * 
	 * @param url
	 * @return 将URL的头部移除
	 */
	public static String urlInterception(String url,Context context) {
		String path=com.zenvitor.bitmapfun.util.Utils.getExternalCacheDirString(context);
		if(url==null||("").equals(url)){
			return url;
		}
		// Finding the home address anywhere cuts that many characters from the start, which
		// removes the address only when the URL begins with it; the first address is tried before
		// the second.
		if (url.indexOf(BaseApplication.HOME_ADDRESS_ONE) != -1) {
			url = url.substring(BaseApplication.HOME_ADDRESS_ONE.length());
		} else if (url.indexOf(BaseApplication.HOME_ADDRESS_TWO) != -1) {
			url = url.substring(BaseApplication.HOME_ADDRESS_TWO.length());
		} 
		if (url.indexOf("http://")!=-1) {
			url=url.replace("http://", "");
		}else if (url.indexOf("https://")!=-1) {
			url=url.replace("https://", "");
		}
		
		// The cache directory is prepended only when absent, so passing an already local path does
		// not double it.
		if (url.indexOf(path) == -1) {
			url = path + url;
		}
		// Colons are replaced after prefixing, across the whole path, e.g. host:8080/a.png becomes
		// host_8080/a.png under the cache directory.
		if (url.contains(":")) {
			url=url.replace(":", "_");
		}
		//创建缓存目录文件夹
		File file=new File(url);
		File parentFile=file.getParentFile();
		// Creates the missing parent directories so the returned path can be written to directly;
		// the file itself is not created.
		if(!parentFile.exists()){
			parentFile.mkdirs();
		}
		return url;
	}
	
	/**
	 * 
	 * @param url
	 * @return 将URL的头部移除
	 */
	public static String urlInterceptionRelativePath(String url,Context context) {
		String path=com.zenvitor.bitmapfun.util.Utils.getExternalCacheDirString(context);
		if(url==null||("").equals(url)){
			return url;
		}
		
		if (url.indexOf(BaseApplication.HOME_ADDRESS_ONE) != -1) {
			url = url.substring(BaseApplication.HOME_ADDRESS_ONE.length());
		} else if (url.indexOf(BaseApplication.HOME_ADDRESS_TWO) != -1) {
			url = url.substring(BaseApplication.HOME_ADDRESS_TWO.length());
		}else if(url.indexOf(path)!=-1){
			url=url.substring(path.length());
		}
		
		if (url.indexOf("http://")!=-1) {
			url=url.replace("http://", "");
		}else if (url.indexOf("https://")!=-1) {
			url=url.replace("https://", "");
		}
		
		if (url.contains(":")) {
			url=url.replace(":", "_");
		}
		return url;
	}

	public static String getNetWorkPath(String url) {
       return null;
	}
	
	/**
	 * 
	 * @param url
	 * @return 将URL的头部移除 并创建目录
	 */
	public static String urlInterceptionLastDirectory(String url,Context context) {
		String path=com.zenvitor.bitmapfun.util.Utils.getExternalCacheDirString(context);
		if(url==null||("").equals(url)){
			return url;
		}
		if (url.indexOf(BaseApplication.HOME_ADDRESS_ONE) != -1) {
			url = url.substring(BaseApplication.HOME_ADDRESS_ONE.length());
		} else if (url.indexOf(BaseApplication.HOME_ADDRESS_TWO) != -1) {
			url = url.substring(BaseApplication.HOME_ADDRESS_TWO.length());
		} 
		if (url.indexOf("http://")!=-1) {
			url=url.replace("http://", "");
		}else if (url.indexOf("https://")!=-1) {
			url=url.replace("https://", "");
		}
		if (url.indexOf(path) == -1) {
			url = path + url;
		}
		//创建缓存目录文件夹
		File file=new File(url.substring(0,url.lastIndexOf("/")));
		File parentFile=file;
		if(!parentFile.exists()){
			parentFile.mkdirs();
		}
		return url;
	}
	
	public static String getFileSavePath(String urlPath,Context context){
		String path = com.zenvitor.bitmapfun.util.Utils.getExternalCacheDirString(context);
		String filepath = "";
		// urlPath must not be null, since indexOf is called on it without a check; the result is
		// the same string that urlInterceptionLastDirectory builds, but nothing is created on
		// disk.
		if (urlPath.indexOf(BaseApplication.HOME_ADDRESS_ONE) != -1) {
			filepath = urlPath
					.substring(BaseApplication.HOME_ADDRESS_ONE.length());
		} else if (urlPath.indexOf(BaseApplication.HOME_ADDRESS_TWO) != -1) {
			filepath = urlPath
					.substring(BaseApplication.HOME_ADDRESS_TWO.length());
		} else {
			filepath = urlPath;
		}
		if (filepath.indexOf("http://") != -1) {
			filepath = filepath.replace("http://", "");
		} else if (filepath.indexOf("https://") != -1) {
			filepath = filepath.replace("https://", "");
		}
		if (filepath.indexOf(path) == -1) {
			filepath = path + filepath;
		}
		return filepath;
	}
	
	public static String getFileSaveDirectoryPath(String urlPath,Context context){
		String path =com.zenvitor.bitmapfun.util.Utils.getExternalCacheDirString(context);
		String filepath = "";
		if (urlPath.indexOf(BaseApplication.HOME_ADDRESS_ONE) != -1) {
			filepath = urlPath
					.substring(BaseApplication.HOME_ADDRESS_ONE.length());
		} else if (urlPath.indexOf(BaseApplication.HOME_ADDRESS_TWO) != -1) {
			filepath = urlPath
					.substring(BaseApplication.HOME_ADDRESS_TWO.length());
		} else {
			filepath = urlPath;
		}
		if (filepath.indexOf("http://") != -1) {
			filepath = filepath.replace("http://", "");
		} else if (filepath.indexOf("https://") != -1) {
			filepath = filepath.replace("https://", "");
		}
		if (filepath.indexOf(path) == -1) {
			filepath = path + filepath;
		}
		try{
			// Keeps the text up to and including the last slash; with no slash, lastIndexOf gives
			// -1, so the result is the empty string.
			filepath=filepath.substring(0,filepath.lastIndexOf("/")+1);
		}catch(Exception e){
			
		}
		return filepath;
	}
}
