/*
 * Activity detail screen with its own layout. init swaps in movable_detail, initView binds only
 * the title bar, texts and image, and initEvent is empty. initDataControl reads the title and xml
 * name from the arguments and installs a MovableDetailParser built with code 203. handlerMessage
 * passes only code-203 messages with a result on to changeAdapter, which fills the texts and loads
 * the image.
 */
package com.zenratra.funlib.fragment.detail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.DetailFragment;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.parser.MovableDetailParser;
import com.zenvitor.vo.BaseListVo;
import com.zenvitor.vo.MovableDetailVo;

public class MovableDetailFragment extends DetailFragment {
	/**
	 * Anything stored here is replaced by the parsed object when changeAdapter runs.
	 */
	public void setMovableDetail(MovableDetailVo movableDetail) {
		this.movableDetail = movableDetail;
	}

	MovableDetailVo movableDetail;

    public static final String KEY_HUODONG = "huodong";

	TextView subtitle;
	TextView mainTitle;
	ProgressBar load_Progress;
	ImageView specail_image;
	TextView des_text;

	@Override
	protected void init() {
        super.init();
        // Set after super.init, so this layout takes precedence over any layout the base init
        // sets.
        setLayoutRes(R.layout.movable_detail);
	}

    @Override
    protected void initDataControl() {
        impl = new MovableDetailParser(handler, null,
                203, getActivity());
        Bundle bundle = getArguments();
        setTitle(bundle.getString("title"));
        setTypeName(bundle.getString("xml"));
        super.initDataControl();
    }

	@Override
	protected void initView(View rootview) {
		// super.initView is not called, so only these views are bound; titleBar is taken from this
		// layout.
		titleBar = (MyTitleBar) rootview.findViewById(R.id.title_titleBar);
		subtitle = (TextView) rootview.findViewById(R.id.subtitle);
		mainTitle = (TextView) rootview.findViewById(R.id.title);
		load_Progress = (ProgressBar) rootview
				.findViewById(R.id.load_Progress);
		specail_image = (ImageView) rootview
				.findViewById(R.id.specail_image);
		des_text = (TextView) rootview.findViewById(R.id.des_text);

		// Uses the title field as it stands when initView runs.
		titleBar.setTitle(title);
	}

	@Override
	protected void initEvent() {

	}


	@Override
	protected void handlerMessage(Message msg) {
		switch (msg.what) {
        // Other codes, and code 203 with a null result, leave the screen unchanged.
        case 203:
            if (msg.obj != null) {
                baseVo = (BaseListVo) msg.obj;
                changeAdapter();
            }
            break;
        default:
            break;
        }
	}
	@Override
	protected void changeAdapter() {
	    // baseVo must be a MovableDetailVo for this cast.
	    movableDetail = (MovableDetailVo) baseVo;
		des_text.setText(movableDetail.getDes());
		subtitle.setText(movableDetail.getAsstTitle());
		mainTitle.setText(movableDetail.getTitle());
		// Image URL is the base address followed by the item's FImage path.
		imageFetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE
				+ movableDetail.getFImage(), specail_image);
	}
}
