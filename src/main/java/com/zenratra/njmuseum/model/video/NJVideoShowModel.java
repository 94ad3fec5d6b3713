/*
 * Reads the value stored under "result" through the inherited get and casts it to a
 * string-to-string map.
 */
package com.zenratra.njmuseum.model.video;

import com.zenratra.njmuseum.model.NJBaseResponse;

import java.util.LinkedHashMap;

public class NJVideoShowModel extends NJBaseResponse
{

	private static final long serialVersionUID = -8155881446751511715L;
	
	public LinkedHashMap<String, String> getResult()
	{
		return (LinkedHashMap<String, String>) get("result");
	}

}
