/*
 * Shows a dialog for one log row, titled with the user's display name, with the row's serial as
 * its message and an OK button that closes it.
 */
package app.drive.logs;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.network.ApiClient;

public final class LogDetailClickListener implements View.OnClickListener {
    public final ShareLogAdapter owner;

    public final int position;

    @Override
    public final void onClick(View view) {
        String userName = owner.data.getData().get(position).getUsername();
        // The name is used only when it is non-null and not empty. For example, a row with name ""
        // and username user1 is titled user1.
        if (owner.data.getData().get(position).getName() != null && !owner.data.getData().get(position).getName().equalsIgnoreCase("")) {
            userName = owner.data.getData().get(position).getName();
        }
        new MaterialAlertDialogBuilder(view.getContext(), R.style.RoundedShapeDialog).setTitle(userName).setMessage(owner.data.getData().get(position).getSerial()).setCancelable(true).setPositiveButton(ApiClient.getStrings(owner.session).getOk(), DismissDialogListener.DISMISS_LISTENER).show();
    }

    public LogDetailClickListener(ShareLogAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
