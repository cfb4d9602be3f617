/*
 * Timer task that forwards each tick to the activity's UI thread as a RecorderTickRunnable.
 */
package app.ui.recorder;

import com.welnolia.banjiapp.views.audiorecorder.AudioRecorderActivity;

import java.util.TimerTask;

public class RecorderTimerTask extends TimerTask {
    public final AudioRecorderActivity activity;

    public RecorderTimerTask(AudioRecorderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Timer runs tasks on its own thread, so the view update is posted to the UI thread.
        activity.runOnUiThread(new RecorderTickRunnable(activity));
    }
}
