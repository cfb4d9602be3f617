package app.ui.listeners2;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener2 implements View.OnKeyListener {

    public final MyFolderFragment owner;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back key (4) on release (action 1)
        if (keyCode == 4 && event.getAction() == 1) {
            owner.onBackPressed();
            // Returns true only for the release, consuming it. The matching press (action 0)
            // returns false and passes through.
            return true;
        } else {
            return false;
        }
    }

    public BackKeyListener2(MyFolderFragment owner) {
        this.owner = owner;
    }
}
