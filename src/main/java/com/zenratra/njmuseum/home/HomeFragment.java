/*
 * Shows a WebView with introduction HTML and a SurfaceView video played through PlayControlPanel,
 * and two buttons switch between them. getData requests the basic info. Alongside it runs the
 * video chain: a token if NJApplication.token is empty, then the video list, then the first
 * video's details, whose "video" URL becomes the player source. Each response reaches
 * handlerMessage under the what code given to ParserJson, and each step starts the next. The
 * fragment also handles the panel's callbacks for full screen, panel visibility and video size,
 * and it pauses playback in onPause and when the introduction is shown.
 */
package com.zenratra.njmuseum.home;

import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.zenratra.njmuseum.NJApplication;
import com.zenratra.njmuseum.NJFragment;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.model.NJGetTokenModel;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenratra.njmuseum.model.video.NJResultModel;
import com.zenratra.njmuseum.model.video.NJVideoListModel;
import com.zenratra.njmuseum.model.video.NJVideoShowModel;
import com.norvivia.ParserJson;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 首页：场馆介绍和视频
 */
public class HomeFragment extends NJFragment implements SurfaceHolder.Callback,
		PlayControlPanel.IPlayControlListener {

	/**
	 * These what codes select the response type in handlerMessage. They must differ from each
	 * other and from ParserJson.ERROR.
	 */
	private static final int BASIC_INFO = 0x101;
	private static final int VIDEO_LIST = 0x102;
	private static final int DETAIL_VIDEO = 0x103;
	/**
	 * 与其他页面相同，token的返回
	 */
	private static final int GET_TOKEN = 53456;

	private SurfaceView surfaceView;
	private PlayControlPanel playControlPanel;
	private WebView webView;
	private View videoBtn;
	private View introBtn;

	@Override
	protected void init() {
		super.init();
		setLayoutRes(R.layout.nj_video_layout);
	}

	@Override
	protected void initView(View root) {
		surfaceView = (SurfaceView) root.findViewById(R.id.SurfaceView1);
		playControlPanel = (PlayControlPanel) root.findViewById(R.id.playControlPanel);
		webView = (WebView) root.findViewById(R.id.video_web);
		videoBtn = root.findViewById(R.id.videoBtn);
		introBtn = root.findViewById(R.id.introBtn);
		playControlPanel.setType(PlayControlPanel.VIDEO);
		// The MediaPlayer gets a display only in surfaceCreated, which can fire only after this
		// callback is registered.
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	protected void initEvent() {
		playControlPanel.setPlayControlListener(this);
		// 控制面板5秒无操作后隐藏
		playControlPanel.myTimer.startTimer();
		videoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showVideo(true);
			}
		});
		introBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showVideo(false);
			}
		});
		surfaceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playControlPanel.lastTime = System.currentTimeMillis();
				showPanel();
			}
		});
	}

	@Override
	protected void getData() {
		// The basic info request and the token or video-list request run independently, so their
		// replies may arrive in either order.
		ParserJson.getAndParserJson(getActivity(), NJRequest.BASIC_INFO, NJResultModel.class, handler, BASIC_INFO, true);
		// 视频列表需要token，没有时先获取token
		if (TextUtils.isEmpty(NJApplication.token)) {
			// Once a token is stored in NJApplication, later visits skip this request and go
			// straight to the video list.
			ParserJson.getAndParserJson(getActivity(), NJRequest.GET_TOKEN, NJGetTokenModel.class, handler, GET_TOKEN, true);
		} else {
			getVideoList();
		}
	}

	private void getVideoList() {
		// The format template is filled with the current token.
		ParserJson.getAndParserJson(getActivity(), String.format(NJRequest.VIDEO_LIST, NJApplication.token),
				NJVideoListModel.class, handler, VIDEO_LIST, true);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handlerMessage(Message msg) {
		// Any exception inside is only logged, such as a null field or a failed cast, so one
		// malformed reply does not end the screen.
		try {
			// ERROR messages match no case and are dropped, so a failed step just stops its chain.
			// Connection and timeout failures only show ParserJson's toast.
			switch (msg.what) {
			case BASIC_INFO:
				NJResultModel info = (NJResultModel) msg.obj;
				if (info.getCode() == 0) {
					// The result field is read with an unchecked cast to a string map, and its
					// "detail" entry holds the HTML.
					LinkedHashMap<String, String> result = (LinkedHashMap<String, String>) info.get("result");
					// With a null base URL the page loads as about:blank, so relative links in the
					// detail HTML have no server to resolve against.
					webView.loadDataWithBaseURL(null, result.get("detail"), "text/html", "utf-8", null);
				}
				break;
			case GET_TOKEN:
				NJGetTokenModel getToken = (NJGetTokenModel) msg.obj;
				if (getToken.getCode() == 0) {
					// Both values are stored process-wide before getVideoList, which reads the
					// token.
					NJApplication.token = getToken.getResult().get("token");
					NJApplication.id = getToken.getResult().get("id");
					getVideoList();
				}
				break;
			case VIDEO_LIST:
				NJVideoListModel videoList = (NJVideoListModel) msg.obj;
				List<LinkedHashMap<String, String>> videos = videoList.getResult();
				// 首页播放第一个视频
				if (videoList.getCode() == 0 && videos != null && videos.size() > 0) {
					// Only the first video's id is requested, and the rest of the list is unused
					// here. For example, a first entry with id 7 fills the DETAIL_VIDEO template
					// with 7.
					ParserJson.getAndParserJson(getActivity(), String.format(NJRequest.DETAIL_VIDEO, videos.get(0).get("id")),
							NJVideoShowModel.class, handler, DETAIL_VIDEO, true);
				}
				break;
			case DETAIL_VIDEO:
				NJVideoShowModel video = (NJVideoShowModel) msg.obj;
				if (video.getCode() == 0 && video.getResult() != null) {
					// This is the last step of the chain. A reply without a result is ignored.
					playControlPanel.setDataSource(video.getResult().get("video"));
				}
				break;
			}
		} catch (Exception e) {
			Log.d(TAG, "home " + e.getMessage());
		}
	}

	/**
	 * 切换视频和场馆介绍，看介绍时暂停视频
	 */
	private void showVideo(boolean video) {
		surfaceView.setVisibility(video ? View.VISIBLE : View.GONE);
		playControlPanel.setVisibility(video ? View.VISIBLE : View.GONE);
		webView.setVisibility(video ? View.GONE : View.VISIBLE);
		// Switching back to the video does not resume playback. Only leaving it pauses.
		if (!video && playControlPanel.isPlaying()) {
			playControlPanel.setPlayOrPause(false);
		}
	}

	/**
	 * 全屏时隐藏标题栏、底部栏和按钮
	 */
	private void setFullScreen(boolean full) {
		int visibility = full ? View.GONE : View.VISIBLE;
		// The header and footer belong to the host activity's layout, so that activity must
		// contain views with the ids heard and foot.
		getActivity().findViewById(R.id.heard).setVisibility(visibility);
		getActivity().findViewById(R.id.foot).setVisibility(visibility);
		((View) videoBtn.getParent()).setVisibility(visibility);
		if (full) {
			// FLAG_FULLSCREEN hides the status bar, and clearing it brings the bar back when
			// leaving full screen.
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public void sizeChange(MediaPlayer mp) {
		// 按视频的宽高比设置高度
		if (mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
			ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
			// The height follows the surface width and the video's aspect ratio. For example, a
			// width of 1080 with a 640x360 video gives 1080*360/640, which is 607 after integer
			// division.
			lp.height = surfaceView.getWidth() * mp.getVideoHeight() / mp.getVideoWidth();
			surfaceView.setLayoutParams(lp);
		}
	}

	@Override
	public void showFull() {
		setFullScreen(true);
	}

	@Override
	public void showNormal() {
		setFullScreen(false);
	}

	@Override
	public void showPanel() {
		playControlPanel.setVisibility(View.VISIBLE);
	}

	@Override
	public void hidePanel() {
		playControlPanel.setVisibility(View.GONE);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The player is attached to the surface each time one is created. surfaceDestroyed does
		// not detach it.
		playControlPanel.getMediaPlayer().setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPause() {
		super.onPause();
		// 离开页面时暂停
		if (playControlPanel.isPlaying()) {
			playControlPanel.setPlayOrPause(false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The panel's own cleanup runs after NJFragment has cancelled the pending requests tagged
		// with the host activity.
		playControlPanel.onDestory();
	}
}
