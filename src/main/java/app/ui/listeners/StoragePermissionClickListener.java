/*
 * Click handler that asks for the two external storage permissions, write and read, in a single
 * request through PermissionRequester.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;

import app.permission.PermissionRequester;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final AddNewVersionActivity activity;

    public StoragePermissionClickListener(AddNewVersionActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        // Both permissions go in one array; the two middle arguments are null, and a new
        // LocationPermissionTask for this activity is passed last.
        PermissionRequester.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, null, null, new LocationPermissionTask(activity));
    }
}
