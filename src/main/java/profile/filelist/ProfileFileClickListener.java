/*
 * Forwards a tap on a profile file row to the adapter's ProfileFileItemListener, passing the
 * position captured when the row was bound.
 */
package profile.filelist;

import android.view.View;

public final class ProfileFileClickListener implements View.OnClickListener {
    public final ProfileFileAdapter adapter;
    public final int position;

    public ProfileFileClickListener(ProfileFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        adapter.listener.onItemClick(position);
    }
}
