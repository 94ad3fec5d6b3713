/*
 * Groups app-wide settings and string keys in an interface and its nested interfaces. Every field
 * is implicitly public static final, so each is a compile-time constant that reading classes copy
 * in, and changing one means rebuilding those classes. DLJDataDownLoadHelper sends PAGE_SIZE as
 * the psize parameter of every paged list request.
 */
package com.zenvitor.consts;

public interface MainConst {
	/**
	 * Because this is a constant false, any code guarded only by this flag never runs.
	 */
	boolean DEBUG = false;
	String version = "1.1";//版本号

	int HANDLER_WHAT = 1;//Handler的what
	String BMPKEY = "YOUR_BAIDU_MAP_KEY";//百度mapKey

	int COLUMN_COUNT = 3;

	/**
	 * Sent as psize by DLJDataDownLoadHelper, so each paged request asks for 20 items.
	 */
	int PAGE_SIZE = 20;

	int MESSAGE_DELAY = 200;

	/**
	 * 签名常量
	 */
	interface SIGN_CONST {
		String SIGN_DIVIDER_DIANHAO = ".";
	}

	/**
	 * 腾讯微博
	 */
	interface TENCENT_CONST {
		/**
		 * These keys name stored token fields, while the later strings in this group are full
		 * endpoint addresses.
		 */
		String ACCESS_TOKEN = "ACCESS_TOKEN";
		String EXPIRES_IN = "EXPIRES_IN";
		String OPEN_ID = "OPEN_ID";
		String OPEN_KEY = "OPEN_KEY";
		String AUTHORIZETIME = "AUTHORIZETIME";
		String TENCENT_NAME = "tencent_authorize"; // 本地存储 nickname

		String TENCENT_USER_INFO = "http://open.t.qq.com/api/user/info"; // 获取自己的信息
		String TENCENT_FRIENDS_USER_INFO = "http://open.t.qq.com/api/friends/idollist"; //获取好友列表
		String TENCENT_SEND_MSG = "https://open.t.qq.com/api/t/add";  //发送一条微博
		String TENCENT_SEND_IMAGE = "https://open.t.qq.com/api/t/add_pic"; //发表带图片的一条微博
	}

	/**
	 * 新浪微博
	 */
	interface SINA_CONST {
		/**
		 * ACCESS_TOKEN, EXPIRES_IN, OPEN_ID and AUTHORIZETIME hold the same strings as in
		 * TENCENT_CONST; only the nickname key differs.
		 */
		String ACCESS_TOKEN = "ACCESS_TOKEN";
		String EXPIRES_IN = "EXPIRES_IN";
		String OPEN_ID = "OPEN_ID";
		String AUTHORIZETIME = "AUTHORIZETIME";
		String SINA_NAME = "sina_authorize"; // 本地存储 nickname

		String URL_URER_INFO = "https://api.weibo.com/2/users/show.json";//获取用户信息URL
		String REQUEST_ACCESS_TOKEN = "https://api.weibo.com/oauth2/access_token";  //获取新浪token的链接
		String SCOPE = "all";//权限范围
		String UID = "uid";
		String SOURCE = "source";
	}

	interface URL_FINAL_DATA {
		String PARAMETER_DTYPE_ANDROID = "android";
		String PARAM_DEVICEID = "DeviceID";
		String PARAM_DEVICEID_ANDROID = "android";
		String APP_NAME = "AppName";
		String EXHIBITION_DATA_URL = "xml/Exhibition/";// 展览数据
		String WENWU_DATA_URL = "xml/wenwu/";// 文物数据
		String SPREADTRUM_DATA_URL = "xml/News/";// 活动数据
		String MUSEUM_DATA_URL = "xml/Museums/";// 博物馆数据
		String CATYPE_MUSEUM_AREA = "mus_byArea";
		String TUI_SONG_LAST_ID = "LastID";
		String MAX_RCD = "MaxRcd";
		String DELAY = "Delay";
		/**
		 * The three *_DATA_END suffixes are the same string, so they differ only in which data
		 * type they are paired with.
		 */
		String SPREADTRUM_DATA_END = "/index.xml";// 活动
		String EXHIBITION_DATA_END = "/index.xml";// 展览
		String MUSEUM_DATA_END = "/index.xml";// 博物馆
		String AD_NEWS = "adi_byTypeNews";// 首页1,4动展览
		String AD_EXH = "adi_byTypeExh";// 首页2,6展览
		String AD_MUSEUM = "adi_byTypeMus";// 首页3,展览
		String TUI_SONG_URL = "/AppleNS/GetNotification.aspx";// 推送接口
		String UPDATE_DEVICE = "/AppleNS/PostDeviceToken.aspx";// deviceToken上传
		String PARAMETER_UPDATE_OTYPE = "otype";
		String PARAMETER_UPDATE_DTYPE = "dtype";
		String PARAMETER_UPDATE_LATITUDE = "latitude";
		String PARAMETER_UPDATE_LONGITUDE = "longitude";
		String PARAMETER_UPDATE_VTYPE = "vtype";
		String PARAMETER_UPDATE_PTYPE = "ptype";
		String PARAMETER_UPDATE_DTOKEN = "dtoken";
	}

}
