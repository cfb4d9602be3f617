/*
 * Watches the label box of a custom field row. After each change it reports "text_added" with the
 * row index, the label text and the value text, the same call ItemLabelTextWatcher makes for the
 * value box.
 */
package app.ui.customfields;

import android.text.Editable;
import android.text.TextWatcher;

import app.files.dialog.FieldEditListener;
import app.helpers.TextHelpers;

public class ItemTextTextWatcher implements TextWatcher{
    public final CustomFieldsAdapter adapter;
    public final int position; public final CustomFieldsAdapter.CustomFieldViewHolder holder;



    public ItemTextTextWatcher(CustomFieldsAdapter adapter, int position, CustomFieldsAdapter.CustomFieldViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * This runs once per edit after the change is applied, so the label read from the box already
     * includes the edit, and the unchanged value text is sent alongside it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        ((FieldEditListener) adapter.listener).onFieldAction("text_added",position,TextHelpers.newBuilderWith("").append(holder.labelEditText.getText().toString()).toString(),holder.textEditText.getText().toString());

    }
}
