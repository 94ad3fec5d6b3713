/*
 * Progress callback pair: an int total and per-step ProgressInfo updates.
 */
package com.zenvitor.listener;

import com.zenvitor.vo.ProgressInfo;

public interface IDoubleThreadListener
{
	void dataProgress( int total );
	void dataProcessing( ProgressInfo _info );
}
