package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Shares with the username picked from a bottom sheet; index selects the entry.
 */
public final class SelectOptionClickListener implements View.OnClickListener {

    public final String text;
    public final int index;
    public final TextView textView;
    public final BottomSheetDialog dialog;
    public final MyFolderFragment fragment;


    public SelectOptionClickListener(MyFolderFragment fragment, TextView textView, BottomSheetDialog dialog, String text, int index) {
        this.fragment = fragment;
        this.textView = textView;
        this.dialog = dialog;
        this.text = text;
        this.index = index;
    }

    @Override public final void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        // The bounce goes to textView, not to the tapped view.
        fragment.preferences.bounceViewStrong(textView);
        // The sheet is dismissed before sharing starts.
        dialog.dismiss();
        fragment.shareWithUsername(text, false, false, index);
    }
}
