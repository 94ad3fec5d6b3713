/*
 * Holds the entries of a GuanCang collection as a list of BaseVo. The setter stores the caller's
 * list itself, so later changes by either side are shared.
 */
package com.zenvitor.vo;

import java.util.ArrayList;
import java.util.List;

public class CollectionVo extends BaseListVo {

	public static final String NODE_GROUP = "group";

	public static final String ROOT = "GuanCang";

	private static final long serialVersionUID = 1L;

	private List<BaseVo> collectList = new ArrayList<BaseVo>();

	public void setCollectList(List<BaseVo> collectList) {
		this.collectList = collectList;
	}

	public List<BaseVo> getCollectList() {
		return collectList;
	}

}
