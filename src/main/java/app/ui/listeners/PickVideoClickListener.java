package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;

public final class PickVideoClickListener implements View.OnClickListener {

    public final AddNewVersionActivity activity;
    public final ImageView button;

    public PickVideoClickListener(AddNewVersionActivity activity, ImageView button) {
        this.activity = activity;
        this.button = button;
    }

    @Override public final void onClick(View view) {
        // Debounces and animates the tapped view. It then opens the video picker and replays a click on
        // the given button.
        activity.appPrefs.disableClickTemporarily(view);
        activity.appPrefs.bounceViewStrong(view);
        activity.fileUploadHelper.pickVideo();
        button.performClick();
    }
}
