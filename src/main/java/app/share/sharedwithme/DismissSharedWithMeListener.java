package app.share.sharedwithme;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

/**
 * Dismiss-only handler shared through INSTANCE. It holds no state, so one object serves every
 * dialog.
 */
public final class DismissSharedWithMeListener implements DialogInterface.OnClickListener {
    public DismissSharedWithMeListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int flag = SharedWithMeSubFolderActivity.NO_FLAG;
        dialogInterface.dismiss();
    }

    public static final DismissSharedWithMeListener INSTANCE;

    static {
        INSTANCE = new DismissSharedWithMeListener();
    }
}
