package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Briefly disables and bounces the tapped view, then dismisses the bottom sheet. No data is
 * written here.
 */
public final class SaveAndDismissClickListener  implements View.OnClickListener {
    public final AddNewVersionActivity activity;
    public final BottomSheetDialog dialog;

    public SaveAndDismissClickListener(AddNewVersionActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        final AddNewVersionActivity addVersionActivity = this.activity;
        final AppCompatDialog appDialog = this.dialog;
        addVersionActivity.appPrefs.disableClickTemporarily(view);
        addVersionActivity.appPrefs.bounceViewStrong(view);
        appDialog.dismiss();
    }
}
