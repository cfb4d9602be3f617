/*
 * Handles a tap on a user row's action icon in SharedByMeDetailsAdapter: it blocks repeat taps for
 * a moment, bounces the view, then passes the bound position, that row's SharedUser id and the
 * view to the adapter's listener.
 */
package app.share.sharedwithme.adapter;

import android.view.View;

import m.e.a.h.i.h0.share.SharedUser;
import app.helpers.TextHelpers;

public final class DetailsItemClickListener implements View.OnClickListener {
    public final SharedByMeDetailsAdapter adapter;
    /**
     * Fixed when the row is bound; the entry is looked up again at tap time, so it is whichever
     * entry sits at this index then.
     */
    public final int position;

    @Override
    public final void onClick(View it) {
        this.adapter.fileUtils.disableClickTemporarily(it);
        this.adapter.fileUtils.bounceViewStrong(it);

        Object item = TextHelpers.getShareEntryAt(this.adapter.items.get(0), position);
        String id = ((SharedUser)item).getId();

        this.adapter.listener.onShareClick(position, id, it);
    }

    public DetailsItemClickListener(SharedByMeDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
