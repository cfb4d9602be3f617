/*
 * Forwards a tap on a category row's date area to the screen's listener. It reports the row index,
 * the kind "date" and the current contents of the phone, text and date boxes.
 */
package app.ui.customfields;

import android.view.View;

import app.files.dialog.FieldInputListener;

public final class CategoryDateClickListener implements View.OnClickListener {
    public final CategoryFieldsAdapter adapter;
    public final int position;
    public final CategoryFieldsAdapter.CategoryFieldViewHolder holder;

    public CategoryDateClickListener(CategoryFieldsAdapter adapter, int position, CategoryFieldsAdapter.CategoryFieldViewHolder vHolder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = vHolder;
    }

    @Override
    public final void onClick(View it) {
        // The adapter's listener must also implement FieldInputListener, or this cast throws
        // ClassCastException. All three boxes are read whatever the row's field type, so a hidden
        // box still reports the last text set in it.
        CategoryFieldsAdapter.CategoryFieldListener listener = this.adapter.listener;
        ((FieldInputListener) listener).onFieldInput(this.position, "date", holder.phoneEditText.getText().toString(), holder.textEditText.getText().toString(), holder.dateEditText.getText().toString());
    }
}
