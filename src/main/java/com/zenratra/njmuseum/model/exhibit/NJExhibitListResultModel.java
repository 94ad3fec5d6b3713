package com.zenratra.njmuseum.model.exhibit;

/**
 * 展品列表的一行；列表页面直接读取map，不使用此类
 */
public class NJExhibitListResultModel
{
}
