/*
 * The six date parts are AtomicIntegers shared with the sheet, so each is read only at click time.
 * A year of zero is treated as an unpicked date.
 */
package app.ui.listeners2;

import android.net.Uri;
import android.view.View;

import app.network.ApiClient;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Save button of the contract upload sheet: copies the date range picked in the sheet onto the
 * fragment and uploads the file without signatories.
 */
public final class BSignSaveClickListener
    implements View.OnClickListener {
  public BSignSaveClickListener(BSignDashboardFragment fragment, AtomicInteger startDay, AtomicInteger startMonth, AtomicInteger startYear, AtomicInteger endDay, AtomicInteger endMonth, AtomicInteger endYear, BottomSheetDialog dialog, String[] types, TextInputEditText input, Uri uri) {
    this.fragment = fragment;
    this.startDay = startDay;
    this.startMonth = startMonth;
    this.startYear = startYear;
    this.endDay = endDay;
    this.endMonth = endMonth;
    this.endYear = endYear;
    this.dialog = dialog;
    this.types = types;
    this.input = input;
    this.uri = uri;
  }

  public final BSignDashboardFragment fragment;

  public final AtomicInteger startDay;

  public final AtomicInteger startMonth;

  public final AtomicInteger startYear;

  public final AtomicInteger endDay;

  public final AtomicInteger endMonth;

  public final AtomicInteger endYear;

  public final BottomSheetDialog dialog;

  public final String[] types;

  public final TextInputEditText input;

  public final Uri uri;

  @Override
  public final void onClick(View view) {
    // All six parts are copied onto the fragment before validation, so the fragment keeps the last
    // choice even when the save is rejected.
    fragment.startDay = startDay.get();
    fragment.startMonth = startMonth.get();
    fragment.startYear = startYear.get();
    fragment.endDay = endDay.get();
    fragment.endMonth = endMonth.get();
    // The end year is kept in a local as well as on the fragment; the check below tests that
    // local.
    int selectedEndYear = fragment.endYear = endYear.get();
    // a start date without an end date is rejected
    if (fragment.startYear != 0 && selectedEndYear == 0) {
      fragment.showMessageDialog("", ApiClient.getStrings(fragment.sessionHelper).getSelectEndDate());
    } else {
      fragment.sessionHelper.disableClickTemporarily(view);
      dialog.dismiss();
      // Reached when the start year is 0, or when both years are set. A start year of 0 with an
      // end year of 0 passes, so the upload goes ahead with no range. types must have at least one
      // element, or types[0] throws.
      fragment.uploadFile(false, types[0], input.getText().toString(), uri);
    }
  }
}
