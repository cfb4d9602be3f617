/*
 * Handles a tap on a user row's username in SharedByMeDetailsAdapter by reading the SharedUser at
 * the bound position from the adapter's first response and passing its username to the listener's
 * onUserClick.
 */
package app.share.sharedwithme.adapter;

import android.view.View;

import m.e.a.h.i.h0.share.SharedUser;
import app.helpers.TextHelpers;

public final class DetailsUserClickListener implements View.OnClickListener {
    public final SharedByMeDetailsAdapter detailsAdapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        Object item = TextHelpers.getShareEntryAt(this.detailsAdapter.items.get(0), position);

        this.detailsAdapter.listener.onUserClick(((SharedUser)item).getUsername());
    }

    public DetailsUserClickListener(SharedByMeDetailsAdapter detailsAdapter, int position) {
        this.detailsAdapter = detailsAdapter;
        this.position = position;
    }
}
