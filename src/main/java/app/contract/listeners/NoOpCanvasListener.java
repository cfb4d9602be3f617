package app.contract.listeners;

import android.graphics.Canvas;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

import app.viewer.listener.PageDrawListener;

/**
 * Draws nothing on any page; the requestCode read is discarded.
 */
public final class NoOpCanvasListener implements PageDrawListener {
    public static final NoOpCanvasListener INSTANCE = new NoOpCanvasListener();

    @Override
    public final void onPageDraw(final Canvas canvas, final float n, final float n2, final int n3) {
        int i = ContractAddUserActivity.requestCode;
    }
}
