/*
 * Records one microphone clip to a single file path and plays it back, showing a record panel when
 * the file is missing and a play panel when it exists. Holding the record button starts recording
 * after 200 ms, and releasing it stops recording. Separate timer threads for recording and
 * playback send once-a-second messages to myHandler, which updates the time text and seek bar on
 * its own thread and calls stopRecord or stopPlay when a limit is reached. The timer threads and
 * the handler share isRecording, isPlaying and the counters as plain fields. Every stop path ends
 * in showMaxPlayTime, which reads the file's duration again.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.common.R;
import com.mitezo.common.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class AudioPlayView extends BaseWidget {
    private static String TAG = "AudioPlayView";

    //播放与录音按钮
    ImageView img_play_start, img_play_stop,img_record_couch, img_record_start, img_record_stop;
    /**
     * Like the other view fields, these are set in initView while the superclass constructor runs;
     * an initializer here would run afterwards and reset them to null.
     */
    TextView txt_time_play,txt_time_record;
    SeekBar seekbar;
    RelativeLayout lay_record,lay_play;
    View view_delete;

    /**
     * Seconds recorded so far: reset to 0 in showRecordingView, advanced by the record timer
     * thread and sent to the handler as message.obj.
     */
    int timeCount_Record;//录音时间
    /**
     * Whole seconds in the file at filePath, or 0 when there is no file or it cannot be read.
     */
    int Max_timeCount_Play;//播放最大时长
    /**
     * 180 seconds. The loop in countTime_Record counts up while the count is at most 180, so the
     * stop message goes out once the count is 181, about 182 seconds after recording began.
     */
    final int Max_timeCount = 3 * 60;//最大录音时间
    /**
     * Values of Message.what that myHandler switches on; as compile-time constants they are usable
     * as case labels.
     */
    final int TIME_COUNT = 0X101, Action_stop = 0X102;
    final int TIME_COUNT_Play = 0X103, Action_stop_Play = 0X104;
    /**
     * Record timer thread; a new one is started for each recording and interrupted in stopRecord.
     */
    Thread timeThread;
    /**
     * One path serves both as the recording target and as the playback source.
     */
    String filePath;
    String fileName;
    /**
     * The superclass constructor calls initView before this class's field initializers run, so
     * myHandler and recordTask are still null then; the listeners read them only when later events
     * arrive.
     */
    public AudioPlayView(Context context) {
        super(context);
    }


    /**
     * Only the visibility of the start button changes; INVISIBLE keeps its layout space.
     */
    public void setEditAble(boolean isEdit){
        if(isEdit)
        {
            img_record_start.setVisibility(View.VISIBLE);
        }
        else
        {
            img_record_start.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Picks the panel from whether the file exists and recomputes the displayed duration; it is
     * called again after each recording ends and after each delete.
     */
    public void setAudioPath(String path)
    {
        filePath=path;
        if(FileUtil.checkFileExit(filePath))
        {
            lay_play.setVisibility(View.VISIBLE);
            lay_record.setVisibility(View.INVISIBLE);
        }else
        {
            lay_play.setVisibility(View.INVISIBLE);
            lay_record.setVisibility(View.VISIBLE);
            txt_time_record.setText(" ");
        }
        showMaxPlayTime();//显示播放时长
    }

    @Override
    protected View initView() {
        // With a null parent, the root element's layout_ attributes are not applied until the view
        // is added to a container.
        View root = LayoutInflater.from(mContext).inflate(R.layout._com_audio_view, null);
        //录音控件
        lay_record=root.findViewById(R.id.lay_record);
        //播放控件
        lay_play=root.findViewById(R.id.lay_play);

        //开始/停止播放
        img_play_start = root.findViewById(R.id.img_play_start);
        img_play_stop = root.findViewById(R.id.img_play_stop);
        img_record_couch=root.findViewById(R.id.img_record_couch);
        //开始录音
        img_record_start = root.findViewById(R.id.img_record_start);
        //结束录音
        img_record_stop = root.findViewById(R.id.img_record_stop);

        txt_time_play = root.findViewById(R.id.txt_time);//播放
        txt_time_record = root.findViewById(R.id.txt_time_record);//录音
        seekbar = root.findViewById(R.id.seekbar);
        view_delete=root.findViewById(R.id.view_delete);


        img_play_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始播放
                startPlay();
            }
        });
        img_play_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //停止播放
                stopPlay();
            }
        });
        //删除录音
        view_delete.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (!isRecording && FileUtil.checkFileExit(filePath)) {
                    onDestroy();
                    FileUtil.delFile(new File(filePath));
                    setAudioPath(filePath);//设置文件,是否存在
                }
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        // A tap shorter than 200 ms has its delayed start removed before it runs, so stopRecord
        // then finds no recorder and only resets the views. Returning true consumes the DOWN
        // event, so this view also receives the UP.
        img_record_couch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按住按钮，延时开始录音
                        myHandler.postDelayed(recordTask, 200);
                        break;
                    case MotionEvent.ACTION_UP://松开按钮
                        //停止录音
                        myHandler.removeCallbacks(recordTask);
                        stopRecord();
                        break;
                }
                return true;
            }
        });
        return root;
    }

    //显示录音中界面
    private void showRecordingView() {
        img_record_start.setEnabled(false);
        img_record_stop.setEnabled(true);
        img_record_start.setVisibility(View.GONE);
        img_record_stop.setVisibility(View.VISIBLE);
        lay_record.setBackground(mContext.getDrawable(R.drawable._com_audio_record_ing));
        //开始计时
        timeCount_Record = 0;
        timeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                //计时
                countTime_Record();
            }
        });
        timeThread.start();
    }

    //显示最大播放时长
    private void showMaxPlayTime() {
        MediaPlayer mediaPlayer=null;
        try {
            Max_timeCount_Play=0;
            if(FileUtil.checkFileExit(filePath))
            {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(filePath);
                //准备
                mediaPlayer.prepare();
                // Whole seconds, rounded up: 2900 ms gives 3, so the play timer stops playback
                // only once the last part second has been heard.
                Max_timeCount_Play = (mediaPlayer.getDuration() + 999) / 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(mediaPlayer!=null)
            {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        txt_time_play.setText(FormatMiss(Max_timeCount_Play));
        seekbar.setProgress(0);
    }

    //销毁音频资源
    public void onDestroy() {
        stopPlay();
        stopRecord();
    }

    //播放
    MediaPlayer mediaplayer;
    boolean isPlaying;

    /**
     * Any earlier player is released before a new one is created. prepare() blocks the calling
     * thread until the file is ready. The counter is reset to 0 before start() and a new timer
     * thread is launched.
     */
    private void startPlay() {
        try {
            if (!TextUtils.isEmpty(filePath) && FileUtil.checkFileExit(filePath)) {
                img_play_start.setVisibility(View.GONE);
                img_play_stop.setVisibility(View.VISIBLE);
                destroyPlayer();
                mediaplayer = new MediaPlayer();
                mediaplayer.setDataSource(filePath);
                mediaplayer.prepare();
                Log.d(TAG, ">>>>>>>>>>>>>>>>>>正在播放文件中的音乐>>>>>>>>>>>>>filePath:" + filePath);
                isPlaying = true;
                timeCount_Play = 0;
                mediaplayer.start();
                timeThread_Play = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //计时
                        countTime_Play();
                    }
                });
                timeThread_Play.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPlay() {
        try {
            // Cleared first, and the play timer thread woken from its sleep, so it leaves its loop
            // now and not after a new play has set isPlaying again.
            isPlaying = false;
            if (timeThread_Play != null) {
                timeThread_Play.interrupt();
            }
            destroyPlayer();
            img_play_start.setVisibility(View.VISIBLE);
            img_play_stop.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the time text to the full duration and the seek bar to 0.
        showMaxPlayTime();
    }

    /**
     * Clearing the reference lets startPlay and stopPlay call this again safely after a release.
     */
    private void destroyPlayer() {
        if (mediaplayer != null) {
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
        }
    }

    Thread timeThread_Play;
    int timeCount_Play;

    /**
     * With a duration of 3 seconds the thread sends ticks 0, 1 and 2, a second apart; when the
     * count reaches 3 it sends Action_stop_Play, so stopPlay runs about 3 seconds after start. A
     * duration of 0 sends the stop message at once. An interrupt during the sleep is caught, and
     * the loop then exits on isPlaying.
     */
    private void countTime_Play() {
        while (isPlaying) {
            if (timeCount_Play < Max_timeCount_Play) {
                Log.d(TAG, "正在play");
                Message message = Message.obtain();
                message.what = TIME_COUNT_Play;
                message.obj = timeCount_Play;
                myHandler.sendMessage(message);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                timeCount_Play++;
            } else {
                timeCount_Play = Max_timeCount_Play;
                Message message = Message.obtain();
                message.what = Action_stop_Play;
                message.obj = timeCount_Play;
                myHandler.sendMessage(message);
                break;
            }
        }
    }

    //计时
    private void countTime_Record() {
        while (isRecording) {
            Log.d(TAG, "正在录音");
            Message message = Message.obtain();
            message.what = TIME_COUNT;
            message.obj = timeCount_Record;
            myHandler.sendMessage(message);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (timeCount_Record <= Max_timeCount) {
                timeCount_Record++;
            } else {
                Message message_stop = Message.obtain();
                message_stop.what = Action_stop;
                message_stop.obj = timeCount_Record;
                myHandler.sendMessage(message_stop);
                break;
            }
        }
        Log.d(TAG, "结束录音");
        Message message = Message.obtain();
        message.what = TIME_COUNT;
        message.obj = timeCount_Record;
        myHandler.sendMessage(message);
    }


    //录音相关
    MediaRecorder mMediaRecorder;

    /**
     * Posted with a 200 ms delay by the touch listener; the boolean result of startRecord is not
     * used here.
     */
    private final Runnable recordTask = new Runnable() {
        @Override
        public void run() {
            startRecord();
        }
    };

    //开始录音
    private boolean startRecord() {
        try {
            //文件存在，先删除文件
            if(!TextUtils.isEmpty(filePath)){
                FileUtil.delFile(new File(filePath));
            }
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            }
            /*
             * 设置录音机的来源
             */
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            /*
             * 选择录音文件的格式
             */
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//AAC编码

            if (TextUtils.isEmpty(filePath)) {
                return false;
            }
            mMediaRecorder.setOutputFile(filePath);
            /*
             * prepare方法将录音机置为准备状态
             */
            mMediaRecorder.prepare();
            /*
             *启动MediaRecorder
             *捕获音频并编码到输出文件
             */
            mMediaRecorder.start();
            isRecording = true;
            showRecordingView();
            return true;
        } catch (IllegalStateException e) {
            Log.i("startRecord", "call startAmr(File mRecAudioFile) failed!"
                    + e.getMessage());
        } catch (IOException e) {
            Log.i("startRecord", "call startAmr(File mRecAudioFile) failed!"
                    + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    boolean isRecording;

    //停止录音
    private void stopRecord() {
        Log.d(TAG, ">>>>>>stopRecord>>>>>>>>>>");
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            isRecording = false;
            showRecordEndView();
        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                Thread.sleep(50);
                if (mMediaRecorder != null) {
                    mMediaRecorder.reset();
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                }
                if (FileUtil.checkFileExit(filePath)) {
                    FileUtil.delFile(new File(filePath));
                }
                isRecording = false;
                showRecordEndView();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Wakes the record timer thread from its sleep, so it leaves its loop now and not after a
        // new recording has set isRecording again.
        if (timeThread != null) {
            timeThread.interrupt();
        }
        showMaxPlayTime();//录音完成，更新播放时长
    }

    /**
     * A ColorDrawable built without a color is transparent, which clears the recording background.
     * setAudioPath then picks the panel from whether the file now exists.
     */
    private void showRecordEndView() {
        img_record_start.setEnabled(true);
        img_record_stop.setEnabled(false);
        img_record_start.setVisibility(View.VISIBLE);
        img_record_stop.setVisibility(View.GONE);
        lay_record.setBackground(new ColorDrawable());
        setAudioPath(filePath);//文件信息更新
    }

    //handler
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case TIME_COUNT:
                    int count = (int) msg.obj;
                    Log.d(TAG, "count == " + count);
                    txt_time_record.setText(FormatMiss(count));
                    break;
                case Action_stop:
                    //停止录音 最长3分钟
                    stopRecord();
                    break;
                case Action_stop_Play:
                    //停止播放
                    stopPlay();
                    break;
                case TIME_COUNT_Play:
                    int count_play = (int) msg.obj;
                    Log.d(TAG, "count play== " + count_play + "&&Max_timeCount_Play:" + Max_timeCount_Play);
                    txt_time_play.setText(FormatMiss(count_play) + "/" + FormatMiss(Max_timeCount_Play));
                    // Progress is a percentage, for example second 1 of 3 gives 100/3 = 33. Ticks
                    // are sent only while the count is below the duration.
                    seekbar.setProgress((count_play * 100) / Max_timeCount_Play);
                    break;
            }
        }
    };


    /**
     * 将时长转换成时分秒
     *
     * @param seconds 时间，单位秒
     * @return
     */
    public static String FormatMiss(int seconds) {
        String hour = seconds / 3600 > 9 ? (seconds / 3600) + "" : "0"
                + (seconds / 3600); // 小时的处理
        String minute = (seconds % 3600) / 60 > 9 ? (seconds % 3600) / 60 + ""
                : "0" + (seconds % 3600) / 60; // 分钟的处理
        String second = (seconds % 3600) % 60 > 9 ? (seconds % 3600) % 60 + ""
                : "0" + (seconds % 3600) % 60; // 秒的处理
        return hour + ":" + minute + ":" + second;
    }


    /**
     * Returns true without doing any theme work.
     */
    @Override
    protected boolean updateTheme() {
        return true;
    }
}
