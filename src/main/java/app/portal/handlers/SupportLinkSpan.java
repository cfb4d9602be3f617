package app.portal.handlers;

import android.text.style.ClickableSpan;
import android.view.View;

import com.welnolia.portal.activity.WelnoliaProfileActivity;

/**
 * Tapping the support link calls loadProfile on the activity.
 */
public class SupportLinkSpan extends ClickableSpan {
    private final WelnoliaProfileActivity activity;

    public SupportLinkSpan(WelnoliaProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // invalidate() redraws the text after the click.
        widget.invalidate();
        WelnoliaProfileActivity.loadProfile(activity);
    }
}
