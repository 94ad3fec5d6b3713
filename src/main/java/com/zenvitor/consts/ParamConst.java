/*
 * Form parameter names and AppType values; DLJDataDownLoadHelper's paged list requests send pos,
 * psize, AppType and lastmd5 using these names.
 */
package com.zenvitor.consts;

public interface ParamConst {
	String APP_TYPE = "AppType";
	String MD_5 = "lastmd5";
	String POS = "pos";
	String POS_SIZE = "psize";
	String PARAM_TYPE_HD_VALUE = "news_byHD";
	String PARAM_TYPE_WW_VALUE = "wwu_byKWords";
	String PARAM_TYPE_TIME_LINE_VALUE = "wwu_byTimeLine";
	String PARAM_TYPE_WW_TYPE_VALUE = "wwu_byTypeName";
	String PAGE = "page";
	String PAGE_SIZE = "pageSize";
}
