/*
 * Handles a tap on a file row's more-option icon in SharedByMeListAdapter: it bounces the view and
 * asks the adapter's listener, which must be a SharedByMeFragment or the cast throws, to show the
 * item menu anchored on that icon.
 */
package app.share.sharedwithme.adapter;

import android.view.View;

import app.share.dialog.SharedByMeFragment;

public final class MoreOptionClickListener implements View.OnClickListener {

    public final SharedByMeListAdapter adapter;
    public final int position;
    public final SharedByMeListAdapter.ListViewHolder holder;

    @Override
    public final void onClick(View it) {


        this.adapter.fileUtils.bounceViewStrong(it);

        ((SharedByMeFragment)this.adapter.listener).showItemMenu(position, this.holder.moreOptionIcon);
    }

    public MoreOptionClickListener(SharedByMeListAdapter adapter, int position, SharedByMeListAdapter.ListViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}
