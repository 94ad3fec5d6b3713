/*
 * Static accessors that save and load app values through StoreShareValue under two store names:
 * W_SETTING_NAME holds the audio and binding flags, the binding id and the three museum strings,
 * and W_NAVIGATION_NAME holds the navigation id and command. Each getter reads the same key string
 * its matching put method writes, with the same store name. The class keeps no state of its own,
 * so every value lives in the store between calls.
 */
package com.zenratra.funlib.manager;

import android.content.Context;

import com.zenvitor.util.StoreShareValue;

public class WShareValueManager {
	private static final String W_NAVIGATION_NAME = "w_navigation";
	private static final String W_SETTING_NAME = "w_setting";
	public static void putAudio(Context context, boolean isAudio) {
		StoreShareValue.putBoolean("w_audio",isAudio,context,W_SETTING_NAME);
	}
	public static boolean isAudio(Context context) {
		// Defaults to true, so audio counts as on until putAudio(context, false) is stored.
		return StoreShareValue.getBoolean("w_audio", true, context, W_SETTING_NAME);
	}
	/**
	 * The parameter value is written under "w_binding", the key that isBinding reads back.
	 */
	public static void putBinding(Context context, boolean isAudio) {
		StoreShareValue.putBoolean("w_binding",isAudio,context,W_SETTING_NAME);
	}
	
	public static void putBinddingId(Context context, String bindingId) {
		StoreShareValue.putString("w_binding_id",bindingId,context,W_SETTING_NAME);
	}
	public static String getBinddingId(Context context) {
		// Returns the empty string until putBinddingId has stored an id.
		return StoreShareValue.getString("w_binding_id", "", context, W_SETTING_NAME);
	}
	public static boolean isBinding(Context context) {
		// Defaults to false, so nothing counts as bound until putBinding(context, true) runs.
		return StoreShareValue.getBoolean("w_binding", false, context, W_SETTING_NAME);
	}
	public static void putMuseumPhone(Context context, String museumPhone) {
		StoreShareValue.putString("w_museum_phone",museumPhone,context,W_SETTING_NAME);
	}
	public static String getMuseumPhone(Context context) {
		return StoreShareValue.getString("w_museum_phone", "", context, W_SETTING_NAME);
	}
	
	public static void putMuseumWebView(Context context, String museumWebView) {
		StoreShareValue.putString("w_museum_web_view",museumWebView,context,W_SETTING_NAME);
	}
	public static String getMuseumWebView(Context context) {
		return StoreShareValue.getString("w_museum_web_view", "", context, W_SETTING_NAME);
	}
	public static void putMuseum(Context context, String museum) {
		StoreShareValue.putString("w_museum",museum,context,W_SETTING_NAME);
	}
	public static String getMuseum(Context context) {
		return StoreShareValue.getString("w_museum", "", context, W_SETTING_NAME);
	}
	
	public static String getWNavigationId(Context context) {
		// Navigation values sit in the W_NAVIGATION_NAME store, so reading them with
		// W_SETTING_NAME would find nothing and return the default "".
		return StoreShareValue.getString("w_navigation_id", "", context, W_NAVIGATION_NAME);
	}
	public static void putWNavigationId(Context context, String w_navigation_id) {
		StoreShareValue.putString("w_navigation_id", w_navigation_id, context, W_NAVIGATION_NAME);
	}
	public static String getWNavigationCmd(Context context) {
		return StoreShareValue.getString("w_navigation_cmd", "", context, W_NAVIGATION_NAME);
	}
	public static void putWNavigationCmd(Context context, String w_navigation_cmd) {
		StoreShareValue.putString("w_navigation_cmd", w_navigation_cmd, context, W_NAVIGATION_NAME);
	}
	
}
