/*
 * Dialog button listener that only dismisses the dialog it is pressed in.
 */
package app.share.sharedwithme;

import android.content.DialogInterface;

public final class DismissSharedWithMeListener implements DialogInterface.OnClickListener {
    public DismissSharedWithMeListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }

    /**
     * It is stateless, so this single instance can be reused for every dialog.
     */
    public static final DismissSharedWithMeListener INSTANCE;

    static {
        INSTANCE = new DismissSharedWithMeListener();
    }
}
