/*
 * Forwards a click on any view to imageView and then to button, in that order, so each runs its
 * own click handling as if it had been tapped.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public final class PerformClickListener implements View.OnClickListener {
    public final Button button;
    public final ImageView imageView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        imageView.performClick();
        button.performClick();
    }

    public PerformClickListener(ImageView imageView, Button button) {
        this.imageView = imageView;
        this.button = button;
    }
}
