/*
 * Opens a page-number picker over the PDF in the add-user screen: a secure custom dialog whose
 * NumberPicker spans the document's pages. Cancel goes to PageNumberCancelClickListener. The OK
 * button hands the dialog and picker to ZoomPickerClickListener, which acts on the chosen value.
 * Opening the picker also hides the username action view and calls toggleUserList(true).
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;
import app.network.ApiClient;
import app.helpers.TextHelpers;

public final class PageNumberDialogClickListener implements View.OnClickListener {
    public final ContractAddUserActivity activity;

    public PageNumberDialogClickListener(ContractAddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.sessionManager.disableClickTemporarily(view);
        activity.sessionManager.bounceViewStrong(view);
        final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
        // The lookups below depend on this call having set up the dialog with
        // design_select_pagenumber, with FLAG_SECURE passed as both flags and mask.
        TextHelpers.configureDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_select_pagenumber);
        dialog.findViewById(R.id.cancelTextButton).setOnClickListener(new PageNumberCancelClickListener(dialog));
        TextView okTextButton = dialog.findViewById(R.id.okTextButton);
        NumberPicker mNumberPicker = dialog.findViewById(R.id.mNumberPicker);
        // Values are 1-based page numbers: a 12-page PDF gives 1 to 12, and wrapping lets the
        // wheel turn from 12 back to 1.
        mNumberPicker.setMinValue(1);
        mNumberPicker.setMaxValue(activity.pdfView.getPageCount());
        mNumberPicker.setWrapSelectorWheel(true);
        ((TextView) dialog.findViewById(R.id.titleText)).setText(ApiClient.getStrings(activity.sessionManager).getChangePage());
        ((TextView) dialog.findViewById(R.id.titleHintText)).setText(ApiClient.getStrings(activity.sessionManager).getSelectPageNumberToMove());
        TextView cancelTextButton = dialog.findViewById(R.id.cancelTextButton);
        TextHelpers.setSecondTextFromRes(activity.sessionManager, cancelTextButton);
        okTextButton.setText(ApiClient.getStrings(activity.sessionManager).getDone());
        dialog.show();
        // The OK listener is attached after show(), which still works because it only runs on a
        // later tap.
        okTextButton.setOnClickListener(new ZoomPickerClickListener(activity, dialog, mNumberPicker));
        activity.usernameClickActionView.setVisibility(View.GONE);
        // The user list is toggled when the dialog opens, not when a page is chosen.
        activity.toggleUserList(true);
    }
}
