/*
 * Opens the validate log for one row. It calls disableClickTemporarily on the tapped view, then
 * calls openLog with the validateLog key on the owner's listener, which must be a
 * FileLogsActivity.
 */
package app.drive.logs;

import android.view.View;

import com.welnolia.banjiapp.ui.FileLogsActivity;

public final class ValidateLogClickListener implements View.OnClickListener {
    public final ShareLogAdapter owner;

    public final int position;

    @Override
    public final void onClick(View view) {
        owner.session.disableClickTemporarily(view);
        ((FileLogsActivity) owner.listener).openLog(position, "validateLog");
    }

    public ValidateLogClickListener(ShareLogAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
