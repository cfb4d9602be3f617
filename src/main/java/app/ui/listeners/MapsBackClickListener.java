/*
 * Makes a view on the maps screen act like the system back button by forwarding its clicks to
 * MapsActivity.onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.MapsActivity;

public final class MapsBackClickListener implements View.OnClickListener {
    public final MapsActivity activity;

    public MapsBackClickListener(final MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
