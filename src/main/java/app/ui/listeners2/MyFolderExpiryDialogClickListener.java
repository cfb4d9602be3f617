/*
 * Click handler that opens a rounded, cancelable list dialog over an adapter the caller supplies.
 * A row tap goes to DurationClickListener with the same adapter, label and AtomicInteger. The
 * empty negative button uses FolderExpiryDialogCancelListener.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class MyFolderExpiryDialogClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    /**
     * Owned by the caller and reused each time the dialog opens, so its rows stay as the caller
     * filled them.
     */
    public final ArrayAdapter adapter;
    public final TextView label;
    public final AtomicInteger selection;

    public MyFolderExpiryDialogClickListener(MyFolderFragment fragment, ArrayAdapter adapter, TextView label, AtomicInteger selection) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.label = label;
        this.selection = selection;
    }

    @Override
    public final void onClick(View view) {
        // Blocks quick repeated taps so that one tap opens only one dialog.
        fragment.preferences.disableClickTemporarily(view);
        // Cancelling skips DurationClickListener. It shares this adapter, so its positions
        // match the rows shown.
        new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog).setTitle("").setCancelable(true)
                .setAdapter(adapter, new DurationClickListener(adapter, label, selection))
                .setNegativeButton("", FolderExpiryDialogCancelListener.INSTANCE).show();
    }
}
