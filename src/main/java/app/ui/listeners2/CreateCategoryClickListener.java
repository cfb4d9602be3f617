/*
 * Opens the create-folder dialog from the favorites screen. The clicked view is briefly disabled
 * and bounced, and the file picker dialog is closed. A secure, non-cancelable dialog is then built
 * with localized texts and a privacy line that starts as private. One AtomicReference carries the
 * privacy choice: the privacy menu listener writes it and the submit listener reads it when
 * pressed. The close icon dismisses the dialog.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;

import java.util.concurrent.atomic.AtomicReference;

public final class CreateCategoryClickListener implements View.OnClickListener {
    public final FavoritesFragment fragment;

    public CreateCategoryClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.prefs.disableClickTemporarily(view);
        fragment.prefs.bounceViewStrong(view);
        // The file picker dialog is closed before the new dialog is shown, so the two are never
        // open together.
        fragment.filePickerDialog.dismiss();

        Dialog dialog = new Dialog(fragment.getActivity(), R.style.CustomAlertDialog);
        // FLAG_SECURE blocks screenshots of the dialog and keeps it off non-secure displays.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        dialog.setContentView(R.layout.design_add_category_dialog);
        // Non-cancelable: the back key and outside touches do not close it, so only the close icon
        // or the submit flow can.
        dialog.setCancelable(false);

        TextInputEditText input = dialog.findViewById(R.id.mTextInputEditText);
        CircularProgressButton submitButton = dialog.findViewById(R.id.btnSubmit);

        submitButton.setText(ApiClient.getStrings(fragment.prefs).getCreate());

        input.requestFocus();
        // Together with requestFocus above, this asks for the soft keyboard to show when the
        // dialog window gets focus.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );

        TextView titleText = dialog.findViewById(R.id.titleText);
        titleText.setText(ApiClient.getStrings(fragment.prefs).getCreateFolderTitle());

        TextInputLayout layout = dialog.findViewById(R.id.mTextInputLayout);
        layout.setHint(ApiClient.getStrings(fragment.prefs).getEnterFolderName());

        // Starts as "private" to match the initial label on the privacy line; menu choices replace
        // it with "public" or "private".
        final AtomicReference<String> privacy = new AtomicReference<>("private");
        TextView privacyText = dialog.findViewById(R.id.folderPrivacyText);
        privacyText.setVisibility(View.VISIBLE);

        String privacyLabel = ApiClient.getStrings(fragment.prefs).getPrivacy();
        String privateDescription = ApiClient.getStrings(fragment.prefs).getPrivateFile();
        // Initial text such as "Privacy: " followed by the localized private description; the menu
        // listener rewrites it in the same format.
        privacyText.setText(privacyLabel + ": " + privateDescription);

        privacyText.setOnClickListener(new PrivacyMenuClickListener(fragment, privacyText, privacy));

        dialog.findViewById(R.id.closeImg)
                .setOnClickListener(new DismissCreateFolderDialogListener(dialog));

        // The submit listener gets the same privacy reference, so it reads whatever was last
        // chosen, not the value at setup.
        submitButton.setOnClickListener(
                new FavoritesCreateCategorySubmitListener(
                        fragment,
                        input,
                        dialog,
                        submitButton,
                        privacy
                )
        );

        // Shown only after every view and listener is wired.
        dialog.show();
    }
}
