/*
 * Full-screen activity that plays the video URI from its Intent in a VideoView centred on black,
 * with the platform MediaController. Playback starts in onCreate, pauses in onPause and is stopped
 * in onDestroy. When the video completes, the activity sets RESULT_OK and finishes, so a caller
 * using startActivityForResult learns that the video reached its end.
 */
package com.zenvitor.video;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * 全屏视频播放：Intent的video是视频地址，title是标题。播放完关闭，返回RESULT_OK。
 */
public class CustomVideoPlayer extends Activity implements MediaPlayer.OnCompletionListener {

	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String video = getIntent().getStringExtra("video");
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			setTitle(title);
		}

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		videoView = new VideoView(this);
		root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		setContentView(root);

		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(this);
		videoView.setVideoURI(Uri.parse(video));
		// Calling start before preparation is allowed; VideoView begins playback once the media is
		// ready.
		videoView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing keeps the playback position. This activity has no onResume, so playback does not
		// restart by itself; the user resumes it with the controller.
		videoView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoView.stopPlayback();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		setResult(RESULT_OK);
		// Leaving any other way, such as with the back key, keeps the default result,
		// RESULT_CANCELED.
		finish();
	}
}
