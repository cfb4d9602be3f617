/*
 * Click handler that bounces the tapped view and shows a non-cancelable info dialog; its title,
 * message and OK label come from ApiClient.getStrings.
 */
package app.share.dialog;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.network.ApiClient;

/**
 * OnClick handler to show the share information dialog.
 */
public final class ShowInfoDialogListener implements android.view.View.OnClickListener {
    public final SharedByMeFragment fragment;

    public ShowInfoDialogListener(SharedByMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.userSession.bounceViewStrong(v);
        String title = ApiClient.getStrings(fragment.userSession).getInfo();
        String message = ApiClient.getStrings(fragment.userSession).getInfoMessage();
        // Any failure while building or showing the dialog, such as a fragment with no activity,
        // is printed and nothing is shown.
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog);
            // With setCancelable(false) the dialog closes only through a button; the negative
            // button is given empty text.
            builder.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(ApiClient.getStrings(fragment.userSession).getOk(), InfoDialogOkListener.INSTANCE).setNegativeButton("", InfoDialogNoOpListener.INSTANCE).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
