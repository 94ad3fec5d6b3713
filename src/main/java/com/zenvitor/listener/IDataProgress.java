/*
 * Single callback that receives an int total while data loads.
 */
package com.zenvitor.listener;

public interface IDataProgress
{
	void dataProgress( int total );
}
