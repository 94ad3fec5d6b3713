/*
 * Stand-in for the Umeng social SDK (a sharing service, not served by any registry): only the
 * members the app calls. No post leaves the device; see UMSocialService.
 */
package com.umeng.socialize.bean;

/** The descriptor of the service a post went through. */
public class SocializeEntity {

	public final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
