package app.share.sharedwithme;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import core.network.ApiClient;

public final class InfoClickListener implements View.OnClickListener {
    public final SharedWithMeFragment fragment;

    public InfoClickListener(SharedWithMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.utils.animateClick(v);
        String title = ApiClient.getStrings(fragment.utils).getInfoTitle();
        String message = ApiClient.getStrings(fragment.utils).getInfoMessage();
        // Any exception from building or showing the dialog is only printed, and no dialog
        // appears.
        try {
            // The dialog is not cancelable, so only its buttons close it. The negative button has
            // an empty label.
            new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog).setTitle(title).setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(fragment.utils).getOkText(), PositiveDismissClickListener.INSTANCE)
                    .setNegativeButton("", NegativeDismissClickListener.INSTANCE)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
