/*
 * Handles a tap on the card in a NoConnectionDialog. It bounces that card through the host's
 * session, closes the host, then leaves opening settings to SettingsOpenRunnable.
 */
package app.files.dialog;

import android.os.Handler;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

public final class OpenSettingsClickListener implements View.OnClickListener {

    public final NoConnectionDialog host;
    public final MaterialCardView card;

    public OpenSettingsClickListener(NoConnectionDialog bottomSheetDialog, MaterialCardView materialCardView) {
        this.host = bottomSheetDialog;
        this.card = materialCardView;
    }

    @Override
    public final void onClick(View view) {
        // Notifies the host's session first, then dismisses. Settings open 300 ms later on this
        // thread's looper.
        this.host.session.bounceViewStrong(this.card);
        // The dismiss happens before the delay starts, so the sheet is already closing when the
        // runnable runs.
        this.host.dismiss();
        new Handler().postDelayed(new SettingsOpenRunnable(this.host), 300);

    }
}
