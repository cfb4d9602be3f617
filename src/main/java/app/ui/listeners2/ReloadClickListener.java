package app.ui.listeners2;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {

    public final MyFolderFragment host;

    public ReloadClickListener(MyFolderFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // The view bounces first, then the message dialog opens.
        host.preferences.bounceViewStrong(v);
        host.showMessageDialog(j.u.a.q(host.preferences).getAlertTitle(),
                j.u.a.q(host.preferences).getAlertMessage());
    }
}
