// Stand-in for Baidu map SDK 2.x TextItem: a text label's data; the stand-in draws none.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class TextItem {

	public static final int ALIGN_CENTER = 0;

	public GeoPoint pt;
	public String text;
	public int fontSize;
	public int align;
	public Symbol.Color fontColor;
	public Symbol.Color bgColor;
}
