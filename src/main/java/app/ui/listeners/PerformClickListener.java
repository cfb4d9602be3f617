package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.ProfileActivity;

/**
 * Forwards one tap to two views, the image first and then the button, so their own click handlers
 * run in that order.
 */
public final class PerformClickListener implements View.OnClickListener {
    public final Button button;
    public final ImageView imageView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageView imageView = this.imageView;
        Button button = this.button;
        int i = ProfileActivity.UNUSED_CODE;
        imageView.performClick();
        button.performClick();
    }

    public PerformClickListener(ImageView imageView, Button button) {
        this.imageView = imageView;
        this.button = button;
    }
}
