/*
 * List-dialog item handler that copies the chosen row's text into a label and stores a matching
 * duration, in seconds, into a shared AtomicInteger.
 */
package app.contract.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public final class DurationSelectListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final TextView label;
    public final AtomicInteger seconds;

    public DurationSelectListener(ArrayAdapter arrayAdapter, TextView textView, AtomicInteger atomicInteger) {
        this.adapter = arrayAdapter;
        this.label = textView;
        this.seconds = atomicInteger;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The adapter's items must be Strings, or this cast throws.
        label.setText((String) adapter.getItem(which));
        int duration = 0;
        // Rows 0 to 3 map to 300, 600, 3600 and 7200 seconds, that is 5 minutes, 10 minutes, 1
        // hour and 2 hours; any other row stores 0.
        if (which == 0) {
            duration = 300;
        } else if (which == 1) {
            duration = 600;
        } else if (which == 2) {
            duration = 3600;
        } else if (which == 3) {
            duration = 7200;
        }
        seconds.set(duration);
    }
}
