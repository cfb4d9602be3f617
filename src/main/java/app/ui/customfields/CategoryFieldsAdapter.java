/*
 * Shows each entry of a FormFieldResponse as one form row with a phone, date or text box, chosen
 * by the entry's field type ignoring case. onBindViewHolder fills the visible box from the stored
 * value. It then attaches a date click listener and two text watchers that report edits to the
 * listener with the row index and a kind string. Each holder keeps its watchers so the next bind
 * can detach them before setting new text. Two header labels are toggled from the entry's edited
 * flag and its position.
 */
package app.ui.customfields;

import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.formfield.FormFieldResponse;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

public class CategoryFieldsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Its getData() list drives both the row count and each row's content; the adapter reads it on
     * every bind and does not modify it.
     */
    public FormFieldResponse category;
    public AppUtils session;
    /**
     * This is an empty interface, but every callback class casts it to FieldInputListener, so the
     * object passed in must implement both.
     */
    public CategoryFieldListener listener;

    public interface CategoryFieldListener {
    }

    public static class CategoryFieldViewHolder extends RecyclerView.ViewHolder {
        public TextInputLayout phoneLayout, textLayout;
        public TextInputEditText phoneEditText, textEditText;
        public TextView dateEditText, fieldsTextView;
        public TextView customFieldsTextView;
        public LinearLayout dateLayout;
        /**
         * These are stored only so the next bind on this holder can remove them.
         */
        private TextWatcher textWatcher, phoneWatcher;

        public CategoryFieldViewHolder(View view) {
            super(view);

            phoneEditText = view.findViewById(R.id.phoneEditText);
            textEditText = view.findViewById(R.id.textEditText);
            dateEditText = view.findViewById(R.id.dateEditText);
            phoneLayout = view.findViewById(R.id.phoneLayout);
            textLayout = view.findViewById(R.id.textLayout);
            dateLayout = view.findViewById(R.id.dateLayout);
            fieldsTextView = view.findViewById(R.id.fieldsTextView);
            customFieldsTextView = view.findViewById(R.id.customFieldsTextView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryFieldViewHolder(TextHelpers.inflateLayout(parent, R.layout.design_default_cat_fields_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        CategoryFieldViewHolder vHolder = (CategoryFieldViewHolder) holder;
        // Detaching must come first: otherwise setText below would fire the old watcher, which
        // still carries the previous row's position, and report this row's stored value as an edit
        // of that row. Both fields are null on a holder's first bind.
        if (vHolder.textWatcher != null) vHolder.textEditText.removeTextChangedListener(vHolder.textWatcher);
        if (vHolder.phoneWatcher != null) vHolder.phoneEditText.removeTextChangedListener(vHolder.phoneWatcher);
        // Holders are recycled, so every group is hidden before the matching one is shown. A field
        // type other than phone_number, date or text leaves all three hidden.
        vHolder.phoneLayout.setVisibility(View.GONE);
        vHolder.dateLayout.setVisibility(View.GONE);
        vHolder.textLayout.setVisibility(View.GONE);
        if (category.getData().get(position).getFieldType().equalsIgnoreCase("phone_number")) {
            vHolder.phoneLayout.setVisibility(View.VISIBLE);
            vHolder.phoneLayout.setHint(category.getData().get(position).getFieldName());
            // A null value becomes an empty string, so text left by an earlier row in this reused
            // holder is cleared.
            vHolder.phoneEditText.setText(category.getData().get(position).getValue() == null ? "" : category.getData().get(position).getValue());
        } else if (category.getData().get(position).getFieldType().equalsIgnoreCase("date")) {
            vHolder.dateLayout.setVisibility(View.VISIBLE);
            // When there is no stored value, the date box shows what
            // session.formatDateWithTimezone returns for the field name.
            vHolder.dateEditText.setText(category.getData().get(position).getValue() != null ? category.getData().get(position).getValue() : session.formatDateWithTimezone(category.getData().get(position).getFieldName()));
        } else if (category.getData().get(position).getFieldType().equalsIgnoreCase("text")) {
            vHolder.textLayout.setVisibility(View.VISIBLE);
            vHolder.textLayout.setHint(category.getData().get(position).getFieldName());
            vHolder.textEditText.setText(category.getData().get(position).getValue() == null ? "" : category.getData().get(position).getValue());
        }

        // Each callback captures the position being bound and passes it to the listener unchanged.
        vHolder.dateLayout.setOnClickListener(new CategoryDateClickListener(this, position,vHolder));
        // The watchers are attached only after the setText calls above, so filling the boxes
        // during a bind reports no edits.
        vHolder.textWatcher = new CategoryTextWatcher(this,position,vHolder);
        vHolder.phoneWatcher = new CategoryPhoneWatcher(this,position,vHolder);
        vHolder.textEditText.addTextChangedListener(vHolder.textWatcher);
        vHolder.phoneEditText.addTextChangedListener(vHolder.phoneWatcher);



        // Example: position 0 with edited false shows fieldsTextView and hides
        // customFieldsTextView. Any row with edited true shows only customFieldsTextView, and row
        // 2 with edited false shows neither.
        vHolder.fieldsTextView.setVisibility(position == 0 && !category.getData().get(position).edited ? View.VISIBLE : View.GONE);
        vHolder.customFieldsTextView.setVisibility(category.getData().get(position).edited ? View.VISIBLE: View.GONE);

    }


    @Override
    public int getItemCount() {
        return this.category.getData().size();
    }

    public CategoryFieldsAdapter(FormFieldResponse category, AppUtils session, CategoryFieldListener listener) {
        this.category = category;
        this.session = session;
        this.listener = listener;
    }
}
