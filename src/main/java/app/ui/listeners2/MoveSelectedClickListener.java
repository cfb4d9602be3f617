/*
 * Starts moving the folder screen's selected items from a tap, after closing the soft keyboard and
 * blocking repeat taps.
 */
package app.ui.listeners2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class MoveSelectedClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;

    public MoveSelectedClickListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The keyboard is closed through the tapped view's window token, with no extra flags.
     */
    @Override
    public final void onClick(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        fragment.preferences.disableClickTemporarily(view);
        // Runs only after the keyboard is hidden and repeat taps are guarded against.
        fragment.moveSelected("", true);
    }
}
