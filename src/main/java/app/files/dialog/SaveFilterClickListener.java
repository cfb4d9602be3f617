/*
 * Closes the field form, briefly disables the tapped view, and turns the category's fields into a
 * list with one map per field. The list is serialized with TextHelpers.toJsonString. The result is
 * passed, together with the Uri held by the dialog's UriSelectionListener, to uploadFile on that
 * listener's target fragment.
 */
package app.files.dialog;

import android.net.Uri;
import android.view.View;

import app.helpers.TextHelpers;
import app.ui.listeners2.CategoryFieldsCallback;
import app.ui.listeners2.UriSelectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Click listener that collects the custom field values and submits them.
 */
public final class SaveFilterClickListener implements View.OnClickListener {

    public final FieldFormDialog host;

    public SaveFilterClickListener(FieldFormDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View clickedView) {

        final FieldFormDialog dialog = host;

        // Dismissing first means the form is already closed if the cast or upload below throws.
        dialog.dismiss();
        dialog.session.disableClickTemporarily(clickedView);

        ArrayList<Map<String, String>> keyValList = new ArrayList<>();
        // With no category or no data, the list stays empty, and an empty list is still serialized
        // and uploaded.
        if (dialog.category != null && dialog.category.getData() != null) {

            for (int i = 0; i < dialog.category.getData().size(); i++) {

                Map<String, String> keyValPair = new HashMap<>();

                // Edited fields and fields without an id are sent by name, type and value.
                // Unedited fields that have an id are sent by fieldId and value only.
                if (dialog.category.getData().get(i).edited ||
                        dialog.category.getData().get(i).getId() == null) {
                    // All three values must be non-null and non-empty; if any fails, the map for
                    // this field stays empty.
                    if (dialog.category.getData().get(i).getFieldName() != null &&
                            dialog.category.getData().get(i).getFieldType() != null &&
                            dialog.category.getData().get(i).getValue() != null &&
                            !dialog.category.getData().get(i).getFieldName().equalsIgnoreCase("") &&
                            !dialog.category.getData().get(i).getFieldType().equalsIgnoreCase("") &&
                            !dialog.category.getData().get(i).getValue().equalsIgnoreCase("")) {

                        keyValPair.put("fieldName", dialog.category.getData().get(i).getFieldName());
                        keyValPair.put("fieldType", dialog.category.getData().get(i).getFieldType());
                        keyValPair.put("value", dialog.category.getData().get(i).getValue());
                    }
                } else {
                    if (dialog.category.getData().get(i).getValue() != null &&
                            dialog.category.getData().get(i).getId() != null &&
                            !dialog.category.getData().get(i).getValue().equalsIgnoreCase("") &&
                            !dialog.category.getData().get(i).getId().equalsIgnoreCase("")) {
                        keyValPair.put("value", dialog.category.getData().get(i).getValue());
                        keyValPair.put("fieldId", dialog.category.getData().get(i).getId());
                    }
                }

                // The map is added even when empty, so the list keeps one entry per field. For
                // example, an unedited field with an id but an empty value contributes an empty
                // map.
                keyValList.add(keyValPair);
            }
        }

        // Pass the collected field values on together with the stored Uri
        String fieldsJson = TextHelpers.toJsonString(keyValList);
        // dialog.listener must be a UriSelectionListener, or this cast throws a ClassCastException
        // after the dialog has already closed.
        UriSelectionListener selectionListener = (UriSelectionListener) dialog.listener;
        CategoryFieldsCallback target = selectionListener.target;
        Uri uri = selectionListener.uri;
        target.fragment.uploadFile(uri, fieldsJson);
    }
}
