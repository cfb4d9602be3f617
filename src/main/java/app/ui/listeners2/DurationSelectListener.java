/*
 * Single-choice handler that writes a month count into an AtomicInteger shared with whoever
 * created it, so the owner reads the choice from that object rather than from the dialog.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Maps a chosen list row to a number of months and shows the row's text in the label.
 */
public final class DurationSelectListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter<String> adapter;
    public final TextView label;
    /**
     * Holder shared with the creator; every click overwrites it.
     */
    public final AtomicInteger value;

    public DurationSelectListener(ArrayAdapter<String> adapter, TextView label, AtomicInteger value) {
        this.adapter = adapter;
        this.label = label;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The label is set from the adapter before the month count is worked out, so the row text
        // always shows, even when the count falls to 0.
        String selectedText = adapter.getItem(which);
        label.setText(selectedText);

        int months;

        // Each step adds 6: months = (which + 1) * 6. For example, row 4 gives 30 and row 19
        // gives 120.
        switch (which) {
            case 0:
                months = 6;
                break;
            case 1:
                months = 12;
                break;
            case 2:
                months = 18;
                break;
            case 3:
                months = 24;
                break;
            case 4:
                months = 30;
                break;
            case 5:
                months = 36;
                break;
            case 6:
                months = 42;
                break;
            case 7:
                months = 48;
                break;
            case 8:
                months = 54;
                break;
            case 9:
                months = 60;
                break;
            case 10:
                months = 66;
                break;
            case 11:
                months = 72;
                break;
            case 12:
                months = 78;
                break;
            case 13:
                months = 84;
                break;
            case 14:
                months = 90;
                break;
            case 15:
                months = 96;
                break;
            case 16:
                months = 102;
                break;
            case 17:
                months = 108;
                break;
            case 18:
                months = 114;
                break;
            case 19:
                months = 120;
                break;
            default:
                // Any row outside 0 to 19 stores 0, e.g. row 20 gives 0, not 126.
                months = 0; // fallback
        }

        // Written through the AtomicInteger, so other holders of the same instance see the new
        // count.
        value.set(months);
    }
}
