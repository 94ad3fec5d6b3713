/*
 * Shows one guide entry with images and Chinese or English audio. On start it requests the guide
 * by the id passed in the intent. When the reply reaches handlerMessage, it pulls every img src
 * out of the "detail" HTML into the cover flow and sets the title. Two checkboxes pick the "audio"
 * or "audio_en" URL, and the shared field type records which language owns the player, so checking
 * one box unchecks the other. The player's prepared, buffering, completion and error callbacks
 * drive a seek bar, and myhandler reposts itself every second to refresh the position while audio
 * plays.
 */
package com.zenratra.njmuseum.exhibition;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.zenratra.njmuseum.NJActivity;
import com.zenratra.njmuseum.R;
import com.zenratra.njmuseum.adapter.ImageAdapter;
import com.zenratra.njmuseum.model.NJRequest;
import com.zenratra.njmuseum.model.map.NJGuideInfoModel;
import com.zenratra.njmuseum.util.AudioPlayer;
import com.zenratra.njmuseum.util.ErrorListener;
import com.zenratra.njmuseum.util.ShowDetailImage;
import com.zenvitor.listener.IDataCompleteListener;
import com.zenvitor.listener.MyItemClickListener;
import com.zenvitor.packages.widget.MyTitleBar;
import com.norvivia.ParserJson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.duohuo.dhroid.ioc.annotation.InjectView;

public class NJExhibitionAudio extends NJActivity {
    @InjectView(id = R.id.myTitleBar1)
    private MyTitleBar titleBar;
    @InjectView(id = R.id.title)
    private TextView titleView;
    @InjectView(id = R.id.fancyCoverFlow)
    private FancyCoverFlow fancyCoverFlow;
    @InjectView(id = R.id.english)
    private CheckBox englishAudio;
    @InjectView(id = R.id.chinese)
    private CheckBox chineseAudio;
    @InjectView(id = R.id.audio_low_bar)
    private RelativeLayout audioLowBar;
    @InjectView(id = R.id.seekBar1)
    private SeekBar seekBar;
    @InjectView(id = R.id.duration)
    private TextView duration;
    @InjectView(id = R.id.position)
    private TextView position;
    /**
     * Backs the cover flow with the image URLs taken from the guide's detail HTML; the same list
     * is handed to ShowDetailImage when an image is tapped.
     */
    private ImageAdapter flowAdapter;
    private String title;
    private String id;
    private static final int NONE = 0;
    private static final int ENGLISH = 1;
    private static final int CHINESE = 2;
    /**
     * Which language currently owns the player: NONE, ENGLISH or CHINESE. It stays set while
     * paused, so re-checking the same box resumes instead of restarting. The listeners reset it to
     * NONE before unchecking the other box, so that box's listener takes its stop branch.
     */
    private int type = NONE;
    /**
     * Guide fields from the JSON reply, keyed by "audio", "audio_en", "detail" and "title"; null
     * until handlerMessage gets a successful reply.
     */
    private LinkedHashMap<String, String> resultModel;
    private AudioPlayer audioHelper;
    /**
     * One-second tick loop: each message refreshes the seek bar and position text from the player,
     * then schedules the next one, so the loop runs until removeMessages(0). The start paths
     * (onPrepared, replay, seek) send what 0, and the pause and stop paths remove it.
     */
    Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int curPosition = audioHelper.getMediaPlayer().getCurrentPosition();//得到当前播放位置
            int max = audioHelper.getMediaPlayer().getDuration(); // 得到播放总长度
            if (max == 0)
                max = 1;//avoid dividing by zero
            // The percentage only goes to the log; 30000 ms of 120000 ms gives 25.00%.
            double playpercent = curPosition * 100.0 / max * 1.0;
            // Splits milliseconds into hours, minutes and seconds for the log; 3725000 ms gives t
            // = 3725, which prints 01:02:05.
            int t = curPosition / 1000;
            int hour = t / 3600;
            int min = ((t / 60) % 60);
            int sec = t % 60;
            String disMsg = String.format(" 播放: %02d:%02d:%02d [%.2f%%]", hour,
                    min, sec, playpercent);
            Log.d("AudioPlayer", disMsg);

            // Progress is in milliseconds because onPrepared set the bar's max to the track
            // duration.
            seekBar.setProgress(curPosition);
            position.setText(toTime(curPosition));

            myhandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.nav_audio);
        flowAdapter = new ImageAdapter(this);
        // The starting intent must carry extras, because getExtras() is used without a null check;
        // NJExhibitionFragment supplies "guideId" and "title".
        id = getIntent().getExtras().getString("guideId");
        title = getIntent().getExtras().getString("title");
        audioHelper = new AudioPlayer(this);
    }

    @Override
    protected void initView() {
        titleBar.setBackgroundResource(titleBarResId);
        titleBar.setTitle(title);
        fancyCoverFlow.setAdapter(flowAdapter);
    }

    private void getData() {
        // The parsed NJGuideInfoModel comes back through handlerMessage under ParserJson.SUC.
        ParserJson.getAndParserJson(this, String.format(NJRequest.GUIDE_INFO, id), NJGuideInfoModel.class, handler, true);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds the cover-flow items when the activity handles a configuration change itself, so
        // they are laid out again for the new configuration.
        flowAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 * 256 (512) is the request code that onItemClick uses to open ShowDetailImage; the
        // returned "currentIndex" (default 0) moves the flow to the image last viewed there.
        if (requestCode == 2 * 256 && resultCode == RESULT_OK) {
            int index = data.getIntExtra("currentIndex", 0);
            fancyCoverFlow.setSelection(index);
        }
    }

    @Override
    protected void initEvent() {
        // Starts the guide request. resultModel stays null until the reply arrives, so a box
        // checked before then throws in its listener and the catch rolls the check back.
        getData();
        chineseAudio.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean b) {
                try {
                    // Checked: start this language, or resume it if it is already the active one.
                    if (b) {
                        if (type == NONE || type == ENGLISH) {
                            // type is cleared before English is unchecked, so the English listener
                            // sees NONE and stops the player instead of pausing it; only then does
                            // the Chinese track start.
                            if (type == ENGLISH) {
                                type = NONE;
                                englishAudio.setChecked(false);
                            }

                            type = CHINESE;
                            // A missing or empty "audio" URL rolls the box back. Unchecking
                            // re-enters this listener with b false while type is still CHINESE, so
                            // it takes the pause branch before type is cleared.
                            if (!TextUtils.isEmpty(resultModel.get("audio"))) {
                                String audioPath = resultModel.get("audio");
                                    audioHelper.play(audioPath);
                            }else{
                                chineseAudio.setChecked(false);
                                type=NONE;
                            }
                            Log.d(TAG, "play chinese audio");
                        } else if (type == CHINESE) {
                            // Same language re-checked after a pause: resume, and restart the tick
                            // loop that the pause removed.
                            audioHelper.replay();
                            myhandler.sendEmptyMessage(0);
                            Log.d(TAG, "rePlay chinese audio");

                        }
                    } else {

                        // Unchecked: if this language is active, pause and keep its position;
                        // otherwise (type already NONE or the other language) stop the player.
                        // Either way the tick loop is cancelled.
                        if(type==CHINESE){
                            audioHelper.pasue();
                            myhandler.removeMessages(0);
                            Log.d(TAG, "pause chinese audio");
                        }else{
                            audioHelper.stop();
                            myhandler.removeMessages(0);
                            Log.d(TAG, "stop chinese audio");
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as resultModel still being null, resets a check to NONE so
                    // the box never shows a language that is not playing.
                    Log.d(TAG, "chinese_audio_check " + e.getMessage());
                    if (b) {
                        type = NONE;
                        chineseAudio.setChecked(false);
                    }
                }

            }
        });

        // Mirrors the Chinese listener with the "audio_en" URL; the same order of type changes and
        // setChecked calls applies.
        englishAudio.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean b) {
                try {
                    if (b) {
                        if (type == NONE || type == CHINESE) {
                            if (type == CHINESE) {
                                type = NONE;
                                chineseAudio.setChecked(false);
                            }
                            type = ENGLISH;
                            if (!TextUtils.isEmpty(resultModel.get("audio_en"))) {
                                String audioPath = resultModel.get("audio_en");
                                    audioHelper.play(audioPath);
                            }else{
                                type=NONE;
                                englishAudio.setChecked(false);
                            }
                            Log.d(TAG, "play english audio");
                        } else if (type == ENGLISH) {
                            audioHelper.replay();
                            myhandler.sendEmptyMessage(0);
                            Log.d(TAG, "rePlay english audio");

                        }
                    } else {

                        if(type==ENGLISH){
                            audioHelper.pasue();
                            myhandler.removeMessages(0);
                            Log.d(TAG, "pause english audio");
                        }else{
                            audioHelper.stop();
                            myhandler.removeMessages(0);
                            Log.d(TAG, "stop english audio");
                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG, "english_audio_check" + e.getMessage());
                    if (b) {
                        type = NONE;
                        englishAudio.setChecked(false);
                    }
                }

            }
        });

        audioHelper.setDataCompleteListener(new IDataCompleteListener() {
            @Override
            public void dataProgress(int progress) {
            }

            @Override
            public void dataComplete(String url_file, boolean isSuccess) {
                // At the end of playback, type is cleared before unchecking, so the box's listener
                // takes its stop branch and removes the pending tick. The bar is then reset to
                // 00:00:00 and hidden until the next onPrepared.
                if (type == ENGLISH) {
                    type = NONE;
                    englishAudio.setChecked(false);
                } else if (type == CHINESE) {
                    type = NONE;
                    chineseAudio.setChecked(false);
                }
                type=NONE;
                seekBar.setProgress(0);
                position.setText("00:00:00");
                audioLowBar.setVisibility(View.INVISIBLE);
            }
        });

        audioHelper.setErrListener(new ErrorListener() {
            @Override
            public void errListener() {
                // Unlike completion, the box is unchecked while type still names its language, so
                // its listener pauses instead of stopping; type is cleared afterwards.
                if (type == ENGLISH) {
                    englishAudio.setChecked(false);
                } else if (type == CHINESE) {
                    chineseAudio.setChecked(false);
                }
                type = NONE;
            }
        });

        audioHelper.setBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int buffer) {
                // buffer is a percentage, scaled to the bar's millisecond range; with a max of
                // 200000 and buffer 25, the secondary progress is 50000.
                int dd = seekBar.getMax() * buffer / 100;
                seekBar.setSecondaryProgress(dd);
                Log.e(dd + "% play", buffer + "% buffer");
            }
        });


        fancyCoverFlow.setOnItemClickListener(new MyItemClickListener(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle b = new Bundle();
                b.putInt("index", i);
                b.putStringArrayList("vo", (ArrayList<String>) flowAdapter.getImageIds());
                showItemActivityForResult(b, ShowDetailImage.class, 2 * 256);
            }
        }, null));

        audioHelper.setPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // The bar's max becomes the duration in milliseconds, the unit that the tick loop
                // and toTime use. This is also where the tick loop first starts and the bar
                // becomes visible.
                seekBar.setMax(mp.getDuration());
                seekBar.setProgress(mp.getCurrentPosition());

                duration.setText(toTime(mp.getDuration()));
                position.setText(toTime(mp.getCurrentPosition()));

                seekBar.setEnabled(true);
                myhandler.sendEmptyMessage(0);
                audioLowBar.setVisibility(View.VISIBLE);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last position dragged by the user; onStopTrackingTouch reads the bar itself instead.
            private int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only drags by the user update the label here, because the tick loop sets the
                // text itself.
                if (fromUser) {
                    this.progress = progress;
                    position.setText(toTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The tick loop is stopped during a drag so it cannot overwrite the thumb
                // position.
                myhandler.removeMessages(0);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When not playing, the chosen position goes to the player and the active box is
                // re-checked. The pause left it unchecked with type unchanged, so its listener
                // calls replay and restarts the tick loop; with type NONE nothing restarts.
                if (!audioHelper.isPlaying()) {
                    audioHelper.setCurPosition(seekBar.getProgress());
                    if (type == CHINESE) {
                        chineseAudio.setChecked(true);

                    } else if (type == ENGLISH) {
                        englishAudio.setChecked(true);
                    }
                } else {
                    // While playing, seek directly and restart the tick loop that
                    // onStartTrackingTouch stopped.
                    audioHelper.getMediaPlayer().seekTo(seekBar.getProgress());
                    myhandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Formats milliseconds as HH:MM:SS without wrapping hours, so 3725000 gives "01:02:05" and
     * 90000000 gives "25:00:00". The fixed locale keeps the output independent of the device
     * default.
     */
    public String toTime(int time) {

        int t = time / 1000;
        int s = t % 60;
        int m = (t / 60) % 60;
        int h = (t / 60) / 60;

        return String.format(Locale.CHINA,"%02d:%02d:%02d", h, m, s);
    }

    @Override
    protected void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
            case ParserJson.SUC:
                // Only a non-null reply with code 0 and a non-null result updates the screen; any
                // other reply leaves the previous state.
                if (msg.obj != null) {
                    try {
                        NJGuideInfoModel guideInfo = (NJGuideInfoModel) msg.obj;
                        if (guideInfo.getCode() == 0) {
                            resultModel = guideInfo.getResult();
                            if (resultModel != null) {

                                // collect the src of every <img> tag in the detail html
                                List<String> imgs = new ArrayList<String>();
                                // Group 1 captures the opening quote and \1 requires the same
                                // quote to close it, so group 2 is the URL; <img class="a"
                                // src='x.jpg'> yields x.jpg.
                                String regex = "<img\\s+[^<>]*\\s*src\\s*=\\s*(['\"])([^'\"]+)\\1";

                                Pattern p = Pattern.compile(regex);
                                // A missing "detail" makes the matcher throw; the catch below logs
                                // it, and the images and title are left unset.
                                Matcher m = p.matcher(resultModel.get("detail"));

                                while (m.find()) {
                                    imgs.add(m.group(2).trim());
                                }
                                flowAdapter.setImageIds(imgs);
                                // Starts the flow on the middle image: with 5 images the selection
                                // is index 2, and with none it is 0.
                                fancyCoverFlow.setSelection(imgs.size() / 2);
                                titleView.setText(resultModel.get("title"));
                            }
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "audio " + e.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and stops the tick loop so that no tick reaches the views of the
        // destroyed activity.
        audioHelper.onDestory();
        myhandler.removeMessages(0);
    }
}
