/*
 * Four search modes: LBS, DATE, HOT and ALL.
 */
package com.zenvitor.listener;

public enum SearchType
{
	LBS, DATE, HOT, ALL
}
