/*
 * Makes a long press on a shared-with-me row trigger the options icon's click handler, and
 * consumes the press.
 */
package app.contract.folder.list;

import android.view.View;

public final class LongClickToClickListener implements View.OnLongClickListener {
    public final ShareWithMeAdapter.ShareWithMeViewHolder holder;

    @Override
    public final boolean onLongClick(View v) {
        this.holder.optionMenuIcon.performClick();
        return true;
    }

    public LongClickToClickListener(ShareWithMeAdapter.ShareWithMeViewHolder shareWithMeViewHolder) {
        this.holder = shareWithMeViewHolder;
    }
}
