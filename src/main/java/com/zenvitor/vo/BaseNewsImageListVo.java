/*
 * Names the splist node, its item elements, and their title, id, file, icon and type attributes,
 * and adds a file field. IMAGE_ATTRI_TYPE reuses BaseExtendsVo.TYPE, so both always name the same
 * attribute.
 */
package com.zenvitor.vo;

/**
 * 新闻动态实体
 * 
 */
public class BaseNewsImageListVo extends ImageListVo {

	private static final long serialVersionUID = 1L;

	public static final String NODE_NAME = "splist";

	public static final String NODE_INTRO = "intro";

	public static final String NODE_IMAGE_ITEM = "item";

	public static final String IMAGE_ATTRI_TITLE = "title";

	public static final String IMAGE_ATTRI_ID = "id";

	public static final String IMAGE_ATTRI_FILE = "file";

	public static final String IMAGE_ATTRI_IMAGE = "icon";

	public static final String IMAGE_ATTRI_TYPE = BaseExtendsVo.TYPE;

	private String mType = null;

	private String mFile = null;

	private String mIcon = null;

	/**
	 * Type and icon live in this class's own fields, so whatever the superclass stores for them is
	 * bypassed. The values are reachable only through these overridden accessors.
	 */
	@Override
	public void setType(String type) {
		this.mType = type;
	}

	@Override
	public String getType() {
		return mType;
	}

	public void setFile(String file) {
		this.mFile = file;
	}

	public String getFile() {
		return mFile;
	}

	@Override
	public void setIcon(String icon) {
		this.mIcon = icon;
	}

	@Override
	public String getIcon() {
		return mIcon;
	}

}
