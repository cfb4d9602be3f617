/*
 * Dialog list handler for choosing an expiry: it shows the chosen adapter label in expiryText and
 * stores the matching duration in the shared AtomicInteger, so whoever holds that counter sees the
 * latest pick.
 */
package app.details.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExpiryOptionListener implements DialogInterface.OnClickListener {
    public ExpiryOptionListener(ArrayAdapter arrayAdapter, TextView textView, AtomicInteger atomicInteger) {
        this.adapter = arrayAdapter;
        this.expiryText = textView;
        this.expirySeconds = atomicInteger;
    }

    public final ArrayAdapter adapter;

    public final TextView expiryText;

    public final AtomicInteger expirySeconds;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        String string = (String) adapter.getItem(n);
        expiryText.setText(string);
        // map the chosen option to an expiry time in seconds
        if (n == 0) n = 300;
        else if (n == 1) n = 600;
        else if (n == 2) n = 3600;
        else if (n == 3) n = 7200;
        else n = 0;
        // Example: picking index 2 stores 3600 seconds, while index 4 or any later index stores 0.
        expirySeconds.set(n);
    }
}
