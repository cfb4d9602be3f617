/*
 * Handles a tap on one option of an expiry list dialog: it copies the option's text into the label
 * and stores the matching month count in an AtomicInteger shared with the code that built this
 * listener, so a later step can read the choice. The adapter and the month table must list the
 * same options in the same order, because the tapped index drives both. This method does not
 * dismiss the dialog itself.
 */
package app.archive.folder.actions;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExpiryChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the option text; which indexes into it directly, so it must hold the options in
     * month order.
     */
    public final ArrayAdapter adapter;
    public final TextView label;
    /**
     * Holder shared with the code that created this listener; set here to a value from 6 to 120,
     * or to 0 for an unknown index, and read by that code later.
     */
    public final AtomicInteger months;

    public ExpiryChoiceListener(ArrayAdapter arrayAdapter, TextView textView, AtomicInteger atomicInteger) {
        this.adapter = arrayAdapter;
        this.label = textView;
        this.months = atomicInteger;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int zero = ArchiveFolderDetailActivity.zero;
        // The label is set from the adapter item rather than from the month number, so it shows
        // the option's own wording.
        label.setText((String) adapter.getItem(which));
        // Options 0..19 map to 6..120 months in steps of six; anything else is 0
        int monthCount = 6;
        // The chain computes 6 * (which + 1): which = 0 gives 6, 3 gives 24, 19 gives 120. Any
        // index outside 0..19 gives 0, which submit treats as no expiry chosen. The option list
        // must stay in this order for labels and months to match.
        if (which != 0) {
            // Each level adds six to the count and tests the next index; for which = 2 the count
            // goes 6, then 12, then stops at 18 because which != 2 is false.
            monthCount = 12;
            if (which != 1) {
                monthCount = 18;
                if (which != 2) {
                    monthCount = 24;
                    if (which != 3) {
                        monthCount = 30;
                        if (which != 4) {
                            monthCount = 36;
                            if (which != 5) {
                                monthCount = 42;
                                if (which != 6) {
                                    monthCount = 48;
                                    if (which != 7) {
                                        monthCount = 54;
                                        if (which != 8) {
                                            monthCount = 60;
                                            if (which != 9) {
                                                monthCount = 66;
                                                if (which != 10) {
                                                    monthCount = 72;
                                                    if (which != 11) {
                                                        monthCount = 78;
                                                        if (which != 12) {
                                                            monthCount = 84;
                                                            if (which != 13) {
                                                                monthCount = 90;
                                                                if (which != 14) {
                                                                    monthCount = 96;
                                                                    if (which != 15) {
                                                                        monthCount = 102;
                                                                        if (which != 16) {
                                                                            monthCount = 108;
                                                                            if (which != 17) {
                                                                                monthCount = 114;
                                                                                if (which != 18) {
                                                                                    // The last level is the only one that can give 0:
                                                                                    // which = 19 yields 120, while 20, any larger index
                                                                                    // or any negative index yields 0.
                                                                                    monthCount = which != 19 ? 0 : 120;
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
        // Storing into the shared AtomicInteger rather than returning makes the choice visible to
        // whoever holds the same instance; a later tap simply overwrites it.
        months.set(monthCount);
    }
}
