/*
 * Response whose "result" entry is read as a String-to-String map.
 */
package com.zenratra.njmuseum.model;

import java.util.LinkedHashMap;

public class NJShowPageModel extends NJBaseResponse {

    @SuppressWarnings("unchecked")
	public LinkedHashMap<String, String> getResult() {
        return (LinkedHashMap<String, String>) get("result");
    }


    private static final long serialVersionUID = 1040852601020748872L;

}
