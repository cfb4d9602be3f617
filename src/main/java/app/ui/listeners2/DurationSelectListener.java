package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Maps a chosen list row to a number of seconds and shows the row's text in the label.
 */
public final class DurationSelectListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter<String> adapter;
    public final TextView label;
    public final AtomicInteger value;

    public DurationSelectListener(ArrayAdapter<String> adapter, TextView label, AtomicInteger value) {
        this.adapter = adapter;
        this.label = label;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The label shows the adapter text while the number comes from the switch below. They
        // match only if the adapter rows are in this same order.
        String selectedText = adapter.getItem(which);
        label.setText(selectedText);

        int seconds;

        // Each step adds 6: seconds = (which + 1) * 6. For example, row 4 gives 30 and row 19
        // gives 120.
        switch (which) {
            case 0:
                seconds = 6;
                break;
            case 1:
                seconds = 12;
                break;
            case 2:
                seconds = 18;
                break;
            case 3:
                seconds = 24;
                break;
            case 4:
                seconds = 30;
                break;
            case 5:
                seconds = 36;
                break;
            case 6:
                seconds = 42;
                break;
            case 7:
                seconds = 48;
                break;
            case 8:
                seconds = 54;
                break;
            case 9:
                seconds = 60;
                break;
            case 10:
                seconds = 66;
                break;
            case 11:
                seconds = 72;
                break;
            case 12:
                seconds = 78;
                break;
            case 13:
                seconds = 84;
                break;
            case 14:
                seconds = 90;
                break;
            case 15:
                seconds = 96;
                break;
            case 16:
                seconds = 102;
                break;
            case 17:
                seconds = 108;
                break;
            case 18:
                seconds = 114;
                break;
            case 19:
                seconds = 120;
                break;
            default:
                // Any row outside 0 to 19 stores 0, but the label still shows that row's text.
                seconds = 0; // fallback
        }

        value.set(seconds);
    }
}
