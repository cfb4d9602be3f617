package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Single-choice dialog handler that shows the picked label in textView and stores a matching
 * duration in the shared seconds holder.
 */
public final class ExpiryDurationSelectListener implements DialogInterface.OnClickListener {

    public final ArrayAdapter adapter;
    public final TextView textView;
    public final AtomicInteger seconds;

    public ExpiryDurationSelectListener(ArrayAdapter adapter, TextView textView, AtomicInteger seconds) {
        this.adapter = adapter;
        this.textView = textView;
        this.seconds = seconds;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        textView.setText((String) adapter.getItem(which));
        // Positions 0 to 3 map to 300, 600, 3600 and 7200, and any other position stores 0. For
        // example, picking item 2 stores 3600.
        seconds.set(which == 0 ? 300 : which == 1 ? 600 : which == 2 ?
                3600 : which == 3 ? 7200 : 0);
    }
}
