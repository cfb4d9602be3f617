/*
 * Shared singleton dialog click handler whose onClick ignores both the dialog and the button
 * index.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class IgnoreClickListener implements DialogInterface.OnClickListener {
    public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
