/*
 * Handles a tap on one global search result. It closes the search dialog and toggles the soft
 * keyboard, then picks a destination from the result's bin flag, module type and item type, and
 * for contract items from whether the current user owns the item. Most branches build an Intent
 * with a Bundle of string extras and start it from the application context. One branch instead
 * hands the result back through the dialog's callback. The result list and the dialog are both
 * reached through the adapter's listener, which must be a SearchResultItemListener.
 */
package app.files.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.files.dialog.SearchDialog;
import app.files.dialog.SearchResponseCallback;
import app.files.dialog.SearchResultItemListener;
import app.folder.list.FolderListResponse;
import app.helpers2.AppUtils;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.welnolia.banjiapp.ui.bin.BinActivity;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import java.util.Objects;

import org.json.JSONException;

/**
 * Created per bound row; position is fixed at construction and indexes the response data list each
 * time it is read.
 */
public final class ArchiveItemClickListener implements View.OnClickListener {
    /**
     * Supplies the listener chain that leads to the search response and the dialog.
     */
    public final GlobalSearchAdapter adapter;
    public final int position;

    public ArchiveItemClickListener(GlobalSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The cast throws ClassCastException if the adapter was given another listener type; this
        // chain supplies both the response list and the dialog.
        SearchResultItemListener listener = (SearchResultItemListener) adapter.listener;
        SearchResponseCallback searchResponseCallback = listener.searchCallback;
        FolderListResponse response = listener.result;
        SearchDialog searchDialog = searchResponseCallback.dialog;
        // The dialog is dismissed before any branch runs, so it closes even when the tap only
        // reports back through the callback.
        searchDialog.dismiss();
        AppUtils session = searchDialog.session;
        session.toggleKeyboard(AppUtils.appContext);
        // Read once here; the later branches read the same list entry again for name, record id
        // and type.
        String moduleType = response.getData().get(position).getModuleType();
        Intent intent;
        Bundle bundle;
        // Any isBin value other than 0 routes to the bin screen, whatever the module type.
        if (response.getData().get(position).isBin() == 0) {
            // Contract results: the three contract module names share the ownership check below.
            if (moduleType.equalsIgnoreCase("mycontractfile") || moduleType.equalsIgnoreCase("mycontractfolder") || moduleType.equalsIgnoreCase("sharedwithmecontract")) {
                session = searchDialog.session;
                Objects.requireNonNull(session);
                String userId;
                try {
                    // A missing profile or an unreadable _id both leave userId as an empty string
                    // instead of aborting the tap.
                    userId = session.getUserProfile() != null ? session.getUserProfile().getString("_id") : "";
                } catch (JSONException e) {
                    e.printStackTrace();
                    userId = "";
                }
                boolean isOwner = userId.equalsIgnoreCase(response.getData().get(position).getOwnerId());
                // True for mycontractfile and sharedwithmecontract; for mycontractfolder the file
                // branches below open ViewFilesDetailsActivity instead of
                // ContractFileDetailsActivity.
                boolean useContractDetails = moduleType.equalsIgnoreCase("sharedwithmecontract") || moduleType.equalsIgnoreCase("mycontractfile");
                // Non-owners get the file details screen even when the item is a folder, with the
                // SHARE_CONTRACT and OPEN_SHAREDWITHME_FILE extras that the owner branch omits.
                if (!isOwner) {
                    Intent fileDetails = new Intent(AppUtils.appContext, useContractDetails ? ContractFileDetailsActivity.class : ViewFilesDetailsActivity.class);
                    bundle = new Bundle();
                    bundle.putString("FILE_DESCRIPTION", "");
                    bundle.putString("FILE_HASH_KEY", "");
                    // Only name and record id carry real values; the other file extras are sent as
                    // empty strings.
                    bundle.putString("FILE_NAME", response.getData().get(position).getName());
                    bundle.putString("FILE_ID", response.getData().get(position).getRecordId());
                    bundle.putString("FILE_TYPE", "");
                    bundle.putString("FormattedFileSize", "");
                    bundle.putString("DOWNLOAD", "0");
                    bundle.putString("mIsFavourite", "");
                    bundle.putString("FROM_ARCHIVED", "TRUE");
                    bundle.putString("FROM_SIGNATURE", "TRUE");
                    bundle.putString("SHARE_CONTRACT", "TRUE");
                    bundle.putString("onlyOpenFile", "TRUE");
                    bundle.putString("OPEN_SHAREDWITHME_FILE", "true");
                    fileDetails.putExtras(bundle);
                    intent = fileDetails;
                } else if (response.getData().get(position).getType().equalsIgnoreCase("folder")) {
                    Intent folderIntent = new Intent(AppUtils.appContext, UploadContractSubFolderActivity.class);
                    bundle = new Bundle();
                    bundle.putString("categoryName", response.getData().get(position).getName());
                    bundle.putString("categoryId", response.getData().get(position).getRecordId());
                    folderIntent.putExtras(bundle);
                    // FLAG_ACTIVITY_NEW_TASK is required because the start happens from the
                    // application context rather than from an Activity.
                    folderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.appContext.startActivity(folderIntent);
                    return;
                } else {
                    Intent detailsIntent = new Intent(AppUtils.appContext, useContractDetails ? ContractFileDetailsActivity.class : ViewFilesDetailsActivity.class);
                    bundle = new Bundle();
                    bundle.putString("FILE_DESCRIPTION", "");
                    bundle.putString("FILE_HASH_KEY", "");
                    bundle.putString("FILE_NAME", response.getData().get(position).getName());
                    bundle.putString("FILE_ID", response.getData().get(position).getRecordId());
                    bundle.putString("FILE_TYPE", "");
                    bundle.putString("FROM_ARCHIVED", "TRUE");
                    bundle.putString("FormattedFileSize", "");
                    bundle.putString("mIsFavourite", "");
                    bundle.putString("FROM_SIGNATURE", "TRUE");
                    bundle.putString("onlyOpenFile", "TRUE");
                    detailsIntent.putExtras(bundle);
                    intent = detailsIntent;
                }
            } else if (!moduleType.equalsIgnoreCase("myArchiveFolder") && !moduleType.equalsIgnoreCase("myArchiveFile")) {
                if (moduleType.equalsIgnoreCase("sharedwithme")) {
                    bundle = new Bundle();
                    if (response.getData().get(position).getType().equalsIgnoreCase("folder")) {
                        intent = new Intent(AppUtils.appContext, SharedWithMeSubFolderActivity.class);
                        bundle.putString("categoryName", response.getData().get(position).getName());
                        bundle.putString("categoryId", response.getData().get(position).getRecordId());
                        bundle.putString("shareable", "0");
                    } else {
                        // The intent is built with the dialog's context but, like the others,
                        // started through the application context.
                        intent = new Intent(searchDialog.getContext(), ViewFilesDetailsActivity.class);
                        bundle.putString("FILE_DESCRIPTION", "");
                        bundle.putString("FILE_HASH_KEY", "");
                        bundle.putString("FILE_NAME", response.getData().get(position).getName());
                        bundle.putString("FILE_ID", response.getData().get(position).getRecordId());
                        bundle.putString("FILE_TYPE", "");
                        bundle.putString("FormattedFileSize", "");
                        bundle.putString("FROM_SHARED", "TRUE");
                        bundle.putString("DOWNLOAD", "");
                        bundle.putString("SHARE", "");
                        bundle.putString("mIsFavourite", "");
                        bundle.putString("OPEN_SHAREDWITHME_FILE", "true");
                    }
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.appContext.startActivity(intent);
                    return;
                } else {
                    // Any other module type opens nothing itself: name, record id and type go to
                    // the dialog's callback, which decides what to show.
                    searchDialog.callback.onResult(response.getData().get(position).getName(), response.getData().get(position).getRecordId(), response.getData().get(position).getType());
                    return;
                }
            } else {
                // Archive results: folders open the archive folder screen, and files open the file
                // details screen marked as archived.
                bundle = new Bundle();
                if (response.getData().get(position).getType().equalsIgnoreCase("folder")) {
                    intent = new Intent(AppUtils.appContext, ArchiveFolderDetailActivity.class);
                    bundle.putString("categoryName", response.getData().get(position).getName());
                    bundle.putString("categoryId", response.getData().get(position).getRecordId());
                } else {
                    intent = new Intent(AppUtils.appContext, ViewFilesDetailsActivity.class);
                    bundle.putString("FILE_DESCRIPTION", "");
                    bundle.putString("FILE_HASH_KEY", "");
                    bundle.putString("FILE_NAME", response.getData().get(position).getName());
                    bundle.putString("FILE_ID", response.getData().get(position).getRecordId());
                    bundle.putString("FILE_TYPE", "");
                    bundle.putString("FROM_ARCHIVED", "TRUE");
                    // Unlike the contract branches, archive files set FROM_SIGNATURE to FALSE.
                    bundle.putString("FROM_SIGNATURE", "FALSE");
                    bundle.putString("FormattedFileSize", "");
                    bundle.putString("mIsFavourite", "");
                }
                intent.putExtras(bundle);
            }
        } else {
            intent = new Intent(AppUtils.appContext, BinActivity.class);
            bundle = new Bundle();
            bundle.putString("", "");
            intent.putExtras(bundle);
        }
        // Reached by the bin, contract file and archive branches; the branches that return earlier
        // add the same flag themselves.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.appContext.startActivity(intent);
    }
}
