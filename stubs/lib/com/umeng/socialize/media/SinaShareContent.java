/*
 * Stand-in for the Umeng social SDK (a sharing service, not served by any registry): only the
 * members the app calls. No post leaves the device; see UMSocialService.
 */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {

	public void setShareMedia(UMediaObject media) {
		this.media = media;
	}
}
