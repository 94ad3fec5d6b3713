package com.zenratra.njmuseum.model.news;

/**
 * 新闻列表的一行；列表页面直接读取map，不使用此类
 */
public class NJNewListResultModel
{
}
