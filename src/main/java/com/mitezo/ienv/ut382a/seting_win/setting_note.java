/*
 * Edits a note made of a text of at most 300 characters, a grid of picked images and one voice
 * recording. The text is loaded from and saved to the static noteText. The images are read through
 * imageManage into bitmapList and rebuilt as a tappable grid by updataImageList. The recording
 * lives in a fixed recording.3gp file in the app's iENV_Voice folder: holding the record button
 * records with AudioRecorder, and the play button plays with AudioPlayer while a one-second Timer
 * moves a progress bar and time label. Only noteSaveClick writes images and text back.
 */
package com.mitezo.ienv.ut382a.seting_win;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mitezo.ienv.ut382a.AudioPlayer;
import com.mitezo.ienv.ut382a.AudioRecorder;
import com.mitezo.ienv.ut382a.R;
import com.mitezo.ienv.ut382a.imageManage;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class setting_note extends AppCompatActivity {

    /**
     * Code 3 tags the camera-and-storage permission request, and codes 1 and 2 tag activity
     * results for a camera capture and a gallery pick. RECORD_AUDIO_PERMISSION_CODE also being 1
     * does not clash with the capture code, because permission results and activity results arrive
     * through different callbacks.
     */
    private static final int PERMISSION_REQUEST_CODE =  3;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_IMAGE_SELECT = 2;
    private static final int RECORD_AUDIO_PERMISSION_CODE = 1;

    private ImageView imageView;
    EditText note;
    /**
     * Static, so the text outlives this activity for as long as the process lives; it starts null,
     * which setText shows as an empty field.
     */
    public static String noteText;
    ImageButton btnSelectImage;
    TableLayout imageTableLayout;
    /**
     * Holds the current images in grid order; tapping a thumbnail removes it and a pick adds one,
     * but stored images only change in noteSaveClick.
     */
    List<Bitmap> bitmapList;
    String Imagepath;

    AudioRecorder audioRecorder;
    ImageButton playerBt;

    AudioPlayer audioPlayer;
    ImageButton playStarBt;
    /**
     * Counts seconds of playback as timer ticks. The value -1 means stopped, so the first tick,
     * which fires at once, shows 00:00. It is volatile because both the timer thread and the UI
     * thread write it.
     */
    private volatile int playTimeCnt = -1;
    private Timer timer;
    private TimerTask timerTask;
    LinearLayout barWithout;
    LinearLayout barInterior;
    TextView playerTimeText;
    ImageButton playerDeleteBt;
    LinearLayout playBarLinearyout;




    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_note);

        btnSelectImage = findViewById(R.id.addImageBt);
        imageTableLayout = findViewById(R.id.imageTableLauout);
        initPlayer();

        Imagepath = getExternalFilesDir("iENV_Image").getAbsolutePath();

        note = (EditText) findViewById(R.id.nodeEditText);
        note.setText(noteText);

        note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text longer than 300 characters, even from a paste, is cut to its first 300
                // characters.
                if (charSequence.length() > 300) {
                    Toast.makeText(getApplicationContext(), "已达到最大字符数", Toast.LENGTH_SHORT).show();
                    // setText re-enters this listener with exactly 300 characters, which passes
                    // the check, so the cut happens once; for example, pasting up to 320
                    // characters keeps characters 0 to 299.
                    String limitText =  charSequence.toString().substring(0, 300);
                    note.setText(limitText);
                    // 将光标移到最后一个字符
                    note.setSelection(limitText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // This ImageView only receives camera thumbnails in onActivityResult and is not added to
        // any layout here.
        imageView = new ImageView(this);
        // Both permissions must already be granted to open the picker. Otherwise the answer to the
        // request comes back in onRequestPermissionsResult, which opens the picker once both are
        // granted.
        btnSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // 检查是否已经获得了相机和写入外部存储的权限
                if (ContextCompat.checkSelfPermission(setting_note.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(setting_note.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    showImageDialog();
                } else {
                    // 没有获得权限，请求权限
                    ActivityCompat.requestPermissions(setting_note.this,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_REQUEST_CODE);
                }
            }
        });



        // Loads the stored images and builds the grid once, when the screen is created.
        bitmapList =    imageManage.readImages(this);
        updataImageList();

    };

    /**
     * Wires the recording bar: it shows the bar only when recording.3gp exists, asks for
     * RECORD_AUDIO if it is missing, and sets up the progress bar, duration label, and the delete,
     * record and play controls. It must run after setContentView, because every view here is
     * looked up by id.
     */
    void initPlayer()
    {
        playBarLinearyout = findViewById(R.id.playBarLinearyout);

        String filePath = getApplicationContext().getExternalFilesDir("iENV_Voice").getAbsolutePath() + "/recording.3gp";

        File file = new File(filePath);
        if (file.exists()) playBarLinearyout.setVisibility(View.VISIBLE); else playBarLinearyout.setVisibility(View.GONE);


        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // The answer to this request is not acted on, because onRequestPermissionsResult only
            // handles PERMISSION_REQUEST_CODE.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    RECORD_AUDIO_PERMISSION_CODE);
        }

        barWithout = (LinearLayout) findViewById(R.id.barWithout);
        barInterior = (LinearLayout) findViewById(R.id.barInterior);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, // 设置初始宽度为0像素
                LinearLayout.LayoutParams.MATCH_PARENT // 设置高度为match_parent
        );
        // A zero width means an empty progress bar until startTimer widens barInterior inside
        // barWithout.
        barInterior.setLayoutParams(layoutParams);

        playStarBt = (ImageButton) findViewById(R.id.playStarBt);

        playerTimeText = (TextView) findViewById(R.id.playerTimeText);
        setPlayerTimeText();




        if (file.exists()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);

            // 获取音频时长
            int duration = (int) Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            try { retriever.release(); } catch (Exception e) { }
            // METADATA_KEY_DURATION is in milliseconds, and the division by 1000 drops the
            // fraction: 75400 ms gives 75 s, split into 1 minute 15 seconds and shown as
            // 0:00/01:15.
            int minutes = duration / 60;
            int seconds = duration % 60;

            String lenghtString = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
            playerTimeText.setText("0:00/"+lenghtString);
        }



        playerDeleteBt = (ImageButton) findViewById(R.id.playerDeleteBt);
        playerDeleteBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback and the timer are stopped and the play icon reset before the file is
                // removed; if the file is already gone, only the bar is hidden.
                audioPlayer.stopPlaying();
                playStarBt.setImageResource(R.drawable.player_mini);
                stopTimer();
                String filePath = getApplicationContext().getExternalFilesDir("iENV_Voice").getAbsolutePath() + "/recording.3gp";
                File file = new File(filePath);

                if (file.exists())
                {
                    file.delete();
                }
                playBarLinearyout.setVisibility(View.GONE);
            }
        });



        audioRecorder = new AudioRecorder();
        audioPlayer = new AudioPlayer();
        //监听播放完成的事件
        audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // 在这里处理播放完成后的操作
                playStarBt.setImageResource(R.drawable.player_mini);
                // stopTimer puts the count back to -1, so the next play starts the label from
                // 00:00.
                stopTimer();
            }
        });

        playerBt = (ImageButton) findViewById(R.id.playerBt);

        playerBt.setOnTouchListener(new View.OnTouchListener() {
            // A new Handler is made for each press, and mIsLongPressed records whether the 500 ms
            // runnable fired, that is, whether recording started for this press.
            private Handler mHandler;
            private boolean mIsLongPressed = false;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler = new Handler();
                        mHandler.postDelayed(mLongPressed, 500); // 500毫秒后判断是否为长按事件
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Released after the 500 ms mark: recording stops, the bar's visibility
                        // follows whether the file now exists, and the duration label is
                        // refreshed.
                        if (mIsLongPressed) {
                            Log.d("测试","录音结束");
                            playerBt.setBackgroundResource(R.drawable.player_bonder2);
                            audioRecorder.stopRecording();
                            mHandler.removeCallbacks(mLongPressed);
                            String filePath = getApplicationContext().getExternalFilesDir("iENV_Voice").getAbsolutePath() + "/recording.3gp";
                            File file = new File(filePath);
                            if (!file.exists()) playBarLinearyout.setVisibility(View.GONE);else playBarLinearyout.setVisibility(View.VISIBLE);

                            setPlayerTimeText();
                        }
                        else {
                            // Released early: removing the pending runnable keeps recording from
                            // starting after the finger is lifted.
                            mHandler.removeCallbacks(mLongPressed);
                            playerBt.setBackgroundResource(R.drawable.player_bonder2);
                        }
                        // Cleared on every release, so the next press starts out as a short one.
                        mIsLongPressed = false;
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }

            private Runnable mLongPressed = new Runnable() {
                @Override
                public void run() {
                    mIsLongPressed = true;
                    Log.d("测试","正在录音");
                    audioRecorder.startRecording(getApplicationContext());
                    playerBt.setBackgroundResource(R.drawable.player_bonder1);
                }
            };
        });

        playStarBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works as a toggle: an idle player starts the fixed recording and the timer, and
                // a playing one is stopped and the timer reset.
                if (audioPlayer.isPlaying() == false)
                {
                    if (audioPlayer.isPlaying()) {
                        return;
                    }
                    String filePath = getApplicationContext().getExternalFilesDir("iENV_Voice").getAbsolutePath() + "/recording.3gp";
                    audioPlayer.startPlaying(filePath);
                    playStarBt.setImageResource(R.drawable.isplaying);
                    Log.d("测试","正在播放");
                    startTimer();

                }
                else {
                    audioPlayer.stopPlaying();
                    playStarBt.setImageResource(R.drawable.player_mini);
                    Log.d("测试","停止播放");
                    stopTimer();
                }
            }
        });





    }

    /**
     * Reads the recording's duration in whole seconds from its metadata and shows it as
     * 0:00/mm:ss; with no file, the label keeps whatever it had.
     */
    void setPlayerTimeText()
    {
        String filePath = getApplicationContext().getExternalFilesDir("iENV_Voice").getAbsolutePath() + "/recording.3gp";
        File file = new File(filePath);
        if (file.exists()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);

            // 获取音频时长
            int duration =  Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            try { retriever.release(); } catch (Exception e) { }
            int minutes = duration / 60;
            int seconds = duration % 60;

            String lenghtString = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
            playerTimeText.setText("0:00/"+lenghtString);
        }
    }

    /**
     * Ticks every 1000 ms, starting at once, on the Timer's own thread. Each tick increments
     * playTimeCnt and posts a bar and label update to the UI thread, because views may only be
     * changed there. stopTimer ends it on stop, completion, delete and destroy.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // 在这里更新UI
                playTimeCnt++;
                final int cnt = playTimeCnt;

                int cntMinutes = cnt / 60;
                int cntSeconds = cnt % 60;


                String cntTimeString = String.format("%02d", cntMinutes) + ":" + String.format("%02d", cntSeconds);

                // getDuration is split into minutes and seconds the same way as the tick count, so
                // the label reads elapsed/total, for example 00:15/01:00 at tick 15 with a
                // duration of 60.
                int voiceLenght =  audioPlayer.getDuration();
                int lenghtMinutes = voiceLenght / 60;
                int lenghtSeconds = voiceLenght % 60;

                String lenghtTimeString = String.format("%02d", lenghtMinutes) + ":" + String.format("%02d", lenghtSeconds);

                int barWidth = barWithout.getWidth();

                // A zero duration skips the update, which also keeps the width calculation below
                // from dividing by zero.
                if (voiceLenght != 0 )
                {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Once the ticks pass the duration, the bar and label stay at their last
                        // values.
                        if (cnt > voiceLenght)return;
                        // The bar width is proportional to progress: with barWithout 600 px wide,
                        // tick 15 and duration 60, barInterior becomes 150 px.
                        int size = barWithout.getWidth() * cnt / audioPlayer.getDuration();

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                size,
                                LinearLayout.LayoutParams.MATCH_PARENT // 设置高度为match_parent
                        );
                        barInterior.setLayoutParams(layoutParams);
                        playerTimeText.setText(cntTimeString+"/"+lenghtTimeString);

                    }
                    });
                }
            }
        };
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    /**
     * Acts only when a timer exists, so a second call does nothing; the count goes back to -1 for
     * the next start.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            playTimeCnt = -1;
        }
    }








    /**
     * Rebuilds the image grid from bitmapList. A worker thread posts the whole job straight to the
     * UI thread, where the table is cleared and one row refilled. Each image becomes a 100 dp
     * square button with 8 dp margins; tapping it removes its bitmap from the list and rebuilds
     * the grid.
     */
    void updataImageList()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageTableLayout.removeAllViews();
                        imageCount = 0;
                        TableRow tableRow =  new TableRow(getApplicationContext());
                        TableRow addTableRow =  new TableRow(getApplicationContext());
                        // One LayoutParams object is shared by every button in the row.
                        TableRow.LayoutParams p = new TableRow.LayoutParams(dpToPx(100), dpToPx(100));
                        p.setMargins(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8)); // 调整边距为像素
                        for (Bitmap bitmap: bitmapList) {
                            imageCount ++;
                            ImageButton imageButton = new ImageButton(getApplicationContext());
                            imageButton.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageButton.setImageBitmap(bitmap);
                            imageButton.setLayoutParams(p);
                            imageButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bitmapList.remove(bitmap);

                                    updataImageList();
                                }
                            });
                            // Images past the third get a button but it is not added, so the row
                            // shows at most three thumbnails.
                            if (imageCount > 3)continue;
                            tableRow.addView(imageButton);
                        }
                        ImageButton imageButton = new ImageButton(getApplicationContext());
                        imageButton.setBackgroundResource(R.drawable.bonder);
                        imageButton.setImageResource(R.drawable.add);
                        imageButton.setLayoutParams(p);
                        imageButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showImageDialog();
                            }
                        });

                        // The add cell appears only while the list holds 0 to 2 images: 2 images
                        // give two thumbnails plus the add cell, and 3 give three thumbnails and
                        // no add cell.
                        if (bitmapList.size() <= 2) tableRow.addView(imageButton);
                        imageTableLayout.addView(tableRow);
                    }
                });

            }
        }).start();


    }


    // 从相册中选择图片
    private void showImageDialog() {
        // The chosen image comes back in onActivityResult under REQUEST_IMAGE_SELECT.
        Intent selectPictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);;
        selectPictureIntent.setType("image/*");
        startActivityForResult(selectPictureIntent, REQUEST_IMAGE_SELECT);



    }

    // 接收图片选择对话框返回的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // 用户通过相机拍摄了一张照片
                Bundle extras = data.getExtras();
                // This thumbnail is appended without calling updataImageList, so it shows in the
                // grid only after the next rebuild.
                Bitmap imageBitmap = (Bitmap) extras.get("data");
                imageView.setImageBitmap(imageBitmap);
                bitmapList.add(imageBitmap);
            } else if (requestCode == REQUEST_IMAGE_SELECT) {
                // 用户从相册中选择了一张照片
                Uri selectedImageUri = data.getData();
                bitmapList.add(  imageManage.convertUriToBitmap(this,selectedImageUri));
                // The picked image is converted and appended, then the grid is rebuilt to show it.
                updataImageList();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // grantResults follows the order of the request, index 0 for CAMERA and index 1 for
            // WRITE_EXTERNAL_STORAGE, and both must be granted.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){

                // 用户授予了相机和写入外部存储的权限，可以启动图片选择
                showImageDialog();
            } else {
                // 用户拒绝授权，可以在这里提示用户授权的重要性
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Converts dp to pixels by screen density, rounded: at density 2.75, 100 dp is 275 px and 8 dp
     * is 22 px.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }


    /**
     * Leaves without saving the text or the images.
     */
    public void noteBackClick(View v){
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and playback so that neither outlives the screen.
        stopTimer();
        audioPlayer.stopPlaying();
        super.onDestroy();
    }


    /**
     * Counts images during a grid rebuild and is reset to 0 at the start of each one.
     */
    int imageCount = 0;

    public void noteSaveClick(View v)
    {
        // Stored images are deleted before the current list is written, so thumbnails removed from
        // bitmapList are not kept; the text goes into the static noteText for the next opening.
        imageManage.deleteAllFiles(this);
        imageManage.saveImages(this,bitmapList);
        noteText = note.getText().toString();
        finish();
    }



}
