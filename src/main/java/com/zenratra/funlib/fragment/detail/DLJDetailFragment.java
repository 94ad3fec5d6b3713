/*
 * Detail screen for an exhibition. initDataControl takes the title and xml name from the arguments
 * and installs an ExhibitionVoParser; the parsed ExhibitionVo later reaches changeAdapter.
 * initView adds a header with an image and intro, plus a play bar at the bottom with audio and
 * video buttons that stay hidden until the data holds a path for them. The list under the header
 * shows the exhibition's class list: tapping a class opens that class's item list, and the title
 * bar's right button opens a location screen with the exhibition's item list. Audio goes through
 * an AudioHelper that pauses in onPause and resumes in onResume.
 */
package com.zenratra.funlib.fragment.detail;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.ListFragmentAdapter;
import com.zenratra.funlib.fragment.DetailFragment;
import com.zenratra.funlib.parser.ExhibitionVoParser;
import com.zenratra.funlib.view.DLJWenWuByClassIDActivity;
import com.zenratra.funlib.view.WLocationActivity;
import com.zenratra.funlib.vo.ExhibitionVo;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.listener.IDataCompleteListener;
import com.zenvitor.packages.widget.AutoSwitchImageView;
import com.zenvitor.packages.widget.CircleProgress;
import com.zenvitor.util.AudioHelper;
import com.zenvitor.video.CustomVideoPlayer;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.BaseListVo;

public class DLJDetailFragment extends DetailFragment {

    /**
     * The bundle must carry "title" and "xml", which initDataControl reads.
     */
    public static DLJDetailFragment newIntance(Bundle bundle) {
        DLJDetailFragment detailFragment = new DLJDetailFragment();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    // 设置音视频相关
    private String musicPath = null;
    /**
     * Stays null when the item has no video, in which case the video button is never made visible.
     */
    String videoPath = null;
    RelativeLayout audioBtn_layout;
    ImageView audioBtn;
    ImageView videoBtn;
    LinearLayout videoBtn_layout;
    View playControl;
    CircleProgress circleProgress;
    AudioHelper audioHelper;

    /**
     * Starts as an empty object so getAdapter has a class list to read before the parsed data
     * replaces it in changeAdapter.
     */
    ExhibitionVo exhibitionVo = new ExhibitionVo();

    @Override
    protected void init() {
        super.init();
        audioHelper = new AudioHelper(getActivity());
        // Drives the circular progress from the helper's progress reports; the completion callback
        // is deliberately empty.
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

    @Override
    protected void initDataControl() {
        // 部分需要实例化一次的数据
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String typeName = bundle.getString("xml");
        // Title, type name and parser are all set before the base initDataControl runs.
        setTitle(title);
        setTypeName(typeName);
        impl = new ExhibitionVoParser(getActivity(), handler, 202);
        super.initDataControl();
    }

    @Override
    protected void initView(View rootview) {
        super.initView(rootview);
        headView = inflater.inflate(R.layout.detail_header, null);
        headerImage = (AutoSwitchImageView) headView
                .findViewById(R.id.headerImage);
        tIntro = (TextView) headView.findViewById(R.id.intro);

        playControl = inflater.inflate(R.layout.play_control, null);
        // A fixed id lets the refresh view be placed ABOVE this bar by id; a view with no id
        // cannot be the anchor of that rule.
        playControl.setId(R.id.RelativeLayout1);
        // Hidden until changeAdapter finds an audio or video path.
        playControl.setVisibility(View.GONE);

        audioBtn = (ImageView) playControl.findViewById(R.id.audioBtn);
        videoBtn = (ImageView) playControl.findViewById(R.id.videoBtn);
        videoBtn_layout = (LinearLayout) playControl
                .findViewById(R.id.videoBtn_layout);
        audioBtn_layout = (RelativeLayout) playControl
                .findViewById(R.id.audioBtn_layout);
        circleProgress = (CircleProgress) playControl
                .findViewById(R.id.circleProgress1);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((RelativeLayout) rootview).addView(playControl, layoutParams);

        RelativeLayout.LayoutParams refreshParams = (RelativeLayout.LayoutParams) refreshView
                .getLayoutParams();
        // Keeps the list above the bar, so the bar does not cover the last rows.
        refreshParams.addRule(RelativeLayout.ABOVE, playControl.getId());
        refreshView.setLayoutParams(refreshParams);

        // INVISIBLE keeps each button's slot, so when only one becomes visible the other's space
        // stays and the layout does not shift.
        audioBtn_layout.setVisibility(View.INVISIBLE);
        videoBtn_layout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        videoBtn_layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every event so ACTION_UP arrives here. DOWN shows the
                // pressed look, and UP clears it and does the action.
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    videoBtn.setSelected(true);
                    break;
                case MotionEvent.ACTION_UP:
                    videoBtn.setSelected(false);
                    Bundle bundle = new Bundle();
                    bundle.putString("video", videoPath);
                    bundle.putString("title", baseVo.getTitle());
                    // Passes the full video URL and the item's title to the player; request code 6
                    // marks its result.
                    showItemActivityForResult(bundle, CustomVideoPlayer.class,
                            6);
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
                case MotionEvent.ACTION_DOWN:
                    audioBtn.setSelected(true);
                    break;
                case MotionEvent.ACTION_UP:
                    audioBtn.setSelected(false);
                    // The same button toggles: it pauses audio that is playing and otherwise
                    // starts or resumes it.
                    if (audioHelper != null) {
                        if (audioHelper.isPlaying()) {
                            stopAudio();
                        } else {
                            playAudio();
                        }
                    }
                    break;

                default:
                    break;
                }
                return true;
            }
        });
    }

    /**
     * Does nothing until an audio path exists, or while audio is already playing, so repeated
     * calls do not restart the track.
     */
    void playAudio() {
        if (musicPath != null && !audioHelper.isPlaying()) {
            audioHelper.play(musicPath);
        }
    }

    void stopAudio() {
        if (audioHelper != null) {
            // 暂停音频的播放
            if (audioHelper.isPlaying()) {
                audioHelper.pasue();
            }
        }
    }

    @Override
    protected DLJBaseAdapter getAdapter() {
        return new ListFragmentAdapter(getActivity(), imageFetcher,
                exhibitionVo.getClassList(), 514);
    }

    @Override
    public void onRightBtnClicked(View view) {
        super.onRightBtnClicked(view);
        showItemActivity(getLocationWWBundle(), WLocationActivity.class);
    }

    public Bundle getLocationWWBundle() {
        Bundle bundle = new Bundle();
        // The location screen receives the exhibition's item list wrapped in a list object under
        // the key "listVo".
        BaseListVo listVo = new BaseListVo<BaseExtendsVo>();
        listVo.setBases(exhibitionVo.getWwlist());
        bundle.putSerializable("listVo", listVo);
        return bundle;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The offset matches a header row ahead of the classes: list position 1 maps to class
        // index 0.
        BaseExtendsVo extendsVo = exhibitionVo.getClassList().get(position - 1);
        String classID = extendsVo.getId();
        String title = extendsVo.getTitle();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("id", classID);
        showItemActivity(bundle, DLJWenWuByClassIDActivity.class);
    }

    /**
     * True only while audio is held paused by onPause, so onResume restarts only audio that this
     * fragment paused itself, not audio the user stopped.
     */
    boolean pause = false;

    @Override
    public void onPause() {
        super.onPause();
        if (!pause && audioHelper.isPlaying()) {
            pause = true;
            stopAudio();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pause && !audioHelper.isPlaying()) {
            pause = false;
            playAudio();
        }
    }

    @Override
    protected void changeAdapter() {
        super.changeAdapter();
        // baseVo must be an ExhibitionVo. Replacing the field lets getLocationWWBundle,
        // onItemClick and the audio and video setup read the parsed data.
        exhibitionVo = (ExhibitionVo) baseVo;

        // The right button is shown only when rfid is exactly "1"; nothing here hides it again.
        if (exhibitionVo.getRfid().equals("1")) {
            titleBar.setRightBtnVisibility(true);
        }

        // Trimming treats a whitespace-only value as no audio. An audio value of " a.mp3 " becomes
        // HOME_ADDRESS_ONE + "a.mp3".
        if (!"".equals(exhibitionVo.getAudio().trim())) {
            playControl.setVisibility(View.VISIBLE);
            audioBtn_layout.setVisibility(View.VISIBLE);
            musicPath = BaseApplication.HOME_ADDRESS_ONE
                    + exhibitionVo.getAudio().trim();
        }
        if (!"".equals(exhibitionVo.getVideo().trim())) {
            playControl.setVisibility(View.VISIBLE);
            videoBtn_layout.setVisibility(View.VISIBLE);
            videoPath = BaseApplication.HOME_ADDRESS_ONE
                    + exhibitionVo.getVideo().trim();
        }
        // With an empty class list, the header's list section is hidden instead of showing an
        // empty list.
        if (exhibitionVo.getClassList().size() > 0) {
            adapter.setBaseVos(exhibitionVo.getClassList());
        } else {
            headView.findViewById(R.id.wenwulist).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the audio helper after the base teardown.
        audioHelper.onDestory();
    }
}
