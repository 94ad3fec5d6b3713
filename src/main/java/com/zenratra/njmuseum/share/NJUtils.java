/*
 * Shares content to Sina Weibo or WeChat Moments through the Umeng social SDK. Each share method
 * gets the "share" social service, sets a platform handler and a platform-specific content object
 * as its share media, then calls share. share posts directly and reports start, success or failure
 * with its own toasts.
 */
package com.zenratra.njmuseum.share;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

public class NJUtils {
	/** 微信帐号标识 */
	public final static String WX_ID = "YOUR_WX_APP_ID";

	public static void shareSina(final Activity activity, String word,
			String url, String title, UMediaObject media) {

		final UMSocialService mcontrol = UMServiceFactory.getUMSocialService(
				"share", RequestType.SOCIAL);

		// 添加新浪微博SSO
		mcontrol.getConfig().setSsoHandler(new SinaSsoHandler());

		// 设置新浪微博分享内容
		SinaShareContent sinaContent = new SinaShareContent();

		// The post text is word, a space, then url, so "a" and "b" give "a b"; a null word appears
		// as "null".
		String shareContent = word + " " + url;
		sinaContent.setShareContent(shareContent);
		// The passed media, which may be an image, is attached as well as the text.
		sinaContent.setShareMedia(media);
		sinaContent.setTitle(title);
		mcontrol.setShareMedia(sinaContent);
		share(activity, mcontrol, SHARE_MEDIA.SINA);
	}

	public static void shareWX(final Activity activity, String word,
			String url, String title, UMImage mUMImage) {
		final UMSocialService mcontrol = UMServiceFactory.getUMSocialService(
				"share", RequestType.SOCIAL);
		// 添加微信朋友圈
		UMWXHandler circleHandler = new UMWXHandler(activity, WX_ID);
		// setToCircle sends the share to Moments rather than a chat, and addToSocialSDK registers
		// the handler before the share is sent.
		circleHandler.setToCircle(true);
		circleHandler.addToSocialSDK();

		// 设置微信朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(title);
		// An empty or null word falls back to the title, so the post never lacks text.
		circleMedia.setShareContent(TextUtils.isEmpty(word) ? title : word);
		circleMedia.setTargetUrl(url);
		circleMedia.setShareImage(mUMImage);
		mcontrol.setShareMedia(circleMedia);

		share(activity, mcontrol, SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	/**
	 * 开始分享
	 */
	public static void share(final Activity activity,
			final UMSocialService mControll, final SHARE_MEDIA platform) {
		try {
			// 开启log
			Log.LOG = true;
			// 关闭taost
			mControll.getConfig().closeToast();
			mControll.directShare(activity, platform,
					new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
							Toast.makeText(activity, "分享开始", Toast.LENGTH_LONG)
									.show();
						}

						@Override
						public void onComplete(SHARE_MEDIA platform,
								int eCode, SocializeEntity entity) {
							// Only status 200 counts as success; every other code shows the
							// failure toast.
							if (eCode == 200) {
								Toast.makeText(activity, "分享成功",
										Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(activity, "分享失败",
										Toast.LENGTH_LONG).show();
							}
							// The listener removes itself once a share finishes, so it does not
							// stay attached to the service for later shares.
							mControll.unregisterListener(this);
						}
					});

		} catch (Exception e) {
			// Any exception during setup or the direct share prints a stack trace and shows the
			// failure toast instead of crashing.
			e.printStackTrace();
			Toast.makeText(activity, "分享失败", Toast.LENGTH_LONG).show();
		}

	}

}
