/*
 * When save is clicked, merges the rows added in the field editor into host.category. It checks
 * that every row in host.fields has a name. It then copies the existing fields and rebuilds
 * host.category from that copy plus one FormField per new row. Finally it redraws the categories
 * and closes the dialog.
 */
package app.files.dialog;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.formfield.FieldInfo;
import app.formfield.FormField;
import app.formfield.FormFieldResponse;

public final class SaveRecordsClickListener implements View.OnClickListener {
    public final FieldFormDialog host;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        host.session.disableClickTemporarily(v);
        // With no added rows, the click does nothing and the dialog stays open.
        if (!host.fields.isEmpty()) {
            boolean hasEmptyName = false;
            int i = 0;
            while (true) {
                if (i >= host.fields.size()) {
                    break;
                }
                // The scan stops at the first blank name.
                if (host.fields.get(i).name.equalsIgnoreCase("")) {
                    hasEmptyName = true;
                    break;
                }
                i++;
            }

            if (hasEmptyName) {
                // A blank name cancels the save: the list is redrawn with true, and nothing is
                // merged or dismissed.
                host.loadFields(true);
                return;
            }

            List<FieldInfo> newFields = host.fields;
            FormFieldResponse tempCategory = new FormFieldResponse();
            ArrayList<FormField> tempFields = new ArrayList<>();

            boolean foundEdited = false;
            // With no category or no data, only the new rows end up in the result.
            if (host.category != null && host.category.getData() != null) {
                for (int j = 0; j < host.category.getData().size(); j++) {
                    FormField field = new FormField();
                    field.setFieldName(host.category.getData().get(j).getFieldName());
                    field.setFieldType(host.category.getData().get(j).getFieldType());
                    field.setId(host.category.getData().get(j).getId());
                    field.edited = host.category.getData().get(j).edited;
                    field.setValue(host.category.getData().get(j).getValue());
                    tempFields.add(field);
                    // Records whether any existing field is already marked edited.
                    if (host.category.getData().get(j).edited) {
                        foundEdited = true;
                    }
                }
                tempCategory.setData(tempFields);
            }

            // host.category is replaced here; the loop below reads from tempCategory, so the
            // existing fields survive the swap.
            host.category = new FormFieldResponse();
            tempFields = new ArrayList<>();
            if (tempCategory.getData() != null) {
                for (int j = 0; j < tempCategory.getData().size(); j++) {
                    FormField field = new FormField();
                    field.setFieldType(tempCategory.getData().get(j).getFieldType());
                    field.setFieldName(tempCategory.getData().get(j).getFieldName());
                    field.setId(tempCategory.getData().get(j).getId());
                    field.setValue(tempCategory.getData().get(j).getValue());
                    field.edited = tempCategory.getData().get(j).edited;
                    tempFields.add(field);
                }
            }

            for (int j = 0; j < newFields.size(); j++) {
                FormField field = new FormField();
                // FieldInfo id becomes the field type, name becomes the field name and type
                // becomes the value, so a row from AddRowClickListener gets type "text" and value
                // "".
                field.setFieldType(newFields.get(j).id);
                field.setFieldName(newFields.get(j).name);
                field.setValue(newFields.get(j).type);
                // With two new rows and no existing edited field, row 0 gets true and row 1 gets
                // false; if any existing field was edited, all new rows get false.
                field.edited = !foundEdited && j == 0;
                tempFields.add(field);
            }
            host.category.setData(tempFields);
            host.loadCategories();
            dialog.dismiss();
        }
    }

    public SaveRecordsClickListener(FieldFormDialog host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
}
