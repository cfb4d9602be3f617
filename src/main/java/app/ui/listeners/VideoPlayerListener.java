/*
 * Reacts to video player events in FullscreenDetailsActivity. Preparation starts playback.
 * Buffering hides the loader, shows a percentage label, and at 100 hides the label and starts
 * playback. An error shows a persistent snackbar, hides the loader and gives feedback. Other
 * events are ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.FullscreenDetailsActivity;
import com.welnolia.banjiapp.views.videoPlayer.BetterVideoPlayer;

import app.helpers.TextHelpers;

import app.views.videoplayer.VideoPlayerCallback;

/**
 * Listener Implementation for handling video playback operation
 * within the FullscreenDetailsActivity
 */
public class VideoPlayerListener implements VideoPlayerCallback {

    public final FullscreenDetailsActivity activity;

    public VideoPlayerListener(FullscreenDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStarted(BetterVideoPlayer player) {
    }

    @Override
    public void onPaused(BetterVideoPlayer player) {
    }

    @Override
    public void onPrepared(BetterVideoPlayer player) {
        // Begin playback
        activity.videoPlayer.start();
    }

    @Override
    public void onBuffering(int percent) {
        // Each buffering update dismisses the loader and shows the label again, so the label
        // reappears until an update of 100 hides it. Its text is built from percent and the "%"
        // suffix.
        activity.pdfLoader.dismiss();
        activity.findViewById(R.id.bufferText).setVisibility(View.VISIBLE);
        TextHelpers.setNumericText(percent, "%", activity.findViewById(R.id.bufferText));
        if (percent == 100) {
            activity.findViewById(R.id.bufferText).setVisibility(View.GONE);
            activity.videoPlayer.start();
        }
    }

    @Override
    public void onError(BetterVideoPlayer player, Exception e) {
        activity.session.showPersistentSnackbar(activity.session.getRootView(activity), " FIle is not in a proper format");
        // The loader is dismissed after the message, so an error that arrives before any buffering
        // still clears it.
        activity.pdfLoader.dismiss();
        activity.session.triggerFeedback(null);
    }

    @Override
    public void onCompletion(BetterVideoPlayer player) {
        // Do Nothing
    }

    @Override
    public void onPreparing(BetterVideoPlayer player) {
    }

    @Override
    public void onToggleControls(BetterVideoPlayer player, boolean isShowing) {
    }
}
