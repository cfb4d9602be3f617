/*
 * Handles a tap on a row's Text button. It plays the pop animation and reports "text" with the row
 * index and two empty strings to the adapter's FieldEditListener.
 */
package app.ui.customfields;

import android.view.View;

import app.files.dialog.FieldEditListener;

public final class TextClickListener implements View.OnClickListener {
    public final CustomFieldsAdapter adapter;
    public final int position;

    public TextClickListener(CustomFieldsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        adapter.animateView(it);
        ((FieldEditListener) adapter.listener).onFieldAction("text", this.position, "", "");
    }
}
