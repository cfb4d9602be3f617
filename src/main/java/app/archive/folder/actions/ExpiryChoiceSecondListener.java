package app.archive.folder.actions;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExpiryChoiceSecondListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final TextView label;
    public final AtomicInteger months;

    public ExpiryChoiceSecondListener(ArrayAdapter arrayAdapter, TextView textView, AtomicInteger atomicInteger) {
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
        textView.setText((String) arrayAdapter.getItem(i));
        // Options 0..19 map to 6..120 months in steps of six; anything else is 0
        int monthCount = 6;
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
        atomicInteger.set(monthCount);
    }
}
