package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;

/**
 * Throttles and bounces the tap, then starts fileUploadHelper's audio picker before forwarding
 * the tap to imageView. The image's own handler therefore runs after pickAudio().
 */
public final class PickAudioClickListener implements View.OnClickListener {
    public final AddNewVersionActivity activity;
    public final ImageView imageView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.appPrefs.disableClickTemporarily(view);
        activity.appPrefs.bounceViewStrong(view);
        activity.fileUploadHelper.pickAudio();
        imageView.performClick();
    }

    public PickAudioClickListener(AddNewVersionActivity addNewVersionActivity, ImageView imageView) {
        this.activity = addNewVersionActivity;
        this.imageView = imageView;
    }
}
