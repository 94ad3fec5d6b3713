/*
 * Holds integer codes 1 to 6, each distinct so callers can tell them apart, and two string keys,
 * all as static final fields.
 */
package com.zenvitor.consts;

public final class Const {
	public final static int START_ZXING = 1;
	public final static String ZXING_RESULT = "zxing";
	public final static String BACK_AUDIO = "back_audio";
	public final static int CAMERA = 2;
	public static final int DESCRIB = 3;
	public static final int PHOTO = 4;
	public static final int REQUEST_UPLOAD_IMAGE = 5;
	public static final int VEDIO = 6;
}
