/*
 * Click listener for an info icon: it bounces the tapped view and shows a message dialog with the
 * localized error title and the something-went-wrong hint.
 */
package app.details.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.helpers2.AppUtils;
import app.network.ApiClient;

public final class InfoImageClickListener implements View.OnClickListener {
    public final ViewFilesDetailsActivity activity;

    public InfoImageClickListener(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.fileActionHelper.bounceViewStrong(v);
        // Both strings come from ApiClient's localized set on each click.
        activity.showMessageDialog(ApiClient.getStrings(activity.fileActionHelper).getError(), ApiClient.getStrings(activity.fileActionHelper).getSomethingWentWrongHint(), false);
    }
}
