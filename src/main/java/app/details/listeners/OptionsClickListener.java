/*
 * Click handler that opens a rounded, cancelable list dialog backed by the given adapter. A row
 * choice goes to ExpiryOptionListener, which receives the same adapter, count text and counter.
 * The negative button uses the shared DismissDialogListener instance.
 */
package app.details.listeners;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class OptionsClickListener implements View.OnClickListener {
    public final ViewFilesDetailsActivity activity;
    public final ArrayAdapter adapter;
    public final TextView countText;
    /**
     * Shared mutable counter; the same instance is handed to every ExpiryOptionListener built
     * here.
     */
    public final AtomicInteger counter;

    public OptionsClickListener(ViewFilesDetailsActivity activity, ArrayAdapter adapter, TextView countText, AtomicInteger counter) {
        this.activity = activity;
        this.adapter = adapter;
        this.countText = countText;
        this.counter = counter;
    }

    @Override
    public final void onClick(View v) {
        activity.fileActionHelper.disableClickTemporarily(v);
        new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
                .setTitle("")
                .setCancelable(true)
                .setAdapter(adapter, new ExpiryOptionListener(adapter, countText, counter))
                .setNegativeButton("", DismissDialogListener.INSTANCE)
                .show();
    }
}
