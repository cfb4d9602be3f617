/*
 * Shows the share info alert: on a tap it bounces the tapped view, then builds a non-cancelable
 * dialog whose title, message and OK label all come from ApiClient's strings for the fragment's
 * prefs.
 */
package app.share.sharedwithme;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.network.ApiClient;

public final class InfoClickListener implements View.OnClickListener {
    public final SharedWithMeFragment fragment;

    public InfoClickListener(SharedWithMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.prefs.bounceViewStrong(v);
        String title = ApiClient.getStrings(fragment.prefs).getInfo();
        String message = ApiClient.getStrings(fragment.prefs).getInfoMessage();
        // Any exception thrown while the dialog is built or shown is printed and dropped, so the
        // tap then shows nothing.
        try {
            // With setCancelable(false), back and outside taps don't close the alert; only its
            // buttons do.
            new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog).setTitle(title).setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(fragment.prefs).getOk(), DismissDialogListener.instance)
                    .setNegativeButton("", InfoDialogNegativeListener.INSTANCE)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
