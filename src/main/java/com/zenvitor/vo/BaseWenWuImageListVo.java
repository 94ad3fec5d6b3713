/*
 * Declares only XML names for these images: the imglist node, its item elements, and their title
 * and file attributes. It adds no state.
 */
package com.zenvitor.vo;

/**
 * 文物介绍图像
 */
public class BaseWenWuImageListVo extends ImageListVo {

	private static final long serialVersionUID = 7832231735232776971L;

	public static final String NODE_NAME = "imglist";

	public static final String NODE_IMAGE_ITEM = "item";

	public static final String IMAGE_ATTRI_TITLE = "title";

	public static final String IMAGE_ATTRI_FILE = "file";

}
