/*
 * Stand-in for the Umeng social SDK (a sharing service, not served by any registry): only the
 * members the app calls. No post leaves the device; see UMSocialService.
 */
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.sso.SinaSsoHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The sharing service. No platform can be reached from here, so a post is kept in posts (what
 * reached the service) and reported to its listener: 200 when it carried content, else 40000.
 */
public class UMSocialService {

	/** What one directShare handed to the service. */
	public static class Post {
		public final SHARE_MEDIA platform;
		public final BaseShareContent content;

		Post(SHARE_MEDIA platform, BaseShareContent content) {
			this.platform = platform;
			this.content = content;
		}
	}

	public final List<Post> posts = new ArrayList<Post>();

	private final Config config = new Config();
	private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();
	private BaseShareContent shareMedia;

	UMSocialService() {
	}

	public static class Config {
		public void setSsoHandler(SinaSsoHandler handler) {
		}

		public void closeToast() {
		}
	}

	public Config getConfig() {
		return config;
	}

	public void setShareMedia(BaseShareContent content) {
		shareMedia = content;
	}

	public void directShare(Activity activity, SHARE_MEDIA platform, SnsPostListener listener) {
		listeners.add(listener);
		listener.onStart();
		posts.add(new Post(platform, shareMedia));
		listener.onComplete(platform, shareMedia != null ? 200 : 40000, new SocializeEntity());
	}

	public void unregisterListener(SnsPostListener listener) {
		listeners.remove(listener);
	}
}
