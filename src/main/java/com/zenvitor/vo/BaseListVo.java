/*
 * Value object for one page of a paged list. It holds the items in a raw List that is typed as T
 * only when read, plus the total item and page counts. It has only getters and setters, and no
 * field is derived from another.
 */
package com.zenvitor.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据：bases为列表项（初始为空列表，解析时直接add），totalCount总记录数，totalPage总页数
 */
public class BaseListVo<T> extends BaseExtendsVo {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("rawtypes")
	protected List bases = new ArrayList();

	private int totalCount;

	private int totalPage;

	@SuppressWarnings("unchecked")
	public List<T> getListBases() {
		return bases;
	}

	@SuppressWarnings("rawtypes")
	public void setBases(List bases) {
		// Replaces the whole list. Passing null makes getListBases return null afterwards.
		this.bases = bases;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
