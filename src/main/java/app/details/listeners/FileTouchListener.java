/*
 * Turns a touch on the preview into a single click on the expand button, and returns true so every
 * touch event is consumed.
 */
package app.details.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

public final class FileTouchListener implements View.OnTouchListener {
    public FileTouchListener(ViewFilesDetailsActivity viewFilesDetailsActivity) {
        this.activity = viewFilesDetailsActivity;
    }

    public final ViewFilesDetailsActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int n;
        n = motionEvent.getAction();
        // on touch up or cancel, expand the image once
        if ((n == 1 || n == 3) && !this.activity.isExpandDialogShown) {
            // The flag is set before the click, so later up or cancel events do nothing until
            // isExpandDialogShown is cleared again.
            this.activity.isExpandDialogShown = true;
            activity.expandImageView.performClick();
        }
        return true;
    }
}
