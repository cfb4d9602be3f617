/*
 * Shows a non-cancelable dialog, titled with the file's name, that lists category fields from a
 * FormFieldResponse. Tapping its add image opens a second dialog, aligned to the bottom, for
 * entering custom fields. onCreate binds the views, routes both header images to onClick and calls
 * loadCategories, which attaches an adapter only when category data is non-empty. The nested
 * dialog's views are kept in the shared fields fieldRecycler and hintText, and the fields list is
 * kept on this object. loadFields therefore depends on onClick having assigned them first. Helper
 * listeners receive this instance so they can reach the same state.
 */
package app.files.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import app.network.ApiClient;
import app.formfield.FieldInfo;
import app.formfield.FormFieldResponse;
import app.helpers2.AppUtils;
import app.ui.customfields.CategoryFieldsAdapter;
import app.ui.customfields.CustomFieldsAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class FieldFormDialog extends Dialog implements View.OnClickListener {
    public RecyclerView fieldRecycler, categoryRecycler;
    public File file;
    public FormFieldResponse category;
    public AppUtils session;
    public Calendar calendar = null;
    public List<FieldInfo> fields;
    public TextView hintText;
    public CategoryFieldsListener listener;
    public CategoryFieldsAdapter categoryAdapter;
    public Activity activity;


    /**
     * Only this dialog's own add and close images are routed here, by view id. The nested dialog's
     * add image uses AddRowClickListener instead.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.addNewImag) {
            session.disableClickTemporarily(view);
            // The nested dialog is built on this dialog's context.
            Dialog dialog = new Dialog(getContext(), R.style.DialogSlideAnim);
            Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.BOTTOM);
            dialog.setContentView(R.layout.design_def_cat_add_field);
            ImageView closeImage = dialog.findViewById(R.id.closeImg);
            ImageView addImage = dialog.findViewById(R.id.addNewImag);
            // hintText and fieldRecycler are reassigned each time the nested dialog opens, so
            // loadFields always works on the views of the newest nested dialog.
            hintText = dialog.findViewById(R.id.hintTextView);
            fieldRecycler = dialog.findViewById(R.id.mRecyclerView);

            Button addBtn = dialog.findViewById(R.id.mButton);
            TextView title = dialog.findViewById(R.id.titleText);
            // hint comes from the same id lookup as hintText, so the message set below goes on the
            // view whose visibility loadFields toggles.
            TextView hint = dialog.findViewById(R.id.hintTextView);
            closeImage.setOnClickListener(new CustomFieldsCloseListener(dialog));
            title.setText(ApiClient.getStrings(session).getCustomFields());
            addBtn.setText(ApiClient.getStrings(session).getAdd());
            hint.setText(ApiClient.getStrings(session).getCustomFieldsMessage());
            // Each opening starts the list over with one placeholder row whose id is "text" and
            // whose name and type are empty. loadFields then sees one row and hides the hint.
            fields = new ArrayList<>();
            FieldInfo info = new FieldInfo();
            info.name = "";
            info.id = "text";
            info.type = "";
            fields.add(info);
            // This call must come after fieldRecycler and hintText are assigned above. Otherwise
            // it would act on null or stale views.
            loadFields(false);
            addImage.setOnClickListener(new AddRowClickListener(this));

            addBtn.setOnClickListener(new SaveRecordsClickListener(this, dialog));

            try {
                // The dialog is shown only while the activity is alive, because showing a dialog
                // for a finishing activity can raise a window token error. Any exception from show
                // is caught and printed, so the click does not crash.
                if (!activity.isFinishing()) {
                    dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.closeImg) {
            // Only this dialog's close image reaches here. The nested dialog's close image uses
            // CustomFieldsCloseListener.
            session.disableClickTemporarily(view);
            this.dismiss();
        }

    }

    /**
     * act is stored apart from context and is used only for the isFinishing check. Views are not
     * looked up here; onCreate binds them.
     */
    public FieldFormDialog(Activity act, Context context, AppUtils session, File file, FormFieldResponse category, CategoryFieldsListener listener) {

        super(context, R.style.DialogSlideAnim);
        this.session = session;
        this.file = file;
        this.category = category;
        this.listener = listener;
        this.activity = act;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close this dialog; only the close image, handled
        // in onClick, dismisses it.
        setCancelable(false);
        setContentView(R.layout.design_default_cat_fields);
        TextView title = findViewById(R.id.titleText);
        ImageView addImage = findViewById(R.id.addNewImag);
        ImageView closeImage = findViewById(R.id.closeImg);

        TextView emptyText = findViewById(R.id.noDataAvailText);
        Button saveButton = findViewById(R.id.mButton);

        categoryRecycler = findViewById(R.id.mRecyclerView);

        calendar = Calendar.getInstance(session.getUserTimeZone());

        // The empty state appears only when data is present but empty. A null category or null
        // data leaves both views at their layout defaults. loadCategories tests the opposite
        // (non-empty) case, so the two branches never both run.
        if (category != null && category.getData() != null && category.getData().isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            categoryRecycler.setVisibility(View.GONE);
        }

        closeImage.setOnClickListener(this);
        addImage.setOnClickListener(this);
        title.setText(file.getName());
        saveButton.setOnClickListener(new SaveFilterClickListener(this));
        loadCategories();
    }

    public final void loadCategories() {
        if (category != null && category.getData() != null && !category.getData().isEmpty()) {
            categoryAdapter = new CategoryFieldsAdapter(category, session, new FieldInputListener(this));
            categoryRecycler.setAdapter(categoryAdapter);
            // The view cache is sized to the category count, so rows scrolled off screen keep
            // their views instead of being rebound. For example, 8 categories cache up to 8 views.
            categoryRecycler.setItemViewCacheSize(category.getData().size());
            categoryRecycler.setHasFixedSize(true);
            categoryRecycler.setLayoutManager(new LinearLayoutManager(AppUtils.appContext, LinearLayoutManager.VERTICAL, false));
            categoryRecycler.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A fresh adapter is built over the current fields list on every call rather than notifying an
     * existing one. The list is then scrolled to its end, and the hint is shown only when fields
     * is empty.
     */
    public final void loadFields(boolean isPushTrue) {

        CustomFieldsAdapter fieldsAdapter = new CustomFieldsAdapter(session, fields, isPushTrue, new FieldEditListener(this));
        fieldRecycler.setAdapter(fieldsAdapter);
        fieldRecycler.setHasFixedSize(true);
        fieldRecycler.setLayoutManager(new LinearLayoutManager(AppUtils.appContext, LinearLayoutManager.VERTICAL, false));
        fieldRecycler.scrollToPosition(fields.size());
        fieldRecycler.smoothScrollToPosition(fields.size());
        if (fields.isEmpty()) {
            hintText.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.GONE);
        }
    }

    public interface CategoryFieldsListener {
    }
}
