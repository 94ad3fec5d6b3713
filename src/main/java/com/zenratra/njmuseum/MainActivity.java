/*
 * Splash screen: shows a loading image, requests a token, and on any reply, success or error,
 * opens HomeActivity and finishes itself. A successful reply with code 0 stores the token and id
 * in static fields of the application class.
 */
package com.zenratra.njmuseum;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import com.zenratra.njmuseum.model.NJGetTokenModel;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenvitor.util.Utils;
import com.norvivia.ParserJson;

public class MainActivity extends NJActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void init() {
		ImageView img = new ImageView(this);
		img.setBackgroundResource(R.drawable.loading);
		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		setContentView(img);
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initEvent() {
		ParserJson.getAndParserJson(this, NJRequest.GET_TOKEN, NJGetTokenModel.class, handler, true);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops requests still tied to this activity once it is destroyed.
		ParserJson.cancelAll(this);
	}
	
	@Override
	protected void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		case ParserJson.SUC:
			NJGetTokenModel getToken = (NJGetTokenModel)msg.obj;
			// Any nonzero code leaves the static token and id as they were.
			if(getToken.getCode() == 0){
				NJApplication.token = getToken.getResult().get("token");
				NJApplication.id = getToken.getResult().get("id");
			}
			break;
		case ParserJson.ERROR:
			Utils.showToast(getApplication(), "获取数据失败");
			break;
		default:
			break;
		}
		// Reached for every message, so the home screen opens even when the token request failed.
		showItemActivity(HomeActivity.class);
		finish();
		overridePendingTransition(R.anim.hold, R.anim.scale_alpha);
	}
}
