/*
 * Token reply whose "result" entry is read as a nested String map.
 */
package com.zenratra.njmuseum.model;

import java.util.LinkedHashMap;

public class NJGetTokenModel extends NJBaseResponse {

    private static final long serialVersionUID = -7082112985736785897L;

    @SuppressWarnings("unchecked")
    public LinkedHashMap<String, String> getResult() {
        // The cast checks only that the entry is a LinkedHashMap, not its values, and the result
        // is cached in the field that toString prints, which stays null until this getter runs.
        result = (LinkedHashMap<String, String>)get("result");
        return result;
    }

    private LinkedHashMap<String, String> result;

    @Override
    public String toString() {
        return "code : " + getCode() + "TokenResult:" + result;
    }

    public static class Result extends LinkedHashMap<String, String> {
        private static final long serialVersionUID = -4933581590873844651L;
        private String id;
        private String token;

        /**
         * Each getter reads its key and stores it, so toString shows null for a field whose getter
         * was not called.
         */
        public String getId() {
            id = get("id");
            return id;
        }

        public String getToken() {
            token = get("token");
            return token;
        }

        @Override
        public String toString() {
            return "id:" + id + "token:" + token;
        }
    }
}
