package com.zenvitor.vo;

import java.util.List;

/**
 * 列表数据：bases为列表项
 */
public class BaseListVo<T> extends BaseExtendsVo {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("rawtypes")
	protected List bases;
}
