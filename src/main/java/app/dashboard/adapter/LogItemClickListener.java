/*
 * Routes a tap on an activity-log row, using the entry at the captured position in the first entry
 * of LogActivity's logItems. Entries whose action is a move to the bin, in either spelling, do
 * nothing. An entry with a non-empty version id goes to openFileDetails. An entry with file data
 * opens a file details screen. An entry with folder data opens the archive folder screen or the
 * contract sub-folder upload screen, or hands the folder back to the caller through RESULT_OK.
 * Each screen started here uses request code 212.
 */
package app.dashboard.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.welnolia.banjiapp.ui.dashboard.LogActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.helpers.TextHelpers;
import app.drive.model.logs.ActivityLog;
import app.drive.model.logs.SharedFileInfo;

public final class LogItemClickListener implements View.OnClickListener {
    public final ActivityLogAdapter holder;
    public final int position;

    public LogItemClickListener(ActivityLogAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's listener must be the LogActivity itself; any other type fails this cast.
        LogActivity activity = (LogActivity) holder.listener;
        // Both spellings are compared ignoring case, so "movetobin" and "MOVEFILETOBIN" each end
        // the tap with nothing done.
        if (!((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getAction().equalsIgnoreCase("MOVETOBIN") &&
                !((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getAction().equalsIgnoreCase("moveFileToBin")) {
            // Whether the entry goes to openFileDetails is decided from this version id.
            String versionId = ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getVersionId();
            // Any non-null, non-empty version id passes this test, whether or not the file data
            // marks the version as shared. An empty or null id falls through to the file and
            // folder branches.
            if (versionId != null
                    && ((((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFileData() != null &&
                    ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFileData().getIsVersionSharedWithMe() == 1 &&
                    !((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getVersionId().equalsIgnoreCase(""))
                    || (!((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getVersionId().equalsIgnoreCase("")))) {
                // Only the position is handed to openFileDetails.
                activity.openFileDetails(position);
            } else {
                // With no usable version id, file data is checked before folder data.
                SharedFileInfo fileInfo = ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFileData();
                if (fileInfo != null) {
                    // Files shared with the user open the generic details screen in shared mode,
                    // with DOWNLOAD and SHARE both set to "0".
                    if (((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFileData().getIsSharedWithMe() == 1) {
                        Intent i = new Intent(activity, ViewFilesDetailsActivity.class);
                        Bundle b = new Bundle();
                        b.putString("FILE_DESCRIPTION", TextHelpers.newBuilderWith("").append(((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFileData().getDescription()).toString());
                        b.putString("FILE_NAME", TextHelpers.putStringAndAppend(b, "FILE_HASH_KEY", "", "").append(((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFileData().getFileName()).toString());
                        // The document id is stored in its string form by concatenation.
                        b.putString("FILE_ID", "" + ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFileData().getDocumentId());
                        // The file type and formatted size are sent as empty strings.
                        b.putString("FILE_TYPE", "");
                        b.putString("FormattedFileSize", "");

                        b.putString("FROM_SHARED", "TRUE");
                        b.putString("DOWNLOAD", "0");
                        b.putString("SHARE", "0");
                        b.putString("mIsFavourite", "");
                        b.putString("OPEN_SHAREDWITHME_FILE", "true");
                        // A null version id is stored as an empty string.
                        b.putString("VERSION_ID", ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getVersionId() != null ? ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getVersionId() : "");

                        i.putExtras(b);
                        // Started for a result with request code 212, the same code every screen
                        // opened here uses, followed by the right-to-left slide.
                        activity.startActivityForResult(i, 212);
                        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    } else {
                        // An isSignDoc value of 1 opens the contract file details screen; any
                        // other value opens the generic file details screen.
                        Intent i = new Intent(activity, ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFileData().getIsSignDoc() == 1 ? ContractFileDetailsActivity.class : ViewFilesDetailsActivity.class);
                        Bundle b = new Bundle();
                        b.putString("FILE_DESCRIPTION", TextHelpers.newBuilderWith("").append(((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFileData().getDescription()).toString());
                        b.putString("FILE_NAME", TextHelpers.putTwoStringsAndNewBuilder(b, "FILE_HASH_KEY", "", "FILE_URL", "").append("").append(((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFileData().getFileName()).toString());
                        b.putString("FILE_ID", "" + ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFileData().getDocumentId());
                        b.putString("FILE_TYPE", "");
                        b.putString("FormattedFileSize", "");
                        b.putString("VERSION_ID", ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getVersionId() != null ? ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getVersionId() : "");
                        // Signed documents are also flagged as archived, from-signature and
                        // open-only.
                        if (((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFileData().getIsSignDoc() == 1) {
                            b.putString("FROM_ARCHIVED", "TRUE");
                            b.putString("FROM_SIGNATURE", "TRUE");
                            b.putString("onlyOpenFile", "TRUE");
                        }
                        // A null archived flag adds nothing; only "1" sets FROM_ARCHIVED, which
                        // for a signed document just overwrites the same "TRUE" value.
                        if (((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getIsArchived() != null) {
                            if (((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getIsArchived().equalsIgnoreCase("1")) {
                                b.putString("FROM_ARCHIVED", "TRUE");
                            }
                        }
                        i.putExtras(b);
                        activity.startActivityForResult(i, 212);
                        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                } else {
                    // These are the default slide animations; only the RESULT_OK path below
                    // replaces them.
                    int enterAnim = R.anim.slide_from_right;
                    int exitAnim = R.anim.slide_to_left;
                    // An entry with neither file data nor folder data does nothing.
                    if (((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFolderData() != null) {
                        Intent resultIntent;
                        Bundle bundle;
                        // An archived flag of "1" opens the archive folder detail screen and
                        // returns at once, so the signed-folder check below is skipped.
                        if (((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getIsArchived() != null) {
                            if (((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getIsArchived().equalsIgnoreCase("1")) {
                                resultIntent = new Intent(activity, ArchiveFolderDetailActivity.class);
                                bundle = new Bundle();
                                bundle.putString("categoryId", ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFolderData().getDocumentId());
                                bundle.putString("categoryName", ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFolderData().getCategoryName());

                                resultIntent.putExtras(bundle);
                                activity.startActivityForResult(resultIntent, 212);
                                activity.overridePendingTransition(enterAnim, exitAnim);
                                return;
                            }
                        }

                        // Folders whose signed flag is not 1 do not open a new screen.
                        // LogActivity hands the folder back through RESULT_OK and finishes.
                        if (((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFolderData().getIsSigned() != 1) {
                            Toast.makeText(activity, activity.getString(R.string.opening), Toast.LENGTH_SHORT).show();
                            // The folder id, name and default flag are read before setResult so
                            // they can go into the returned intent.
                            String CategoryId = ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFolderData().getDocumentId();
                            String CategoryName = ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFolderData().getCategoryName();
                            // A defaultopts value of 1 is sent as "true"; any other value is sent as
                            // "false".
                            String isDefaultCategory = ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFolderData().getDefaultOpts() == 1 ? "true" : "false";

                            // The intent has no target class; it carries the folder id, name and
                            // default flag back to whichever activity started LogActivity.
                            Intent backIntent = new Intent();
                            backIntent.putExtra("categoryId", CategoryId);
                            backIntent.putExtra("categoryName", CategoryName);
                            backIntent.putExtra("isDefaultCategory", isDefaultCategory);
                            // The result must be set before finish, or the caller would not
                            // receive the folder.
                            activity.setResult(Activity.RESULT_OK, backIntent);
                            activity.finish();

                            // The reverse slide pair replaces the defaults and is applied by the
                            // shared overridePendingTransition call below.
                            enterAnim = R.anim.slide_from_left;
                            exitAnim = R.anim.slide_to_right;
                        } else {
                            // Folders with signed flag 1 open the contract sub-folder upload
                            // screen.
                            resultIntent = new Intent(activity, UploadContractSubFolderActivity.class);
                            // Only the folder id and name are sent to the contract sub-folder
                            // upload screen.
                            bundle = new Bundle();

                            bundle.putString("categoryId", ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFolderData().getDocumentId());
                            bundle.putString("categoryName", ((ActivityLog) TextHelpers.getLogItemAt(activity.logItems.get(0), position)).getFolderData().getCategoryName());

                            resultIntent.putExtras(bundle);
                            activity.startActivityForResult(resultIntent, 212);
                        }
                        // This call covers both the signed and unsigned folder paths; the archived
                        // path applied its own transition before returning.
                        activity.overridePendingTransition(enterAnim, exitAnim);
                    }
                }
            }
        }
    }
}
