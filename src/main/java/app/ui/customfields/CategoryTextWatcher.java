/*
 * Reports every change to a category row's text box to the screen's listener as kind "text". Each
 * report carries the row index captured at bind time and the current contents of the phone, text
 * and date boxes.
 */
package app.ui.customfields;

import android.text.Editable;
import android.text.TextWatcher;

import app.files.dialog.FieldInputListener;

public class CategoryTextWatcher implements TextWatcher {

    public final CategoryFieldsAdapter adapter;
    public final int position;
    public final CategoryFieldsAdapter.CategoryFieldViewHolder holder;

    public CategoryTextWatcher(CategoryFieldsAdapter adapter, int position, CategoryFieldsAdapter.CategoryFieldViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Deleting one character from "abc" triggers one call carrying "ab" as the text value. The
     * phone and date values are sent as well, whatever the row's field type.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CategoryFieldsAdapter.CategoryFieldListener listener = this.adapter.listener;
        ((FieldInputListener) listener).onFieldInput(this.position, "text", holder.phoneEditText.getText().toString(), holder.textEditText.getText().toString(), holder.dateEditText.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
