/*
 * Finishes the home upload form. It closes the sheet, resets the submit button, and hands the
 * description text, the picked Uri and the chosen expiry to owner.uploadFile.
 */
package app.ui.listeners2;

import android.net.Uri;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.concurrent.atomic.AtomicReference;

public final class HomeUploadTask implements Runnable {
    public final HomeDashboardFragment owner;
    public final BottomSheetDialog sheet;
    public final CircularProgressButton submitButton;
    public final TextInputEditText descriptionInput;
    public final Uri fileUri;
    public final String fileName;
    /**
     * Must hold a String, since run casts its content before passing it on. It is read only when
     * run executes, so later changes before that are picked up.
     */
    public final AtomicReference expiryTime;

    public HomeUploadTask(HomeDashboardFragment owner, BottomSheetDialog sheet, CircularProgressButton submitButton,
                TextInputEditText descriptionInput, Uri fileUri, String fileName, AtomicReference expiryTime) {
        this.owner = owner;
        this.sheet = sheet;
        this.submitButton = submitButton;
        this.descriptionInput = descriptionInput;
        this.fileUri = fileUri;
        this.fileName = fileName;
        this.expiryTime = expiryTime;
    }

    @Override
    public final void run() {
        sheet.dismiss();
        submitButton.revertAnimation(app.network.RequestKeys.ParamsKey);
        owner.uploadFile(descriptionInput.getText().toString(), fileUri, (String) expiryTime.get());
    }
}
