/*
 * Stand-in for the Umeng social SDK (a sharing service, not served by any registry): only the
 * members the app calls. No post leaves the device; see UMSocialService.
 */
package com.umeng.socialize.media;

import android.content.Context;

/** An image given by its URL. */
public class UMImage implements UMediaObject {

	public final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}
}
