/*
 * Adds only a serial ID to BaseListVo, giving this list record its own class.
 */
package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseListVo;

/**
 * 知园下的文物信息列表实体类
 */
public class MainSpreadtrumListVo extends BaseListVo {

	private static final long serialVersionUID = 1L;
}
