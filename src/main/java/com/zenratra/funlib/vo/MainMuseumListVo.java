/*
 * Adds only a serial ID to BaseListVo, giving museum-library lists their own class.
 */
package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseListVo;

/**
 * 知园下的文物库列表实体类
 */
public class MainMuseumListVo extends BaseListVo {

	private static final long serialVersionUID = -6761188821133119847L;
}
