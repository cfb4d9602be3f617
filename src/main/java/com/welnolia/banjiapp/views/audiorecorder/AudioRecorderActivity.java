/*
 * Records sound into one MPEG-4 file with AAC audio, plays it back, and returns the path to the
 * caller when the user saves. onCreate reads the path, source, channel mode, sample rate, colour
 * and start flags from the intent. After that, the record, play and save buttons drive
 * startRecording, stopRecording, startPlaying and stopPlaying. recorder and player are non-null
 * only while in use, and both stop methods return early on null, so a stop that comes twice or
 * before any start does nothing. A Timer started in onCreate runs RecorderTimerTask every second
 * until onDestroy cancels it.
 */
package com.welnolia.banjiapp.views.audiorecorder;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnolia.banjiapp.R;

import java.io.IOException;
import java.util.Timer;

import app.ui.recorder.RecorderCompletionRunnable;
import app.ui.recorder.RecorderTimerTask;
import app.ui.recorder.TimeFormatUtil;
import app.ui.recorder.config.AudioSource;
import app.ui.recorder.config.ChannelMode;
import app.ui.recorder.config.SampleRate;

/**
 * Records audio with MediaRecorder into the file given under "filePath", plays it back, and on
 * save returns RESULT_OK with that path under "filePath". Leaving without saving gives
 * RESULT_CANCELED.
 */
public class AudioRecorderActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener {

    public String filePath;
    public AudioSource source;
    public ChannelMode channel;
    public SampleRate sampleRate;

    public MediaRecorder recorder;
    public MediaPlayer player;
    public Timer timer;
    public boolean recording;
    public int recorderSeconds;
    public int playerSeconds;

    public TextView timerText;
    public ImageButton recordButton;
    public ImageButton playButton;
    public View saveButton;

    /**
     * Static check on a given activity; false when no player exists.
     */
    public static boolean isPlaying(AudioRecorderActivity activity) {
        return activity.player != null && activity.player.isPlaying();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_recorder);
        Intent intent = getIntent();
        filePath = intent.getStringExtra("filePath");
        source = (AudioSource) intent.getSerializableExtra("source");
        channel = (ChannelMode) intent.getSerializableExtra("channel");
        // The enum extras are cast without a check: a missing source falls back to MIC and a
        // missing channel to two channels, but sampleRate must be present, because startRecording
        // reads its name outside the try block.
        sampleRate = (SampleRate) intent.getSerializableExtra("sampleRate");
        // Without a colour extra, 0xFF546E7A is used; the status bar gets
        // TimeFormatUtil.darkenColor of the same value.
        int color = intent.getIntExtra("color", 0xFF546E7A);
        if (intent.getBooleanExtra("keepDisplayOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        getWindow().setStatusBarColor(TimeFormatUtil.darkenColor(color));
        findViewById(R.id.recorderLayout).setBackgroundColor(color);

        timerText = findViewById(R.id.timerText);
        recordButton = findViewById(R.id.recordButton);
        playButton = findViewById(R.id.playButton);
        saveButton = findViewById(R.id.saveButton);
        recordButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Playback and save are offered once something has been recorded.
        playButton.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        timerText.setText(TimeFormatUtil.formatTime(0));

        timer = new Timer();
        // The first run comes one second after creation and then every second; the task runs on
        // the Timer's own thread, not the main thread.
        timer.scheduleAtFixedRate(new RecorderTimerTask(this), 1000, 1000);
        if (intent.getBooleanExtra("autoStart", false)) {
            startRecording();
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by identity against the views found in onCreate.
        if (view == recordButton) {
            if (recording) {
                stopRecording();
            } else {
                startRecording();
            }
        } else if (view == playButton) {
            if (isPlaying(this)) {
                stopPlaying();
            } else {
                startPlaying();
            }
        } else if (view == saveButton) {
            // Stops recording before the path is returned, since MediaRecorder writes out the file
            // on stop; both stop calls do nothing if that part is idle.
            stopRecording();
            stopPlaying();
            setResult(RESULT_OK, new Intent().putExtra("filePath", filePath));
            finish();
        }
    }

    /**
     * Each recording starts again from zero and replaces the file.
     */
    public void startRecording() {
        // Playback is stopped first, because the same file is about to be written again.
        stopPlaying();
        recorder = new MediaRecorder();
        recorder.setAudioSource(source == AudioSource.CAMCORDER ? MediaRecorder.AudioSource.CAMCORDER : MediaRecorder.AudioSource.MIC);
        // MediaRecorder requires this order of source, format, encoder, then file and prepare; a
        // setter called out of order throws IllegalStateException.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(channel == ChannelMode.MONO ? 1 : 2);
        // HZ_48000 gives 48000.
        recorder.setAudioSamplingRate(Integer.parseInt(sampleRate.name().substring(3)));
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return;
        }
        recording = true;
        // Each new take counts from zero.
        recorderSeconds = 0;
        timerText.setText(TimeFormatUtil.formatTime(0));
        recordButton.setImageResource(android.R.drawable.ic_media_pause);
        playButton.setVisibility(View.INVISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was captured
            e.printStackTrace();
        }
        // Released even when stop threw, and play and save are then offered for whatever the file
        // holds.
        recorder.release();
        recorder = null;
        recording = false;
        recordButton.setImageResource(android.R.drawable.ic_btn_speak_now);
        playButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
    }

    public void startPlaying() {
        player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            player.release();
            player = null;
            return;
        }
        playerSeconds = 0;
        timerText.setText(TimeFormatUtil.formatTime(0));
        playButton.setImageResource(android.R.drawable.ic_media_pause);
        // Posted to the main thread's queue through the timer text view, so it runs after this
        // method returns.
        timerText.post(new RecorderCompletionRunnable(this));
    }

    public void stopPlaying() {
        if (player == null) {
            return;
        }
        // stop is valid both while playing and after playback has finished, so this path handles
        // the button and the end of playback.
        player.stop();
        player.release();
        player = null;
        playButton.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The finished player is released and the play icon restored through the same path as the
        // button.
        stopPlaying();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before anything else so no more ticks run; any take in progress
        // is then written out and the player freed.
        timer.cancel();
        stopRecording();
        stopPlaying();
        super.onDestroy();
    }
}
