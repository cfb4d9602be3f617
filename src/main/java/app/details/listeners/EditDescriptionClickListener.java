/*
 * Opens the edit-description bottom sheet from an item on an existing sheet. On click it reads the
 * current description from titleText and builds a new BottomSheetDialog that blocks screenshots.
 * It fills in the file name and description, wires the back arrow to dismiss the new sheet and the
 * submit button to FeedbackSubmitListener, then shows it and closes the sheet it came from.
 */
package app.details.listeners;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.helpers2.AppUtils;
import app.network.ApiClient;

public final class EditDescriptionClickListener implements View.OnClickListener {
    public final ViewFilesDetailsActivity activity;
    public final TextView titleText;
    public final BottomSheetDialog sheet;

    public EditDescriptionClickListener(ViewFilesDetailsActivity activity, TextView titleText, BottomSheetDialog sheet) {
        this.activity = activity;
        this.titleText = titleText;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        activity.fileActionHelper.bounceViewStrong(v);
        // Read before the new sheet is built, so the input starts with the text currently on
        // screen.
        String newText = titleText.getText().toString();

        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.TransparentSheetDialog);
        // FLAG_SECURE keeps the sheet's contents out of screenshots and the recent-apps preview.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Must come before the findViewById lookups below, which search this layout.
        dialog.setContentView(R.layout.dialog_edit_file_description);

        ImageView backButton = dialog.findViewById(R.id.backImageView);
        TextView fileNameView = dialog.findViewById(R.id.fileNameText);
        TextInputLayout descLayout = dialog.findViewById(R.id.descTextInputLayout);
        TextInputEditText descInput = dialog.findViewById(R.id.descText);
        Button submitButton = dialog.findViewById(R.id.btnSubmit);

        fileNameView.setText(activity.fileName);
        descInput.setText(newText);
        descInput.setHint(ApiClient.getStrings(activity.fileActionHelper).getAddDescription());
        backButton.setOnClickListener(new DialogDismissClickListener(dialog));
        submitButton.setOnClickListener(new FeedbackSubmitListener(activity, descInput, descLayout, dialog));

        dialog.show();
        sheet.dismiss();
    }
}
