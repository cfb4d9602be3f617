/*
 * Moves from a bottom sheet to the file share dialog when an option is tapped. The tapped view is
 * guarded against repeat taps, the stored text view is animated and the sheet is dismissed.
 * showFileShareDialog is then called with the stored value and false.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShowFileShareDialogListener implements android.view.View.OnClickListener {
    public final MyFolderFragment fragment;
    public final TextView textView;
    public final BottomSheetDialog dialog;
    public final String value;

    public ShowFileShareDialogListener(MyFolderFragment fragment, TextView textView, BottomSheetDialog dialog, String value) {
        this.fragment = fragment;
        this.textView = textView;
        this.dialog = dialog;
        this.value = value;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        // The bounce goes to the stored text view, not the clicked view.
        fragment.preferences.bounceViewStrong(textView);
        dialog.dismiss();
        fragment.showFileShareDialog(value, false);
    }
}
