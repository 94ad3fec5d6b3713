/*
 * Stand-in for the Umeng social SDK (a sharing service, not served by any registry): only the
 * members the app calls. No post leaves the device; see UMSocialService.
 */
package com.umeng.socialize.bean;

/** The service a post went through; the app reads nothing of it. */
public class SocializeEntity {
}
