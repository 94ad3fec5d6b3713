/*
 * Holds the identifier strings for the function screens; CreaterFunFactory.createrFun compares its
 * funType argument against these with equals to pick which fragment to build.
 */
package com.zenratra.funlib.consts;

/**
 * Fields of an interface are implicitly public static final. Because createrFun matches by string
 * value, every identifier must stay distinct, or the first matching branch there wins. DETAIL and
 * USER_SIGN have no branch in createrFun, so passing them yields null.
 */
public interface FunTypeConsts {
	/** 日历－图列表 */
	String CALENDAR_LIST = "1bd5b12e1c65043f27f67136ec665803";
	/** 日历－网格 */
	String CALENDAR_GRIGE = "bb76c2e25224f1035dfd5ce42c449e58";
	/** 文物查询 */
	String FIND_WEN_WU = "fda66a1e176848f41192a69fce8c0ea7";
	/** 关键字查询 */
	String FIND_BY_KEY = "655bddef8f437aebf2b7e99d62acfb1b";
	/** 关于 */
	String ABOUT = "fc3c5c0817ea2e9f22445506eb6a6762";
	/** 点评 */
	String COMMENTS = "f3729cbb3c2926b51bd9460e04a3ad94";
	/** 设置 */
	String SETTING = "72d949a4c1ae0e287c9cf97d3708a6f5";
	/** 图片墙 */
	String TU_PIAN_QIANG = "eb1a9ba2015c996ea3ef09d2925e7dfe";
	/** 时间轴 */
	String SHI_JIAN_ZHOU = "27f33e658a5579e7b6083c39fa2a455a";
	
	/** 交通指南 */
	String JIAO_TONG_ZHI_LAN = "19ad3c5d8e6b81e64924824f0ec991a1";
	/** 专题 */
	String ZHUAN_TI = "779ccfe0b9a927711cb383d6866972cb";
	/** 展厅 */
	String ZHAN_TING = "eb9342d7ebf02cf1f6605749768228ed";
	/** 馆藏 */
	String GUAN_CANG = "a64f39dfdd87ee03f78eebe404b7bc2b";
	/** 博物馆 */
	String BO_WU_GUAN = "673afd889aed3f74165cea61ddff16f1";
	/** 活动 */
	String HUO_DONG = "316c4a242e5409eeacda88391d719965";
	/** 临展 */
	String LIN_ZHAN = "fff532523e8f3a48572e2fb1d861ef4d";
	/** 常设展 */
	String CHANG_SHE_ZHAN = "391c641507a7ae25f8c06311e1e3ceca";
	/** 动态 */
	String DONG_TAI = "3d9dc872b8b54b467f160e57fe03f12a";
	/** 预约 */
	String ORDER = "4496f51213e2ec005f4ac6cfa585026d";
	/** 商店 */
	String SHOP = "df4a77b25c1e4da5c8b401b1aa857cef";
	/** 用签到单独用，用作ID */
	String USER_SIGN = "1bbb22287a946112678a65fc727154ab";
	
	/**详情HTML*/
	String DETAIL = "27d0b1f4c946d075a693e29dfa07ea1b";

	

}
