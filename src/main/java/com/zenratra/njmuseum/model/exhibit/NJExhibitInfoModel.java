/*
 * Reads the value stored under "result" through the inherited get and casts it to a
 * string-to-string map.
 */
package com.zenratra.njmuseum.model.exhibit;

import com.zenratra.njmuseum.model.NJBaseResponse;

import java.util.LinkedHashMap;

public class NJExhibitInfoModel extends NJBaseResponse
{

	private static final long serialVersionUID = 6184456453005879841L;
	public LinkedHashMap<String, String> getResult()
	{
		return (LinkedHashMap<String, String>) get("result");
	}
}
