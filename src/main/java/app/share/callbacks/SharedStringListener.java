package app.share.callbacks;

import com.welnolia.banjiapp.ui.share.SharedActivity;
import com.welnolia.banjiapp.ui.share.SharedActivity.ResultCallback2;

import app.files.dialog.PasscodeDialog;

/**
 * Passes the entered passcode, with the name fixed at construction, to the activity that owns the
 * callback.
 */
public final class SharedStringListener implements PasscodeDialog.PasscodeCallback {
    public final ResultCallback2 callback;

    public final String name;

    @Override
    public final void onPasscodeEntered(String passcode) {
        ResultCallback2 resultCallback2 = this.callback;
        String str = this.name;
        SharedActivity activity = resultCallback2.this$0;
        // Name and passcode are always submitted together.
        activity.submitPasscode(str, passcode);
    }

    public SharedStringListener(ResultCallback2 resultCallback2, String str) {
        this.callback = resultCallback2;
        this.name = str;
    }
}
