package app.views.videoplayer;

import com.welnolia.banjiapp.views.videoPlayer.BetterVideoPlayer;

/**
 * Events of a BetterVideoPlayer. The player calls them on the main thread.
 */
public interface VideoPlayerCallback {

    void onStarted(BetterVideoPlayer player);

    void onPaused(BetterVideoPlayer player);

    void onPreparing(BetterVideoPlayer player);

    void onPrepared(BetterVideoPlayer player);

    void onBuffering(int percent);

    void onError(BetterVideoPlayer player, Exception e);

    void onCompletion(BetterVideoPlayer player);

    void onToggleControls(BetterVideoPlayer player, boolean isShowing);
}
