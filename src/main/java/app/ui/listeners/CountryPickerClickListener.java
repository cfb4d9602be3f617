/*
 * Opens a bottom-sheet country-code picker when a ProfileActivity view is tapped. Titles from
 * titleTexts_array fill an ArrayAdapter shown in the sheet's list. The valueTexts_array is handed,
 * with the titles, to TimezoneItemClickListener for a row pick. SearchFilterWatcher gets the same
 * adapter and titles and listens to the search box. The close icon is wired to
 * CloseSheetClickListener with the sheet.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import app.helpers2.EnableClickRunnable;
import app.network.ApiClient;

public final class CountryPickerClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Objects.requireNonNull(activity.session);
        // A clickable view is disabled and EnableClickRunnable, given the view, is posted to run
        // after 1000 ms, so quick repeat taps do not open several sheets; an already non-clickable
        // view skips this but still opens a sheet.
        if (view.isClickable()) {
            view.setClickable(false);
            view.postDelayed(new EnableClickRunnable(view), 1000L);
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.select_timezone_item);
        // Only the titles are added to the adapter; the value array is passed alongside to the
        // item listener so a picked title can be matched to its value.
        String[] valueTexts = activity.getResources().getStringArray(R.array.valueTexts_array);
        String[] titleTexts = activity.getResources().getStringArray(R.array.titleTexts_array);
        for (String title : titleTexts) {
            arrayAdapter.add(title);
        }
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        // FLAG_SECURE keeps the sheet's window out of screenshots and screen recordings.
        bottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Not cancelable, so a back press or a touch outside does not dismiss the sheet.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.getBehavior().setPeekHeight((int) activity.session.getScreenDimension(true, activity));
        bottomSheetDialog.setContentView(R.layout.design_country_list);
        EditText editText = bottomSheetDialog.findViewById(R.id.EditBox);
        ImageView imageView = bottomSheetDialog.findViewById(R.id.closeImg);
        ListView listView = bottomSheetDialog.findViewById(R.id.List);
        ((TextView) bottomSheetDialog.findViewById(R.id.titleText)).setText(ApiClient.getStrings(activity.session).getSelectCountryCode());
        editText.setHint(ApiClient.getStrings(activity.session).getSearchHereText());
        imageView.setOnClickListener(new CloseSheetClickListener(bottomSheetDialog));
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new TimezoneItemClickListener(activity, arrayAdapter, titleTexts, valueTexts, bottomSheetDialog));
        editText.addTextChangedListener(new SearchFilterWatcher(activity, arrayAdapter, titleTexts, listView));
        bottomSheetDialog.show();
    }

    public CountryPickerClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }
}
