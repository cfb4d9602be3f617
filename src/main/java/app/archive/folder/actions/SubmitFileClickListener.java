/*
 * Handles the upload sheet's submit button. While the shared expiry counter is 0 it refuses to
 * start. Otherwise it starts the button's progress animation and posts FileUploadRunnable 500 ms
 * later on a Handler for the current thread, passing along the sheet, the description field, the
 * file Uri and the counter.
 */
package app.archive.folder.actions;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import app.network.ApiClient;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class SubmitFileClickListener implements View.OnClickListener {
    public final ArchiveFolderDetailActivity activity;
    public final CircularProgressButton button;
    public final TextInputEditText input;
    public final AtomicInteger months;
    public final Uri fileUri;
    public final BottomSheetDialog sheet;

    public SubmitFileClickListener(ArchiveFolderDetailActivity archiveFolderDetailActivity, AtomicInteger atomicInteger, CircularProgressButton circularProgressButton, BottomSheetDialog bottomSheetDialog, TextInputEditText textInputEditText, Uri uri) {
        this.activity = archiveFolderDetailActivity;
        this.months = atomicInteger;
        this.button = circularProgressButton;
        this.sheet = bottomSheetDialog;
        this.input = textInputEditText;
        this.fileUri = uri;
    }

    @Override
    public final void onClick(View view) {
        activity.preferences.disableClickTemporarily(view);
        // The toString comparison catches an unselected expiry: a counter holding 0 gives the text
        // 0 and stops here, while 6 or more passes.
        if (months.equals("0") || months.toString().equalsIgnoreCase("0")) {
            // No upload starts.
            Toast.makeText(activity, ApiClient.getStrings(activity.preferences).getSelectExpiryTime(), Toast.LENGTH_SHORT).show();
            return;
        }
        Objects.requireNonNull(button);
        button.startAnimation(app.network.RequestKeys.ParamsKey);
        // The delay lets the animation show before FileUploadRunnable dismisses the sheet and
        // reverts the button.
        new Handler().postDelayed(new FileUploadRunnable(activity, sheet, button, input, fileUri, months), 500);
    }
}
