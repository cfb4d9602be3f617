/*
 * On tap, plays the strong bounce on the tapped view, then shows an error dialog whose title and
 * message are the localized error and something-went-wrong strings read through the activity's
 * prefs.
 */
package app.share.dialog;

import android.view.View;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import app.network.ApiClient;

public final class InfoImageClickListener implements View.OnClickListener {
    public final SharedByMeSubFolderActivity activity;

    public InfoImageClickListener(SharedByMeSubFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedByMeSubFolderActivity a = activity;
        a.prefs.bounceViewStrong(view);
        a.showErrorDialog(ApiClient.getStrings(a.prefs).getError(), ApiClient.getStrings(a.prefs).getSomethingWentWrongHint());
    }
}
