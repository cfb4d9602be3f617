/*
 * Registers the activity as the player's completion listener when run.
 */
package app.ui.recorder;

import com.welnolia.banjiapp.views.audiorecorder.AudioRecorderActivity;

public class RecorderCompletionRunnable implements Runnable {
    public final AudioRecorderActivity activity;

    public RecorderCompletionRunnable( AudioRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.player.setOnCompletionListener(activity);
    }
}
