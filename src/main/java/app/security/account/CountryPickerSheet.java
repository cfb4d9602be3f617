/*
 * Builds and shows a bottom sheet listing country entries read from a string-array resource, with
 * a search box above the list. The adapter and the items array are shared by the item-click
 * listener and the filter watcher, so both act on the same adapter. The sheet passes itself to the
 * pick listener, which can reach the CountryListener stored here.
 */
package app.security.account;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.common.UiHelper;

public class CountryPickerSheet {
  public UiHelper messenger;

  public CountryListener listener;

  public Context context;

  public Activity activity;

  public CountryPickerSheet(Activity homeActivity, CountryListener listener) {
    super();
    this.context = homeActivity;
    this.activity = homeActivity;
    this.listener = listener;
    this.messenger = new UiHelper(context);
    // The adapter starts empty and gets entries added one by one, so it is backed by a growable
    // list. The filter can then remove and re-add entries, which an adapter built straight from an
    // array would reject.
    final ArrayAdapter adapter = new ArrayAdapter(context, R.layout.select_timezone_item);
    final String[] items = context.getResources().getStringArray(R.array.CountryCodes);
    for (int i = 0; i < items.length; ++i) {
      String countryLong = items[i];
      adapter.add(new StringBuilder("").append(countryLong).toString());
    }
    BottomSheetDialog dialog = new BottomSheetDialog(context);
    // A non-cancelable sheet ignores back presses and outside taps, so the close image wired below
    // is the only way shown to close it.
    dialog.setCancelable(false);
    dialog.getBehavior().setPeekHeight((int) messenger.getScreenDimension(true, homeActivity));
    dialog.setContentView(R.layout.design_country_list);
    // Views are looked up only after setContentView, because before it the sheet has no content to
    // search.
    EditText searchBox = dialog.findViewById(R.id.EditBox);
    ImageView closeImg = dialog.findViewById(R.id.closeImg);
    ListView listView = dialog.findViewById(R.id.List);
    closeImg.setOnClickListener(new DismissSheetListener(dialog));
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new OptionPickListener(CountryPickerSheet.this, items, adapter, dialog));
    searchBox.addTextChangedListener(new CountryFilterWatcher(CountryPickerSheet.this, items, adapter, listView));
    dialog.show();
  }

  public interface CountryListener {
    void onCountrySelected(String code);
  }
}
