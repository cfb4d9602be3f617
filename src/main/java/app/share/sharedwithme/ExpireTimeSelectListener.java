/*
 * Handles a pick from an expiry list dialog: it shows the chosen entry's text in a TextView and
 * writes the matching number of seconds into an AtomicInteger. Other code holding the same
 * AtomicInteger reads the choice from there.
 */
package app.share.sharedwithme;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExpireTimeSelectListener implements DialogInterface.OnClickListener {
    public ExpireTimeSelectListener(ArrayAdapter arrayAdapter, TextView textView, AtomicInteger atomicInteger) {
        super();
        this.adapter = arrayAdapter;
        this.textView = textView;
        this.expireSeconds = atomicInteger;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object selected = adapter.getItem(which);
        // The adapter must hold Strings, since the item is cast before display.
        textView.setText((String) selected);
        // expiry in seconds for the chosen entry, 0 for any other
        int i;
        if (which == 0) {
            i = 300;
        } else if (which == 1) {
            i = 600;
        } else if (which == 2) {
            i = 3600;
        } else if (which == 3) {
            i = 7200;
        } else {
            i = 0;
        }

        // For example, which 2 stores 3600, one hour, and an index of 4 or more stores 0.
        expireSeconds.set(i);
    }

    public final ArrayAdapter adapter;
    public final TextView textView;
    public final AtomicInteger expireSeconds;
}
