package com.zenvitor.bitmapfun.util;

/**
 * 图片读取任务（AsyncTask）的结果类型
 */
public class BitMapWorkerLoading {
}
