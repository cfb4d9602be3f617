package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissOnlyListener4 implements DialogInterface.OnClickListener {
    /**
     * This is a shared stateless instance. A button press only dismisses the dialog.
     */
    public static final DismissOnlyListener4 INSTANCE = new DismissOnlyListener4();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

}
