/*
 * Holds a media-store image id and its file path as public fields.
 */
package com.soldaza.util;

/**
 * 一张手机图片：媒体库中的id和文件路径
 */
public class ImageInfo {

	public int image_id;

	public String image_path;

	public ImageInfo(int image_id, String image_path) {
		this.image_id = image_id;
		this.image_path = image_path;
	}
}
