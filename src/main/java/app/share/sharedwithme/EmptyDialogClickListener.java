/*
 * Dialog click listener that ignores the click and the button index, so the shared INSTANCE can
 * serve wherever a DialogInterface.OnClickListener is required but no action is wanted.
 */
package app.share.sharedwithme;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    // fields
    public static final EmptyDialogClickListener INSTANCE = new EmptyDialogClickListener();

    // constructor
    public EmptyDialogClickListener()
    {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
