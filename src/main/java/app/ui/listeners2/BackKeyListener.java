/*
 * Key listener for the favorites screen: releasing the back key leaves selection mode when it is
 * active, and otherwise finishes the hosting activity.
 */
package app.ui.listeners2;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {
    public final FavoritesFragment fragment;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the back key's release is consumed; its press and all other keys return false and
        // pass to other handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (fragment.isSelected) {
                fragment.exitSelectionMode();
            } else {
                fragment.getActivity().finish();
            }
            return true;
        }
        return false;
    }

    public BackKeyListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }
}
