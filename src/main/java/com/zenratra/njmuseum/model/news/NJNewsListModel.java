/*
 * Response wrapper whose getResult returns the value under "result" cast to a list of string maps,
 * one map per news item.
 */
package com.zenratra.njmuseum.model.news;

import com.zenratra.njmuseum.model.NJBaseResponse;

import java.util.LinkedHashMap;
import java.util.List;

public class NJNewsListModel extends NJBaseResponse
{

	private static final long serialVersionUID = 1318478956237035903L;

	public List<LinkedHashMap<String, String>> getResult()
	{
		return (List<LinkedHashMap<String, String>>) get("result");
	}

}
