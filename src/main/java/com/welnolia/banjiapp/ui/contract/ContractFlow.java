/*
 * Gathers static helpers shared by the two contract list screens, keeping no state of its own. Row
 * selection is a list of string maps keyed by "ID", which selectionState builds and isSelected,
 * updateState and selectedIds read or change. The sheet and dialog builders all pass through
 * sheet(), which marks the window FLAG_SECURE, and each sets its localized texts while leaving the
 * listeners to the caller. filePart, datePart and textPart build the multipart pieces of a
 * contract upload.
 */
package com.welnolia.banjiapp.ui.contract;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welnolia.banjiapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;

import app.helpers2.AppUtils;
import app.network.ApiClient;
import m.e.a.i.c0.transfer.ProgressRequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * What the contracts tab (BSignDashboardFragment) and a contract folder
 * (UploadContractSubFolderActivity) share: the rows' selection states, their sheets and dialogs
 * with texts set, and the parts of a contract upload. Each screen wires its own listeners.
 */
public final class ContractFlow {

    /**
     * One row's state: SELECTED, ID, TYPE, ISDELETED, FILEAVAILABLE, FOLDERAVAILABLE.
     */
    public static HashMap<String, String> selectionState(String id, String type, int isDeleted, int fileCount, int folderCount) {
        // Every value is a string. Flags are the text "true" or "false", and SELECTED always
        // starts as "false".
        HashMap<String, String> state = new HashMap<>();
        state.put("SELECTED", "false");
        state.put("ID", id);
        state.put("TYPE", type);
        // Only exactly 1 counts as deleted. A value of 2 gives "false".
        state.put("ISDELETED", isDeleted == 1 ? "true" : "false");
        // Any nonzero count gives "true". A count of 0 gives "false" and a count of 3 gives
        // "true".
        state.put("FILEAVAILABLE", fileCount == 0 ? "false" : "true");
        state.put("FOLDERAVAILABLE", folderCount == 0 ? "false" : "true");
        return state;
    }

    public static boolean isSelected(List<HashMap<String, String>> states, String id) {
        for (HashMap<String, String> state : states) {
            // Each map must hold ID and SELECTED. IDs are compared ignoring case, and with
            // duplicate IDs a single selected copy is enough.
            if (state.get("ID").equalsIgnoreCase(id) && state.get("SELECTED").equalsIgnoreCase("true")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the state of row id; a null type leaves everything but SELECTED as it is.
     */
    public static void updateState(List<HashMap<String, String>> states, String selected, String id, String type, String isDeleted,
                                   String hasFiles, String hasFolders) {
        for (HashMap<String, String> state : states) {
            // Every map whose ID matches is updated, so duplicates all change together.
            if (state.get("ID").equalsIgnoreCase(id)) {
                state.put("SELECTED", selected);
                if (type != null) {
                    state.put("TYPE", type);
                    state.put("ISDELETED", isDeleted);
                    state.put("FILEAVAILABLE", hasFiles);
                    state.put("FOLDERAVAILABLE", hasFolders);
                }
            }
        }
    }

    /**
     * The ids come back in list order, including any duplicates.
     */
    public static ArrayList<String> selectedIds(List<HashMap<String, String>> states) {
        ArrayList<String> ids = new ArrayList<>();
        for (HashMap<String, String> state : states) {
            if (state.get("SELECTED").equalsIgnoreCase("true")) {
                ids.add(state.get("ID"));
            }
        }
        return ids;
    }

    /**
     * The details screen of a contract; a null size is left out, and onlyOpenFile "FALSE" lets the
     * screen submit the contract on opening.
     */
    public static Intent detailsIntent(Context context, String fileId, String fileName, String formattedSize, boolean isFileOpen) {
        Intent intent = new Intent(context, ContractFileDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("FILE_NAME", fileName);
        bundle.putString("FILE_ID", fileId);
        // The file type is always "pdf" for contracts.
        bundle.putString("FILE_TYPE", "pdf");
        if (formattedSize != null) {
            bundle.putString("FormattedFileSize", formattedSize);
        }
        // DOWNLOAD is always sent empty.
        bundle.putString("DOWNLOAD", "");
        // A string flag, with "TRUE" for plain opening and "FALSE" for the signing path.
        bundle.putString("onlyOpenFile", isFileOpen ? "TRUE" : "FALSE");
        intent.putExtras(bundle);
        return intent;
    }

    public static BottomSheetDialog sheet(Context context, int layout, boolean cancelable) {
        BottomSheetDialog sheet = new BottomSheetDialog(context);
        // FLAG_SECURE is set before the content view, so the sheet can never be captured.
        sheet.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // A sheet that is not cancelable ignores back presses and outside touches, so only its own
        // buttons close it.
        sheet.setCancelable(cancelable);
        sheet.setContentView(layout);
        return sheet;
    }

    public static BottomSheetDialog declineSheet(Context context, AppUtils helper) {
        // The decline sheet is not cancelable, so a reason is either submitted or the sheet is
        // closed with its close image.
        BottomSheetDialog sheet = sheet(context, R.layout.design_contract_decline_dialog, false);
        ((TextView) sheet.findViewById(R.id.titleText)).setText(ApiClient.getStrings(helper).getDeclineReason());
        ((TextView) sheet.findViewById(R.id.reasonText)).setHint(ApiClient.getStrings(helper).getEnterDeclineReason());
        ((TextView) sheet.findViewById(R.id.declineButton)).setText(ApiClient.getStrings(helper).getDecline());
        return sheet;
    }

    /**
     * The user's signature before signing; without one the dialog asks to add it in the profile.
     */
    public static Dialog signatureDialog(Context context, AppUtils helper, String name, String signature,
                                         BiFunction<ImageView, ProgressBar, AppUtils.BitmapCallback> loaded) {
        Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.design_contract_verifiy_sign);
        ImageView signatureImage = dialog.findViewById(R.id.imagView);
        ProgressBar imageProgress = dialog.findViewById(R.id.mProgressBar);
        TextView messageText = dialog.findViewById(R.id.msgText);
        View addSignButton = dialog.findViewById(R.id.addSignButton);
        ((TextView) dialog.findViewById(R.id.nameText)).setText(name);
        ((TextView) dialog.findViewById(R.id.goToProfile)).setText(ApiClient.getStrings(helper).getGoToProfile());
        ((TextView) addSignButton).setText(ApiClient.getStrings(helper).getBSignButton());
        // An empty signature path hides both the image and the add-sign button, leaving only the
        // message and the link to the profile.
        if (signature.equalsIgnoreCase("")) {
            messageText.setText(ApiClient.getStrings(helper).getAddMySignature());
            signatureImage.setVisibility(View.GONE);
            addSignButton.setVisibility(View.GONE);
        } else {
            messageText.setText(ApiClient.getStrings(helper).getGoToProfile());
            imageProgress.setVisibility(View.VISIBLE);
            // The caller's BiFunction turns the image and progress views into the callback, so the
            // caller decides how the downloaded bitmap is shown and when the spinner stops.
            helper.downloadImageFromS3(signature, loaded.apply(signatureImage, imageProgress));
        }
        return dialog;
    }

    public static BottomSheetDialog shareLinkSheet(Context context, AppUtils helper) {
        BottomSheetDialog sheet = sheet(context, R.layout.design_file_share, true);
        ((TextView) sheet.findViewById(R.id.titleText)).setText(ApiClient.getStrings(helper).getShareLink());
        ((TextView) sheet.findViewById(R.id.btnSubmit)).setText(ApiClient.getStrings(helper).getShareLink());
        return sheet;
    }

    /**
     * How long a shared link lives, in the order its listener reads the choice.
     */
    public static ArrayAdapter<String> expiryChoices(Context context, AppUtils helper) {
        // The adapter positions run 0 to 4 in the order below, with 0 for five minutes and 4 for
        // never.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.select_dialog_item);
        adapter.add(ApiClient.getStrings(helper).getFiveMinute());
        adapter.add(ApiClient.getStrings(helper).getTenMinute());
        adapter.add(ApiClient.getStrings(helper).getOneHour());
        adapter.add(ApiClient.getStrings(helper).getTwoHour());
        adapter.add(ApiClient.getStrings(helper).getNeverExpire());
        return adapter;
    }

    /**
     * The picker: a PDF to upload, or a new folder.
     */
    public static BottomSheetDialog filePickerSheet(Context context, AppUtils helper) {
        BottomSheetDialog sheet = sheet(context, R.layout.design_contract_file_picker, true);
        ((TextView) sheet.findViewById(R.id.titleText)).setText(ApiClient.getStrings(helper).getSelectPdfTitle());
        ((TextView) sheet.findViewById(R.id.selectFileTitle)).setText(ApiClient.getStrings(helper).getSelectPdfDesc());
        ((TextView) sheet.findViewById(R.id.createFolderTitle)).setText(ApiClient.getStrings(helper).getCreateFolderTitle());
        return sheet;
    }

    public static BottomSheetDialog uploadOptionsSheet(Context context, AppUtils helper) {
        BottomSheetDialog sheet = sheet(context, R.layout.design_contract_upload_options, false);
        ((TextView) sheet.findViewById(R.id.startDateText)).setText(ApiClient.getStrings(helper).getStartDate());
        ((TextView) sheet.findViewById(R.id.endDateText)).setText(ApiClient.getStrings(helper).getEndDate());
        ((TextView) sheet.findViewById(R.id.durationText)).setText(ApiClient.getStrings(helper).getContractDuration());
        ((TextView) sheet.findViewById(R.id.saveButton)).setText(ApiClient.getStrings(helper).getSave());
        ((TextView) sheet.findViewById(R.id.saveShareButton)).setText(ApiClient.getStrings(helper).getAddRecipient());
        return sheet;
    }

    /**
     * The contract's duration: none, then 1, 2, 6 and 12 months.
     */
    public static ArrayAdapter<String> durationChoices(Context context, AppUtils helper) {
        // Position 0 is the "select" placeholder, so positions 1 to 4 stand for 1, 2, 6 and 12
        // months.
        ArrayAdapter<String> durations = new ArrayAdapter<>(context, android.R.layout.select_dialog_item);
        durations.add(ApiClient.getStrings(helper).getSelect());
        durations.add(ApiClient.getStrings(helper).getMonth1());
        durations.add(ApiClient.getStrings(helper).getMonth2());
        durations.add(ApiClient.getStrings(helper).getMonth6());
        durations.add(ApiClient.getStrings(helper).getMonth12());
        return durations;
    }

    public static BottomSheetDialog saveShareSheet(Context context, AppUtils helper) {
        BottomSheetDialog sheet = sheet(context, R.layout.design_contract_save_share_dialog, false);
        ((TextView) sheet.findViewById(R.id.title)).setText(ApiClient.getStrings(helper).getSaveShare());
        ((TextView) sheet.findViewById(R.id.saveAndShareDesc)).setText(ApiClient.getStrings(helper).getSaveAndShareDescription());
        ((TextView) sheet.findViewById(R.id.saveButton)).setText(ApiClient.getStrings(helper).getSave());
        ((TextView) sheet.findViewById(R.id.saveShareButton)).setText(ApiClient.getStrings(helper).getSaveAndShare());
        return sheet;
    }

    /**
     * The picked contract as the "attachments" part, reporting its progress to progress.
     */
    public static MultipartBody.Part filePart(Context context, Uri uri, ProgressRequestBody.ProgressCallback progress) {
        // The URI's path is read as a filesystem path, so it must be a file URI such as the
        // Uri.fromFile one built after a pick.
        File file = new File(uri.getPath());
        // The length is read once, before the upload starts, for progress reporting, and the
        // content type is fixed as application/pdf.
        ProgressRequestBody body = new ProgressRequestBody(context,
                new ProgressRequestBody.UploadInfo(file, file.length(), "application/pdf", uri, context), progress);
        // The form field is always "attachments", and the file name sent is the last segment of
        // the path.
        return MultipartBody.Part.createFormData("attachments", file.getName(), body);
    }

    /**
     * A contract date of the upload; an unset year gives "".
     */
    public static RequestBody datePart(AppUtils helper, int year, int month, int day) {
        // A year of 0 sends an empty part and ignores month and day. Any other year goes through
        // formatDateFromParts.
        return textPart(year == 0 ? "" : helper.formatDateFromParts(year, month, day));
    }

    public static RequestBody textPart(String value) {
        // Every non-file field of the upload is sent as a text/plain body.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
