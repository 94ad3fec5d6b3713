/*
 * Stand-in for the Umeng social SDK (a sharing service, not served by any registry): only the
 * members the app calls. No post leaves the device; see UMSocialService.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

/** The WeChat platform, added to the SDK before a WeChat post. */
public class UMWXHandler {

	public UMWXHandler(Context context, String appId) {
	}

	public void setToCircle(boolean toCircle) {
	}

	public void addToSocialSDK() {
	}
}
