/*
 * Click handler for a file dialog entry: it debounces the view, closes the dialog, then opens the
 * file screen for the signed document at position.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import api.model.signature.SignDocumentDetails;

import app.helpers.TextHelpers;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

public final class DialogItemClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int position;
    public final BSignDashboardFragment fragment;

    public DialogItemClickListener(BSignDashboardFragment fragment, Dialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override public final void onClick(View v) {
        fragment.sessionHelper.disableClickTemporarily(v);
        dialog.dismiss();
        // Both the document id and the file name come from the item at position in the first
        // element of fileList, looked up twice.
        fragment.openFileScreen(position,
                ((SignDocumentDetails) TextHelpers.getSignatureItemAt(fragment.fileList.get(0), position)).getDocumentId(),
                ((SignDocumentDetails)TextHelpers.getSignatureItemAt(fragment.fileList.get(0), position)).getFileName(),
                false);
    }
}
