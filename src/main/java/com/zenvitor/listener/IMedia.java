/*
 * Media player contract: play a path, pasue, replay, stop, and report whether playing.
 */
package com.zenvitor.listener;

public interface IMedia
{
	
	void play( String path );
	void pasue();
	void replay();
	void stop();
	
	boolean isPlaying();
}
