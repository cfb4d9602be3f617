package app.permission;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * This class provides hooks to receive the results of the permission request.
 */
public abstract class PermissionCallback {
    /**
     * Called when the requested permissions are granted. This is only called if all permissions are
     * granted at the same time.
     */
    public abstract void onGranted();

    /**
     * Called when not all the requested permissions are granted.
     *
     * By default this displays a toast.
     */
    public void onDenied(Context context, ArrayList<String> permissions) {
        for (String permission : permissions){
        }
        // The same toast is shown whatever permissions were denied and however many there were.
        Toast.makeText(context, "Permission Denied.",
                Toast.LENGTH_SHORT).show();
    }
}
