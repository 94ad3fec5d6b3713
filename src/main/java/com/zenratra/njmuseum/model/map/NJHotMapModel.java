/*
 * Response wrapper whose getResult returns "result" as a list of maps with Object values, so
 * entries need casting by the caller.
 */
package com.zenratra.njmuseum.model.map;

import com.zenratra.njmuseum.model.NJBaseResponse;

import java.util.LinkedHashMap;
import java.util.List;

public class NJHotMapModel extends NJBaseResponse
{

	private static final long serialVersionUID = 3547755656914518447L;
	
	public List<LinkedHashMap<String, Object>> getResult()
	{
		return (List<LinkedHashMap<String, Object>>) get("result");
	}

}
