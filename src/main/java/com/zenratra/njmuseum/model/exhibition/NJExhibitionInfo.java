/*
 * Response wrapper whose getResult reads "result" through the inherited get, not the private
 * field, and casts it to a string map.
 */
package com.zenratra.njmuseum.model.exhibition;

import com.zenratra.njmuseum.model.NJBaseResponse;

import java.util.LinkedHashMap;

public class NJExhibitionInfo extends NJBaseResponse
{

	private static final long serialVersionUID = -1645654745337491775L;
	private LinkedHashMap<String, String> result;

	public LinkedHashMap<String, String> getResult()
	{
		return (LinkedHashMap<String, String>) get("result");
	}
}
