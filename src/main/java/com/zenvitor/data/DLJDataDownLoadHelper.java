/*
 * Builds request descriptions for list and detail data and hands each one to the inherited
 * dataManager. Every method fills a RequestPost with a URL and, for paged lists, the form
 * parameters pos, psize, AppType and lastmd5. It then wraps the request in a parser bound to the
 * inherited handler and mContext and calls getListData or getDetailData. List requests pass code
 * 202 to their parser, and detail requests pass 203.
 */
package com.zenvitor.data;

import android.content.Context;
import android.os.Handler;

import com.zenvitor.consts.MainConst;
import com.zenvitor.consts.ParamConst;
import com.zenvitor.parser.BatchDownloadParser;
import com.zenvitor.parser.ChartItemFileParser;
import com.zenvitor.parser.CollectionParser;
import com.zenvitor.parser.CulturalRelicItemParser;
import com.zenvitor.parser.CulturalRelicParser;
import com.zenvitor.parser.MovableDetailParser;
import com.zenvitor.parser.MovableParser;
import com.zenvitor.parser.SearchParser;
import com.zenvitor.parser.TimeLineParser;
import com.zenvitor.util.HttpUrlUtil;
import com.zenvitor.util.RequestPost;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The superclass constructor receives context and outHandler; the dataManager, handler and
 * mContext used below come from it, since this class declares no fields.
 */
public class DLJDataDownLoadHelper extends GDataDownLoadHelper {

	public DLJDataDownLoadHelper(Context context, Handler outHandler) {
		super(context, outHandler);
	}

	/**
	 * Paged list request: with pos 40, name "wwu_byKWords" and md_5 "abc" it posts pos=40,
	 * psize=20, AppType=wwu_byKWords and lastmd5=abc to HttpUrlUtil.REQUEST. canCache is forwarded
	 * unchanged to getListData.
	 */
	public void getCulturRelicList(int pos, String name, String md_5,
			int canCache) {
		RequestPost requestPost = new RequestPost();
		requestPost.setUrl(HttpUrlUtil.REQUEST);
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair(ParamConst.POS, String.valueOf(pos)));
		list.add(new BasicNameValuePair(ParamConst.POS_SIZE, String
				.valueOf(MainConst.PAGE_SIZE)));
		list.add(new BasicNameValuePair(ParamConst.APP_TYPE, name));
		list.add(new BasicNameValuePair(ParamConst.MD_5, md_5));
		requestPost.setNameValuePair(list);

		dataManager.getListData(new CulturalRelicParser(handler, requestPost,
				202, mContext), canCache);
	}

	/**
	 * Sends exactly the same parameters as getCulturRelicList; only the parser, SearchParser,
	 * differs, so the two requests diverge only in how the reply is parsed.
	 */
	public void getSearchList(int pos, String name, String md_5, int canCache) {
		RequestPost requestPost = new RequestPost();
		requestPost.setUrl(HttpUrlUtil.REQUEST);
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair(ParamConst.POS, String.valueOf(pos)));
		list.add(new BasicNameValuePair(ParamConst.POS_SIZE, String
				.valueOf(MainConst.PAGE_SIZE)));
		list.add(new BasicNameValuePair(ParamConst.APP_TYPE, name));
		list.add(new BasicNameValuePair(ParamConst.MD_5, md_5));
		requestPost.setNameValuePair(list);

		dataManager.getListData(new SearchParser(handler, requestPost, 202,
				mContext), canCache);
	}

	/**
	 * ** 获取收藏品列表
	 */
	public void getCollection() {
		RequestPost requestPost = new RequestPost();
		// No form parameters are set here, and the cache argument is fixed at 1.
		requestPost.setUrl(HttpUrlUtil.COLLECTTION);
		dataManager.getListData(new CollectionParser(handler, requestPost, 202,
				mContext), 1);
	}

	public void getExhibition() {
		RequestPost requestPost = new RequestPost();
		requestPost.setUrl(HttpUrlUtil.EXHIBITION);
		dataManager.getDetailData(new ChartItemFileParser(handler, requestPost,
				202, mContext), 1);
	}

	/**
	 * **** 文物搜索 获取详情
	 */
	public void searchWenWuDetail(String url) {
		RequestPost requestPost = new RequestPost();
		// The caller supplies the full URL, so no parameters are added; getWenWuDetailByNBid
		// reaches the same parser by building the URL from an id instead.
		requestPost.setUrl(url);
		dataManager.getDetailData(new CulturalRelicItemParser(handler,
				requestPost, 203, mContext), 1);

	}

	/**
	 * 根据nbid 获得文物详情
	 * 
	 * @param nbid
	 */
	public void getWenWuDetailByNBid(String nbid) {
		RequestPost requestPost = new RequestPost();
		// String.format fills nbid into the HttpUrlUtil.SEARCH_WENWU_DETAIL pattern to form the
		// request URL.
		requestPost.setUrl(String.format(HttpUrlUtil.SEARCH_WENWU_DETAIL, nbid));
		dataManager.getDetailData(new CulturalRelicItemParser(handler,
				requestPost, 203, mContext), 1);
	}

	/**
	 * ** 获取活动列表
	 */
	public void getMovableList(int pos, String md_5) {
		RequestPost requestPost = new RequestPost();
		requestPost.setUrl(HttpUrlUtil.REQUEST);
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair(ParamConst.POS, String.valueOf(pos)));
		list.add(new BasicNameValuePair(ParamConst.POS_SIZE, String
				.valueOf(MainConst.PAGE_SIZE)));
		// The AppType is fixed to news_byHD here instead of coming from the caller.
		list.add(new BasicNameValuePair(ParamConst.APP_TYPE,
				ParamConst.PARAM_TYPE_HD_VALUE));
		list.add(new BasicNameValuePair(ParamConst.MD_5, md_5));
		requestPost.setNameValuePair(list);

		// This getListData overload takes an extra integer argument, 3, ahead of the cache value
		// 1.
		dataManager.getListData(
				new MovableParser(handler, requestPost, 202, mContext), 3, 1);
	}

	/**
	 * 获取详情
	 * @param url
	 */
	public void getMovableDetail(String url) {
		RequestPost requestPost = new RequestPost();
		requestPost.setUrl(url);
		dataManager.getDetailData(new MovableDetailParser(handler, requestPost,
				203, mContext), 1);
	}

	public void getTimeLine(int pos, String md_5) {
		RequestPost requestPost = new RequestPost();
		requestPost.setUrl(HttpUrlUtil.REQUEST);
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair(ParamConst.POS, String.valueOf(pos)));
		list.add(new BasicNameValuePair(ParamConst.POS_SIZE, String
				.valueOf(MainConst.PAGE_SIZE)));
		// Same paging scheme as getMovableList, with AppType fixed to wwu_byTimeLine.
		list.add(new BasicNameValuePair(ParamConst.APP_TYPE,
				ParamConst.PARAM_TYPE_TIME_LINE_VALUE));
		list.add(new BasicNameValuePair(ParamConst.MD_5, md_5));
		requestPost.setNameValuePair(list);

		dataManager.getListData(
				new TimeLineParser(handler, requestPost, 202, mContext), 1);
	}

	/**
	 * 批量下载
	 */
	public void getBatchDownload(int pos, String md_5) {
		RequestPost requestPost = new RequestPost();
		requestPost.setUrl(HttpUrlUtil.REQUEST);
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair(ParamConst.POS, String.valueOf(pos)));
		list.add(new BasicNameValuePair(ParamConst.POS_SIZE, String
				.valueOf(MainConst.PAGE_SIZE)));

		// AppType is the bare prefix "wwu_" shared by the wwu_byKWords, wwu_byTimeLine and
		// wwu_byTypeName values in ParamConst.
		list.add(new BasicNameValuePair(ParamConst.APP_TYPE, "wwu_"));
		list.add(new BasicNameValuePair(ParamConst.MD_5, md_5));
		requestPost.setNameValuePair(list);

		// Calls a getListData overload with a boolean and three integers (false, -3, -1 and 2) in
		// place of the single cache value the other list requests pass.
		dataManager.getListData(
				new BatchDownloadParser(handler, requestPost, 202, mContext),
				false, -3, -1, 2);
	}

}
