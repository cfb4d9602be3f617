/*
 * Click handler that forwards a tap on whatever view it is attached to straight into the
 * activity's own back-press handling.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;

public final class BackPressClickListener implements View.OnClickListener  {

    public final AddNewVersionActivity activity;

    public BackPressClickListener(AddNewVersionActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
