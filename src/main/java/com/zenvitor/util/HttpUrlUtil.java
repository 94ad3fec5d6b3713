/*
 * Holds the server addresses the app calls, as static strings that join one of two BaseApplication
 * base addresses with a fixed path. Paths under HOME_ADDRESS_ONE point at .aspx handlers and XML
 * index files, while paths under HOME_ADDRESS_TWO follow a module_method.action pattern such as
 * comment_postComment.action. Some entries are templates with a %s placeholder that callers fill
 * before requesting, and one entry is a complete address that uses neither base. Each value is
 * computed once, when the class is first initialised, so a base address must already hold its
 * final value by then.
 */
package com.zenvitor.util;

import com.zenvitor.base.BaseApplication;

/**
 * Only static fields live here and there is no instance state, so callers read the fields
 * directly, for example HttpUrlUtil.GET_COMMENT.
 */
public class HttpUrlUtil {

	public static final String APK_URL = "";

	public static final String CULTURAL_RELIC_S = "";
	public static final String MOVABLE_S = "";

	/**
	 * Unlike its neighbours this field is not final, so any code may reassign it at run time, and
	 * every reader sees the value assigned last rather than necessarily the one built here.
	 */
	public static String REQUEST = BaseApplication.HOME_ADDRESS_ONE+"AMAPI/DataListCenter.aspx";

	/**
	 * Points at a static index.xml file rather than a handler, so no parameters are appended.
	 */
	public static final String COLLECTTION = BaseApplication.HOME_ADDRESS_ONE+"xml/GuanCang/index.xml";

	/**
	 * Same shape as COLLECTTION: a static index.xml fetched directly, with no query parameters.
	 */
	public static final String EXHIBITION = BaseApplication.HOME_ADDRESS_ONE+"xml/ExhHall/index.xml";

	/**
	 * Template with one %s slot for the data parameter, filled with String.format before use;
	 * because the slot sits inside the query string, a value containing characters such as & or
	 * spaces has to be URL-encoded first.
	 */
	public static final String SEARCH_WENWU_DETAIL=BaseApplication.HOME_ADDRESS_ONE+"AMAPI/SimplePlanCmd.aspx?cmd=SechWWbyNBid&data=%s";

	/**
	 * A bare path with no query part, so request parameters have to be supplied separately.
	 */
	public static final String SEARCH = BaseApplication.HOME_ADDRESS_TWO+"as";

	/**
	 * Here the %s slot is a path segment, not a query value: String.format(CULTURAL_RELIC, x)
	 * selects the folder xml/WenWu/x/ and its index.xml, and a value containing a slash would
	 * reach a different folder.
	 */
	public static final String CULTURAL_RELIC = BaseApplication.HOME_ADDRESS_ONE+"xml/WenWu/%s/index.xml";

	/**
	 * A complete address that uses neither BaseApplication base, so changing the base addresses
	 * does not move it; it shares its path with REQUEST but not its host.
	 */
	public static final String ADVERTISING = "http://app-host.example/AMAPI/DataListCenter.aspx";


	/**
	 * First of the HOME_ADDRESS_TWO endpoints; from here on, each name maps to one
	 * module_method.action path that carries no parameters in the address itself.
	 */
	public static final String FEED_BACK = BaseApplication.HOME_ADDRESS_TWO + "feedback_sendFeedback.action";

	/**
	 * 获取用户的登录状态
	 */
	public static final String GET_USER_STATUS = BaseApplication.HOME_ADDRESS_TWO + "box_getUserStatus.action";

	/**
	 * 获取个人动态
	 */
	public static final String USER_MY_DYNAMIC = BaseApplication.HOME_ADDRESS_TWO + "box_getMyStatus.action";

	/**
	 * 获取关注人总数
	 */
	public static final String STATUS_FRIENDS_TOTAL = BaseApplication.HOME_ADDRESS_TWO + "box_getInBoxTotalNum.action";

	/**
	 * 获取个人动态总数
	 */
	public static final String STATUS_MY_TOTAL = BaseApplication.HOME_ADDRESS_TWO + "box_getMyBoxTotalNum.action";

	/**
	 * post评论
	 */
	public static final String POST_COMMENT = BaseApplication.HOME_ADDRESS_TWO + "comment_postComment.action";

	/**
	 * 删除评论
	 */
	public static final String DELETE_COMMENT = BaseApplication.HOME_ADDRESS_TWO + "comment_deleteComment.action";

	/**
	 * 获取评论
	 */
	public static final String GET_COMMENT = BaseApplication.HOME_ADDRESS_TWO + "comment_getComments.action";

	/**
	 * 获取评论数量
	 */
	public static final String GET_COMMENTS_NUM = BaseApplication.HOME_ADDRESS_TWO + "comment_getCommentsNum.action";

	/**
	 * 添加收藏
	 */
	public static final String ADD_COLLECT = BaseApplication.HOME_ADDRESS_TWO + "collect_addCollect.action";

	/**
	 * 删除收藏
	 */
	public static final String DEL_COLLECT = BaseApplication.HOME_ADDRESS_TWO + "collect_deleteCollect.action";


	/**
	 * 获取收藏内容
	 */
	public static final String USER_FAVORITES = BaseApplication.HOME_ADDRESS_TWO + "collect_findCollectByPage.action";

	/**
	 * 获取收藏用户的列表
	 */
	public static final String FIND_COLLECT_USER = BaseApplication.HOME_ADDRESS_TWO + "collect_findUsersByPage.action";

	/**
	 * 某用户是否收藏了某个对象
	 */
	public static final String IS_COLLECTED = BaseApplication.HOME_ADDRESS_TWO + "collect_isCollected.action";

	/**
	 * 获取收藏数目
	 */
	public static final String FIND_COLLECTED_NUM = BaseApplication.HOME_ADDRESS_TWO + "collect_findCollectedNum.action";

	/**
	 * post喜欢
	 */
	public static final String ADD_LIKE = BaseApplication.HOME_ADDRESS_TWO + "like_addLike.action";

	/**
	 * 取消喜欢
	 */
	public static final String CANCEL_LIKE = BaseApplication.HOME_ADDRESS_TWO + "like_cancel.action";

	/**
	 * 获取喜欢内容
	 */
	public static final String FIND_LIKES = BaseApplication.HOME_ADDRESS_TWO + "like_findLikesByPage.action";

	/**
	 * 获取喜欢用户的列表
	 */
	public static final String FIND_LIKE_USERS = BaseApplication.HOME_ADDRESS_TWO + "like_findUsersByPage.action";

	/**
	 * isLiked
	 */
	public static final String IS_LIKED = BaseApplication.HOME_ADDRESS_TWO + "like_isLiked.action";

	/**
	 * 获取喜欢数目
	 */
	public static final String FIND_LIKED_NUM = BaseApplication.HOME_ADDRESS_TWO + "like_findLikedNum.action";

	/**
	 * 签到
	 */
	public static final String CHECK = BaseApplication.HOME_ADDRESS_TWO + "check_addCheck.action";

	/**
	 * 删除签到
	 */
	public static final String DEL_CHECK = BaseApplication.HOME_ADDRESS_TWO + "check_deleteCheck.action";

	/**
	 * 获取签到内容
	 */
	public static final String FIND_CHECK = BaseApplication.HOME_ADDRESS_TWO + "check_findCheckByPage.action";

	/**
	 * 获取签到用户的列表
	 */
	public static final String FIND_CKECK_USERS = BaseApplication.HOME_ADDRESS_TWO + "check_findUsersByPage.action";

	/**
	 * 获取签到数目
	 */
	public static final String FIND_CHECKED_NUM = BaseApplication.HOME_ADDRESS_TWO + "check_findCheckedNum.action";

	/**
	 * 获取关键字用户列表
	 */
	public static final String GET_BY_KEYWORD_USER_LIST = BaseApplication.HOME_ADDRESS_TWO + "user_searchUserByKeyword.action";

	/**
	 * 注册用户
	 */
	public static final String ADD_USER = BaseApplication.HOME_ADDRESS_TWO + "user_addUser.action";

	/**
	 * 关注某用户
	 */
	public static final String CREATE_RELATION = BaseApplication.HOME_ADDRESS_TWO + "user_createRelation.action";
	
	/**
	 * 取消关注
	 */
	public static final String REMOVE_RELATION = BaseApplication.HOME_ADDRESS_TWO + "user_removeRelation.action";

	/**
	 * 获取我关注的明星
	 */
	public static final String GET_STARS = BaseApplication.HOME_ADDRESS_TWO + "user_getMyStars.action";

	/**
	 * 获取关注我的粉丝
	 */
	public static final String GET_FANS = BaseApplication.HOME_ADDRESS_TWO + "user_getMyFans.action";

	/**
	 * 获取我关注的明星数量
	 */
	public static final String GET_STARS_NUM = BaseApplication.HOME_ADDRESS_TWO + "user_getMyStarsNum.action";

	/**
	 * 获取关注我的粉丝数量
	 */
	public static final String GET_FANS_NUM = BaseApplication.HOME_ADDRESS_TWO + "user_getMyFansNum.action";

	/**
	 * 是否已经注册
	 */
	public static final String IS_REGIST = BaseApplication.HOME_ADDRESS_TWO + "user_getUserStatus.action";

	/**
	 * 是否关注某人
	 */
	public static final String IS_ATTENTION = BaseApplication.HOME_ADDRESS_TWO + "user_getRelationBetweenUser.action";

	/**
	 *上传文件地址
	 */
	public static final String SAVE_FILE_URL = BaseApplication.HOME_ADDRESS_TWO + "file_saveFileUri.action";

	/**
	 *上传多图文件
	 */
	public static final String SAVE_MUL_FILE = BaseApplication.HOME_ADDRESS_TWO + "file_postMultiPics.action";

	/**
	 * 通过文件类型获取文件
	 */
	public static final String GET_FILES_BY_TYPE = BaseApplication.HOME_ADDRESS_TWO + "file_getFilesByType.action";

	/**
	 * 通过Uid获取文件
	 */
	public static final String GET_FILE_BY_UID = BaseApplication.HOME_ADDRESS_TWO + "file_getFileByUid.action";

	/**
	 * 通过Id获取文件
	 */
	public static final String GET_FILE_BY_ID = BaseApplication.HOME_ADDRESS_TWO + "file_getFileById.action";

	/**
	 * 通过Id获取多个图片，这多个图片可能不是一个用户上传的
	 */
	public static final String GET_FILES_BY_ID = BaseApplication.HOME_ADDRESS_TWO + "file_getMultiPicsById.action";

	/**
	 * 通过Id删除文件
	 */
	public static final String DELETE_FILE = BaseApplication.HOME_ADDRESS_TWO + "file_deleteFileById.action";

	/**
	 * 通过Id删除多个图片
	 */
	public static final String DELETE_FILES = BaseApplication.HOME_ADDRESS_TWO + "file_deleteMultiPicsById.action";


	/**
	 * 获取用户常规按钮的数量
	 */
	public static final String GET_TOTAL_NUM = BaseApplication.HOME_ADDRESS_TWO + "count_getUserStatistics.action";

	/**
	 * 获取提醒消息
	 */
	public static final String GET_NOTICE_MESSAGES = BaseApplication.HOME_ADDRESS_TWO + "notice_getNotices.action";

	/**
	 * 绑定推送的设备ID
	 */
	public static final String BIND_DEVICEID = BaseApplication.HOME_ADDRESS_TWO + "notice_bindDeviceId.action";

	/**
	 * 解除推送的设备ID
	 */
	public static final String UNBING_DEVICEID = BaseApplication.HOME_ADDRESS_TWO + "notice_unbindDeviceId.action";

	/**
	 * 获取推送通知数
	 */
	public static final String GET_NOTICE_NUM = BaseApplication.HOME_ADDRESS_TWO + "notice_getNoticeNum.action";

	/**
	 * 设置推送消息为已阅读状态
	 */
	public static final String NOTICE_MESSAGE_READ_FLAG = BaseApplication.HOME_ADDRESS_TWO + "notice_setNoticesReadFlag.action";

	/**
	 * 推送消息删除
	 */
	public static final String DELETE_NOTICE = BaseApplication.HOME_ADDRESS_TWO + "notice_deleteNoticeById.action";

	/**
	 * Despite its lower-case name, this is an ordinary final address like the others, on the
	 * HOME_ADDRESS_ONE host next to REQUEST's DataListCenter handler.
	 */
	public static final String order = BaseApplication.HOME_ADDRESS_ONE+"AMAPI/CounterAndAddCenter.aspx";
}
