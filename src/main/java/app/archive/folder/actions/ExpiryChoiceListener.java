package app.archive.folder.actions;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Dialog list listener. It copies the chosen option's text into the label and stores the matching
 * month count in the shared counter, which submit reads later.
 */
public final class ExpiryChoiceListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final TextView label;
    public final AtomicInteger months;

    public ExpiryChoiceListener(ArrayAdapter arrayAdapter, TextView textView, AtomicInteger atomicInteger) {
        this.adapter = arrayAdapter;
        this.label = textView;
        this.months = atomicInteger;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ArrayAdapter arrayAdapter = this.adapter;
        TextView textView = this.label;
        AtomicInteger atomicInteger = this.months;
        int zero = ArchiveFolderDetailActivity.zero;
        // Each adapter item must be a String, or this cast throws.
        textView.setText((String) arrayAdapter.getItem(i));
        // Options 0..19 map to 6..120 months in steps of six; anything else is 0
        int monthCount = 6;
        // The chain computes 6 * (i + 1): i = 0 gives 6, i = 3 gives 24, i = 19 gives 120. Any
        // index outside 0..19 gives 0, which submit treats as no expiry chosen. The option list
        // must stay in this order for labels and months to match.
        if (i != 0) {
            monthCount = 12;
            if (i != 1) {
                monthCount = 18;
                if (i != 2) {
                    monthCount = 24;
                    if (i != 3) {
                        monthCount = 30;
                        if (i != 4) {
                            monthCount = 36;
                            if (i != 5) {
                                monthCount = 42;
                                if (i != 6) {
                                    monthCount = 48;
                                    if (i != 7) {
                                        monthCount = 54;
                                        if (i != 8) {
                                            monthCount = 60;
                                            if (i != 9) {
                                                monthCount = 66;
                                                if (i != 10) {
                                                    monthCount = 72;
                                                    if (i != 11) {
                                                        monthCount = 78;
                                                        if (i != 12) {
                                                            monthCount = 84;
                                                            if (i != 13) {
                                                                monthCount = 90;
                                                                if (i != 14) {
                                                                    monthCount = 96;
                                                                    if (i != 15) {
                                                                        monthCount = 102;
                                                                        if (i != 16) {
                                                                            monthCount = 108;
                                                                            if (i != 17) {
                                                                                monthCount = 114;
                                                                                if (i != 18) {
                                                                                    monthCount = i != 19 ? 0 : 120;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This overwrites any earlier choice, so the last tap wins.
        atomicInteger.set(monthCount);
    }
}
