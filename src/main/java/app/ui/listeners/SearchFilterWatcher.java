/*
 * Text watcher that rebuilds an adapter from a fixed array on each text change. It keeps, in array
 * order, the entries whose lowercase form contains the lowercase typed text, then sets the adapter
 * on the list again.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welnolia.banjiapp.ui.ProfileActivity;

/**
 * Filters the list to the items that contain the typed text, ignoring case.
 */
public class SearchFilterWatcher implements TextWatcher {

    public final ArrayAdapter adapter;

    public final String[] items;

    public final ListView listView;

    public SearchFilterWatcher(ProfileActivity profileActivity, ArrayAdapter adapter, String[] items, ListView listView) {

        this.adapter = adapter;
        this.items = items;
        this.listView = listView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        adapter.clear();

        // An empty query matches every entry, so clearing the search restores the full list; for
        // example, typing an keeps both Japan and Andorra.
        for (int i = 0; i < items.length; i++)

            if (items[i].toLowerCase().contains(s.toString().toLowerCase()))
                adapter.add(items[i]);

        listView.setAdapter(adapter);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
