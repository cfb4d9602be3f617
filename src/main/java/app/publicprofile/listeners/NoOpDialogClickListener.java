/*
 * Dialog button handler with an empty body, shared as one static instance because it holds no
 * state.
 */
package app.publicprofile.listeners;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
