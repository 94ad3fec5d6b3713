// Stand-in for the WeChat SDK WXAPIFactory: the api keeps every sent request in SENT; nothing leaves the device.
package com.tencent.mm.sdk.openapi;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

	/** 已发送的请求 */
	public static final List<SendMessageToWX.Req> SENT = new ArrayList<SendMessageToWX.Req>();

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return true;
			}

			@Override
			public int getWXAppSupportAPI() {
				return 0x21020001;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				SENT.add(req);
				return true;
			}
		};
	}
}
