package com.zenratra.njmuseum.model.exhibition;

/**
 * 展览列表的一行；列表页面直接读取map，不使用此类
 */
public class NJExhibitionListResultModel
{
}
