/*
 * Dialog button listener that does nothing, for buttons whose press should only close the dialog.
 */
package app.share.sharedwithme;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }

    /**
     * One shared instance is enough, since it holds no state.
     */
    public static final NoOpDialogListener INSTANCE;

    static {
        INSTANCE = new NoOpDialogListener();
    }
}
