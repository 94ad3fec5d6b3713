/*
 * String keys for fields of returned records, implicitly public static final, so each key is a
 * compile-time constant shared by every implementer.
 */
package com.zenvitor.consts;

public interface ResultDataConst {
	String NB_ID = "NBId";
	String XML_FILE = "xmlfile";
	String WW_TIME = "WWTime";
	String ICON = "icon";
	String BIG_ICON = "bigIcon";
	String ID = "id";
	String TITLE = "title";
	String TYPE = "type";
	String DES = "";
	String CD = "TimeNm";
	String ET = "ETime";
	String ST = "STime";
	String ZIP_PATH = "zipfile";
	String ASST_TITLE = "asstTitle";
}
