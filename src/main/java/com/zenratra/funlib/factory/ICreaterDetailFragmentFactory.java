/*
 * Contract for building a detail fragment from either a numeric type or a type string.
 */
package com.zenratra.funlib.factory;

import com.zenvitor.base.BaseFragment;

public interface ICreaterDetailFragmentFactory {

	/**
	 * 根据type 创建相应的fragment
	 */
	public BaseFragment getDetailFragment(int type);

	public BaseFragment getDetailFragment(String typeStr);
}
