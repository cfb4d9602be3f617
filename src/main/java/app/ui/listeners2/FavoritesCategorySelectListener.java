package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.filemanager.FileItem;
import app.helpers.TextHelpers;

/**
 * Dialog selection handler that copies the chosen label into textView and writes the id of the
 * matching category item into values[0].
 */
public final class FavoritesCategorySelectListener implements DialogInterface.OnClickListener {

    public final ArrayAdapter adapter;
    public final TextView textView;
    public final String[] values;
    public final FavoritesFragment owner;

    public FavoritesCategorySelectListener(FavoritesFragment owner, ArrayAdapter adapter, TextView textView, String[] values) {
        this.owner = owner;
        this.adapter = adapter;
        this.textView = textView;
        this.values = values;
    }

    @Override public final void onClick(DialogInterface dialog, int pos) {
        textView.setText((String) adapter.getItem(pos));
        // The id comes from the item at the same position in the first element of owner.items. The
        // adapter and that collection must therefore list categories in the same order.
        values[0] = ((FileItem) TextHelpers.getItemFromCollection(owner.items.get(0), pos)).getId();
    }

}
