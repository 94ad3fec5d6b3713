/*
 * Shows one museum item's detail page: an image carousel, an intro text and, for exhibitions,
 * audio and video buttons. Subclasses set parserImpl and an empty detailVo before calling init,
 * which reads the item path and title from the arguments. getData fetches the detail through the
 * download helper and that parser, and the parsed result comes back to handlerMessage as message
 * 203. showWenWuDetail then fills the views and reveals media controls only when media paths
 * exist. detailVo is saved across recreation, and the lifecycle methods pause or restart the
 * carousel and audio.
 */
package com.zenratra.funlib.fragment.museum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.vo.ExhibitionVo;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.data.DLJ_DataDownLoadHelper;
import com.zenvitor.listener.Container;
import com.zenvitor.listener.IDataCompleteListener;
import com.zenvitor.packages.widget.AutoSwitchImageView;
import com.zenvitor.packages.widget.CircleProgress;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.AudioHelper;
import com.zenvitor.video.CustomVideoPlayer;
import com.zenvitor.view.ShowBigImage;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

public class BaseMuseumDetailFragment extends BaseFragment {

	MyTitleBar titleBar;
	AutoSwitchImageView headerImage;
	TextView intro;// 简介
	ImageView audioBtn;// 音频按钮
	ImageView videoBtn;// 视频
	CircleProgress circleProgress;// 圆形进度
	View view;// 放大图片辅助
	RelativeLayout audioBtn_layout;
	LinearLayout videoBtn_layout;
	View playControl;

	Bundle bundle;

	public static final String WENWU_URL = "xml";
	public static final String WENWU_TITLE = "title";

	String url;
	String title;

	MyScrollView scrollView;

	protected BaseParserImpl parserImpl;
	protected BaseListVo detailVo;

	private String videoPath;
	private String musicPath;

	DLJ_DataDownLoadHelper dataDownLoadHelper;

	AudioHelper audioHelper;

	/**
	 * Stores the full address, so a relative path "a.xml" becomes HOME_ADDRESS_ONE followed by
	 * "a.xml".
	 */
	public void setUrl(String url) {
		this.url = BaseApplication.HOME_ADDRESS_ONE + url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** 初始化一些参数, 包括fragment要显示得layout, m以及是否需要联网标识 */
	@Override
	protected void init() {
		// Arguments must be present, because a null bundle makes the getString calls below throw.
		setLayoutRes(R.layout.wenwu_detail);
		bundle = getArguments();
		setUrl(bundle.getString(WENWU_URL));
		setTitle(bundle.getString(WENWU_TITLE));
		isFrist = true;
		dataDownLoadHelper = new DLJ_DataDownLoadHelper(getActivity());
		audioHelper = new AudioHelper(getActivity());
		// Only progress is used: audio loading progress drives the circular indicator, and
		// completion is ignored.
		audioHelper.setDataCompleteListener(new IDataCompleteListener() {

			@Override
			public void dataProgress(int progress) {
				circleProgress.setProgress(progress);
			}

			@Override
			public void dataComplete(String result, boolean isSave) {

			}
		});
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("vo", detailVo);
	};

	/**
	 * Rebuilds the page from the saved vo. showWenWuDetail writes into the views found in
	 * initView, so those must already be bound.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			detailVo = (BaseListVo) savedInstanceState.getSerializable("vo");
			showWenWuDetail(detailVo);
		}
	};

	/** 初始化控件 */
	@Override
	protected void initView(View rootview) {
		titleBar = (MyTitleBar) rootview.findViewById(R.id.myTitleBar1);
		// Html.fromHtml lets markup in the title render instead of showing as raw tags.
		titleBar.setTitle(Html.fromHtml(title));
		headerImage = (AutoSwitchImageView) rootview
				.findViewById(R.id.imageView1);
		intro = (TextView) rootview.findViewById(R.id.textView2);
		audioBtn = (ImageView) rootview.findViewById(R.id.audioBtn);
		videoBtn = (ImageView) rootview.findViewById(R.id.videoBtn);
		videoBtn_layout = (LinearLayout) rootview
				.findViewById(R.id.videoBtn_layout);
		audioBtn_layout = (RelativeLayout) rootview
				.findViewById(R.id.audioBtn_layout);
		view = rootview.findViewById(R.id.view1);
		circleProgress = (CircleProgress) rootview
				.findViewById(R.id.circleProgress1);
		scrollView = (MyScrollView) rootview.findViewById(R.id.myScrollView1);
		scrollView.setImageView(headerImage);
		// 有播放器的时候才显示控制面板
		playControl = rootview.findViewById(R.id.play_control_include);
		// Media controls start hidden and only showWenWuDetail reveals them. INVISIBLE keeps the
		// buttons' space while the whole panel is GONE.
		playControl.setVisibility(View.GONE);
		audioBtn_layout.setVisibility(View.INVISIBLE);
		videoBtn_layout.setVisibility(View.INVISIBLE);
	}

	/** 监听事件 */
	@Override
	protected void initEvent() {
		LinearLayout.LayoutParams params;
		params = (LinearLayout.LayoutParams) headerImage.getLayoutParams();
		// 头图高度取 (屏幕高度 - 40dp) 的黄金分割比例
		params.height = (int) ((dm.heightPixels - 40.0F * getResources()
				.getDisplayMetrics().density) * 0.382);
		// Pressing only highlights the button, and release launches the player. Returning true
		// consumes ACTION_DOWN, which is what lets ACTION_UP reach this listener.
		videoBtn_layout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					videoBtn.setSelected(true);
				}
					break;
				case MotionEvent.ACTION_UP: {
					videoBtn.setSelected(false);
					Bundle bundle = new Bundle();
					bundle.putString("video", videoPath);
					// Reads the title from detailVo, so this needs a loaded detail. The button is
					// only made visible after one arrives.
					bundle.putString("title", detailVo.getTitle());
					showItemActivityForResult(bundle, CustomVideoPlayer.class,
							6);
				}
					break;
				default:
					break;
				}
				return true;
			}
		});
		audioBtn_layout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					audioBtn.setSelected(true);
				}
					break;
				case MotionEvent.ACTION_UP: {
					audioBtn.setSelected(false);
					// A release toggles playback: it pauses if audio is playing and otherwise
					// starts it.
					if (audioHelper != null) {
						if (audioHelper.isPlaying()) {
							stopAudio();
						} else {
							playAudio();
						}
					}

				}
					break;
				default:
					break;
				}
				return true;
			}
		});
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowBigImage.onClick(BaseMuseumDetailFragment.this, detailVo,
						headerImage);
			}
		});
	}

	/** 获取数据 */
	@Override
	protected void getData() {
		// The dialog stays up until handlerMessage dismisses it on the parser's reply.
		showDialog(getActivity(), getString(R.string.loading));
		dataDownLoadHelper.getDetail(url, parserImpl);
	}

	private void playAudio() {
		// musicPath is set only when an exhibition has audio, so the button does nothing for items
		// without it.
		if (musicPath != null && !audioHelper.isPlaying()) {
			audioHelper.play(musicPath);
		}

	}

	private void stopAudio() {
		if (audioHelper != null && audioHelper.isPlaying()) {
			// Pauses rather than releases the player; releasing is left to onDestroy.
			audioHelper.pasue();
		}
	}

	/** 处理Message */
	@Override
	protected void handlerMessage(Message msg) {
		// The dialog is dismissed for any message, but only code 203, the one the subclasses give
		// their parsers, carries a detail to show.
		dismissDialog();
		switch (msg.what) {
		case 203:
			showWenWuDetail(msg.obj);
			break;
		}
	}

	private void showWenWuDetail(Object obj) {
		detailVo = (BaseListVo) obj;
		if (detailVo != null) {
			// An item with no gallery gets a one-entry list holding its single FImage, so the
			// carousel always has at least one image.
			if (detailVo.getListBases().size() == 0) {
				List<BaseExtendsVo> list = new ArrayList<BaseExtendsVo>();
				BaseExtendsVo baseVo = new BaseExtendsVo();
				baseVo.setFImage(detailVo.getFImage());
				list.add(baseVo);
				detailVo.setBases(list);
			}
			intro.setText(detailVo.getIntro());
			if (detailVo instanceof ExhibitionVo) {
				ExhibitionVo exhibitionVo = (ExhibitionVo) detailVo;
				// Whitespace-only paths count as missing. The trimmed path is prefixed with the
				// same base address as the detail url.
				if (exhibitionVo.getAudio() != null
						&& !"".equals(exhibitionVo.getAudio().trim())) {
					playControl.setVisibility(View.VISIBLE);
					audioBtn_layout.setVisibility(View.VISIBLE);
					musicPath = BaseApplication.HOME_ADDRESS_ONE
							+ exhibitionVo.getAudio().trim();
				}
				if (exhibitionVo.getVideo() != null
						&& !"".equals(exhibitionVo.getVideo().trim())) {
					playControl.setVisibility(View.VISIBLE);
					videoBtn_layout.setVisibility(View.VISIBLE);
					videoPath = BaseApplication.HOME_ADDRESS_ONE
							+ exhibitionVo.getVideo().trim();
				}

			}
			headerImage.startSwitchImage(detailVo.getListBases());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Only request 204 is handled. The returned index keeps the carousel in step, and the
			// drawable is taken from the shared Container.
			if (requestCode == 204) {
				if (resultCode == Activity.RESULT_OK) {
					int currentImageIndex = data.getIntExtra("currentIndex", 0);
					headerImage.setLoadindex(currentImageIndex);
					Drawable drawable = (Drawable) Container.getIntance()
							.getObject();
					if (drawable != null) {
						if (drawable instanceof TransitionDrawable) {
							TransitionDrawable ta = (TransitionDrawable) drawable;
							// For a TransitionDrawable, layer 1 is the image the transition ends
							// on, so that bitmap is shown.
							Drawable drawable2 = ta.getDrawable(1);
							if (drawable2 instanceof BitmapDrawable) {
								BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable2;
								headerImage.setImageBitmap(bitmapDrawable
										.getBitmap());
							}
						} else {
							if (drawable instanceof BitmapDrawable) {
								BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
								headerImage.setImageBitmap(bitmapDrawable
										.getBitmap());
							}
						}
					}
					headerImage.startTimer();// 开始滚动
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts the carousel only once data exists; the first start comes from showWenWuDetail.
		if (headerImage != null && detailVo != null) {
			headerImage.startSwitchImage(detailVo.getListBases());
			headerImage.startTimer();// 开始滚动
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		headerImage.stopTimer();// 结束滚动
		stopAudio();
	}

	public void onDestroy() {
		super.onDestroy();
		headerImage.onDestory();
		audioHelper.onDestory();
		if (dataDownLoadHelper != null) {
			dataDownLoadHelper.onDestory();
			dataDownLoadHelper = null;
		}
		// Releases the parser that the subclass supplied in init.
		parserImpl.onDestory();
		parserImpl = null;
	};
}
