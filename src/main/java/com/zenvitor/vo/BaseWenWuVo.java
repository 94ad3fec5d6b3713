/*
 * Extends the shared entity with a weibo id, two bwg strings and an image list, all stored raw.
 * The list is created with the object, has no setter, and is filled through the returned
 * reference.
 */
package com.zenvitor.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 文物实体
 */
public class BaseWenWuVo extends BaseExtendsVo {

	private static final long serialVersionUID = 1L;

	public static final String NODE_NAME = "wenwu";

	/**
	 * Same attribute text as BaseMuseumVo.ATTRI_SINA_WEIBOID. The two constants are separate but
	 * equal.
	 */
	public static final String ATTRI_SINA_WEIBOID = "weiboid";

	public static final String ATTRI_BWG_TITLE = "bwgTitle";

	public static final String ATTRI_BWG_ID = "bwgid";

	private List<BaseExtendsVo> baseMuseumImageListVo = new ArrayList<BaseExtendsVo>();

	private String mSinaWeiBoId = null;

	private String mBwgTitle = null;

	private String mBwgid = null;

	public BaseWenWuVo() {
		super();
	}

	public void setSinaWeiBoId(String sinaWeiBoId) {
		mSinaWeiBoId = sinaWeiBoId;
	}

	public String getSinaWeiBoId() {
		return mSinaWeiBoId;
	}

	public List<BaseExtendsVo> getBaseMuseumImageListVo() {
		return baseMuseumImageListVo;
	}

	public void setBwgTitle(String bwgTitle) {
		mBwgTitle = bwgTitle;
	}

	public String getBwgTitle() {
		return mBwgTitle;
	}

	public void setBwgid(String bwgid) {
		mBwgid = bwgid;
	}

	public String getBwgid() {
		return mBwgid;
	}

}
