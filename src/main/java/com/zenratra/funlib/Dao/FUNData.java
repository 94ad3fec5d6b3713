package com.zenratra.funlib.Dao;

import com.zenvitor.vo.BaseExtendsVo;

/**
 * 静态的应用模块 数据实体类
 *
 */
public final class FUNData  extends BaseExtendsVo{
	/**
	 * funIcon holds an R.drawable resource id.
	 */
	private static final long serialVersionUID = -902937622693555018L;
	//应用模块 名称
	public String funName;
	//应用模块 ID
	public String funCode;
	//应用模块 图标
	public int funIcon;
}
