package com.zenratra.funlib.interfaces;

import com.zenvitor.base.BaseFragment;

/**
 * 系统功能调用接口
 * 
 * 
 */
public interface IFunFactory {
	/**
	 * 创建一个功能方法，用于各个类调用时，传入相应功能的类型
	 * 
	 * @param funName
	 *            功能类别名称
	 * @param object
	 *            传入构造必要参数，可以为空
	 * @return 返回功能实体
	 * 
	 */
	public BaseFragment createrFun(final String funName, Object... object);
}
