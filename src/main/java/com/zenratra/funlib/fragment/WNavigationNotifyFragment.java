/*
 * Shows an item detail screen built from a WenWuDetailVo that the caller supplies through
 * setDetailVo. A carousel above the content switches the panel shown below it. init measures the
 * screen width before initView sizes the round image to half of it. showView tracks whichever
 * panel is currently shown, so each carousel choice hides that panel before showing the new one.
 * getData and handlerMessage are empty, so this fragment loads nothing itself; all content comes
 * from detailVo.
 */
package com.zenratra.funlib.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.packages.widget.PlayControlPanel;
import com.zenvitor.packages.widget.RoundedImageView;
import com.zenvitor.packages.widget.controls.Carousel;
import com.zenvitor.packages.widget.controls.CarouselAdapter;
import com.zenvitor.video.CustomVideoPlayer;
import com.zenvitor.vo.WenWuDetailVo;

public class WNavigationNotifyFragment extends BaseFragment {

    /**
     * Set from outside through setDetailVo; the carousel click handler reads it only when an item
     * is tapped, so it can be set any time before that.
     */
    WenWuDetailVo detailVo;

    public WenWuDetailVo getDetailVo() {
        return detailVo;
    }

    public void setDetailVo(WenWuDetailVo detailVo) {
        this.detailVo = detailVo;
    }

    // 图片滚动控件
    Carousel carousel;
    // 标题栏
    MyTitleBar titleBar;
    // 警告文本
    TextView tWarnning;
    // 介绍文本
    TextView tIntro;
    // 图片
    RoundedImageView round_image;
    // 播放控制面板
    PlayControlPanel controlPanel;
    // 图片布局
    RelativeLayout relativeLayout3;
    // 屏幕宽度
    int width;
    // 显示视图
    View showView;

    @Override
    protected void init() {
        setLayoutRes(R.layout.wnavigation);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        // Pixel width of the display, read by initView. init must run before initView, or width is
        // still 0 and the round image collapses to 0 by 0.
        width = outMetrics.widthPixels;
    }

    @Override
    protected void initView(View rootview) {
        carousel = (Carousel) rootview.findViewById(R.id.carousel);
        titleBar = (MyTitleBar) rootview.findViewById(R.id.myTitleBar1);
        tWarnning = (TextView) rootview.findViewById(R.id.warnning);
        tIntro = (TextView) rootview.findViewById(R.id.intro);
        round_image = (RoundedImageView) rootview
                .findViewById(R.id.round_image);
        RelativeLayout.LayoutParams round_imageParams = (RelativeLayout.LayoutParams) round_image
                .getLayoutParams();
        // A square of half the screen width: on a 1080-pixel-wide display the image becomes 540 by
        // 540.
        round_imageParams.width = (int) (width * 0.5);
        round_imageParams.height = (int) (width * 0.5);
        controlPanel = (PlayControlPanel) rootview
                .findViewById(R.id.playControlPanel1);
        relativeLayout3 = (RelativeLayout) rootview
                .findViewById(R.id.relativeLayout3);
        // Puts the panel area into its starting state right after the views are bound.
        initView();
    }

    /**
     * Resets to the warning text, hides the audio panel and the intro, and pauses audio that is
     * playing, so hidden controls do not keep sound going.
     */
    public void initView() {
        showView = tWarnning;
        tWarnning.setVisibility(View.VISIBLE);
        controlPanel.setVisibility(View.GONE);
        tIntro.setVisibility(View.GONE);

        if (controlPanel.isPlaying()) {
            controlPanel.setPlayOrPause(false);
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initEvent() {
        titleBar.setRightBtnClickListener(new MyTitleBar.OnRightBtnClickListener() {
            @Override
            public void onRightBtnClicked(View v) {
                getActivity().finish();
            }
        });

        carousel.setOnItemClickListener(new CarouselAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CarouselAdapter<?> parent, View view,
                    int position, long id) {
                // Position 0 shows the intro, 1 opens the video player, 2 shows the audio panel;
                // any other position does nothing.
                switch (position) {

                case 0:
                    // showView only changes on these panel cases, so it is always the last panel
                    // shown, and hiding it first keeps a single panel visible.
                    if (showView != null) {
                        showView.setVisibility(View.GONE);
                    }
                    tIntro.setVisibility(View.VISIBLE);
                    showView = tIntro;
                    if (detailVo != null) {
                        tIntro.setText(detailVo.getIntro());
                    }
                    break;
                case 1:
                    Bundle bundle = new Bundle();
                    // Unlike the audio case below, the video value goes out as stored, with no
                    // HOME_ADDRESS_ONE prefix.
                    bundle.putString("video", detailVo.getVideo());
                    // Opening the video player leaves showView and the visible panel as they were.
                    showItemActivity(bundle, CustomVideoPlayer.class);
                    break;
                case 2:
                    if (showView != null) {
                        showView.setVisibility(View.GONE);
                    }
                    controlPanel.setVisibility(View.VISIBLE);
                    showView = controlPanel;
                    if (detailVo != null) {
                        // The audio source is the base address followed by the item's audio path.
                        controlPanel.setDataSource(BaseApplication.HOME_ADDRESS_ONE
                                + detailVo.getAudio());
                    }
                    break;
                default:
                    break;
                }
            }
        });
    }

    @Override
    protected void handlerMessage(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the control panel shut down its playback along with the fragment.
        controlPanel.onDestory();
    }

}
