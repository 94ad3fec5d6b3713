/*
 * Declares only the XML names for museum images: the imglist node, its item elements, and their
 * title and file attributes. It adds no state.
 */
package com.zenvitor.vo;

/**
 * 博物馆图片
 */
public class BaseMuseumImageListVo extends ImageListVo {

	private static final long serialVersionUID = 1L;

	public static final String NODE_NAME = "imglist";

	public static final String NODE_IMAGE_ITEM = "item";

	public static final String IMAGE_ATTRI_TITLE = "title";

	public static final String IMAGE_ATTRI_FILE = "file";

}
