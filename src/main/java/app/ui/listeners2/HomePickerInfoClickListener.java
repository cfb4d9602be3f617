/*
 * Info button handler on the home dashboard that bounces the tapped view, then opens a message
 * dialog with the localized info title and text.
 */
package app.ui.listeners2;

import android.view.View;

import app.network.ApiClient;

public final class HomePickerInfoClickListener implements View.OnClickListener {
    public HomePickerInfoClickListener(HomeDashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.sessionManager.bounceViewStrong(view);
        owner.showMessageDialog(ApiClient.getStrings(owner.sessionManager).getInfo(),
                ApiClient.getStrings(owner.sessionManager).getInfoMessage());
    }

    public final HomeDashboardFragment owner;
}
