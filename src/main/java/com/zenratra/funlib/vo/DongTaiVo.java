/*
 * Holds an item's list of image records, plus key names for its bilingual intro, content, title
 * and class-name values.
 */
package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 文博动态实体类，包括图片列表及相关信息
 */
public class DongTaiVo extends BaseListVo {

	private static final long serialVersionUID = -2334749706050955186L;

	public static final String ROOT_RESULT = "result";

	public static final String NODE_INTROEN = "introEN";

	public static final String NODE_INTROCN = "introCN";

	public static final String NODE_CONTENTCN = "contentCN";

	public static final String NODE_CONTENTEN = "cntentEN";

	public static final String ARRTI_TITLEEN = "titleEN";

	public static final String ARRTI_TITLECN = "titleCN";

	public static final String NODE_CLASSNAMEEN = "classnameEN";

	public static final String NODE_CLASSNAMECN = "classnameCN";

	/**
	 * This starts as an empty list, so getImageList returns non-null until setImageList is given
	 * null.
	 */
	private List<BaseExtendsVo> imageList = new ArrayList<BaseExtendsVo>();

	/**
	 * Stores the given list itself, so later changes to that list show through this object.
	 */
	public void setImageList(List<BaseExtendsVo> pImageList) {
		imageList = pImageList;
	}

	public List<BaseExtendsVo> getImageList() {
		return imageList;
	}
}
