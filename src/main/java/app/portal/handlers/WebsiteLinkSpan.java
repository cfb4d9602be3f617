/*
 * A clickable text span that opens a fixed company web page in a custom tab, through a UiHelper
 * built on the application context.
 */
package app.portal.handlers;

import android.text.style.ClickableSpan;
import android.view.View;

import com.welnolia.portal.activity.WelnoliaProfileActivity;

import app.ui.common.UiHelper;

public class WebsiteLinkSpan extends ClickableSpan {
    private final WelnoliaProfileActivity activity;

    public WebsiteLinkSpan(WelnoliaProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        UiHelper formatter = new UiHelper(activity.getApplicationContext());
        formatter.openCustomTab(activity,
                "https://company.example/en/");
        // Here the redraw runs after the tab is launched, whereas the other spans redraw first.
        widget.invalidate();
    }
}
