/*
 * Opens a secure bottom sheet for editing a file's description. The sheet is prefilled with the
 * current text of the given text view and the activity's file name. The back icon closes the new
 * sheet through CloseBottomSheetClickListener. The submit button passes the input, its layout and
 * the sheet to DescriptionSubmitClickListener. The sheet that launched this one is dismissed only
 * after the new sheet is shown.
 */
package app.contract.listeners;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;

public final class EditFileDescriptionClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final TextView textView;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        activity.sessionManager.bounceViewStrong(view);
        // The text is read at tap time, so the latest value of the text view is the one prefilled.
        String text = textView.getText().toString();
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.TransparentSheetDialog);
        // FLAG_SECURE blocks screenshots and display on
        // non-secure screens while the sheet is open.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setContentView(R.layout.dialog_edit_file_description);
        ImageView backImageView = dialog.findViewById(R.id.backImageView);
        TextView fileNameText = dialog.findViewById(R.id.fileNameText);
        TextInputLayout descTextInputLayout = dialog.findViewById(R.id.descTextInputLayout);
        TextInputEditText descText = dialog.findViewById(R.id.descText);
        Button submitButton = dialog.findViewById(R.id.btnSubmit);
        fileNameText.setText(activity.fileName);
        descText.setText(text);
        // The hint comes from the session's strings.
        descText.setHint(ApiClient.getStrings(activity.sessionManager).getAddDescription());
        backImageView.setOnClickListener(new CloseBottomSheetClickListener(dialog));
        submitButton.setOnClickListener(new DescriptionSubmitClickListener(activity, descText, descTextInputLayout, dialog));
        dialog.show();
        sheet.dismiss();
    }

    public EditFileDescriptionClickListener(ContractFileDetailsActivity activity, TextView textView, BottomSheetDialog sheet) {
        this.activity = activity;
        this.textView = textView;
        this.sheet = sheet;
    }
}
