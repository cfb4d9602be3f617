/*
 * Narrows the country adapter to whatever is typed in the search box. Of the three TextWatcher
 * hooks only afterTextChanged acts. The adapter's filter runs asynchronously and republishes the
 * matching rows to the list the adapter backs.
 */
package kyc.documents.upload;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * Filters a country picker's list by the text typed in its search box.
 */
public final class CountryOriginAdapterListener implements TextWatcher {
    public final Fragment fragment;
    public final ArrayAdapter<String> countryAdapter;
    public final ListView listView;

    public CountryOriginAdapterListener(Fragment fragment, ArrayAdapter<String> countryAdapter, ListView listView) {
        this.fragment = fragment;
        this.countryAdapter = countryAdapter;
        this.listView = listView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text is passed, not just the changed range; an emptied box filters
        // with empty text, which for ArrayAdapter restores the full list.
        countryAdapter.getFilter().filter(s);
    }
}
