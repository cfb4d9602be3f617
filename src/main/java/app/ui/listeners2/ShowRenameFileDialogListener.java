/*
 * Click handler on a file's rename option in a bottom sheet: it blocks repeat clicks, animates the
 * label, closes the sheet and builds a custom rename dialog. The dialog is marked FLAG_SECURE, its
 * title, button text and hint come from the app strings, the input is pre-filled with the current
 * name with the cursor at the end, and the keyboard is requested visible. RenameFileClickListener
 * on the submit button receives the fragment, input, layout, button, file id and dialog, while the
 * close icon just dismisses the dialog.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;

public final class ShowRenameFileDialogListener implements View.OnClickListener {

    public final MyFolderFragment owner;
    public final TextView titleView;
    public final BottomSheetDialog sheet;
    /**
     * Passed on as the file id; the name shown in the input comes from currentName.
     */
    public final String fileName;
    public final String currentName;

    public ShowRenameFileDialogListener(MyFolderFragment owner, TextView titleView, BottomSheetDialog sheet, String fileName, String currentName) {
        this.owner = owner;
        this.titleView = titleView;
        this.sheet = sheet;
        this.fileName = fileName;
        this.currentName = currentName;
    }

    @Override
    public final void onClick(View v) {
        MyFolderFragment folderFragment = owner;
        TextView tvRename = titleView;
        BottomSheetDialog infoSheet = sheet;
        String fileId = fileName;
        String fileName = currentName;

        folderFragment.preferences.disableClickTemporarily(v);
        folderFragment.preferences.bounceViewStrong(tvRename);
        infoSheet.dismiss();
        final Dialog dialog = new Dialog(folderFragment.getActivity(), R.style.CustomAlertDialog);
        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays such
        // as recent-apps thumbnails.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // setContentView must run before the findViewById calls below, which would otherwise
        // return null.
        dialog.setContentView(R.layout.design_rename_file);
        final TextInputEditText editText = dialog.findViewById(R.id.mTextInputEditText);
        final TextInputLayout textInputLayout = dialog.findViewById(R.id.mTextInputLayout);
        final CircularProgressButton btnAdd = dialog.findViewById(R.id.btnSubmit);

        TextView title = dialog.findViewById(R.id.titleText);
        title.setText(ApiClient.getStrings(folderFragment.preferences).getRename());
        editText.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        //Set all the texts
        btnAdd.setText(ApiClient.getStrings(folderFragment.preferences).getRename());
        dialog.findViewById(R.id.closeImg).setOnClickListener(new DialogDismissViewListener(dialog));
        editText.setText(fileName);
        // Places the cursor after the last character of the pre-filled name, e.g. at index 9 for
        // "notes.pdf".
        editText.setSelection(editText.getText().length());
        textInputLayout.setHint(ApiClient.getStrings(folderFragment.preferences).getEnterFileName());

        btnAdd.setOnClickListener(new RenameFileClickListener(folderFragment,
                editText,
                textInputLayout,
                btnAdd,
                fileId,
                dialog));


        dialog.show();
    }

}
