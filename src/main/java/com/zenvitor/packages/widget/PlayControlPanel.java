/*
 * A playback control panel with a play/pause checkbox, a progress bar measured in milliseconds, a
 * music-volume bar and elapsed/total time labels, all driving an AudioHelper that owns the
 * MediaPlayer. setDataSource stores the path and starts playback. onPrepared sizes the progress
 * bar to the duration, and the helper's progress and completion callbacks move it afterwards. A
 * checked box means paused. A MyTimer handler asks the listener to hide the panel once lastTime is
 * more than 5 seconds old, and low buffering asks it to show the panel. The host must forward
 * onResume, onStop and onDestory.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvitor.listener.IDataCompleteListener;
import com.zenvitor.util.AudioHelper;

import java.util.Locale;

public class PlayControlPanel extends LinearLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, CompoundButton.OnCheckedChangeListener{

    public static final int AUDIO = 512;
    public static final int VIDEO = 768;
    /**
     * Stamped on every user interaction (toggle, seek drag, volume drag). The timer handler
     * measures idle time from it.
     */
    public long lastTime;
    private int type = AUDIO;
    public MyTimer myTimer;
    private String videoPath;
    private CheckBox playBtn;
    private TextView tCurrentTime;
    private TextView tDuration;
    private AudioManager audioManager;
    private SeekBar volSeekBar;
    private AudioHelper audioHelper;
    private SeekBar seekBar;
    IPlayControlListener playControlListener ;
    /**
     * audioHelper is null in edit mode, so this and the other helper calls need a real, non-editor
     * construction.
     */
    public MediaPlayer getMediaPlayer(){
        return audioHelper.mMediaPlayer;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SeekBar getSeekBar(){
        return seekBar;
    }
    public void setDataSource(String filePath){
        this.videoPath = filePath;
        // The path is kept so that unchecking the play box can restart the same source.
        audioHelper.play(filePath);
    }


    public PlayControlPanel(Context context) {
        this(context, null);
    }

    public PlayControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * 时间转换
     *
     * @param time
     * @return
     */
    public String toTime(int time) {
        // Converts milliseconds to HH:MM:SS. For example, 3,725,000 ms gives hour 1, minute 62 %
        // 60 = 2 and second 5, so "01:02:05". Hours do not wrap.
        int hour = time/60/60/1000;
        int minute = (time/1000)/60;
        int scend = (time/1000)%60;
        minute=minute%60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour,minute, scend);//毫秒
    }

    private void initView(Context context) {
        // Returns before any field is set, so the layout editor shows an empty panel.
        if (this.isInEditMode()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "play_control_layout"), null);
        seekBar = (SeekBar) view.findViewById(ResourceUtil.getId(context, "process"));
        volSeekBar = (SeekBar) view.findViewById(ResourceUtil.getId(context, "VolseekBar"));
        tCurrentTime = (TextView) view.findViewById(ResourceUtil.getId(context, "currentTime"));
        tDuration = (TextView) view.findViewById(ResourceUtil.getId(context, "duration"));

        playBtn = (CheckBox) view.findViewById(ResourceUtil.getId(context, "play"));
        playBtn.setOnCheckedChangeListener(this);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The volume bar spans the STREAM_MUSIC index range and starts at the current index, so
        // its progress is passed straight to setStreamVolume.
        int MaxSound = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volSeekBar.setMax(MaxSound);
        int currentSount = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        volSeekBar.setProgress(currentSount);
        audioHelper = new AudioHelper(context);
        audioHelper.setPreparedListener(this);
        //缓存数据监听
        audioHelper.setBufferingUpdateListener(new BufferingUpdate());

        audioHelper.setDataCompleteListener(new DataCompleteListener());

        //采用SeekBar监听时间
        seekBar.setOnSeekBarChangeListener(new ProcessSeekBar());
        volSeekBar.setOnSeekBarChangeListener(new VolSeekBar());

        // The Handler is bound to the constructing thread's looper. lastTime starts at 0, so the
        // first tick hides the panel if a listener is set and nothing has been touched.
        myTimer = new MyTimer(new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(playControlListener!=null){
                    if(System.currentTimeMillis() - lastTime > 5000){//base:ms,间隔时长
                        playControlListener.hidePanel();
                    }
                }
            }

        });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
    public void setOnVideoSizeChange(MediaPlayer.OnVideoSizeChangedListener sizeChangedListener) {
        audioHelper.mMediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
    }

    //设置播放或暂停
    public void setPlayOrPause(boolean isPlay) {
        // Inverted because checked means paused. setChecked notifies onCheckedChanged only when
        // the state actually changes.
        playBtn.setChecked(!isPlay);
    }
    public boolean isPlaying() {
        return audioHelper.isPlaying();
    }
    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    /**
     * 获得最大值和时间
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // The listener gets the player before the duration is applied, so it can resize for the
        // video first.
        if(playControlListener!=null){
            playControlListener.sizeChange(mp);
        }
        int duration = mp.getDuration();

        // Max is in milliseconds, so player positions can be used directly as progress values.
        seekBar.setMax(duration);
        tDuration.setText(toTime(duration));
        tCurrentTime.setText(toTime(mp.getCurrentPosition()));
        seekBar.setProgress(mp.getCurrentPosition());
    }
    public void onResume(){
        audioHelper.replay();
    }
    public void onStop(){
        audioHelper.stop();
    }

    
    public void onDestory(){
        audioHelper.onDestory();
        myTimer.onDestory();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        lastTime = System.currentTimeMillis();
        // Checked pauses; unchecked calls play with the stored path, which resumes or restarts
        // through the helper.
        if(isChecked){
            audioHelper.pasue();
        }else{
            audioHelper.play(videoPath);
        }
    }

    private class ProcessSeekBar implements SeekBar.OnSeekBarChangeListener{
        /**
         * Holds the last value the user dragged to. The seek reads the bar itself.
         */
        private int progress;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
            if (fromUser) {
                this.progress = progress;
                lastTime = System.currentTimeMillis();
                tCurrentTime.setText(toTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops the helper's progress updates so they do not move the thumb while the user
            // drags it.
            audioHelper.stopTimer();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only on release. If paused, unchecking the box starts playback through
            // onCheckedChanged; otherwise progress updates resume.
            audioHelper.mMediaPlayer.seekTo(seekBar.getProgress());
            if(!audioHelper.isPlaying()){
                setPlayOrPause(true);
            }else if(audioHelper.isPlaying()){
                audioHelper.startTimer();
            }

        }

    };

    private class VolSeekBar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            if (fromUser) {
                // The bar's progress is used directly as the stream volume index.
                int SeekPosition = seekBar.getProgress();
                lastTime =  System.currentTimeMillis();
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        SeekPosition, 5);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

    }
    //缓存进度监听类
    private class BufferingUpdate implements MediaPlayer.OnBufferingUpdateListener{

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Buffer percent is scaled to the millisecond max, and the long cast keeps max × 100
            // from overflowing. For example, max 200,000 at 40% gives 80,000.
            seekBar.setSecondaryProgress((int) ((long) seekBar.getMax() * percent / 100));
            int currentProgress = 0;
            try {
                // The playback position as a percentage; a zero duration throws
                // ArithmeticException, which is caught below. For example, 30,000 of 120,000 gives
                // 25.
                currentProgress = mp.getCurrentPosition() * 100 / mp.getDuration();
                // This holds when buffering is unfinished and less than 10 points ahead of
                // playback. For example, 25% played and 30% buffered shows the panel if it is
                // hidden.
                if(percent < 100 && (percent < (currentProgress + 10) || !playBtn.isChecked()) && percent < (currentProgress + 10)){//正在缓冲,且小于当前10,显示
                    if(playControlListener!=null && !isShown()){
                        playControlListener.showPanel();
                    }
                }
            } catch (ArithmeticException e) {
                e.printStackTrace();
            }
        }

    }

    public void setPlayControlListener(IPlayControlListener playControlListener) {
        this.playControlListener = playControlListener;
    }

    public interface IPlayControlListener{
        void  showPanel();
        void  hidePanel();
        void sizeChange(MediaPlayer mp);

    }
    private class DataCompleteListener implements IDataCompleteListener{
        @Override
        public void dataComplete(String result, boolean isSave) {
            //完成
            seekBar.setProgress(0);
            // Completion resets the bar and label. setPlayOrPause(false) checks the box, which
            // pauses through onCheckedChanged.
            tCurrentTime.setText("00:00:00");
            setPlayOrPause(false);
        }

        @Override
        public void dataProgress(int progress) {
            // The progress argument is ignored; the position is read from the player in
            // milliseconds to match the bar.
            int p = getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(p);
            tCurrentTime.setText(toTime(p));
        }
    }
}
