/*
 * View click handler that closes the Dialog it was built with and changes nothing else; each
 * dialog needs its own instance.
 */
package app.share.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses a dialog.
 */
public final class SharedByMeLimitCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public SharedByMeLimitCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
