/*
 * Splits a Chinese postal address into province and city text by searching for the markers 省,
 * 特别行政区, 自治区 and 市; for example, 广东省广州市 gives {广东, 广州} and 香港特别行政区 gives {香港}.
 */
package com.zenvitor.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共方法
 */
public class MapUtil {
	public static boolean m_bKeyRight = true;// 验证位

	public static Map<String, String> map = new HashMap<String, String>();
	static {
		map.put("内蒙", "内蒙古");
		map.put("广西", "广西");
		map.put("西藏", "西藏");
		map.put("宁夏", "宁夏");
		map.put("新疆", "新疆");
	}

	// 分离地址中的省和市
	public static String[] formatAdr(String adr) {
		int key_length = 1;
		String[] adrAry = null;
		int index_province = adr.indexOf("省");
		if (index_province == -1) {
			index_province = adr.indexOf("特别行政区");
			if (index_province > 0) {
				adrAry = new String[1];
				adrAry[0] = adr.substring(0, index_province);
				return adrAry;
			}
		}
		// Autonomous regions are found by their two-character prefix in map: 内蒙古自治区呼和浩特市 gives
		// index 3, key_length 3 and the result {内蒙古, 呼和浩特}. An address shorter than two characters
		// throws here.
		if (index_province == -1) {
			String province = map.get(adr.substring(0, 2));
			if (province != null) {
				index_province = adr.indexOf("自治区");
				key_length = 3;
			}
		}

		int index_city = adr.indexOf("市");

		if (index_province > 0) {
			if (adrAry == null) {
				adrAry = new String[2];
			}
			adrAry[0] = adr.substring(0, index_province);
			if (index_city > 0) {
				adrAry[1] = adr.substring(index_province + key_length,
						index_city);
			} else {
				adrAry[1] = adr.substring(index_province + key_length);
			}
		} else {
			if (adrAry == null) {
				adrAry = new String[1];
			}
			// With no province marker the result has one element: 北京市朝阳区 gives {北京}, and text with
			// neither marker gives 全国.
			if (index_city > 0) {
				adrAry[0] = adr.substring(0, index_city);
			} else {
				adrAry[0] = "全国";// 无省市信息
			}
		}
		return adrAry;
	}
}
