/*
 * Swaps the file's bottom sheet for a share sheet and wires each of its controls. Two pieces of
 * state are created here and shared between listeners. The first is an AtomicInteger for the
 * chosen access entry, handed to ShowSelectionDialogListener. The second is a one-element limit
 * array, handed to AccessibilityLimitClickListener. Both go to SubmitShareClickListener along with
 * the link, name, download flag, switch and close icon, so submit reads whatever the other
 * controls left in them.
 */
package app.share.sharedwithme;

import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.concurrent.atomic.AtomicInteger;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class ShareDialogRunnable implements Runnable {
    public final SharedWithMeFragment fragment;
    public final BottomSheetDialog dialog;
    public final boolean canDownload;
    public final String link;
    public final String name;

    public ShareDialogRunnable(
            SharedWithMeFragment fragment,
            BottomSheetDialog dialog,
            boolean canDownload,
            String link,
            String name
    ) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.canDownload = canDownload;
        this.link = link;
        this.name = name;
    }

    @Override
    public void run() {
        // The old sheet is dismissed before the new one is built, so the two sheets are never
        // shown together.
        this.dialog.dismiss();
        BottomSheetDialog shareDialog = new BottomSheetDialog(fragment.getActivity());
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE
        TextHelpers.configureSheetDialog(shareDialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_file_share);
        // 8 is View.GONE
        shareDialog.findViewById(R.id.shareText).setVisibility(View.GONE);
        Switch switchView = shareDialog.findViewById(R.id.mSwitch);
        ImageView closeImg = shareDialog.findViewById(R.id.closeImg);
        TextView selectText = shareDialog.findViewById(R.id.select);
        TextView titleText = shareDialog.findViewById(R.id.titleText);
        TextView accessibilityText = shareDialog.findViewById(R.id.accessibilityText);
        CircularProgressButton submitButton = shareDialog.findViewById(R.id.btnSubmit);
        closeImg.setOnClickListener(new DismissSheetClickListener(shareDialog));
        titleText.setText(ApiClient.getStrings(fragment.prefs).getShare());
        // Looked up again after being set to GONE; its text is still filled, but it stays hidden.
        TextView shareText = shareDialog.findViewById(R.id.shareText);
        TextHelpers.setFirstTextFromRes(fragment.prefs, shareText);
        TextHelpers.setFifthTextFromRes(fragment.prefs, selectText);
        // Each helper returns the view passed to the next call (download text, then warning text),
        // so these steps must keep their order.
        TextView downloadText = (TextView) TextHelpers.setOtherLabelAndFindView(fragment.prefs, accessibilityText, shareDialog, R.id.downloadText);
        TextView warningText = (TextView) TextHelpers.setLabelAndFindSheetView(fragment.prefs, downloadText, shareDialog, R.id.shareWarningText);
        TextHelpers.setSixthTextFromRes(fragment.prefs, warningText);
        submitButton.setText(ApiClient.getStrings(fragment.prefs).getSubmit());
        // Four calls in a row with delays rising by 20 ms, from 100 to 160: title, select row,
        // download row, submit button.
        fragment.prefs.hideViewDelayed(shareDialog.findViewById(R.id.title), 100);
        fragment.prefs.hideViewDelayed(selectText, 120);
        fragment.prefs.hideViewDelayed(shareDialog.findViewById(R.id.dwld), 140);
        fragment.prefs.hideViewDelayed(submitButton, 160);
        ((ImageView) shareDialog.findViewById(R.id.infoImg)).setOnClickListener(new InfoClickListener(fragment));
        // Starts at 0 and is held by both the selection and submit listeners, so a value set
        // through one is seen by the other.
        AtomicInteger selectedAccess = new AtomicInteger();
        // Entries are added in a fixed order, four helper labels then never-expire, so positions
        // run 0 to 4 and never-expire sits at position 4.
        ArrayAdapter adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.select_dialog_item);
        TextHelpers.addFourthLabelToAdapter(fragment.prefs, adapter);
        TextHelpers.addFirstLabelToAdapter(fragment.prefs, adapter);
        TextHelpers.addSecondLabelToAdapter(fragment.prefs, adapter);
        TextHelpers.addThirdLabelToAdapter(fragment.prefs, adapter);
        adapter.add(ApiClient.getStrings(fragment.prefs).getNeverExpire());
        selectText.setOnClickListener(new ShowSelectionDialogListener(fragment, adapter, selectText, selectedAccess));
        // An array rather than a String so the accessibility and submit listeners share one slot
        // whose content can be replaced; it starts at "1", the picker's lowest value.
        String[] limit = {"1"};
        accessibilityText.setOnClickListener(new AccessibilityLimitClickListener(fragment, accessibilityText, limit));
        submitButton.setOnClickListener(new SubmitShareClickListener(fragment, submitButton, link, selectedAccess,
                canDownload, switchView, limit, name, closeImg));
        // Shown only after every listener is attached.
        shareDialog.show();
    }
}
