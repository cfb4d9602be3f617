package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CloseSheetClickListener  implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CloseSheetClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        AppCompatDialog bottomSheetDialog = this.dialog;
        int i = ProfileActivity.UNUSED_CODE;
        bottomSheetDialog.dismiss();
    }
}
