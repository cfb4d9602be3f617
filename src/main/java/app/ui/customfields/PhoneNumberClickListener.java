/*
 * Handles a tap on a row's Phone Number button. It animates the button and reports "phone_number"
 * with the row index and empty label and value strings to the adapter's FieldEditListener.
 */
package app.ui.customfields;

import android.view.View;

import app.files.dialog.FieldEditListener;

public final class PhoneNumberClickListener implements View.OnClickListener {
    public final CustomFieldsAdapter adapter;
    public final int position;

    public PhoneNumberClickListener(CustomFieldsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        adapter.animateView(it);
        ((FieldEditListener) adapter.listener).onFieldAction("phone_number", this.position, "", "");
    }
}
