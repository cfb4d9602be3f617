/*
 * Six shared AtomicInteger holders are read once per click and copied into the fragment's date
 * fields, so the upload uses whatever values they hold at tap time. Once the range passes the
 * check, the tap is briefly blocked and the sheet closes. The fragment's upload then runs with the
 * first choice, the text field content and the file uri.
 */
package app.ui.listeners2;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import app.network.ApiClient;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Save-and-share button of the contract upload sheet: copies the picked date range to the
 * fragment, checks it, then uploads the file with signatories.
 */
public final class BSignSaveAndShareClickListener implements View.OnClickListener {
    public final BSignDashboardFragment fragment;
    /**
     * option1 to option3 hold the start day, month and year, and option4 to option6 the end day,
     * month and year. onClick treats a zero year as unset.
     */
    public final AtomicInteger option1;
    public final AtomicInteger option2;
    public final AtomicInteger option3;
    public final AtomicInteger option4;
    public final AtomicInteger option5;
    public final AtomicInteger option6;
    public final BottomSheetDialog dialog;
    /**
     * Only element 0 is read, and only at click time, so the creator can still change it after
     * construction.
     */
    public final String[] choices;
    public final TextInputEditText input;
    public final Uri uri;

    public BSignSaveAndShareClickListener(BSignDashboardFragment fragment, AtomicInteger option1,
                                      AtomicInteger option2, AtomicInteger option3,
                                      AtomicInteger option4, AtomicInteger option5,
                                      AtomicInteger option6, BottomSheetDialog dialog,
                                      String[] choices, TextInputEditText input, Uri uri) {
        this.fragment = fragment;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.dialog = dialog;
        this.choices = choices;
        this.input = input;
        this.uri = uri;
    }

    @Override
    public final void onClick(View v) {
        AppCompatEditText input = this.input;
        // Throws NullPointerException before any field is written if no fragment was given.
        Objects.requireNonNull(fragment);
        fragment.startDay = option1.get();
        fragment.startMonth = option2.get();
        fragment.startYear = option3.get();
        fragment.endDay = option4.get();
        fragment.endMonth = option5.get();
        fragment.endYear = option6.get();
        // A start date without an end date is rejected
        if (fragment.startYear != 0 && fragment.endYear == 0) {
            fragment.showMessageDialog("", ApiClient.getStrings(fragment.sessionHelper).getSelectEndDate());
            return;
        }
        // The click is blocked only after validation passes, so a rejected tap leaves the button
        // usable and the sheet open for correction.
        fragment.sessionHelper.disableClickTemporarily(v);
        dialog.dismiss();
        // Example: a start year with an end year of 0 stops above, while both years 0 passes, so
        // an upload with no range at all goes through.
        fragment.uploadFile(true, choices[0], input.getText().toString(), uri);
    }
}
