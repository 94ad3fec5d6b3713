/*
 * Holds one compile-time boolean constant, isPad, set to false.
 */
package com.zenratra.njmuseum.config;

public interface NJConst {

    public static final boolean isPad = false;

}
