/*
 * Opens the document picker for a new version. It debounces and bounces the tapped view, asks the
 * upload helper to pick a document, then replays a click on the given button.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;

    public final class PickDocumentClickListener implements View.OnClickListener {
        public final AddNewVersionActivity activity;
        public final ImageView button;

        public PickDocumentClickListener(AddNewVersionActivity activity, ImageView button) {
            this.activity = activity;
            this.button = button;
        }

        @Override
        public final void onClick(View view) {
            activity.appPrefs.disableClickTemporarily(view);
            activity.appPrefs.bounceViewStrong(view);
            // The picker is requested before the replayed click.
            activity.fileUploadHelper.pickDocument();
            button.performClick();
        }
    }
