/*
 * Clickable text span that opens a fixed website in a custom tab, using the detail fragment's
 * activity as the context.
 */
package kyc.documents.upload;

import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.common.UiHelper;

public class WebsiteLinkSpan extends ClickableSpan {
    public final KycDetailsFragment fragment;

    public WebsiteLinkSpan(KycDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UiHelper uiHelper = new UiHelper(fragment.getActivity());
        uiHelper.openCustomTab(fragment.getActivity(), "https://www.company-site.example/");
        // Invalidating the clicked view makes it redraw after the tab is opened.
        view.invalidate();
    }
}
