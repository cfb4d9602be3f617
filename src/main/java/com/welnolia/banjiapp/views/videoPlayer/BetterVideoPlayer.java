/*
 * Wraps a MediaPlayer in a FrameLayout that holds a TextureView, the captions line and a
 * play/pause button. setSource stores the Uri and posts run, which resets the player and starts
 * asynchronous preparation. onPrepared sets the prepared flag, and start, resume and isPlaying all
 * depend on that flag. Separately, the TextureView listener attaches and detaches the output
 * surface. The player's events are forwarded to the optional callback. Detaching from the window
 * releases the player and sets it to null.
 */
package com.welnolia.banjiapp.views.videoPlayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.welnolia.banjiapp.views.videoPlayer.captions.CaptionsView;

import java.io.IOException;

import app.views.videoplayer.VideoPlayerCallback;

/**
 * Plays a video or audio Uri with MediaPlayer on a TextureView, with the captions line and a
 * play/pause control over it. Tapping the player shows or hides the control.
 */
public class BetterVideoPlayer extends FrameLayout implements Runnable, View.OnClickListener,
        TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Not final because onDetachedFromWindow releases the player and clears this field.
     */
    public MediaPlayer player = new MediaPlayer();
    public final TextureView textureView;
    public final CaptionsView captionsView;
    public final ImageButton playPauseButton;
    public VideoPlayerCallback callback;
    public Uri source;
    /**
     * True from onPrepared until the next run, player error or detach.
     */
    public boolean prepared;
    public boolean hideControlsOnPlay = true;
    /**
     * Wraps the TextureView's SurfaceTexture; it is created when the texture is available and
     * released when the texture is destroyed.
     */
    private Surface surface;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        captionsView = new CaptionsView(context, null);
        // The captions line reads timing from this same player instance.
        captionsView.setPlayer(player);
        addView(captionsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playPauseButton = new ImageButton(context);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        playPauseButton.setOnClickListener(this);
        addView(playPauseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Taps on the player itself reach onClick too, which tells them apart from taps on the
        // button.
        setOnClickListener(this);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    /**
     * Preparing starts from the view's message queue, so a callback set right after this call
     * receives every event.
     */
    public void setSource(Uri source) {
        this.source = source;
        // post queues run on the UI thread, so each setSource call leads to its own reset and
        // prepare.
        post(this);
    }

    public void setCallback(VideoPlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The flag is cleared first, so start is ignored until onPrepared fires for the new
        // source.
        prepared = false;
        // reset returns the player to the idle state, the only state in which setDataSource is
        // accepted for a reused player.
        player.reset();
        if (callback != null) {
            callback.onPreparing(this);
        }
        try {
            player.setDataSource(getContext(), source);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                callback.onError(this, e);
            }
        }
    }

    public void start() {
        // Calling start before preparation finishes does nothing, so a play tap at that point is
        // ignored.
        if (!prepared) {
            return;
        }
        player.start();
        playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
        // While playing, the button is hidden unless hideControlsOnPlay is off; tapping the frame
        // brings it back.
        if (hideControlsOnPlay) {
            playPauseButton.setVisibility(View.GONE);
        }
        if (callback != null) {
            callback.onStarted(this);
        }
    }

    public void pause() {
        // Pausing only happens while playing, so the icon and onPaused are not repeated.
        if (!isPlaying()) {
            return;
        }
        player.pause();
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        showControls();
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    /**
     * Continues a prepared source that is not playing.
     */
    public void resume() {
        if (prepared && !isPlaying()) {
            start();
        }
    }

    public boolean isPlaying() {
        // The null check covers calls made after detach has released the player.
        return player != null && prepared && player.isPlaying();
    }

    public void setHideControlsOnPlay(boolean hideControlsOnPlay) {
        this.hideControlsOnPlay = hideControlsOnPlay;
    }

    public void showControls() {
        playPauseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view == playPauseButton) {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
            return;
        }
        // A tap outside the button flips its visibility; show is true when the button was hidden.
        boolean show = playPauseButton.getVisibility() != View.VISIBLE;
        playPauseButton.setVisibility(show ? View.VISIBLE : View.GONE);
        if (callback != null) {
            callback.onToggleControls(this, show);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        if (callback != null) {
            callback.onPrepared(this);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        if (callback != null) {
            callback.onBuffering(percent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // prepared stays true after completion, so a later start plays again, since MediaPlayer
        // restarts a completed stream from the beginning.
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        showControls();
        if (callback != null) {
            callback.onCompletion(this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        prepared = false;
        if (callback != null) {
            callback.onError(this, new Exception("MediaPlayer error " + what + ", " + extra));
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // From here on the player draws its video frames into this surface.
        surface = new Surface(surfaceTexture);
        player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * The captions line has stopped polling the player by now, since children detach first.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending run so it can't touch the player after release.
        removeCallbacks(this);
        captionsView.setPlayer(null);
        prepared = false;
        // release frees the player's codecs and native resources, and the next line clears the
        // field.
        player.release();
        player = null;
    }
}
