/*
 * Relays a tap to another ImageView after tidying the screen. It hides the soft keyboard when the
 * service exists, blocks repeat taps on the tapped view, and closes the fragment's options. It
 * then performs a click on imageView so that view's own listener runs.
 */
package app.ui.listeners2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

public final class SourceFileClickListener implements View.OnClickListener {
    public final BSignDashboardFragment holder;
    public final ImageView imageView;

    public SourceFileClickListener(BSignDashboardFragment holder, ImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        holder.sessionHelper.disableClickTemporarily(v);
        holder.hideOptions();
        imageView.performClick();
    }
}
