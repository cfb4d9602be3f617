/*
 * Submit button of the upload bottom sheet. It copies six AtomicIntegers, shared with the code
 * that built the sheet, into the activity's start and end year, month and day. If a start day is
 * set without an end day, it shows an invalid-options message and leaves the sheet open. Otherwise
 * it blocks repeat clicks, closes the sheet and uploads the file under the typed name into the
 * current folder.
 */
package app.contract.listeners;

import android.net.Uri;
import android.view.View;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import app.network.ApiClient;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class UploadSubmitClickListener implements View.OnClickListener {
    public final UploadContractSubFolderActivity caller;
    /**
     * The AtomicIntegers are shared holders read at click time, so the latest values set while the
     * sheet was open are used, not those present at construction.
     */
    public final AtomicInteger firstOption;
    public final AtomicInteger secondOption;
    public final AtomicInteger thirdOption;
    public final AtomicInteger fourthOption;
    public final AtomicInteger fifthOption;
    public final AtomicInteger sixthOption;
    public final BottomSheetDialog sheet;
    public final TextInputEditText nameInput;
    public final Uri fileUri;


    public UploadSubmitClickListener(UploadContractSubFolderActivity caller, AtomicInteger firstOption, AtomicInteger secondOption,
                                     AtomicInteger thirdOption, AtomicInteger fourthOption, AtomicInteger fifthOption, AtomicInteger sixthOption,
                                     BottomSheetDialog sheet, TextInputEditText nameInput, Uri fileUri) {
        this.caller = caller;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
        this.sixthOption = sixthOption;
        this.sheet = sheet;
        this.nameInput = nameInput;
        this.fileUri = fileUri;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(caller);
        // The values are copied before validation, so the activity keeps them even when the check
        // below fails.
        caller.startYear = firstOption.get();
        caller.startMonth = secondOption.get();
        caller.startDay = thirdOption.get();
        caller.endYear = fourthOption.get();
        caller.endMonth = fifthOption.get();
        caller.endDay = sixthOption.get();
        // Zero means unset. Start day 5 with end day 0 is rejected, while both zero or both
        // non-zero pass. Only the days are compared, not the years or months.
        if(caller.startDay!=0 && caller.endDay==0){
            caller.showMessageDialog("",ApiClient.getStrings(caller.session).getInvalidOptions());
        }else {
            caller.session.disableClickTemporarily(view);
            sheet.dismiss();
            caller.uploadFile(false, caller.currentFolderId, nameInput.getText().toString(),fileUri);
        }
    }
}
