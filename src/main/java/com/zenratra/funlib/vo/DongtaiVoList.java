/*
 * Declares only a serial ID and key names for the Chinese and English intro, title and image
 * values. It has no instance fields of its own.
 */
package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseExtendsVo;

/**
 * 动态详情实体类，包括中英文简介、中英文图片、中英文标题
 */
public class DongtaiVoList extends BaseExtendsVo {

	/**
	 * Changing this number makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8641979391786870706L;

	/** 英文简介 */
	public static final String NODE_INTROEN = "introEN";

	/** 标题(英文) */
	public static final String ARRTI_TITLEEN = "titleEN";

	/** 标题(中文) */
	public static final String ARRTI_TITLECN = "titleCN";

	/** 中文简介 */
	public static final String NODE_INTROCN = "introCN";

	/** 英文图片地址 */
	public static final String ATTRI_IMAGEEN = "imgEN";

	/** 中文图片地址 */
	public static final String ATTRI_IMAGECN = "imgCN";

}
