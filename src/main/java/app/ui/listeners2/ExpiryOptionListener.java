/*
 * Records a choice from an expiry list: the row text is shown in the label, and an expiry value
 * for that row is stored in the shared AtomicInteger.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExpiryOptionListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final TextView label;
    public final AtomicInteger expiry;

    public ExpiryOptionListener(ArrayAdapter adapter, TextView label, AtomicInteger expiry) {
        this.adapter = adapter;
        this.label = label;
        this.expiry = expiry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        label.setText((String) adapter.getItem(which));
        // Option index to expiry time, 0 for any other option
        expiry.set(which == 0 ? 300 : which == 1 ? 600 : which == 2 ? 3600 : which == 3 ? 7200 : 0);
    }
}
