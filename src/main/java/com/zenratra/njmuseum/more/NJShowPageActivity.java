/*
 * Shows a content page, a cover image plus an HTML body, chosen by the title passed in the
 * launching Intent. If NJApplication.token is set, getData requests the page at once; if not, it
 * fetches a token first, and handlerMessage stores the token and id in NJApplication before
 * sending the same page request. The page reply reaches showDetail through the inherited response
 * field, which binds the cover and loads the detail HTML into intro.
 */
package com.zenratra.njmuseum.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zenratra.njmuseum.NJApplication;
import com.zenratra.njmuseum.NJDetailActivity;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.model.NJGetTokenModel;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenratra.njmuseum.model.NJShowPageModel;
import com.zenvitor.packages.widget.MyTitleBar;
import com.norvivia.ParserJson;

import java.util.LinkedHashMap;

import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.util.ViewUtil;

public class NJShowPageActivity extends NJDetailActivity
{
	@InjectView(id = R.id.myTitleBar1)
	private MyTitleBar titleBar;
	private String title;
	/**
	 * What code that tags the token reply so handlerMessage can tell it apart; the page request
	 * passes no such code.
	 */
	private static final int GET_TOKEN = 53456;

	@Override
	protected void init()
	{
		super.init();
		setContentView(R.layout.show_page);
		// getExtras returns null when the Intent has no extras, so this screen must be started
		// with a "title" extra, as NJMoreFragment does.
		Bundle extras = getIntent().getExtras();
		title = extras.getString("title");
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView()
	{
		super.initView();
		titleBar.setBackgroundResource(titleBarResId);
		titleBar.setTitle(title);
	}

	@Override
	protected void handlerMessage(Message msg)
	{
		// The parent handles the message first; this switch acts only on the GET_TOKEN reply.
		super.handlerMessage(msg);
		switch (msg.what)
		{
		case GET_TOKEN:
			try
			{
				NJGetTokenModel getToken = (NJGetTokenModel) msg.obj;
				// A non-zero code or a null result leaves the page unrequested; any exception,
				// including a failed cast of msg.obj, is printed and swallowed.
				if (getToken.getCode() == 0)
				{
					LinkedHashMap<String, String> result = getToken.getResult();
					if (result != null)
					{
						NJApplication.token = result.get("token");
						NJApplication.id = result.get("id");
						// The same request as the token-present branch of getData, now using the
						// token just stored.
						ParserJson.getAndParserJson(this,
								String.format(NJRequest.SHOW_PAGE, getAlias(title), NJApplication.token),
								NJShowPageModel.class, handler, true);
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		}
	}

	private String getAlias(String title)
	{
		// The first menu entry maps to curator_said and the sixth to about_us, a third literal
		// maps to contact_us, and every other title, including null, maps to traffic_route; for
		// example, the fifth menu entry gets traffic_route.
		return "\u9986\u957f\u81f4\u8f9e".equals(title) ? "curator_said" : "\u5173\u4e8e".equals(title) ? "about_us"
				: "\u8054\u7cfb\u6211\u4eec".equals(title) ? "contact_us" : "traffic_route";
	}

	@Override
	protected void getData()
	{
		// isEmpty treats null and "" alike, so an unset token triggers the token request first.
		if (TextUtils.isEmpty(NJApplication.token))
		{
			ParserJson
					.getAndParserJson(this, NJRequest.GET_TOKEN, NJGetTokenModel.class, handler, GET_TOKEN, true);
		}
		else
		{
			// SHOW_PAGE is formatted with the alias first, then the token.
			ParserJson.getAndParserJson(this, String.format(NJRequest.SHOW_PAGE, getAlias(title), NJApplication.token),
					NJShowPageModel.class, handler, true);
		}
	}

	@Override
	protected void showDetail()
	{
		// Only page replies are shown; responses of any other type are ignored here.
		if (response instanceof NJShowPageModel)
		{
			NJShowPageModel showPageMode = (NJShowPageModel) response;
			try
			{
				if (showPageMode.getCode() == 0)
				{
					LinkedHashMap<String, String> result = showPageMode.getResult();
					if (result != null)
					{
						// The cover URL is kept in the inherited imgUrl field before it is bound
						// to img with a fade-in.
						imgUrl = result.get("cover");
						ViewUtil.bindView(img, imgUrl, "fadeIn");
						// The detail passes through getHtmlData and is loaded with no base URL and
						// utf-8 encoding.
						intro.loadDataWithBaseURL(null, getHtmlData(result.get("detail")), "text/html", "utf-8", null);
					}
				}
			}
			catch (Exception e)
			{
				// Failures are logged at debug level and leave the page empty.
				Log.d(TAG, "showPage " + e.getMessage());
			}
		}
	}

}
