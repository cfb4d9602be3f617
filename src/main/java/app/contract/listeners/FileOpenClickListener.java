/*
 * On click, looks through the file's date-change approvals for entries whose user id matches the
 * current user, ignoring case. For each match, it stores the entry's reason in pendingProfileName
 * and opens the date-change dialog with the entry's date formatted for the timezone. Nothing
 * happens when the approval list is null or empty.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

public class FileOpenClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity caller;

    public FileOpenClickListener(ContractFileDetailsActivity caller) {
        this.caller = caller;
    }

    @Override
    public void onClick(View view) {
        if (caller.fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals() != null && !caller.fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().isEmpty()) {
            // There is no break after a match. If several entries belong to the current user, each
            // opens a dialog and pendingProfileName ends up holding the last one's reason.
            for(int i =0 ; i<caller.fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().size();i++){
                if(caller.fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().get(i).getUserId()
                        .equalsIgnoreCase(caller.currentUserId)){
                    caller.pendingProfileName = caller.fileInfoResponse.getData().getSecureDetails().getDatabase().getDateChangeApprovals().get(i).getReason();
                    caller.showDateChangeDialog(
                            caller.sessionManager.formatDateWithTimezone(caller.fileInfoResponse.getData()
                                    .getSecureDetails().getDatabase().getDateChangeApprovals().get(i).getDate()),
                            null,0);
                }
            }
        }

    }
}
