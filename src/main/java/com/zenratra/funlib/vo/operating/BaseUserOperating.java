/*
 * Pairs a BaseListVo entry with a second BaseListVo that holds the operation's detail; the detail
 * starts null and is set only through setOperatingDetailVo.
 */
package com.zenratra.funlib.vo.operating;

import com.zenvitor.vo.BaseListVo;

/** 
 * @ClassName: BaseUserOperating 
 * @Description: 用户操作详情
 */
public class BaseUserOperating extends BaseListVo {

	private static final long serialVersionUID = 1L;
	
	private BaseListVo  operatingDetailVo = null;
	
	public BaseUserOperating() {
		
	}

	public BaseListVo getOperatingDetailVo() {
		return operatingDetailVo;
	}

	public void setOperatingDetailVo(BaseListVo operatingDetailVo) {
		this.operatingDetailVo = operatingDetailVo;
	}
	

}
