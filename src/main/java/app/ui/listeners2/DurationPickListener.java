/*
 * Handles a row tap in a duration list dialog: it copies the row's text into durationView and
 * stores the matching seconds in the shared counter.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public final class DurationPickListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final TextView durationView;
    public final AtomicInteger seconds;

    public DurationPickListener(ArrayAdapter adapter, TextView durationView, AtomicInteger seconds) {
        this.adapter = adapter;
        this.durationView = durationView;
        this.seconds = seconds;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        durationView.setText((String) adapter.getItem(which));
        // Maps rows by index: 0 gives 300 (5 min), 1 gives 600, 2 gives 3600 (1 h), 3 gives 7200
        // (2 h), and any other row stores 0.
        seconds.set(which == 0 ? 300 : which == 1 ? 600 : which == 2 ? 3600 : which == 3 ? 7200 : 0);
    }
}
