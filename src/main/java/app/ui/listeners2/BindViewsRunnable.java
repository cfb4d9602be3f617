/*
 * Fills the home dashboard's labels with localized strings and then wires up the circle menu.
 * UiRefreshRunnable posts this runnable to the UI thread, so every view update here runs on that
 * thread. Each label fetches its text afresh through ApiClient.getStrings with the fragment's
 * sessionManager, and nothing is cached between calls. The order matters in two places: two labels
 * are written twice, and the last write wins. The circle menu is looked up from the fragment's
 * view only after the texts are set, and it gets a CircleMenuItemHandler bound to the same
 * fragment.
 */
package app.ui.listeners2;

import com.welnolia.banjiapp.R;

import app.network.ApiClient;

public final class BindViewsRunnable implements Runnable {

    public final HomeDashboardFragment owner;

    @Override
    public final void run() {
        // Each setText reads the owner's view fields directly, so all of them must already be
        // bound before this runnable is posted.
        owner.latestNewsTextView.setText(ApiClient.getStrings(owner.sessionManager).getLatestNews());
        owner.sampleMessageText.setText(ApiClient.getStrings(owner.sessionManager).getDashboardMsgOne());
        owner.activityLabel.setText(ApiClient.getStrings(owner.sessionManager).getActivity());
        owner.myProfileLabel.setText(ApiClient.getStrings(owner.sessionManager).getMyProfile());
        owner.treeCountLabel.setText(ApiClient.getStrings(owner.sessionManager).getTrees());
        owner.sharedByMeLabel.setText(ApiClient.getStrings(owner.sessionManager).getSharedByMe());
        owner.sharedWithMeLabel.setText(ApiClient.getStrings(owner.sessionManager).getSharedWithMe());
        owner.noNewsTextView.setText(ApiClient.getStrings(owner.sessionManager).getNoNewsAvailable());
        owner.upgradePlanTextView.setText(ApiClient.getStrings(owner.sessionManager).getUpgradeNow());
        owner.signOutLabel.setText(ApiClient.getStrings(owner.sessionManager).getSignOut());
        owner.welcomeMessageText.setText(ApiClient.getStrings(owner.sessionManager).getWelcome());
        owner.welcomeMessageTextProfile.setText(ApiClient.getStrings(owner.sessionManager).getWelcome());
        owner.availStorageHint.setText(ApiClient.getStrings(owner.sessionManager).getAvailStorage());
        owner.actionHintText.setText(ApiClient.getStrings(owner.sessionManager).getTreeCountInfoMessage());
        owner.contentTitle.setText(ApiClient.getStrings(owner.sessionManager).getContributionToNature());
        owner.treeContHintText.setText(ApiClient.getStrings(owner.sessionManager).getHelpedSaveTrees());
        owner.graphTitle.setText(ApiClient.getStrings(owner.sessionManager).getGraphTitleText());
        owner.uploadedGraphText.setText(ApiClient.getStrings(owner.sessionManager).getUploaded());
        // The shared-by-me and shared-with-me graph labels reuse the strings of the menu labels.
        owner.sharedByMeGraphText.setText(ApiClient.getStrings(owner.sessionManager).getSharedByMe());
        owner.sharedWithMeGraphText.setText(ApiClient.getStrings(owner.sessionManager).getSharedWithMe());
        // This second write replaces the dashboard message set earlier in run, so
        // sampleMessageText ends up showing the welcome string.
        owner.sampleMessageText.setText(ApiClient.getStrings(owner.sessionManager).getWelcome());
        // This replaces the tree-count info text set earlier in run, so actionHintText ends up
        // showing the start-creating string.
        owner.actionHintText.setText(ApiClient.getStrings(owner.sessionManager).getStartCreatingYourBlockchain());
        owner.noTextGraphdata.setText(ApiClient.getStrings(owner.sessionManager).getNoData());
        // owner.getView() is dereferenced without a check, so the fragment's view must still exist
        // when this runs.
        owner.circleMenuView = owner.getView().findViewById(R.id.circle_menu);
        owner.circleMenuView.setEventListener(new CircleMenuItemHandler(owner));
    }

    public BindViewsRunnable(HomeDashboardFragment owner) {
        this.owner = owner;
    }
}
