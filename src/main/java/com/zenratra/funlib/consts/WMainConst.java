/*
 * Gathers the server base addresses, relative data paths and query type values used to build
 * requests. Nested interfaces group the artifact types, the route link, shop queries and museum
 * queries.
 */
package com.zenratra.funlib.consts;

public interface WMainConst {
	/**
	 * Each base address ends with a slash, and relative paths such as MENUINDEX and TYPE_GUANCANG
	 * have none at the start, so plain concatenation joins them with a single separator.
	 */
	String ZJ = "http://203.0.113.10:89/";
	
	String KZL = "http://www.museum-portal.example/";
	
	String WisdomHall ="http://10.0.1.123/";
	
	String ZJ_TWO = "http://203.0.113.10:9090/ZB/";
	
	String KZL_TWO = "http://203.0.113.20:8080/SNS/";
	
	String MENUINDEX = "xml/MenuIndex/index.xml";
	
	/**展览&活动*/
	String TYPE_EXHIBITION = "exh_byTypeA";
	/**常设展*/
	String TYPE_CHANGSZ = "exh_byTypeB";
	/**动态*/
	String TYPE_DONGTAI = "news_byRInfC";
	
	/**循环展览最新数据Type 新闻按创建时间*/
	String CATYPE_EXHIBITION_LATEST = "news_byZXHD";
	/**博物馆 专题 展览*/
	String CATYPE_MUSEUM_ZHUANTI = "news_byZT";
	
	/** 预约 */
	String ACTION_ORDER = "AMAPI/ReservationAddCenter.aspx";
	/** data type */
	String EXHIBITION_DATA_URL = "xml/Exhibition/";
	/**文物馆藏*/
	String TYPE_GUANCANG = "xml/GuanCang/index.xml";
	String WWU_BYCLASSID = "wwu_byClassID";
	String PARAM_TYPE_TIME_LINE_VALUE = "wwu_byTimeLine";
	
	interface TypeConst{
		/**文物*/
		String TYPE_WW = "ww";
		/**取消绑定类型*/
		String TYPE_DEL_BIND = "DelBind";
	}
	
	interface UrlConst{
		/**文物URL*/
		String WEN_WU_URL = "xml/WenWu/";
		/**
		 * The route link embeds the literal placeholder names defined below, such as latitudeAim
		 * and city, in place of real coordinates, so those words have to be replaced before the
		 * link is opened. They are read by qualified name, which lets this field use constants
		 * declared after it. Since all parts are constant strings, the whole link is fixed at
		 * compile time.
		 */
		String MUSEUM_ROAD_URL_BAIDU = "http://api.map.baidu.com/direction?origin=latlng:"+WMainConst.UrlConst.LATITUDE_AIM+","+WMainConst.UrlConst.LONGITUDE_AIM+"|name:"+WMainConst.UrlConst.ADD+"&destination="+WMainConst.UrlConst.LATITUDE_TO+","+WMainConst.UrlConst.LONGITUDE_TO+"|name:"+WMainConst.UrlConst.DES+"&mode=transit&region="+WMainConst.UrlConst.CITY+"&output=html&src=示例公司|示例应用";
		String LATITUDE_AIM = "latitudeAim";
		String LONGITUDE_AIM = "longitudeAim";
		String LATITUDE_TO = "latitudeTo";
		String LONGITUDE_TO = "longitudeTo";
		String ADD = "add";
		String DES = "end";
		String CITY = "city";
		String INDEX_XML = "/index.xml";
	}
	
	interface SHOP{
		/**商品搜索type*/
		String ALL_GOODS = "cmdt";
		String GOODS_MUSEUM = "cmdt_byMusID";
		/**
		 * These begin with an underscore, so they read as suffixes: ALL_GOODS plus GOODS_PRICEA
		 * gives cmdt_odPriceA.
		 */
		String GOODS_PRICEA = "_odPriceA";
		String GOODS_PRICED = "_odPriceD";
		String GOODS_SALEA = "_odSalevolA";
		String GOODS_SALED = "_odSalevolD";
		/**推荐*/
		String GOODS_RECOMMED = "cmdt_odRecommend";
		/**广告Type*/
		String AD_GOODS = "adi_byTypeShp";
		String GOODS_KWORDS = "cmdt_byKWords";
	}
	
	interface MuseumTypeConst{
		/**博物馆链接地址*/
		String MUSEUM_INFO = "museum_info";
		/**博物馆电话*/
		String MUSEUM_PHONE = "museum_phone";
		/**文物列表*/
		String MUSEUM_WW_LIST = "museum_ww_list";
		/**展览列表*/
		String MUSEUM_ZL_LIST = "museum_zl_list";
		/**活动列表	*/
		String MUSEUM_ZX_LIST = "museum_zx_list";
		/**热度排序 */
		String MUSEUM_HOT = "mus_byHot";
		/**时间排序 */
		String MUSEUM_TIME= "mus_byNew";
		/**经纬度 */
		String MUSEUM_JWD= "mus_byJWD";
		/**博物馆Type*/
		String CATYPE_MUSEUM_ALL = "mus_";
		/**关键字查询*/
		String CATYPE_MUSEUM_KWORDS = "mus_byKWords";
	}
}
