/*
 * Submits a file upload from a bottom sheet after a check on its date range. The dates picked in
 * the sheet live in shared AtomicInteger holders and are copied into the activity's fields. Then
 * either a prompt asks for an end date, or the sheet closes and the activity uploads the file into
 * its current folder under the typed name.
 */
package app.contract.listeners;

import android.net.Uri;
import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.concurrent.atomic.AtomicInteger;

import app.network.ApiClient;

public final class SubmitClickListener implements View.OnClickListener {
    public final UploadContractSubFolderActivity activity;
    public final AtomicInteger startYear;
    public final AtomicInteger startMonth;
    public final AtomicInteger startDay;
    public final AtomicInteger endYear;
    public final AtomicInteger endMonth;
    public final AtomicInteger endDay;
    public final BottomSheetDialog dialog;
    public final TextInputEditText nameInput;
    public final Uri fileUri;

    public SubmitClickListener(UploadContractSubFolderActivity activity, AtomicInteger startYear, AtomicInteger startMonth, AtomicInteger startDay, AtomicInteger endYear, AtomicInteger endMonth, AtomicInteger endDay, BottomSheetDialog dialog, TextInputEditText nameInput, Uri fileUri) {
        this.activity = activity;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.fileUri = fileUri;
    }

    @Override
    public final void onClick(View view) {
        // The local shadows the field but is the same object, typed as its AppCompatEditText
        // superclass.
        androidx.appcompat.widget.AppCompatEditText nameInput = this.nameInput;
        // The copies happen before the check, so the activity's fields hold the latest picks even
        // when the upload is refused.
        activity.startYear = startYear.get();
        activity.startMonth = startMonth.get();
        activity.startDay = startDay.get();
        activity.endYear = endYear.get();
        activity.endMonth = endMonth.get();
        activity.endDay = endDay.get();
        // 0 stands for an unpicked day: a start with no end is refused, while no dates at all, or
        // an end alone, go on to upload.
        if (activity.startDay != 0 && activity.endDay == 0) {
            activity.showMessageDialog(
                    "",
                    ApiClient.getStrings(activity.session).getSelectEndDate());
        } else {
            activity.session.disableClickTemporarily(view);
            dialog.dismiss();
            activity.uploadFile(true, activity.currentFolderId,
                    nameInput.getText().toString(), fileUri);
        }
    }
}
