/*
 * Four constants for a download state, with no fields or behaviour.
 */
package com.zenvitor.util;

public enum  DownLoadStatus {
    CANDOWNLOAD,
    DOWNLOADED,
    DOWNLOADING,
    WAIT;
}
