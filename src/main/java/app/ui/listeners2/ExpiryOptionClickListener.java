/*
 * Applies a choice from an expiry list dialog. The label shows the chosen adapter item, and the
 * shared counter receives the matching expiry in seconds for whoever created the listener to read
 * later.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExpiryOptionClickListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final TextView label;
    public final AtomicInteger expirySeconds;

    public ExpiryOptionClickListener(ArrayAdapter adapter, TextView label, AtomicInteger expirySeconds) {
        this.adapter = adapter;
        this.label = label;
        this.expirySeconds = expirySeconds;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        label.setText((String) adapter.getItem(which));
        // Picked option index -> expiry in seconds (0 for any other option)
        expirySeconds.set(which == 0 ? 300 : which == 1 ? 600 : which == 2 ? 3600 : which == 3 ? 7200 : 0);
    }
}
