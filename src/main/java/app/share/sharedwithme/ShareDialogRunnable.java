package app.share.sharedwithme;

import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.concurrent.atomic.AtomicInteger;

import app.helpers.TextHelpers;
import core.network.ApiClient;

/**
 * Swaps the given dialog for the share bottom sheet.
 */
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
        // The earlier dialog is closed before the new one is built.
        this.dialog.dismiss();
        BottomSheetDialog shareDialog = new BottomSheetDialog(fragment.getActivity());
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE
        TextHelpers.prepareBottomSheetDialog(shareDialog, 8192, 8192, false, R.layout.design_file_share);
        // 8 is View.GONE
        shareDialog.findViewById(R.id.shareText).setVisibility(8);
        Switch switchView = (Switch) shareDialog.findViewById(R.id.mSwitch);
        ImageView closeImg = (ImageView) shareDialog.findViewById(R.id.closeImg);
        TextView selectText = (TextView) shareDialog.findViewById(R.id.select);
        TextView titleText = (TextView) shareDialog.findViewById(R.id.titleText);
        TextView accessibilityText = (TextView) shareDialog.findViewById(R.id.accessibilityText);
        CircularProgressButton submitButton = (CircularProgressButton) shareDialog.findViewById(R.id.btnSubmit);
        closeImg.setOnClickListener(new CloseDialogClickListener(shareDialog));
        titleText.setText(ApiClient.getStrings(fragment.utils).getShareTitle());
        // The text is still bound here although the view was set to GONE above.
        TextView shareText = (TextView) shareDialog.findViewById(R.id.shareText);
        TextHelpers.bindShareText(fragment.utils, shareText);
        TextHelpers.bindSelectText(fragment.utils, selectText);
        TextView downloadText = (TextView) TextHelpers.bindAccessibilityAndFind(fragment.utils, accessibilityText, shareDialog, R.id.downloadText);
        TextView warningText = (TextView) TextHelpers.bindDownloadAndFind(fragment.utils, downloadText, shareDialog, R.id.shareWarningText);
        TextHelpers.bindShareWarningText(fragment.utils, warningText);
        submitButton.setText(ApiClient.getStrings(fragment.utils).getSubmitText());
        // The entry animations are staggered by 20 ms: 100, 120, 140 and 160.
        fragment.utils.animateEntry(shareDialog.findViewById(R.id.title), 100);
        fragment.utils.animateEntry(selectText, 120);
        fragment.utils.animateEntry(shareDialog.findViewById(R.id.dwld), 140);
        fragment.utils.animateEntry(submitButton, 160);
        ((ImageView) shareDialog.findViewById(R.id.infoImg)).setOnClickListener(new InfoClickListener(fragment));
        // Acts as a mutable holder shared by the select and submit listeners. It starts at 0.
        AtomicInteger selectedAccess = new AtomicInteger();
        ArrayAdapter adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.select_dialog_item);
        // The order of these adds fixes each option's position in the adapter, from 0 to 4.
        TextHelpers.addFirstAccessOption(fragment.utils, adapter);
        TextHelpers.addSecondAccessOption(fragment.utils, adapter);
        TextHelpers.addThirdAccessOption(fragment.utils, adapter);
        TextHelpers.addFourthAccessOption(fragment.utils, adapter);
        adapter.add(ApiClient.getStrings(fragment.utils).getAccessOptionText());
        selectText.setOnClickListener(new SelectAccessClickListener(fragment, adapter, selectText, selectedAccess));
        // A one-element array that starts at "1". The same instance goes to both the limit and
        // submit listeners, so either sees changes to its element.
        String[] limit = {"1"};
        accessibilityText.setOnClickListener(new AccessibilityLimitClickListener(fragment, accessibilityText, limit));
        submitButton.setOnClickListener(new ShareSubmitClickListener(fragment, submitButton, link, selectedAccess,
                canDownload, switchView, limit, name, closeImg));
        // Shown only after every listener is wired.
        shareDialog.show();
    }
}
