/*
 * Stand-in for the Umeng social SDK (a sharing service, not served by any registry): only the
 * members the app calls. No post leaves the device; see UMSocialService.
 */
package com.umeng.socialize.media;

/** What one post carries: its text, title, link and image. */
public class BaseShareContent {

	public String title;
	public String content;
	public String targetUrl;
	public UMediaObject media;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String content) {
		this.content = content;
	}
}
