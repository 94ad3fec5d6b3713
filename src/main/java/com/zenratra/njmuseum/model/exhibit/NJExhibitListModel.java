/*
 * Response wrapper whose getResult returns the value under "result" cast to a list of string maps,
 * one map per exhibit.
 */
package com.zenratra.njmuseum.model.exhibit;

import com.zenratra.njmuseum.model.NJBaseResponse;

import java.util.LinkedHashMap;
import java.util.List;

public class NJExhibitListModel extends NJBaseResponse
{

	private static final long serialVersionUID = 365140006417941909L;
	
	public List<LinkedHashMap<String, String>> getResult()
	{
		return (List<LinkedHashMap<String, String>>) get("result");
	}
}
