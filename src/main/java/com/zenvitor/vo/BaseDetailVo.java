/*
 * Adds no fields or behaviour to BaseExtendsVo, and its constructor only calls super.
 */
package com.zenvitor.vo;

/**
 * 藏品
 */
public class BaseDetailVo extends BaseExtendsVo {

	private static final long serialVersionUID = 1L;

	public BaseDetailVo() {
		super();
	}

}
