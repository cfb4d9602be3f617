/*
 * Click handler holding one dialog and dismissing it on every click, whatever view was tapped.
 */
package app.files.dialog;

import android.app.Dialog;
import android.view.View;

public final class CustomFieldsCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public CustomFieldsCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View traceSheetSwitch) {
        dialog.dismiss();
    }
}
