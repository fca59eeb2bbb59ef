/*
 * Plays one audio file at a time through a MediaPlayer, tracking whether playback is running and
 * passing completion on to an optional caller listener. Starting a file always releases the
 * previous player first, and a failed load leaves no player behind.
 */
package com.mitezo.ienv.ut382a;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {

    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;
    private boolean isPlaying = false;

    public void startPlaying(String filePath) {
        stopPlaying();
        mediaPlayer = new MediaPlayer();
        isPlaying = false;
        try {
            mediaPlayer.setDataSource(filePath);
            // prepare() is synchronous, so the file is fully loaded before start(). On completion
            // the flag drops to false, but the player is kept until stopPlaying or the next
            // startPlaying releases it.
            mediaPlayer.prepare();
            mediaPlayer.start();
            isPlaying = true;

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (completionListener != null) {
                        completionListener.onCompletion(mp);
                    }
                    isPlaying = false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            stopPlaying();
        }
    }

    public void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }
    public int getDuration() {
        // 获取播放时长（单位：秒）
        if (mediaPlayer != null) {
            // MediaPlayer reports milliseconds and integer division truncates, so 2999 ms gives 2
            // seconds; with no player the result is 0.
            return mediaPlayer.getDuration() / 1000;
        }
        return 0;
    }


}
