package app.share.sharedwithme;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

/**
 * Shared stateless instance. Its click does nothing beyond reading the flag.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int flag = SharedWithMeSubFolderActivity.NO_FLAG;
    }

    public static final NoOpDialogListener INSTANCE;

    static {
        INSTANCE = new NoOpDialogListener();
    }
}
