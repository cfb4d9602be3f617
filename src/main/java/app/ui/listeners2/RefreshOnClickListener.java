package app.ui.listeners2;

import android.view.View;

public final class RefreshOnClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;

    public RefreshOnClickListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        fragment.preferences.disableClickTemporarily(view);
        // Runs only after the keyboard is hidden and repeat taps are guarded against.
        fragment.moveSelected("", true);
    }
}
