package com.zenratra.njmuseum.home;

import android.os.Message;
import android.view.View;

import com.zenratra.njmuseum.NJFragmnet;
import com.zenratra.njmuseum.R;

/**
 * 首页：场馆介绍和视频
 */
public class HomeFragment extends NJFragmnet {

	@Override
	protected void init() {
		super.init();
		setLayoutRes(R.layout.nj_video_layout);
	}

	@Override
	protected void initView(View root) {
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void getData() {
	}

	@Override
	protected void handlerMessage(Message msg) {
	}
}
