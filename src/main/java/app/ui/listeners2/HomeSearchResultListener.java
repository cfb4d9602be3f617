/*
 * Routes a picked search result. Folders open the fragment's own folder screen, contract types
 * open the contract details screen, and every other type opens the file details screen; only the
 * name and id extras carry values.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import java.util.Objects;

import app.files.dialog.SearchDialog;
import app.helpers.TextHelpers;

public final class HomeSearchResultListener implements SearchDialog.SearchCallback {
    public HomeSearchResultListener(HomeDashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(String fileName, String id, String type) {
        Objects.requireNonNull(owner);
        // Type matching ignores case; a null type would throw here.
        if (type.equalsIgnoreCase("folder")) {
            owner.openMyFolder();
        } else {
            // Only sharedwithmecontract and mycontractfile count as contracts. For example,
            // "myfile" goes to ViewFilesDetailsActivity.
            boolean contract =
                    type.equalsIgnoreCase("sharedwithmecontract") || type.equalsIgnoreCase(
                            "mycontractfile");
            Intent intent =
                    new Intent(owner.getActivity(), contract ? ContractFileDetailsActivity.class
                            : ViewFilesDetailsActivity.class);
            // Every other key the details screen reads is present but empty; only FILE_NAME and
            // FILE_ID are filled.
            Bundle bundle =
                    TextHelpers.bundleOfTwoStrings("FILE_DESCRIPTION", "", "FILE_HASH_KEY", "");
            bundle.putString("FILE_URL", "");
            bundle.putString("FILE_NAME", fileName);
            bundle.putString("FILE_ID", id);
            bundle.putString("FILE_TYPE", "");
            bundle.putString("FormattedFileSize", "");
            bundle.putString("mIsFavourite", "");
            intent.putExtras(bundle);
            // Request code 212 identifies this result when it comes back to the fragment.
            owner.startActivityForResult(intent, 212);
            owner.getActivity()
                    .overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    public final HomeDashboardFragment owner;
}
