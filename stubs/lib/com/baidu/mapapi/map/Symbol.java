// Stand-in for Baidu map SDK 2.x Symbol: holds the Color type a TextItem uses.
package com.baidu.mapapi.map;

public class Symbol {

	public class Color {
		public int red;
		public int green;
		public int blue;
		public int alpha;
	}
}
