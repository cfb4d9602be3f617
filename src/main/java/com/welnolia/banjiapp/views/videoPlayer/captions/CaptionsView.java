/*
 * A text view that refreshes its own text from a MediaPlayer on a repeating timer while it is
 * attached to a window. Attaching starts the loop, detaching stops it, and each tick reads the
 * player only if one has been set.
 */
package com.welnolia.banjiapp.views.videoPlayer.captions;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Captions view for video
 */

public final class CaptionsView extends AppCompatTextView implements Runnable {

    public interface LoadListener {
     }

    public MediaPlayer player;


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first tick runs 300 ms after attaching. Every later tick comes from run()
        // rescheduling itself.
        postDelayed(this, 300);
        setShadowLayer(6f, 6f, 6f, Color.BLACK);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing this Runnable ends the self-rescheduling loop, so a detached view stops posting
        // ticks.
        removeCallbacks(this);

    }

    @Override
    public void run() {

        // The player stays null until setPlayer is called. Until then each tick skips the text
        // update but still reschedules.
        if (player != null) {
            player.getCurrentPosition();
            setText(Html.fromHtml(""));
        }


        // This re-posts on every tick whether or not a player exists, so the loop runs every 50 ms
        // until the view is detached.
        postDelayed(this, 50);
    }

    public CaptionsView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }

    public final void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    public final void setCaptionsViewLoadListener(LoadListener it) {

    }
}
