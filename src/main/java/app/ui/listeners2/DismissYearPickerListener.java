/*
 * Dialog button listener that only dismisses its dialog; it holds no state, so the shared INSTANCE
 * can be reused by every caller.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissYearPickerListener implements DialogInterface.OnClickListener {
    public static final DismissYearPickerListener INSTANCE = new DismissYearPickerListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

}
