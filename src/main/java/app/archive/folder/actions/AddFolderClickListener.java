/*
 * Opens the dialog for naming a new folder from the archive folder screen. A click first throttles
 * and animates the tapped view and closes the activity's file picker dialog. It then builds an
 * AlertDialog from an inflated layout whose labels come from ApiClient's strings. Cancel is wired
 * to a plain dismiss listener, and submit hands the text field, its layout, the progress button
 * and the dialog to a separate create listener.
 */
package app.archive.folder.actions;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;

// Click: open "create folder" dialog
public final class AddFolderClickListener implements View.OnClickListener {
    private final ArchiveFolderDetailActivity activity;

    public AddFolderClickListener(ArchiveFolderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.preferences.disableClickTemporarily(v);
        activity.preferences.bounceViewStrong(v);
        activity.filePickerDialog.dismiss();

        // create() builds the window, so getWindow() below returns it before show(); FLAG_SECURE
        // then keeps the dialog out of screenshots and recent-app previews.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.RoundedShapeDialog).create();
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        View dialogView = activity.getLayoutInflater().inflate(R.layout.design_add_archived_folder, null);
        TextInputEditText editText = dialogView.findViewById(R.id.mTextInputEditText);
        // This is the same view whose hint is set below, and it is passed on to the create
        // listener.
        TextInputLayout inputLayout =
                dialogView.findViewById(R.id.edt_comment);
        CircularProgressButton button = dialogView.findViewById(R.id.buttonSubmit);
        Button cancelButton = dialogView.findViewById(R.id.buttonCancel);
        ((TextView) dialogView.findViewById(R.id.textView))
                .setText(ApiClient.getStrings(activity.preferences).getAddFolder());
        ((TextInputLayout) dialogView.findViewById(R.id.edt_comment))
                .setHint(ApiClient.getStrings(activity.preferences).getEnterFolderName());
        cancelButton.setText(ApiClient.getStrings(activity.preferences).getCancel());
        button.setText(ApiClient.getStrings(activity.preferences).getSubmit());

        // Focusing the field and asking for a visible soft input state opens the keyboard as soon
        // as the dialog appears.
        editText.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        cancelButton.setOnClickListener(new DismissDialogListener(dialog));
        button.setOnClickListener(new CategoryCreateClickListener(activity, editText, inputLayout, button, dialog));
        dialog.setView(dialogView);
        dialog.show();
    }
}
