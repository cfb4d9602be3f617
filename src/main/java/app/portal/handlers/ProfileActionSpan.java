/*
 * A clickable text span that redraws its widget and then calls the profile activity's static
 * openKyc with the activity it was built with.
 */
package app.portal.handlers;

import android.text.style.ClickableSpan;
import android.view.View;

import com.welnolia.portal.activity.WelnoliaProfileActivity;

public class ProfileActionSpan extends ClickableSpan {
    private final WelnoliaProfileActivity activity;

    public ProfileActionSpan(WelnoliaProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        widget.invalidate();
        WelnoliaProfileActivity.openKyc(activity);
    }
}
