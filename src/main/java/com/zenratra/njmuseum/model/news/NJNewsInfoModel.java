/*
 * Reads the value stored under "result" through the inherited get and casts it to a
 * string-to-string map.
 */
package com.zenratra.njmuseum.model.news;

import com.zenratra.njmuseum.model.NJBaseResponse;

import java.util.LinkedHashMap;

public class NJNewsInfoModel extends NJBaseResponse
{

	private static final long serialVersionUID = 3562193295996442570L;

	public LinkedHashMap<String, String> getResult()
	{
		return (LinkedHashMap<String, String>) get("result");
	}
}
