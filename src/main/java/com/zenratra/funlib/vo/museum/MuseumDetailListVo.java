/*
 * Declares nothing beyond BaseListVo except a serialization version, so it behaves exactly as its
 * parent.
 */
package com.zenratra.funlib.vo.museum;

import com.zenvitor.vo.BaseListVo;

/** 
 * @ClassName: MuseumDetailListVo 
 * @Description: 详情列表
 */
public class MuseumDetailListVo extends BaseListVo {

	private static final long serialVersionUID = 1L;

	public MuseumDetailListVo() {
		
	}

}
