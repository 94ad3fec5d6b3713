/*
 * Implements IMedia with no behaviour: every call returns immediately, and isPlaying reports
 * false.
 */
package com.zenvitor.util;

import com.zenvitor.listener.IMedia;

public class VideoHelper implements IMedia {

	@Override
	public void play(String music) {
	
	}

	@Override
	public void stop() {
		
	}

	@Override
	public void pasue() {
		
	}

	@Override
	public void replay() {
		
	}

	@Override
	public boolean isPlaying() {
		return false;
	}

	
	
}
