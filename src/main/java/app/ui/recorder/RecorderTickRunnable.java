/*
 * Advances the recorder or playback counter by one second and shows it as hh:mm:ss.
 */
package app.ui.recorder;

import com.welnolia.banjiapp.views.audiorecorder.AudioRecorderActivity;

public class RecorderTickRunnable implements Runnable {
    public final AudioRecorderActivity activity;

    public RecorderTickRunnable( AudioRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Recording takes priority over playback. When neither is active the method returns before
        // touching the text.
        if(activity.recording)
            activity.recorderSeconds++;
        else if(AudioRecorderActivity.isPlaying(activity))
            activity.playerSeconds++;
        else
            return;

        // At 3725 seconds the label reads 01:02:05.
        activity.timerText
                .setText(TimeFormatUtil.formatTime(activity.recording ? activity.recorderSeconds : activity.playerSeconds));
    }
}
