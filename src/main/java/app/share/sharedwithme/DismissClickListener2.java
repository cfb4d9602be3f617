package app.share.sharedwithme;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance serves every dialog. The button only dismisses.
     */
    public static final DismissClickListener2 INSTANCE = new DismissClickListener2();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
