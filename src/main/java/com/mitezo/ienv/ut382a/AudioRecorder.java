/*
 * Records microphone audio into one fixed file under the app's external "iENV_Voice" folder, so
 * every recording overwrites the previous one. startRecording sets up and starts a fresh
 * MediaRecorder, stopRecording finishes and releases it, and getOutputFile gives the path once a
 * start has been attempted.
 */
package com.mitezo.ienv.ut382a;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {

    private MediaRecorder mediaRecorder;
    private String outputFile;

    public void startRecording(Context context) {

        String state = android.os.Environment.getExternalStorageState();
        // Without mounted external storage, recording is refused with a RuntimeException that
        // names the current state.
        if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            throw new RuntimeException("SD Card is not mounted. It is " + state + ".");
        }
        File directory = new File(context.getExternalFilesDir("iENV_Voice").getAbsolutePath());
        if (!directory.exists()) {
            Boolean mkdirs = directory.mkdir();
        }

        outputFile = context.getExternalFilesDir("iENV_Voice").getAbsolutePath() + "/recording.3gp";

        // A recorder left from an earlier call is released here without calling stop.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }

        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder and output
        // file, all before prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(outputFile);

        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            throw new RuntimeException(e);
        } catch (RuntimeException e) {
            mediaRecorder.release();
            mediaRecorder = null;
            throw e;
        }
    }

    public void stopRecording() {
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        }

    }

    public String getOutputFile() {
        return outputFile;
    }
}
