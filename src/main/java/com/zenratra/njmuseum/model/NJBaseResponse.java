/*
 * Response wrapper that holds a parsed reply as an ordered String-to-Object map and reads its
 * fields through typed accessors.
 */
package com.zenratra.njmuseum.model;

import java.util.LinkedHashMap;

public class NJBaseResponse extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 2130087725049578005L;

    /**
     * Accepts the code as an Integer or a numeric String; a missing key or any other type yields
     * -1, and a non-numeric String throws NumberFormatException.
     */
    public int getCode() {
        Object oCode = get("code");
        int code = -1;
        if (oCode instanceof Integer) {
            code = (Integer) oCode;
        } else if (oCode instanceof String) {
            code = Integer.parseInt((String) oCode);
        }
        return code;
    }

    public String getMsg() {
        return (String) get("msg");
    }

    /**
     * Same parsing as getCode, but a missing or differently typed value falls back to 0; getP and
     * getR repeat this for "p" and "r".
     */
    public int getTotal() {
        Object oTotal = get("total");
        int total = 0;
        if (oTotal instanceof Integer) {
            total = (Integer) oTotal;
        } else if (oTotal instanceof String) {
            total = Integer.parseInt((String) oTotal);
        }
        return total;
    }

    public int getP() {
        Object oP = get("p");
        int p = 0;
        if (oP instanceof Integer) {
            p = (Integer) oP;
        } else if (oP instanceof String) {
            p = Integer.parseInt((String) oP);
        }
        return p;
    }

    public int getR() {
        Object oR = get("r");
        int r = 0;
        if (oR instanceof Integer) {
            r = (Integer) oR;
        } else if (oR instanceof String) {
            r = Integer.parseInt((String) oR);
        }
        return r;
    }

}
