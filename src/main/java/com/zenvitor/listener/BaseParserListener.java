/*
 * Empty marker interface that the JSON and XML parser listener interfaces extend.
 */
package com.zenvitor.listener;

public interface BaseParserListener
{

}
