/*
 * Passcode callback that keeps one item id and, when a passcode is entered, hands both to the
 * sub-folder activity's handleScannedCode.
 */
package app.share.sharedwithme;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import app.files.dialog.PasscodeDialog.PasscodeCallback;

public final class ForwardResultListener implements PasscodeCallback {
    public ForwardResultListener(SharedWithMeSubFolderActivity holder, String itemId) {
        super();
        this.holder = holder;
        this.itemId = itemId;
    }

    @Override
    public final void onPasscodeEntered(String passcode) {
        SharedWithMeSubFolderActivity activity = holder;

        // The id is the one given at construction, not one read from the passcode dialog.
        activity.handleScannedCode(itemId, passcode);
    }

    public final SharedWithMeSubFolderActivity holder;
    public final String itemId;
}
