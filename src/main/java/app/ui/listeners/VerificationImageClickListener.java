package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.VerificationActivity;

/**
 * File row of the verification source picker: opens the PDF picker, then closes the picker.
 */
public final class VerificationImageClickListener implements View.OnClickListener {
    public final VerificationActivity activity;
    public final ImageView imageView;

    public VerificationImageClickListener(VerificationActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        activity.session.disableClickTemporarily(v);
        activity.launchFilePicker(true);
        imageView.performClick();
    }
}
