/*
 * List value object with two public strings; HomeActivity receives it serialized under
 * "modenData".
 */
package com.zenratra.funlib.Dao;

import com.zenvitor.vo.BaseListVo;

public class ModenData extends BaseListVo {
	private static final long serialVersionUID = 4581691554071996683L;
	public String ModenCode;
	public String GBImage;
}
