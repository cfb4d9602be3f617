/*
 * Handles a tap on a date row's non-focusable value box. It reports "date_select" and the row
 * index with empty strings to the adapter's listener, and unlike the kind buttons it plays no
 * animation.
 */
package app.ui.customfields;

import android.view.View;

import app.files.dialog.FieldEditListener;

public final class DateSelectClickListener implements View.OnClickListener {
    public final CustomFieldsAdapter adapter;
    public final int position;

    public DateSelectClickListener(CustomFieldsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ((FieldEditListener) this.adapter.listener).onFieldAction("date_select", this.position, "", "");
    }
}
