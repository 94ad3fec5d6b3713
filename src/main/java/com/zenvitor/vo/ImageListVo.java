/*
 * Carries an image address and an intro for one list entry; the intro accessors are overridden to
 * read and write this class's own mIntro field.
 */
package com.zenvitor.vo;

/**
 * 图片列表类
 * 
 */
public class ImageListVo extends BaseListVo {

	private static final long serialVersionUID = 1L;

	private String mImageUrl = null;
	private String mIntro = null;

	public String getImageUrl() {
		return mImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.mImageUrl = imageUrl;
	}

	@Override
	public void setIntro(String intro) {
		this.mIntro = intro;
	}

	@Override
	public String getIntro() {
		return mIntro;
	}

}
