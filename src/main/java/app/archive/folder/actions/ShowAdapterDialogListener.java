/*
 * Opens a cancelable options dialog that lists the adapter's rows when the view is tapped.
 * Choosing a row is handled by ExpiryChoiceListener, which gets the same adapter, the text view
 * and the AtomicInteger shared with the caller. The negative button uses the shared
 * DismissAlertListener instance. The title and the negative button text are empty strings.
 */
package app.archive.folder.actions;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

// Lambda: show options dialog backed by the adapter
public final class ShowAdapterDialogListener implements View.OnClickListener {
    private final ArchiveFolderDetailActivity activity;
    private final ArrayAdapter adapter;
    private final TextView textView;
    private final AtomicInteger counter;

    public ShowAdapterDialogListener(ArchiveFolderDetailActivity activity, ArrayAdapter adapter,
                                     TextView textView, AtomicInteger counter) {
        this.activity = activity;
        this.adapter = adapter;
        this.textView = textView;
        this.counter = counter;
    }

    @Override
    public final void onClick(View view) {
        activity.preferences.disableClickTemporarily(view);
        // A new builder is made on each tap, so every click shows a fresh dialog over the same
        // adapter.
        new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
                .setTitle("").setCancelable(true)
                .setAdapter(adapter, new ExpiryChoiceListener(adapter, textView, counter))
                .setNegativeButton("", DismissAlertListener.INSTANCE)
                .show();
    }
}
