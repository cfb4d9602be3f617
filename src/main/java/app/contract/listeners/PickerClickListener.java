/*
 * Opens a cancelable list dialog over the given adapter when its view is clicked. A row choice
 * goes to an ExpiryPickerListener that is handed this listener's adapter, text view and index
 * holder. The negative button gets an UploadDialogDismissListener.
 */
package app.contract.listeners;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class PickerClickListener implements View.OnClickListener {

    public final UploadContractSubFolderActivity activity;
    public final ArrayAdapter adapter;
    public final TextView textView;
    public final AtomicInteger selectedIndex;

    public PickerClickListener(UploadContractSubFolderActivity activity, ArrayAdapter adapter, TextView textView, AtomicInteger selectedIndex) {
        this.activity = activity;
        this.adapter = adapter;
        this.textView = textView;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(View view) {
        // Clicks on the view are paused through the session before the dialog opens.
        activity.session.disableClickTemporarily(view);
        new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
                .setTitle("")
                .setCancelable(true)
                .setAdapter(adapter, new ExpiryPickerListener(adapter, textView, selectedIndex))
                .setNegativeButton("", new UploadDialogDismissListener()).show();
    }
}
