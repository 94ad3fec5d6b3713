package com.zenvitor.bitmapfun.util;

/**
 * 图片加载器；本应用的图片由Universal Image Loader加载，列表工具只保存它的引用
 */
public class ImageFetcher {
}
