package app.ui.listeners2;

import android.view.View;

public final class ReloadOnClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;

    public ReloadOnClickListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        fragment.preferences.disableClickTemporarily(view);
        // Same keyboard and double-tap handling as refresh, then reloads with these fixed
        // arguments.
        fragment.shareSelected("", false, "", "", true, 0);
    }
}
