// Stand-in for Baidu map SDK 2.x PopupClickListener: told when the shown popup is tapped.
package com.baidu.mapapi.map;

public interface PopupClickListener {

	void onClickedPopup(int index);
}
