/*
 * Supplies one shared, stateless dialog button listener that closes the dialog it is attached to,
 * whichever button was pressed.
 */
package app.details.listeners;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
