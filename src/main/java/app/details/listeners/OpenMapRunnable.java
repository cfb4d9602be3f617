/*
 * Runnable that launches the map screen with a slide-in transition and passes the file's
 * coordinates as string extras.
 */
package app.details.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.MapsActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

/**
 * Opens MapsActivity at the file's coordinates, which the details reply leaves in defaultAmount and
 * defaultRate.
 */
public final class OpenMapRunnable implements Runnable {
    public final ViewFilesDetailsActivity activity;

    public OpenMapRunnable(ViewFilesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, MapsActivity.class);
        Bundle bundle = new Bundle();
        // Values go through as stored, with no parsing or range check here, so null or malformed
        // coordinates reach MapsActivity unchanged.
        bundle.putString("lat", activity.defaultAmount);
        bundle.putString("lng", activity.defaultRate);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Called after startActivity so the slide animation applies to this transition.
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
