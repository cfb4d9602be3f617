/*
 * Reacts to video player events on the details screen. The loading animation stops when playback
 * starts, buffering is shown as a percentage in progressView, and an error hides the file progress
 * bar and shows a snackbar. Playback is started both on prepare and when buffering reaches 100.
 * The other callbacks are left empty.
 */
package app.details.listeners;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.views.videoPlayer.BetterVideoPlayer;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.views.videoplayer.VideoPlayerCallback;

public class PlayerStateListener implements VideoPlayerCallback {

    public final ViewFilesDetailsActivity activity;
    public final TextView progressView;

    public PlayerStateListener(ViewFilesDetailsActivity activity, TextView progressView) {
        this.activity = activity;
        this.progressView = progressView;
    }

    @Override
    public void onStarted(BetterVideoPlayer player) {
        // stops the player animation
        LottieAnimationView animationView = activity.playerAnimation;
        animationView.cancelAnimation();
    }

    @Override
    public void onBuffering(int percent) {
        progressView.setVisibility(View.VISIBLE);
        // For percent 42 the helper receives 42 and "%"; the view stays visible until a call with
        // exactly 100.
        TextHelpers.setNumericText(percent, "%", progressView);
        // Only the value 100 hides the text and starts playback, so buffering that stops at 99
        // leaves the view on screen.
        if (percent == 100) {
            progressView.setVisibility(View.GONE);
            activity.videoPlayer.start();
        }
    }

    @Override
    public void onPrepared(BetterVideoPlayer player) {
        activity.videoPlayer.start();
    }

    @Override
    public void onError(BetterVideoPlayer player, Exception e) {
        activity.findViewById(R.id.fileProgressBar).setVisibility(View.GONE);
        // The snackbar is anchored to the activity's root view and gets the player-error string
        // and the value 5000.
        activity.fileActionHelper.showSnackbar(activity.fileActionHelper.getRootView(activity), ApiClient.getStrings(activity.fileActionHelper).getPlayerError(), 5000);
    }

    @Override
    public void onToggleControls(BetterVideoPlayer player, boolean isPlaying) {
    }

    @Override
    public void onPaused(BetterVideoPlayer player) {
    }

    @Override
    public void onCompletion(BetterVideoPlayer player) {
    }

    @Override
    public void onPreparing(BetterVideoPlayer player) {
    }
}
