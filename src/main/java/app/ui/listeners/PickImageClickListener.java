package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;

/**
 * Image row of the new-version source picker: opens the image picker, then closes the picker.
 */
public final class PickImageClickListener implements View.OnClickListener {
    public final AddNewVersionActivity activity;
    public final ImageView button;

    public PickImageClickListener(AddNewVersionActivity activity, ImageView button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        activity.appPrefs.disableClickTemporarily(view);
        activity.appPrefs.bounceViewStrong(view);
        activity.fileUploadHelper.pickImage();
        button.performClick();
    }
}
