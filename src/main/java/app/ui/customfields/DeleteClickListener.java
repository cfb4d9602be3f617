/*
 * Handles a tap on a row's delete icon by animating the icon and reporting "delete" with the bound
 * row index to the adapter's FieldEditListener. This class does not touch the item list itself.
 */
package app.ui.customfields;

import android.view.View;

import app.files.dialog.FieldEditListener;

public final class DeleteClickListener implements View.OnClickListener {
    public final CustomFieldsAdapter adapter;
    public final int position;

    public DeleteClickListener(CustomFieldsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        adapter.animateView(it);
        ((FieldEditListener) adapter.listener).onFieldAction("delete", this.position, "", "");
    }
}
