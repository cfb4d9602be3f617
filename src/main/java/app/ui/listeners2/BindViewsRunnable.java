package app.ui.listeners2;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.views.CircleMenuView.CircleMenuView;

import app.api.ApiClient;

/**
 * Sets every home dashboard label from the localized strings and attaches the circle menu handler.
 * It touches views, so it must run on the UI thread, which is why UiRefreshRunnable posts it
 * there.
 */
public final class BindViewsRunnable implements Runnable {

    public final HomeDashboardFragment owner;

    @Override
    public final void run() {
        HomeDashboardFragment owner = this.owner;
        owner.latestNewsTextView.setText(ApiClient.getStrings(owner.sessionManager).c4());
        owner.subtitleText.setText(ApiClient.getStrings(owner.sessionManager).A5());
        owner.activityLabel.setText(ApiClient.getStrings(owner.sessionManager).c7());
        owner.myProfileLabel.setText(ApiClient.getStrings(owner.sessionManager).e5());
        owner.treeCountText.setText(ApiClient.getStrings(owner.sessionManager).g());
        owner.timeDurationText.setText(ApiClient.getStrings(owner.sessionManager).D8());
        owner.latestNewsTitle.setText(ApiClient.getStrings(owner.sessionManager).H8());
        owner.noNewsText.setText(ApiClient.getStrings(owner.sessionManager).Z());
        owner.upgradePlanText.setText(ApiClient.getStrings(owner.sessionManager).V());
        owner.signOutLabel.setText(ApiClient.getStrings(owner.sessionManager).N8());
        owner.welcomeMessageText.setText(ApiClient.getStrings(owner.sessionManager).Ha());
        // The welcome label and its profile copy both read Ha().
        owner.welcomeMessageTextProfile.setText(ApiClient.getStrings(owner.sessionManager).Ha());
        owner.availStorageHint.setText(ApiClient.getStrings(owner.sessionManager).R());
        owner.infoText.setText(ApiClient.getStrings(owner.sessionManager).W9());
        owner.contentTitle.setText(ApiClient.getStrings(owner.sessionManager).J0());
        owner.treeContHintText.setText(ApiClient.getStrings(owner.sessionManager).L9());
        owner.graphTitle.setText(ApiClient.getStrings(owner.sessionManager).R4());
        owner.uploadedGraphText.setText(ApiClient.getStrings(owner.sessionManager).ka());
        // The shared-by-me and shared-with-me graph labels reuse D8() and H8(), the same strings
        // as timeDurationText and latestNewsTitle.
        owner.sharedByMeGraphText.setText(ApiClient.getStrings(owner.sessionManager).D8());
        owner.sharedWithMeGraphText.setText(ApiClient.getStrings(owner.sessionManager).H8());
        owner.sampleMessageText.setText(ApiClient.getStrings(owner.sessionManager).Qa());
        owner.actionHintText.setText(ApiClient.getStrings(owner.sessionManager).X0());
        owner.noTextGraphdata.setText(ApiClient.getStrings(owner.sessionManager).u5());
        // Requires the fragment's view to exist when this runs. Each run looks the menu up again
        // and replaces the earlier reference and listener.
        owner.circleMenuView = (CircleMenuView) owner.getView().findViewById(R.id.circle_menu);
        owner.circleMenuView.setEventListener(new CircleMenuItemHandler(owner));
    }

    public BindViewsRunnable(HomeDashboardFragment owner) {
        this.owner = owner;
    }
}
