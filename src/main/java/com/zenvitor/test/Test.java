/*
 * Loads pages of file entries from a server in the background and hands them to a listener.
 * ContentTask is an AsyncTask: when a connection is available, doInBackground posts page and
 * pageSize 20 to GET_FILES_BY_TYPE. getFiles parses the reply into WenWuDetailVo items and stores
 * the server's total in a field, and onPostExecute then calls the IDowloadCompelete listener.
 * mType picks the callback: 1 calls addItemTop, 2 calls addItemLast with the total.
 */
package com.zenvitor.test;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zenvitor.dodowaterfall.Helper;
import com.zenvitor.util.HttpManagerUtil;
import com.zenvitor.util.HttpUrlUtil;
import com.zenvitor.util.RequestPost;
import com.zenvitor.vo.WenWuDetailVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Test {
	/**
	 * Being a non-static inner class, it can only be created through an enclosing Test instance.
	 */
	public class ContentTask extends AsyncTask<Integer, Integer, List<WenWuDetailVo>> {

		private Context mContext;
		/**
		 * Only 1 and 2 lead to a callback; any other type finishes silently.
		 */
		private int mType = 1;

		public ContentTask(Context context, int type) {
			super();
			mContext = context;
			mType = type;
		}

		IDowloadCompelete compelete;
		public void setCompelete(IDowloadCompelete compelete) {
			this.compelete = compelete;
		}
		@Override
		protected List<WenWuDetailVo> doInBackground(Integer... params) {
			// An IOException leaves the result null, which the type 1 branch then ignores.
			List<WenWuDetailVo> message = null;
			try {
				message = parseNewsJSON(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return message;
		}

		// 后台完成通知ui主线程
		@Override
		protected void onPostExecute(final List<WenWuDetailVo> result) {

				try{
				if (mType == 1 && result != null ) {
					if (compelete != null){
						compelete.addItemTop(result);
					}
				} else if (mType == 2) {
					if (compelete != null){
						compelete.addItemLast(result, total);
					}
				}
				}catch(Exception e){
					e.printStackTrace();
				}
		}

		@Override
		protected void onPreExecute() {
		}

		// 这里是详解json数据的方法
			
			private List<WenWuDetailVo> getFiles(String json) {
				List<WenWuDetailVo> files = new ArrayList<WenWuDetailVo>();
				try {
					JSONObject jSO = new JSONObject(json);
					// The reply must carry header.error; any nonzero code returns an empty list,
					// and a JSONException part way through the loop returns the entries parsed
					// before it.
					int errCode = jSO.getJSONObject("header").getInt("error");
					if (errCode == 0) {
						jSO = jSO.getJSONObject("data");
						total = jSO.getInt("total");
						JSONArray arrays = jSO.getJSONArray("files");
						int length = arrays.length();
						for (int i = 0; i < length; i++) {
							WenWuDetailVo file = new WenWuDetailVo();
							JSONObject entry = arrays.getJSONObject(i);
							// The value is discarded, but a missing "owner" key still throws and
							// ends parsing at this entry.
							entry.getString("owner");
							JSONObject obj = entry.getJSONObject("file");
							file.setFImage(obj.getString("uri"));
							// Height and width arrive as strings and are truncated, so "240.7"
							// becomes 240.
							file.setBmpH((int)Float.parseFloat((obj.getString("h"))));
							file.setBmpW((int)Float.parseFloat((obj.getString("w"))));
							file.setTitle(obj.getString("title"));
							files.add(file);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return files;
			}

		private int total = 0;

		// 请求并解析json数据
		public List<WenWuDetailVo> parseNewsJSON(int pageindex) throws IOException {
			List<WenWuDetailVo> duitangs = new ArrayList<WenWuDetailVo>();
			String json = "";
			// Without a connection json stays "", which is not null, so getFiles hits a
			// JSONException and returns an empty list.
			if (Helper.checkConnection(mContext)) {
				RequestPost post = new RequestPost();
				post.setUrl(HttpUrlUtil.GET_FILES_BY_TYPE);
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("page", String.valueOf(pageindex)));
				pairs.add(new BasicNameValuePair("pageSize", String.valueOf(20)));
				post.setNameValuePair(pairs);
				json = HttpManagerUtil.getHttpPostString(post);
			}
			Log.d("MainActiivty", "json:" + json);
			if (json != null) {
				duitangs = getFiles(json);
			}
			return duitangs;
		}
	}

	public interface IDowloadCompelete {
		public void addItemTop(List<WenWuDetailVo> list);

		public void addItemLast(List<WenWuDetailVo> list, int total);
	}
}
