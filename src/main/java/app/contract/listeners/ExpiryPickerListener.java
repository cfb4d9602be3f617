/*
 * Handles a choice in an expiry list dialog by showing the chosen label and saving a matching
 * number in a shared AtomicInteger.
 */
package app.contract.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExpiryPickerListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final TextView textView;
    public final AtomicInteger counter;

    public ExpiryPickerListener(ArrayAdapter adapter, TextView textView, AtomicInteger counter){
        this.adapter = adapter;
        this.textView = textView;
        this.counter = counter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        // The adapter item is cast to String, so the adapter must hold strings.
        textView.setText((String) adapter.getItem(which));

        // The index maps in order to 300, 600, 3600, 7200, and any other index gives 0. For
        // example, which = 2 stores 3600.
        counter.set(
                which == 0 ? 300 :
                        which == 1 ? 600 :
                                which == 2 ? 3600 :
                                        which == 3 ? 7200 : 0
        );


    }
}
