package com.zenvitor.vo;

/**
 * 各数据对象的基类
 */
public class DLJBaseVo extends BaseVo {

	private static final long serialVersionUID = 1L;
}
