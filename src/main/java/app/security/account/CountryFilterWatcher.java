package app.security.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Filters the shared adapter as the search text changes. It matches the query case-insensitively
 * against the second comma-separated field of each entry.
 */
public class CountryFilterWatcher implements TextWatcher {
  public final String[] items;

  public final ArrayAdapter adapter;

  public final ListView listView;

  public CountryFilterWatcher(CountryPickerSheet owner, String[] items, ArrayAdapter adapter, ListView listView) {
    this.items = items;
    this.adapter = adapter;
    this.listView = listView;
  }

  /**
   * @param s the editable Editable whose content has changed.
   */
  @Override
  public void afterTextChanged(final Editable s) {

  }

  /**
   * This method is called to notify you that, within {@code s},
   * the {@code count} characters beginning at {@code start}
   * are about to be replaced by new text . It is an error to attempt to make
   * changes to {@code s} from this callback.
   */
  @Override
  public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

  }

  /**
   * This method is called to notify you that, within {@code s},
   * the {@code count} characters beginning at {@code start}
   * have just replaced old text that had length {@code before}.
   * It is an error to attempt to make changes to {@code s} from
   * this callback.
   */
  @Override
  public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    // Every entry is removed and re-added only if it matches, so matches keep array order. An
    // empty query matches all entries and restores the full list. Each entry needs a comma, or
    // split(",")[1] throws.
    for(int i = 0; i < this.items.length; ++i) {
      String mCountry = this.items[i].split(",")[1];
      this.adapter.remove(this.items[i]);
      if (mCountry.toLowerCase().contains(s.toString().toLowerCase())) {
        this.adapter.add(this.items[i]);
      }
    }

    this.listView.setAdapter(this.adapter);
  }
}
