/*
 * Records a chosen expiry duration from a list dialog: the row text goes into label and the
 * matching number of seconds into the shared counter.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public final class DurationClickListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final TextView label;
    public final AtomicInteger seconds;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        label.setText((String) adapter.getItem(which));
        // Rows 0 to 3 map to 300, 600, 3600 and 7200 seconds (5 min, 10 min, 1 h, 2 h); any other
        // row, such as 4, stores 0.
        seconds.set(which == 0 ? 300 : which == 1 ? 600 : which == 2 ? 3600 : which == 3 ? 7200 : 0);
    }

    public DurationClickListener(ArrayAdapter arrayAdapter, TextView textView, AtomicInteger atomicInteger) {
        this.adapter = arrayAdapter;
        this.label = textView;
        this.seconds = atomicInteger;
    }
}
