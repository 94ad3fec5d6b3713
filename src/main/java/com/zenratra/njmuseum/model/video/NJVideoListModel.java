/*
 * Response wrapper whose getResult returns the value under "result" cast to a list of string maps,
 * one map per video.
 */
package com.zenratra.njmuseum.model.video;

import com.zenratra.njmuseum.model.NJBaseResponse;

import java.util.LinkedHashMap;
import java.util.List;

public class NJVideoListModel extends NJBaseResponse
{

	private static final long serialVersionUID = 264111277580255461L;
	
	public List<LinkedHashMap<String, String>> getResult()
	{
		return (List<LinkedHashMap<String, String>>) get("result");
	}
}
