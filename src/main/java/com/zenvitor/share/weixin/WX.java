/*
 * Shares a local image file to the WeChat app through the Tencent SDK, to either a chat session or
 * the timeline. sendToWx first checks the configured app id and registers it. It then checks that
 * WeChat is installed and supports the API, and timeline shares also need a minimum supported API
 * level. After that it decodes the image, builds a thumbnail, wraps both in a media message and
 * sends a request tagged with a time-based transaction string. Problems show up only as toasts or
 * printed stack traces, and nothing is returned to the caller.
 */
package com.zenvitor.share.weixin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.zenvitor.base.BaseApplication;
import com.zenvitor.bitmapfun.util.ImageResizer;
import com.zenvitor.util.Utils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WX {
	private static final int THUMB_SIZE = 150; // 微信配图

	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	@SuppressLint("NewApi")
	public static void sendToWx(final String imagePath, final String text,
			boolean isFriend, Context context, final String webAppAddress) {
		// A null or empty BaseApplication.WX_ID throws an unchecked exception before any SDK call,
		// so callers must set it first.
		if (BaseApplication.WX_ID == null || "".equals(BaseApplication.WX_ID)) {
			throw new NullPointerException(
					"微信授权id为null，请在继承的baseapplication中initShare方法中初始化wx_id,设置静态属性");
		}
		IWXAPI api = WXAPIFactory.createWXAPI(context, BaseApplication.WX_ID);
		api.registerApp(BaseApplication.WX_ID);
		if (api.isWXAppInstalled()) {
			if (!api.isWXAppSupportAPI()) {
				Utils.showToast(context, "当前微信版本不支持分享功能，请升级");
			} else {
				if (isFriend) {
					int wxSdkVersion = api.getWXAppSupportAPI();
					// An older version only gets a toast; nothing is built or
					// sent.
					if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION) {
						Utils.showToast(context, "当前微信版本为："
								+ Integer.toHexString(wxSdkVersion) + "\n"
								+ "不支持分享到朋友圈");
						return;
					}
				}
				try {
					// The image is decoded sampled toward THUMB_SIZE, and extractThumbnail then
					// yields a centred 150 by 150 bitmap from it for the preview.
					Bitmap bmp = ImageResizer.decodeSampledBitmapFromFile(imagePath,
							THUMB_SIZE, THUMB_SIZE);

					Bitmap thumbBmp = ThumbnailUtils.extractThumbnail(bmp,
							THUMB_SIZE, THUMB_SIZE);
					WXImageObject wxImage = new WXImageObject(bmp);
					WXMediaMessage message = new WXMediaMessage();
					message.mediaObject = wxImage;

					// thumbData holds the thumbnail as bytes, and the log line prints its size in
					// whole kilobytes by integer division, so 20480 bytes prints 20.
					message.thumbData = Utils.bmpToByteArray(thumbBmp, true);
					System.err
							.println("message.thumbData:" + message.thumbData.length
									/ 1024);
					
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("image");
					req.message = message;
					// isFriend true sends to the timeline and false to a single chat, which is why
					// only the true case passed the version check above.
					req.scene = isFriend ? SendMessageToWX.Req.WXSceneTimeline
							: SendMessageToWX.Req.WXSceneSession;
					api.sendReq(req);
					bmp.recycle();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Utils.showToast(context, "请先安装微信");
		}
	}
	/**
	 * A null type yields just the millisecond count, and "image" yields "image" followed by that
	 * count.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	public static void attention(Context mContext) {

	}
}
