/*
 * Click handler on the home dashboard that briefly disables the tapped view, plays a strong bounce
 * on it, then dismisses the fragment's picker dialog.
 */
package app.ui.listeners2;

import android.view.View;

public final class ActionDismissListener implements View.OnClickListener {
    public final HomeDashboardFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.sessionManager.disableClickTemporarily(view);
        fragment.sessionManager.bounceViewStrong(view);
        fragment.pickerDialog.dismiss();
    }

    public ActionDismissListener(HomeDashboardFragment fragment) {
        this.fragment = fragment;
    }
}
