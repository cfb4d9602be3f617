/*
 * A shared dialog button handler that does nothing, for a button that needs a listener but no
 * action of its own.
 */
package app.contract.listeners;

import android.content.DialogInterface;

public final class FileDetailsBlankButtonListener implements DialogInterface.OnClickListener{
    public static final FileDetailsBlankButtonListener instance = new FileDetailsBlankButtonListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
