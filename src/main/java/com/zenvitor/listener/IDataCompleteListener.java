/*
 * Callback for a finished result string with an MD5 flag, plus progress percentages.
 */
package com.zenvitor.listener;

public interface IDataCompleteListener
{
	void dataComplete( String result, boolean isMd5 );
	void dataProgress(int percent) ;
}
