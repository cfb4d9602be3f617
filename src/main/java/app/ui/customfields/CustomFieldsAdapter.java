/*
 * Shows a list of user-defined fields, each row holding a label box, a value box, a delete icon
 * and three buttons that pick the value's kind: text, date or phone number. onBindViewHolder
 * styles the row from the item's id and fills the label from name and the value from type. It then
 * attaches watchers and click listeners that report the row position and an action string to the
 * listener, which must implement FieldEditListener. The buttons and delete icon only report taps
 * and never change the item list themselves; each button also plays a pop animation through
 * animateView.
 */
package app.ui.customfields;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import app.formfield.FieldInfo;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

public class CustomFieldsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each FieldInfo's id, matched ignoring case, picks the row's kind; its name fills the label
     * box and its type fills the value box.
     */
    public List<FieldInfo> items;
    public CustomFieldListener listener;
    /**
     * When true, every bound row's label box shows a "Required" error regardless of its content.
     */
    public boolean required;

    public static class CustomFieldViewHolder extends RecyclerView.ViewHolder {
        public TextInputEditText labelEditText, textEditText;
        public TextInputLayout labelLayout, textLayout;
        public TextView textButton, dateButton, phoneButton;
        public ImageView deleteImage;
        /**
         * These are kept so the next bind on this holder can detach them before setting text.
         */
        public TextWatcher textWatcher, labelWatcher;


        public CustomFieldViewHolder(View view) {
            super(view);
            this.labelLayout = view.findViewById(R.id.fieldLabelLayout);
            this.textLayout = view.findViewById(R.id.fieldTextLayout);
            this.labelEditText = view.findViewById(R.id.fieldLabelEditText);
            this.textEditText = view.findViewById(R.id.fieldTextEditText);
           this.textButton = view.findViewById(R.id.textButton);
           this.dateButton = view.findViewById(R.id.dateButton);
            this.phoneButton = view.findViewById(R.id.phoneButton);
            this.deleteImage = view.findViewById(R.id.deleteImg);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomFieldViewHolder(TextHelpers.inflateLayout(parent, R.layout.design_default_custom_fields_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CustomFieldViewHolder vHolder = (CustomFieldViewHolder) holder;
        // Removal comes before setText so the previous bind's watchers, which hold the old
        // position, do not report this row's text as an edit of another row.
        vHolder.textEditText.removeTextChangedListener(vHolder.textWatcher);
        vHolder.labelEditText.removeTextChangedListener(vHolder.labelWatcher);
        // Each branch restyles all three buttons because holders are recycled. The chosen kind
        // gets white text on the rounded theme background, and the other two get theme-coloured
        // text on transparent. An id matching none of the three skips all styling and text, so a
        // reused holder keeps whatever its last bind set.
        if (items.get(position).id.equalsIgnoreCase("text")) {

            vHolder.textButton.setTextColor(AppUtils.appContext.getResources().getColor(R.color.white));
            vHolder.textButton.setBackgroundResource(R.drawable.rounded_edittext_theme_hard);
            vHolder.dateButton.setTextColor(AppUtils.appContext.getResources().getColor(R.color.appThemeColor));
            vHolder.dateButton.setBackgroundColor(AppUtils.appContext.getResources().getColor(R.color.transparent));
            vHolder.phoneButton.setTextColor(AppUtils.appContext.getResources().getColor(R.color.appThemeColor));
            vHolder.phoneButton.setBackgroundColor(AppUtils.appContext.getResources().getColor(R.color.transparent));

            vHolder.textEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            // setFocusableInTouchMode(true) also makes the view focusable again, undoing
            // setFocusable(false) from a date row bound earlier in this holder. Clearing the click
            // listener removes that row's date-select handler.
            vHolder.textEditText.setFocusableInTouchMode(true);
            vHolder.textEditText.setOnClickListener(null);
            vHolder.textEditText.setText(items.get(position).type);

            vHolder.labelEditText.setText(items.get(position).name);
            vHolder.textLayout.setHint("Text");
            // The error is cleared first so a recycled holder does not carry one over, then set
            // again only when required is true.
            vHolder.labelLayout.setError(null);
            if (required) {
                vHolder.labelLayout.setError("Required");
            }
            // One 30-character length filter is shared by both boxes, so pasting 35 characters
            // into either keeps only the first 30.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(30);
            vHolder.labelEditText.setFilters(FilterArray);
            vHolder.textEditText.setFilters(FilterArray);
        } else if (items.get(position).id.equalsIgnoreCase("date")) {

            vHolder.dateButton.setTextColor(AppUtils.appContext.getResources().getColor(R.color.white));
            vHolder.dateButton.setBackgroundResource(R.drawable.rounded_edittext_theme_hard);
            vHolder.textButton.setTextColor(AppUtils.appContext.getResources().getColor(R.color.appThemeColor));
            vHolder.textButton.setBackgroundColor(AppUtils.appContext.getResources().getColor(R.color.transparent));
            vHolder.phoneButton.setTextColor(AppUtils.appContext.getResources().getColor(R.color.appThemeColor));
            vHolder.phoneButton.setBackgroundColor(AppUtils.appContext.getResources().getColor(R.color.transparent));

            // The value box cannot take focus or show a keyboard, so a tap goes to
            // DateSelectClickListener, which reports "date_select" for this row instead of
            // accepting typed input.
            vHolder.textEditText.setInputType(InputType.TYPE_CLASS_DATETIME);
            vHolder.textEditText.setFocusable(false);
            vHolder.textEditText.setClickable(true);
            vHolder.textEditText.setOnClickListener(new DateSelectClickListener(this, position));
            vHolder.textEditText.setText(items.get(position).type);
            vHolder.labelEditText.setText(items.get(position).name);
            vHolder.textLayout.setHint("Date");
            vHolder.labelLayout.setError(null);
            if (required) {
                vHolder.labelLayout.setError("Required");
            }
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(30);
            vHolder.labelEditText.setFilters(FilterArray);
            vHolder.textEditText.setFilters(FilterArray);
        } else if (items.get(position).id.equalsIgnoreCase("phone_number")) {

            vHolder.phoneButton.setTextColor(AppUtils.appContext.getResources().getColor(R.color.white));
            vHolder.phoneButton.setBackgroundResource(R.drawable.rounded_edittext_theme_hard);
            vHolder.textButton.setTextColor(AppUtils.appContext.getResources().getColor(R.color.appThemeColor));
            vHolder.textButton.setBackgroundColor(AppUtils.appContext.getResources().getColor(R.color.transparent));
            vHolder.dateButton.setTextColor(AppUtils.appContext.getResources().getColor(R.color.appThemeColor));
            vHolder.dateButton.setBackgroundColor(AppUtils.appContext.getResources().getColor(R.color.transparent));

            vHolder.textEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            vHolder.textEditText.setFocusableInTouchMode(true);
            vHolder.textEditText.setOnClickListener(null);
            vHolder.textEditText.setText(items.get(position).type);
            vHolder.labelEditText.setText(items.get(position).name);
            vHolder.textLayout.setHint("Phone Number");
            vHolder.labelLayout.setError(null);
            if (required) {
                vHolder.labelLayout.setError("Required");
            }
            InputFilter[] labelFilterArray = new InputFilter[1];
            labelFilterArray[0] = new InputFilter.LengthFilter(30);
            vHolder.labelEditText.setFilters(labelFilterArray);


            // Phone values get their own 14-character cap while the label keeps 30, so a 16-digit
            // number is cut to its first 14 digits.
            InputFilter[] phoneFilterArray = new InputFilter[1];
            phoneFilterArray[0] = new InputFilter.LengthFilter(14);
            vHolder.textEditText.setFilters(phoneFilterArray);
        }

        // Watchers are attached only after every setText above, so binding reports nothing.
        // ItemLabelTextWatcher watches the value box and ItemTextTextWatcher watches the label
        // box. Both send the same "text_added" action with both boxes' text, so an edit in either
        // box reports the full pair.
        vHolder.textWatcher = new ItemLabelTextWatcher(this, position, vHolder);
        vHolder.textEditText.addTextChangedListener(vHolder.textWatcher);
        vHolder.labelWatcher = new ItemTextTextWatcher(this, position, vHolder);
        vHolder.labelEditText.addTextChangedListener(vHolder.labelWatcher);
        // Click listeners are recreated on each bind so each carries the position currently bound
        // to this holder.
        vHolder.deleteImage.setOnClickListener(new DeleteClickListener(this, position));
        vHolder.textButton.setOnClickListener(new TextClickListener(this, position));
        vHolder.dateButton.setOnClickListener(new DateClickListener(this, position));
        vHolder.phoneButton.setOnClickListener(new PhoneNumberClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public CustomFieldsAdapter(AppUtils meta, List<FieldInfo> items, boolean required, CustomFieldListener listener) {
        this.items = items;
        this.listener = listener;
        this.required = required;
    }

    /**
     * This is an empty type; callers cast it to FieldEditListener, so the listener must implement
     * that interface.
     */
    public static interface CustomFieldListener {
    }

    // Pops the view in by scaling it up from its centre.
    public final void animateView(View view) {
        // The animation runs for 200 ms starting from zero size, so the tapped view briefly
        // shrinks away and regrows; the view's layout size never changes.
        ScaleAnimation popAnim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        popAnim.setDuration(200);
        view.startAnimation(popAnim);
    }
}
