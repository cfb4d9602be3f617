package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Shared stateless dialog button listener that only dismisses the dialog. It ignores the button
 * index, so a single INSTANCE serves every dialog.
 */
public final class DismissArchiveCategoryPickerListener implements DialogInterface.OnClickListener {
    public static final DismissArchiveCategoryPickerListener INSTANCE = new DismissArchiveCategoryPickerListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
