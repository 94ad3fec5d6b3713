/*
 * Shows one precious exhibit and lets it be shared to Sina or WeChat. getData requests the exhibit
 * by the inherited id, and showDetail fills the image, title and HTML intro from the response's
 * result map. It keeps that map in resultModel, which both share methods read for cover, digest,
 * share_link and name, so sharing needs a code-0 response to have arrived first.
 */
package com.zenratra.njmuseum.treasures;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.home.NJShareActivity;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenratra.njmuseum.model.exhibit.NJExhibitInfoModel;
import com.zenratra.njmuseum.share.NJUtils;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.listener.MyOnClickListener;
import com.umeng.socialize.media.UMImage;
import com.norvivia.ParserJson;

import java.util.LinkedHashMap;

import net.duohuo.dhroid.util.ViewUtil;

/**
 * 珍贵文物详情.
 */
public class TreasuresDetailActivity extends NJShareActivity implements
		View.OnClickListener {

	/**
	 * Result map of the loaded exhibit; null until showDetail handles a code-0 response.
	 */
	LinkedHashMap<String, String> resultModel;
	/**
	 * The %s is filled with the exhibit name to form the share title.
	 */
	private final String shareTitleString = "南京六朝博物馆 馆藏珍品 %s";

	@Override
	protected void init() {
		super.init();
		setContentView(R.layout.detail_treasures);
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		// Each button is wrapped with this activity as the listener, so its clicks end up in
		// onClick below.
		back.setOnClickListener(new MyOnClickListener(this, this, null));
		sina.setOnClickListener(new MyOnClickListener(this, this, null));
		weixin.setOnClickListener(new MyOnClickListener(this, this, null));
	}

	@Override
	protected void initView() {
		super.initView();
		titleBar.setBackgroundResource(titleBarResId);
	}

	/**
	 * 点击事件处理.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sina:
			// 分享到新浪.
			shareSina();
			break;
		case R.id.weixin:
			// 分享到微信.
			ShareWX();
			break;
		case R.id.left_btn:
			finish();
			break;
		}
	}

	/**
	 * 分享到微信.
	 */
	private void ShareWX() {
		try {
			// If no detail has loaded yet this get throws, and the empty catch below turns the tap
			// into a no-op.
			UMImage Image = new UMImage(
					TreasuresDetailActivity.this, resultModel.get("cover"));
			if (resultModel != null) {
				// The shared link is the exhibit's share_link appended to
				// BaseApplication.HOME_ADDRESS_TWO.
				NJUtils.shareWX(TreasuresDetailActivity.this, resultModel
						.get("digest"), BaseApplication.HOME_ADDRESS_TWO
						+ resultModel.get("share_link"), String.format(
						shareTitleString, resultModel.get("name")), Image);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 分享到新浪.
	 */
	private void shareSina() {
		try {
			UMImage Image = new UMImage(
					TreasuresDetailActivity.this, resultModel.get("cover"));
			if (resultModel != null) {
				NJUtils.shareSina(TreasuresDetailActivity.this, resultModel
						.get("digest"), BaseApplication.HOME_ADDRESS_TWO
						+ resultModel.get("share_link"), String.format(
						shareTitleString, resultModel.get("name")), Image);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void getData() {
		// An empty id sends no request; otherwise the id fills the EXHIBIT_INFO template and the
		// parsed NJExhibitInfoModel is posted to handler.
		if (!TextUtils.isEmpty(id)) {
			ParserJson.getAndParserJson(this, String.format(
					NJRequest.EXHIBIT_INFO, id), NJExhibitInfoModel.class,
					handler, true);
		}
	}

	@Override
	protected void showDetail() {
		if (response instanceof NJExhibitInfoModel) {
			NJExhibitInfoModel model = (NJExhibitInfoModel) response;
			try {
				// Only code 0 counts as success; other codes leave the views and resultModel
				// untouched.
				if (model.getCode() == 0) {
					resultModel = model.getResult();
					if (resultModel != null) {
						imgUrl = resultModel.get("cover");
						ViewUtil.bindView(img, imgUrl, "fadeIn");
						ViewUtil.bindView(title, resultModel.get("name"));
						// The detail HTML, wrapped by getHtmlData, is loaded as UTF-8 text/html
						// with no base URL.
						intro.loadDataWithBaseURL(null,
								getHtmlData(resultModel.get("detail")),
								"text/html", "utf-8", null);
					}
				}
			} catch (Exception e) {
				Log.d(TAG, "treasures detail " + e.getMessage());
			}
		}
	}
}
