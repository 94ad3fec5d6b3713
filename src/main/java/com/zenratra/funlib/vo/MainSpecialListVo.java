/*
 * Adds only a serial ID to BaseListVo, giving topic lists their own class.
 */
package com.zenratra.funlib.vo;

import com.zenvitor.vo.BaseListVo;

/**
 * 知园下的专题列表实体类
 */
public class MainSpecialListVo extends BaseListVo {

	private static final long serialVersionUID = 1L;
}
