/*
 * Opens the views log for one row. disableClickTemporarily runs on the tapped view first, then
 * openLog is called with the viewsLog key on the owner's listener, which must be a
 * FileLogsActivity.
 */
package app.drive.logs;

import android.view.View;

import com.welnolia.banjiapp.ui.FileLogsActivity;

public final class ViewsLogClickListener implements View.OnClickListener {
    public final ShareLogAdapter owner;

    public final int position;

    @Override
    public final void onClick(View view) {
        owner.session.disableClickTemporarily(view);
        ((FileLogsActivity) owner.listener).openLog(position, "viewsLog");
    }

    public ViewsLogClickListener(ShareLogAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
