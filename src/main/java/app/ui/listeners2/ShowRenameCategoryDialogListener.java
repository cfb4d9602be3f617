/*
 * Opens a rename dialog for one category from the folder bottom sheet. The clicked view is briefly
 * disabled, the label bounces and the sheet closes. A secure dialog is built from the add-category
 * layout, which is reused here, and the input is prefilled with text. The first folder list
 * entry's items are then searched for the category id, and the field is overwritten with the
 * matching item's name. The submit button hands the input, the original text, the category id and
 * the dialog to MyFolderRenameCategoryClickListener. Unlike the create dialog, this one keeps
 * Dialog's default cancelable behaviour.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.network.ApiClient;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

public final class ShowRenameCategoryDialogListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final TextView label;
    public final BottomSheetDialog sheet;
    public final String category;
    /**
     * Initial field text, also passed unchanged to the submit listener.
     */
    public final String text;

    public ShowRenameCategoryDialogListener(
            MyFolderFragment fragment,
            TextView label,
            BottomSheetDialog sheet,
            String category,
            String text
    ) {
        this.fragment = fragment;
        this.label = label;
        this.sheet = sheet;
        this.category = category;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        fragment.preferences.bounceViewStrong(label);
        sheet.dismiss();

        Dialog dialog = new Dialog(fragment.getActivity(), R.style.CustomAlertDialog);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        dialog.setContentView(R.layout.design_add_category_dialog);

        TextInputEditText input = dialog.findViewById(R.id.mTextInputEditText);
        Button button = dialog.findViewById(R.id.btnSubmit);
        TextView titleText = dialog.findViewById(R.id.titleText);

        input.setSelected(true);
        input.setFocusable(true);
        input.requestFocus();

        input.setText(text);
        // Places the cursor after the prefilled text.
        input.setSelection(input.getText().length());

        dialog.findViewById(R.id.closeImg)
                .setOnClickListener(new RenameCategoryDialogCloseListener(dialog));

        // The loop does not stop at the first match: if two items match the id, ignoring case, the
        // later item's name is the one that stays.
        int i = 0;
        // Any exception during the lookup, such as an empty folderList or a null data object, is
        // printed and skipped, so the field keeps the prefilled text.
        try {
            while (i < fragment.folderList.get(0).getData().getItems().size()) {
                if (category.equalsIgnoreCase(
                        fragment.folderList.get(0)
                                .getData()
                                .getItems()
                                .get(i)
                                .getId())) {

                    String categoryName = fragment.folderList.get(0)
                            .getData()
                            .getItems()
                            .get(i)
                            .getCategoryName();

                    input.setText(categoryName);
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Localized strings
        titleText.setText(ApiClient.getStrings(fragment.preferences).getCategory());
        button.setText(ApiClient.getStrings(fragment.preferences).getSubmit());
        input.setHint(ApiClient.getStrings(fragment.preferences).getEnterFolderName());

        // The submit listener gets the original text, not the name the lookup may have put in the
        // field.
        button.setOnClickListener(
                new MyFolderRenameCategoryClickListener(fragment, input, text, category, dialog)
        );

        dialog.show();
    }
}
