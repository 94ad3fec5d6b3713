/*
 * Identifier strings for object, action, notice and content types, compared by value as opaque
 * keys. UserConst repeats several of the same values.
 */
package com.zenvitor.consts;

/**
 * 对象类型：
 */
public interface TypeConst {

	String EXCEP = "51039ce24955ba0f8974571d";
	String OTHER = "51039ce24955ba0f8974571f";
	String ITEM = "51039ce24955ba0f8974571c";
	String MUSEUM = "51039ce24955ba0f8974571b";
	String ACTION_TYPE_COMMENT = "51039ce24955ba0f89745718";
	String ACTION_TYPE_LIKE = "51039ce24955ba0f89745719";
	String ACTION_TYPE_CHECK = "51039ce24955ba0f8974571a";
	String ACTION_TYPE_UPLOAD = "51039ce24955ba0f89745720";
	String NOTICE_MESSAGE = "51c8fc049a1d06cc10f5e4f8";

	String ACTION_TYPE_COLLECT = "51039ce24955ba0f89745721";
	String ACTION_TYPE_USER_STATUS = "51039ce24955ba0f89745722";
	/**
	 * An alias, not a new id: it equals ACTION_TYPE_USER_STATUS, so a value matching one always
	 * matches the other and the two cannot be told apart.
	 */
	String ACTION_TYPE_UPLOAD_MULTI_PIC = ACTION_TYPE_USER_STATUS;

	String ACTION_TYPE_USER_FRIENDS_STATUS = "51039ce24955ba0f89745723";



	String NOTICE_TYPE_COMMENT = "51c8fc049a1d06cc10f5e4f4";
	String NOTICE_TYPE_RECOMMENT = "51c8fc049a1d06cc10f5e4f5";
	String NOTICE_TYPE_LIKE = "51c8fc049a1d06cc10f5e4f6";
	String NOTICE_TYPE_SYS = "51c8fc049a1d06cc10f5e4f7";

	String PIC = "514acfe29a1d727f228ebd02";

	String MULTI_PIC = "514acfe29a1d727f228ebd22";
	String SPECIAL_SUBJECT = "51b29a499a1d409f0cfedbce";

	String MY_SIGN = "514acfe29a1d727f228ebd11";
	String MY_FAVORITES = "514acfe29a1d727f228ebd12";
	String MY_LIKE = "514acfe29a1d727f228ebd13";


	/**
	 * MY_TREASURE and MY_FOOTPOINT carry the same strings as the UserConst fields of those names.
	 */
	String MY_TREASURE = "514acfe29a1d727f228ebd06";
	String MY_FOOTPOINT = "514acfe29a1d727f228ebd07";

}
