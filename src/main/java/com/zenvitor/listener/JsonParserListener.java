/*
 * Parser contract that turns a JSONObject into a DLJBaseVo.
 */
package com.zenvitor.listener;

import com.zenvitor.vo.DLJBaseVo;

import org.json.JSONObject;

public interface JsonParserListener extends BaseParserListener
{
	DLJBaseVo jsonParser( JSONObject json );
}
