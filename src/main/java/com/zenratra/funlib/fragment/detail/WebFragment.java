/*
 * Shows one web page. init reads the "url" argument, initView sets up a WebView with JavaScript
 * enabled, and getData loads the page.
 */
package com.zenratra.funlib.fragment.detail;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenratra.funlib.R;
import com.zenvitor.base.BaseFragment;

/**
 * 用WebView显示参数"url"的网页（支付页、博物馆网站、微博）
 */
public class WebFragment extends BaseFragment {

	private WebView webView;

	private String url;

	@Override
	protected void init() {
		setLayoutRes(R.layout.webview_layout);
		isFrist = true;
		// The fragment must be created with arguments containing "url". Without arguments,
		// getArguments returns null and this line throws.
		url = getArguments().getString("url");
	}

	@Override
	protected void initView(View rootview) {
		webView = (WebView) rootview.findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接仍在本界面打开
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void getData() {
		// Requires initView to have run first, since webView is only assigned there.
		webView.loadUrl(url);
	}

	@Override
	protected void handlerMessage(Message msg) {
	}
}
