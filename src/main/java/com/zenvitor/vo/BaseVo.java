/*
 * Defines shared XML node and attribute names for the entity classes and marks every subclass
 * Serializable and Cloneable. It holds no instance state.
 */
package com.zenvitor.vo;

import java.io.Serializable;

/**
 * 基础类以及存放一些共用的节点、属性
 * 
 */
public abstract class BaseVo implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public static final String IMGLIST = "imglist";

	public static final String IMGITEM = "item";

	// 展览大厅（对应的文物介绍列表）
	public static final Object NODE_ITEM = "item";

	// 展览大厅（对应的文物介绍列表）
	public static final String NODE_LIST = "list";

	public static final String ID = "id";

	public static final String INTRO = "intro";

	public static final String DES = "description";

	public static final String TITLE = "title";

	public static final String ICON = "icon";

	public static final String FILE = "file";

	public static final String FIMAGE = "fimg";

	public static final String XMLFILE = "xmlfile";

	public static final String MD5 = "md5";

	public static final String WWTIME = "WWTime";

	// 特殊图
	public static final String ATTRI_IMAGE_SPECIAL_URL = "iconSpecial";

	// 条目位置
	public static final String ATTRI_PAGEINDEX = "pos";

	// 大图地址
	public static final String NODE_BIGICON = "bigIcon";

	// "获取文物的时候，文物的总页数"
	public static final String ATTRI_SUMPAGE = "SumPage";

	// "获取文物的时候，文物的总记录数"
	public static final String ATTRI_SUMRECORD = "SumRecord";

}
