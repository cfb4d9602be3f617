/*
 * Handles a tap on one option of a folder-screen bottom sheet. The tap is briefly blocked, the
 * option's label bounces, the sheet closes, and the host moves the selected items using this
 * option's value.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetOptionClickListener implements View.OnClickListener {
    public final MyFolderFragment host;
    public final TextView label;
    public final BottomSheetDialog dialog;
    public final String value;

    public BottomSheetOptionClickListener(MyFolderFragment host, TextView label,
                                          BottomSheetDialog dialog, String value) {
        this.host = host;
        this.label = label;
        this.dialog = dialog;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        host.preferences.disableClickTemporarily(v);
        host.preferences.bounceViewStrong(label);
        dialog.dismiss();
        // The value is fixed per option at construction, and this listener always passes false as
        // the second argument.
        host.moveSelected(value, false);
    }
}
