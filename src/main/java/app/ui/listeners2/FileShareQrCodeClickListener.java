/*
 * Shares one file from an options sheet: a tap throttles the tapped view, bounces textView, closes
 * the sheet, then passes title, path and mimeType to shareSelected.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Shares one file picked from a bottom sheet.
 */
public final class FileShareQrCodeClickListener implements View.OnClickListener {
    public final String path;
    public final String title;
    public final String mimeType;
    public final TextView textView;
    public final BottomSheetDialog dialog;
    public final MyFolderFragment fragment;

    /**
     * The constructor takes title before path, so callers must keep that order; both are Strings,
     * so a swap still compiles.
     */
    public FileShareQrCodeClickListener(MyFolderFragment fragment, TextView textView, BottomSheetDialog dialog, String title, String path, String mimeType) {

        this.fragment = fragment;
        this.textView = textView;
        this.dialog = dialog;
        this.title = title;
        this.path = path;
        this.mimeType = mimeType;
    }

    @Override public final void onClick(View it) {
        fragment.preferences.disableClickTemporarily(it);
        // The bounce goes to textView, not to the tapped view.
        fragment.preferences.bounceViewStrong(textView);
        // Dismissed before sharing starts.
        dialog.dismiss();
        // Unlike the folder QR entry, the second argument here is true and the last is fixed at 1.
        fragment.shareSelected(title, true, path, mimeType, false, 1);
    }
}
