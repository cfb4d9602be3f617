/*
 * Click handler that hides the soft keyboard, throttles repeat taps, and then calls
 * MyFolderFragment.shareSelected with a fixed set of arguments.
 */
package app.ui.listeners2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShareSelectedClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;

    public ShareSelectedClickListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The keyboard is hidden through the tapped view's window token, so only input belonging to
     * that window is affected.
     */
    @Override
    public final void onClick(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        fragment.preferences.disableClickTemporarily(view);
        // Same keyboard and double-tap handling as refresh, then reloads with these fixed
        // arguments.
        fragment.shareSelected("", false, "", "", true, 0);
    }
}
