/*
 * Base activity for the app's screens: init loads three skin drawable ids from the MUSEUM_SHARE
 * store, falling back to the first skin, and getHtmlData wraps an HTML fragment for web display.
 * Subclasses that override init call super.init first so the ids are loaded before they are
 * applied.
 */
package com.zenratra.njmuseum;

import android.os.Bundle;

import com.zenvitor.base.BaseActivity;
import com.zenvitor.util.StoreShareValue;

public abstract class NJActivity extends BaseActivity {

	protected static final String TITLE = "titleBar";
	protected static final String MENU = "lowBar";
	protected static final String SELECTED = "select";
	
	protected int titleBarResId = R.drawable.back_1;
	protected int lowBarResId = R.drawable.back_1_1;
	protected int selectId = R.drawable.selected_1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void init() {
		titleBarResId = StoreShareValue.getInt(TITLE, R.drawable.back_1,
				getApplication(),"MUSEUM_SHARE");
		lowBarResId = StoreShareValue.getInt(MENU, R.drawable.back_1_1,
				getApplication(),"MUSEUM_SHARE");
		selectId = StoreShareValue.getInt(SELECTED, R.drawable.selected_1,
				getApplication(),"MUSEUM_SHARE");
	}
	
	/**
	 * 对网页数据添加<meta>标签和<header>
	 */
	protected String getHtmlData(String data) {
		// The fragment goes in as is; the added style breaks long words and scales images to full
		// width, and the viewport blocks zooming.
		String htmlData = "<html><header><meta http-equiv='Content-Type' " +
				"content='text/html; charset=utf-8'/><meta name='viewport' " +
				"content='width=device-width,target-densitydpi=high-dpi,initial-scale=1.0, " +
				"minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>" +
				"<style type='text/css'>p{word-break:break-all;}img{width:100%; height:auto}</style></header><body>"
						+ data + "</body></html>";
		return htmlData;
	}
}
