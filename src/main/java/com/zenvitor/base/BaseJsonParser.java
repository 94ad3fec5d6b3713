/*
 * Parses a JSON string into a JSONObject and lets the supplied listener turn it into a DLJBaseVo.
 */
package com.zenvitor.base;

import com.zenvitor.listener.JsonParserListener;
import com.zenvitor.vo.DLJBaseVo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonParser {
    public static DLJBaseVo readBaseVo(String jsonStr, JsonParserListener jsonParserListener) {
        DLJBaseVo baseVo = null;

        // A null string, malformed JSON or a missing listener each yield null; parse errors are
        // only printed.
        if (jsonStr == null) {
            return baseVo;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            if (jsonParserListener != null)
                baseVo = jsonParserListener.jsonParser(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return baseVo;
    }
}
