/*
 * Handles a tap on a custom field row's Date button. It plays the pop animation on the button,
 * then reports "date" with the row index and two empty strings to the adapter's FieldEditListener.
 */
package app.ui.customfields;

import android.view.View;

import app.files.dialog.FieldEditListener;

public final class DateClickListener implements View.OnClickListener {
    public final CustomFieldsAdapter adapter;
    public final int position;

    public DateClickListener(CustomFieldsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        adapter.animateView(it);
        ((FieldEditListener) adapter.listener).onFieldAction("date", this.position, "", "");
    }
}
