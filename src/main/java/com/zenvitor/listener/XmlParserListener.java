/*
 * Parser contract that turns a DOM Element into a DLJBaseVo, with shared string key constants.
 */
package com.zenvitor.listener;

import com.zenvitor.vo.DLJBaseVo;

import org.w3c.dom.Element;

public interface XmlParserListener extends BaseParserListener
{
	String TOTAL_NUM = "SumRecord";
	String TOTAL_PAGE = "SumPage";
	String MD5 = "md5";

	String NODE_LIST = "list";

	DLJBaseVo xmlParser( Element element );
}
