/*
 * Searches for a WenWu item. requestData formats the parameter into
 * HttpUrlUtil.SEARCH_WENWU_DETAIL and has the download helper fetch it with a WWenWuByNBIDParser.
 * handlerData then opens DLJWenWuDetailActivity for the result, or shows a toast when the reply is
 * null.
 */
package com.zenratra.funlib.Dao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zenratra.funlib.parser.WWenWuByNBIDParser;
import com.zenratra.funlib.view.DLJWenWuDetailActivity;
import com.zenvitor.util.HttpUrlUtil;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseVo;

/**
 *  搜索文物，
 *  找到后 进入 文物 详情 界面
 */
public class SearcherWenWu extends AbstractDataMannager{
	
	public SearcherWenWu(Context mContext) {
		super(mContext);
		parserImpl = new WWenWuByNBIDParser(null, null, 203, mContext);
	}

	@Override
	public void requestData(String params) {
		dataDownLoadHelper.getDetail(String.format(HttpUrlUtil.SEARCH_WENWU_DETAIL, params), parserImpl);
		
	}

	@Override
	public void handlerData(BaseVo baseVo) {
		if(baseVo==null){
			Utils.showToast(mContext, "当前搜索的文物不存在");
    		return ;
    	}
		// Expects the parser to deliver a BaseExtendsVo; any other BaseVo subtype would throw
		// ClassCastException here.
		BaseExtendsVo extendsVo = (BaseExtendsVo) baseVo;
		String id = extendsVo.getId();
		String title = extendsVo.getTitle();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		// The detail screen is given a path built from the item id; for example, id 12 becomes
		// xml/WenWu/12/index.xml.
		bundle.putString("xml", String.format("xml/WenWu/%s/index.xml",id));
		bundle.putString("museum_list_type", "museum_ww_list");
		// 工厂给的可能是Application，从它启动界面要用新任务
		mContext.startActivity(new Intent(mContext, DLJWenWuDetailActivity.class).putExtras(bundle)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	
	
	@Override
	public void setHandler(Handler handler) {
		parserImpl.setHandler(handler);
	}
	
	@Override
	public void onDestory() {
		super.onDestory();
		parserImpl=null;
	}
}
