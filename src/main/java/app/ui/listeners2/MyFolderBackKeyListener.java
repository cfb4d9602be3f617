package app.ui.listeners2;

import android.view.KeyEvent;
import android.view.View;

public class MyFolderBackKeyListener implements View.OnKeyListener {

    public final MyFolderFragment owner;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back key on release
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            owner.onBackPressed();
            // Returns true only for the release, consuming it. The matching press (ACTION_DOWN)
            // returns false and passes through.
            return true;
        } else {
            return false;
        }
    }

    public MyFolderBackKeyListener(MyFolderFragment owner) {
        this.owner = owner;
    }
}
