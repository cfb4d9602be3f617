/*
 * Tap handler for the share entry of a file's bottom sheet. It calls disableClickTemporarily on
 * the clicked view and bounces the title view. After 200 ms it runs a ShareDialogRunnable, which
 * dismisses this sheet and opens the share sheet with the stored download flag, link and name.
 */
package app.share.sharedwithme;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShareClickListener implements View.OnClickListener {
    public final SharedWithMeFragment fragment;
    public final TextView titleView;
    public final BottomSheetDialog dialog;
    public final boolean canDownload;
    public final String link;
    public final String name;

    public ShareClickListener(
            SharedWithMeFragment fragment,
            TextView titleView,
            BottomSheetDialog dialog,
            boolean canDownload,
            String link,
            String name
    ) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.dialog = dialog;
        this.canDownload = canDownload;
        this.link = link;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        // Called on the clicked view v, while the bounce targets titleView.
        fragment.prefs.disableClickTemporarily(v);
        fragment.prefs.bounceViewStrong(titleView);
        // Handler() binds to the looper of the calling thread, the UI thread for a click, so the
        // runnable also runs on the UI thread 200 ms later.
        new Handler().postDelayed(
                new ShareDialogRunnable(fragment, dialog, canDownload, link, name),
                200L
        );
    }
}
