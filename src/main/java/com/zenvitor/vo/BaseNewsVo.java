/*
 * Holds a news item with Chinese and English variants of its title, intro, description and icon,
 * plus a read count and link strings to exhibition and museum details. The English title, the
 * English intro and both descriptions go through htmlToStr, so their getters return plain text.
 * The icons, the count and the link strings stay raw. Two lists hold the splist and imglist
 * children.
 */
package com.zenvitor.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻实体
 * 
 */
public class BaseNewsVo extends BaseListVo {

	private static final long serialVersionUID = 1L;

	public static final String NODE_NAME = "news";

	public static final String NODE_SPLIST = "splist";

	// 英文标题
	public static final String ATTRI_TITLE_EN = "titleEN";

	// 简介
	public static final String NODE_INTRO = "intro";

	// 英文简介
	public static final String NODE_INTRO_EN = "introEN";

	// 新闻内容
	public static final String NODE_DESCRIPTION = "description";

	// 英文新闻内容
	public static final String NODE_DESCRIPTION_EN = "descriptionEN";

	// 新闻icon
	public static final String NODE_ICON = "icon";

	// 英文新闻icon
	public static final String NODE_ICON_EN = "iconEN";

	// 点击次数
	public static final String ATTRI_RCOUNT = "rcount";

	public static final String NODE_IMGLIST = "imglist";

	public static final String ATTRI_EXHIBITION = "Exhibition";

	public static final String ATTRI_MUSEUMBASIC = "MuseumBasic";

	/**
	 * This list is what getBaseNewsImageListVo returns, despite that getter's name. It has no
	 * setter, so callers add splist entries to it in place.
	 */
	private List<BaseExtendsVo> baseNewsSPListVos = new ArrayList<BaseExtendsVo>();

	/**
	 * Unlike the splist list, this one can be replaced wholesale through setBasImageListVos, and
	 * it is read with getImageListVos.
	 */
	private List<BaseExtendsVo> basImageListVos = new ArrayList<BaseExtendsVo>();

	private String mTitleEN = null;

	private String mIntroEN = null;

	private String mDescription = null;

	private String mDescriptionEN = null;

	private String mIcon = null;

	private String mIconEN = null;

	/**
	 * The read count is kept as text with no numeric parsing, so "12" and "abc" are both stored as
	 * given.
	 */
	private String mRcount = null;

	// 新闻对展览的详情
	private String mExhibition = null;

	// 新闻对博物馆的详情
	private String mMuseunBasic = null;

	public void setTitleEN(String titleEN) {
		this.mTitleEN = htmlToStr(titleEN);
	}

	public String getTitleEN() {
		return mTitleEN;
	}

	public List<BaseExtendsVo> getBaseNewsImageListVo() {
		return baseNewsSPListVos;
	}

	public void setIntroEN(String introEN) {
		this.mIntroEN = htmlToStr(introEN);
	}

	public String getIntroEN() {
		return mIntroEN;
	}

	public void setDescription(String description) {
		this.mDescription = htmlToStr(description);
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescriptionEN(String dedcriptionEN) {
		this.mDescriptionEN = htmlToStr(dedcriptionEN);
	}

	public String getDescriptionEN() {
		return mDescriptionEN;
	}

	@Override
	public void setIcon(String icon) {
		this.mIcon = icon;
	}

	@Override
	public String getIcon() {
		return mIcon;
	}

	public void setIconEN(String iconEN) {
		this.mIconEN = iconEN;
	}

	public String getIconEN() {
		return mIconEN;
	}

	public void setRcount(String rcount) {
		this.mRcount = rcount;
	}

	public String getRcount() {
		return mRcount;
	}

	public void setMuseunBasic(String museunBasic) {
		this.mMuseunBasic = museunBasic;
	}

	public String getMuseunBasic() {
		return mMuseunBasic;
	}

	public void setExhibition(String mExhibition) {
		this.mExhibition = mExhibition;
	}

	public String getExhibition() {
		return mExhibition;
	}

	/**
	 * Stores the caller's list reference without copying, so later changes the caller makes show
	 * up here. Null is accepted.
	 */
	public void setBasImageListVos(List<BaseExtendsVo> basImageListVos) {
		this.basImageListVos = basImageListVos;
	}

	public List<BaseExtendsVo> getImageListVos() {
		return basImageListVos;
	}

}
