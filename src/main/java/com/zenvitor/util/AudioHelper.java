/*
 * Wraps a looping MediaPlayer for audio from a path or URL and reports playback progress as a
 * percentage. play either resumes from the saved position or resets the player and prepares the
 * source on a worker thread while a loading dialog shows. onPrepared records the duration,
 * dismisses the dialog, notifies the optional prepared listener and starts playback and the timer.
 * The timer's handler turns the current position into a percent of duration for
 * dataCompleteListener. pasue saves the position in seek, stop zeroes seek and duration so the
 * next play reloads, and onDestory releases the player and timer.
 */
package com.zenvitor.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Message;

import com.mivolor.R;
import com.zenvitor.listener.IDataCompleteListener;
import com.zenvitor.listener.IMedia;
import com.zenvitor.packages.widget.MyTimer;

import java.io.IOException;

public class AudioHelper implements IMedia, OnPreparedListener, OnCompletionListener, OnBufferingUpdateListener {
	private OnBufferingUpdateListener bufferingUpdateListener;
	private OnPreparedListener preparedListener;
	/**
	 * Playback position in milliseconds saved by pasue; stop and onCompletion set it back to 0,
	 * and replay seeks to it.
	 */
	private int seek = 0;
	Context context;
	public MediaPlayer mMediaPlayer;
	/**
	 * Dismisses the loading dialog; the worker thread posts here on failure and onPrepared posts
	 * here on success.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyLog.dismissDialog();
		};
	};
	private IDataCompleteListener dataCompleteListener;
	private MyTimer myTimer;
	/**
	 * Length in milliseconds taken from onPrepared; it stays 0 before the first prepare and after
	 * stop.
	 */
	private int duration;

	public AudioHelper(Context context) {
		this.context = context;
		try {
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setOnPreparedListener(this);
			mMediaPlayer.setOnCompletionListener(this);
			mMediaPlayer.setOnBufferingUpdateListener(this);
			mMediaPlayer.setLooping(true);// 单曲循环
			myTimer = new MyTimer(new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (dataCompleteListener != null) {
						try {
							int curPosition = mMediaPlayer.getCurrentPosition();
							// Example: position 45000 of 180000 ms gives 25. A duration of 0
							// throws ArithmeticException, which the catch below absorbs.
							curPosition = (curPosition * 100) / duration;
							dataCompleteListener.dataProgress(curPosition);
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (ArithmeticException e) {
							e.printStackTrace();
						} catch (NullPointerException e) {
							e.printStackTrace();
						}

					}
				};
			});
		} catch (Exception e) {

		}
	}

	public void setPreparedListener(OnPreparedListener preparedListener) {
		this.preparedListener = preparedListener;
	}

	public void setBufferingUpdateListener(OnBufferingUpdateListener bufferingUpdateListener) {
		this.bufferingUpdateListener = bufferingUpdateListener;
	}

	@Override
	public void play(final String music) {
		// Before any prepare, and after stop, both values are 0, so 0 < 0 fails and the source is
		// loaded. After a pause at 30000 of 180000 ms the player resumes via replay, and the music
		// argument is not used.
		if(seek < duration){
			replay();
		}else
		{
		MyLog.showDialog(context, context.getString(R.string.loading));
		// prepare blocks until the source is ready, so it runs off the calling thread; each
		// failure still dismisses the dialog through handler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					mMediaPlayer.reset();
					mMediaPlayer.setDataSource(music);
					mMediaPlayer.prepare();
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
				} catch (IllegalStateException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
				}
			}
		}).start();}

	}

	public void startTimer() {
		myTimer.startTimer();
	}

	public void stopTimer() {
		myTimer.stopTimer();
	}

	@Override
	public void stop() {
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
				myTimer.stopTimer();
				seek = 0;
				duration=0;
			}
		}
	}
	public void onDestory(){
		try {
			if (mMediaPlayer != null) {
				myTimer.stopTimer();
				myTimer.onDestory();
				myTimer=null;
				mMediaPlayer.reset();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void replay() {
		try {
			if (mMediaPlayer != null) {
				// Resumes at the position saved by pasue, or at 0 after onCompletion, then
				// restarts progress reports.
				mMediaPlayer.seekTo(seek);
				mMediaPlayer.start();
				startTimer();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean isPlaying() {
		return mMediaPlayer == null ? false : mMediaPlayer.isPlaying();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		duration = mp.getDuration();
		mp.seekTo(mp.getCurrentPosition());
		// Sent through handler so the dialog is dismissed by the handler's thread.
		handler.sendEmptyMessage(0);
		if (preparedListener != null) {
			preparedListener.onPrepared(mp);
		}
		mMediaPlayer.start();
		startTimer();
	}

	@Override
	public void pasue() {
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.pause();
				stopTimer();
				// The saved position makes the next play call take the replay branch, since it
				// stays below duration.
				seek = mMediaPlayer.getCurrentPosition();
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (dataCompleteListener != null) {
			dataCompleteListener.dataProgress(100);
			// Progress is forced to 100 before completion is reported with null data and true.
			dataCompleteListener.dataComplete(null, true);
		}
		seek=0;
		stopTimer();
	}

	public void setDataCompleteListener(IDataCompleteListener dataCompleteListener) {
		this.dataCompleteListener = dataCompleteListener;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (bufferingUpdateListener != null) {
			bufferingUpdateListener.onBufferingUpdate(mp, percent);
		}
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getDuration() {
		// Never returns 0, so callers can divide by it; the stored duration stays as it is.
		return duration==0 ? 1 : duration;
	}
}
