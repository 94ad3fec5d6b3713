/*
 * Keeps one lazily created instance that plays a raw resource through a static, looping
 * MediaPlayer. playBackgroundMusic creates the player on first use and starts it from the
 * beginning. The pause, resume and rewind methods act on that same player. stopAudio releases the
 * player and clears the instance, so the next getInit builds a new one with the context it is
 * given. The static flags isBackPlay and isFrontPlay are shared with callers.
 */
package com.zenvitor.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import java.util.List;

public class BackgroundMusic implements OnCompletionListener {
	private boolean isLoop = true;
	Context context;
	private static BackgroundMusic backgroundMusic;
	public static boolean isBackPlay;
	private BackgroundMusic(Context context) {
		this.context = context;
		init();
	}

	public static BackgroundMusic getInit(Context context) {
		// Only the first context is kept; later callers get the same instance until stopAudio
		// clears it.
		if (backgroundMusic == null) {
			backgroundMusic = new BackgroundMusic(context);
		}
		return backgroundMusic;
	}

	private void init() {
	}

	static MediaPlayer player;
	public static boolean isFrontPlay=true;
	static String path;

	private void createMediaplayerFromAssets(int resid) {
		try {
			if (player != null) {
				player.reset();
				player.release();
			} else {
				 // MediaPlayer.create returns an already prepared player for the resource, so
				 // start can follow without prepare.
				 player = MediaPlayer.create(context, resid);
				player.setLooping(true);
				player.setOnCompletionListener(this);
			}
		} catch (Exception e) {
			// If creation fails, player is left null and the start in playBackgroundMusic throws,
			// which its catch absorbs.
			player = null;
		}
	}

	/**
	 * 开始背景音乐播放
	 */
	public void playBackgroundMusic(int resid) {
		if (player == null) {
			createMediaplayerFromAssets(resid);
		}
		isLoop=true;
		try {
			player.seekTo(0);
			player.start();
			// Set only after start succeeds.
			isFrontPlay=false;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 停止背景音乐播放
	 */
	public void stopAudio() {
		if (player != null) {
			 isLoop=false;
			player.stop();
			player.release();
			player = null;
		}
		// Clearing the statics makes the next getInit build a fresh instance.
		isBackPlay=false;
		context=null;
		backgroundMusic=null;
	}

	/**
	 * 暂停背景音乐播放
	 */
	public void pauseAudio() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public void haveFun() {
		if (player.isPlaying()) {
			// Rewinds 2.5 seconds while playing: 4000 ms becomes 1500 ms, while at 2000 ms nothing
			// changes.
			if (player.getCurrentPosition() > 2500) {
				player.seekTo(player.getCurrentPosition() - 2500);
			}
		}
	}

	/**
	 * 从头播放背景音乐
	 */
	public void replayAudio() {
		try {
			// Restarts from 0 only when the player exists and is not already playing.
			if (player != null && !player.isPlaying()) {
				player.seekTo(0);
				player.start();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 判断本应用进程是否处于前台
	 */
	public static boolean isBackground(Context context) {
		boolean background = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					// Returns true only when this package's process has IMPORTANCE_FOREGROUND; the
					// loop stops at the first process whose name matches the package.
					background = true;
				}
				break;
			}
		}
		return background;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

}
