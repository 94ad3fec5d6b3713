/*
 * Audio and video control bar in which a seek bar, a play checkbox and a zoom checkbox drive the
 * MediaPlayer inside an AudioHelper and report to an IPlayControlListener. The play box is
 * inverted: checked means paused and unchecked means playing, and every change goes through
 * onCheckedChanged, which pauses or plays videoPath. Player callbacks flow back the other way:
 * onPrepared sizes the bar to the duration in milliseconds, data progress moves the thumb, and
 * buffering fills the secondary bar. Play toggles and user seeks stamp lastTime, and the timer's
 * handler hides the panel once 5000 ms have passed since then.
 */
package com.zenratra.njmuseum.home;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zenvitor.listener.IDataCompleteListener;
import com.zenvitor.packages.widget.MyTimer;
import com.zenvitor.packages.widget.ResourceUtil;
import com.zenvitor.util.AudioHelper;

import java.util.Locale;

public class PlayControlPanel extends LinearLayout implements
		MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
		CompoundButton.OnCheckedChangeListener {
	public static final int AUDIO = 0x200;
	public static final int VIDEO = 0x300;
	private int type = AUDIO;
	private SeekBar seekBar;
	private CheckBox playBtn;
	private CheckBox zoom;

	private AudioHelper audioHelper;
	private String videoPath;

	/**
	 * Wall-clock milliseconds of the last play toggle or user seek; the hide check in the timer
	 * handler measures against it.
	 */
	public long lastTime;
	public MyTimer myTimer;

	IPlayControlListener playControlListener;

	public MediaPlayer getMediaPlayer() {
		return audioHelper.mMediaPlayer;
	}

	public void setType(int type) {
		this.type = type;
	}

	public SeekBar getSeekBar() {
		return seekBar;
	}

	public void setDataSource(String path) {
		videoPath = path;
		// Unchecking starts playback of the new path through onCheckedChanged. If the box is
		// already unchecked (playing), no change event fires: the old track is stopped, so that
		// AudioHelper.play loads the path instead of resuming, and the handler is called directly.
		if (playBtn.isChecked()) {
			playBtn.setChecked(false);
		} else {
			audioHelper.stop();
			onCheckedChanged(playBtn, false);
		}
	}

	public PlayControlPanel(Context context) {
		this(context, null);
	}

	public PlayControlPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Converts milliseconds to HH:MM:SS by integer division, dropping the remainder below one
	 * second, e.g. 3725000 ms gives 3725 s, 62 minutes, hour 1, minute 2, second 5, so "01:02:05".
	 */
	public String toTime(int time) {

		time /= 1000;
		int minute = time / 60;
		int hour = minute / 60;
		int second = time % 60;
		minute %= 60;
		// A fixed locale keeps the output independent of the device's default locale.
		return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute,
				second);
	}

	private void initView(Context context) {
		// In the layout editor nothing is inflated and every field stays null.
		if (isInEditMode())
			return;

		// Inflated without a parent and attached below through addView, which supplies
		// match-parent width and wrap-content height.
		View root = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context, "play_control_layout"), null);
		seekBar = (SeekBar) root.findViewById(ResourceUtil.getId(context,
				"process"));
		playBtn = (CheckBox) root.findViewById(ResourceUtil.getId(context,
				"play"));
		playBtn.setOnCheckedChangeListener(this);
		zoom = (CheckBox) root.findViewById(ResourceUtil.getId(context,
				"scale"));
		audioHelper = new AudioHelper(context);
		audioHelper.setPreparedListener(this);
		audioHelper.setBufferingUpdateListener(new BufferingUpdate());
		audioHelper.setDataCompleteListener(new DataCompleteListener());
		seekBar.setOnSeekBarChangeListener(new ProcessSeekBar());
		// On each message from MyTimer the panel is hidden only if the listener is set and more
		// than 5000 ms have passed since lastTime, so recent interaction keeps it visible.
		myTimer = new MyTimer(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (playControlListener != null
						&& System.currentTimeMillis() - lastTime > 5000) {
					playControlListener.hidePanel();
				}
			}
		});
		addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Must run after audioHelper is built, since it registers on that helper's MediaPlayer.
		setOnVideoSizeChange();

		zoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if (playControlListener != null)
						playControlListener.showFull();
				} else {
					if (playControlListener != null)
						playControlListener.showNormal();
				}
			}
		});
	}

	public void setOnVideoSizeChange() {
		audioHelper.mMediaPlayer
				.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

					@Override
					public void onVideoSizeChanged(MediaPlayer mp, int width,
							int height) {
						if (playControlListener != null) {
							playControlListener.sizeChange(mp);
						}
					}
				});
	}

	/**
	 * True unchecks the box, which plays; false checks it, which pauses; either acts through
	 * onCheckedChanged only when the state actually changes.
	 */
	public void setPlayOrPause(boolean playOrPause) {
		if (playOrPause) {
			playBtn.setChecked(false);
		} else {
			playBtn.setChecked(true);
		}
	}

	private class ProcessSeekBar implements SeekBar.OnSeekBarChangeListener {
		private int progress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (fromUser) {
				this.progress = progress;
				lastTime = System.currentTimeMillis();
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// The helper's timer stays stopped during the drag and is restarted in
			// onStopTrackingTouch once the seek is issued.
			audioHelper.stopTimer();
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Progress is in milliseconds because the bar's max is set to the duration. It is read
			// from the bar, so it matches the thumb's current position.
			audioHelper.mMediaPlayer.seekTo(seekBar.getProgress());
			// When playback is not running, a play is requested through the box instead of
			// restarting the timer.
			if (!audioHelper.isPlaying()) {
				setPlayOrPause(true);
			} else {
				if (audioHelper.isPlaying()) {
					audioHelper.startTimer();
				}
			}
		}
	}

	private class VolSeekBar implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (fromUser) {
				progress = seekBar.getProgress();
				lastTime = System.currentTimeMillis();
			}

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

	}

	public boolean isPlaying() {
		return audioHelper.isPlaying();
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (playControlListener != null) {
			playControlListener.sizeChange(mp);
		}
		// The bar's max becomes the duration in milliseconds, so progress values are positions in
		// ms, e.g. a 90000 ms track is at its midpoint at progress 45000.
		int duration = mp.getDuration();
		seekBar.setMax(duration);
		seekBar.setProgress(mp.getCurrentPosition());
	}

	/**
	 * 显示时,用来恢复数据的
	 */
	public void onResume() {
		audioHelper.replay();
	}

	/**
	 * 隐藏时,用来暂停声音
	 */
	public void onStop() {
		audioHelper.stop();
	}

	/**
	 * 退出时,用来释放资源
	 */
	public void onDestory() {
		audioHelper.onDestory();
		myTimer.onDestory();
	}

	public interface IPlayControlListener {
		void sizeChange(MediaPlayer mp);

		void showFull();

		void showNormal();

		void showPanel();

		void hidePanel();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		lastTime = System.currentTimeMillis();
		if (isChecked) {
			audioHelper.pasue();
		} else {
			// With no path there is nothing to play, so the box is forced back to checked, which
			// re-enters this method with isChecked true and pauses.
			if (TextUtils.isEmpty(videoPath)) {
				playBtn.setChecked(true);
			} else {
				audioHelper.play(videoPath);
			}
		}
	}

	private class BufferingUpdate implements MediaPlayer.OnBufferingUpdateListener {
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			// The long cast keeps max times percent from overflowing int, e.g. max 30000000 ms at
			// 80 percent gives 24000000 as the buffered mark.
			seekBar.setSecondaryProgress((int) ((long) seekBar.getMax() * percent / 100));
			try {
				// Playback position as a percentage of duration; a duration of 0 throws
				// ArithmeticException, caught below.
				int currentProgress = mp.getCurrentPosition() * 100
						/ mp.getDuration();
				// The panel is shown when buffering is incomplete and less than 10 points ahead of
				// playback, e.g. 45 percent buffered at 40 percent played.
				if (percent < 100
						&& (percent < currentProgress + 10 || !playBtn.isChecked())
						&& percent < currentProgress + 10) {
					if (playControlListener != null && !isShown()) {
						playControlListener.showPanel();
					}
				}
			} catch (ArithmeticException e) {
				e.printStackTrace();
			}
		}
	}

	private class DataCompleteListener implements IDataCompleteListener {
		@Override
		public void dataComplete(String path, boolean downLoadComplete) {
			// At the end of the data the thumb returns to the start and the box is checked,
			// leaving the panel paused.
			seekBar.setProgress(0);
			setPlayOrPause(false);
		}

		@Override
		public void dataProgress(int progress) {
			// Progress is set in milliseconds, matching the max that onPrepared took from the
			// duration.
			int currentPos = getMediaPlayer().getCurrentPosition(); // 得到当前播放的位置
			seekBar.setProgress(currentPos);
		}

	}

	public void setPlayControlListener(
			IPlayControlListener controlListener) {
		this.playControlListener = controlListener;
	}
}
