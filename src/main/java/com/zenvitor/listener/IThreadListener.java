/*
 * Single no-argument callback invoked while data is being processed.
 */
package com.zenvitor.listener;

public interface IThreadListener
{
	void dataProcessing( );
}
