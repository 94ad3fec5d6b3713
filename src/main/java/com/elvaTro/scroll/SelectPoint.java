package com.elvaTro.scroll;

/**
 * @desc:显示所在页的索引
 */
public interface SelectPoint {

	/**
	 * @param index 当前所在索引
	 */
	public void changeSelectedPoint(int index);

}
