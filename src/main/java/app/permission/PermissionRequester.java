/*
 * Checks runtime permissions and either calls back at once or hands the remaining work to the
 * permission screen. The callback passes through a static field on PermissionsActivity, which is
 * set before that screen is launched and cleared when everything is already granted.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.welnolia.banjiapp.functions.Security.runtimePermission.PermissionsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class PermissionRequester {
    public static void request(Context context, String permission, String rationale,
                               PermissionCallback callback) {
        requestPermissions(context, new String[] { permission }, null, null, callback);
    }

    public static void requestPermissions(Context context, String[] permissions, String rationale,
                                          RequestOptions options, PermissionCallback callback) {
        // Make sure there are no duplicates
        Set<String> set = new LinkedHashSet<>();
        // LinkedHashSet drops duplicates but keeps first-seen order; an empty array leaves the
        // loop idle, so onGranted runs at once.
        Collections.addAll(set, permissions);

        boolean granted = true;
        for (String permission : set) {
            // One ungranted permission is enough to send the whole deduplicated set to the screen.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }

        if (granted) {
            callback.onGranted();
            PermissionsActivity.callback = null;
        }
        else {
            PermissionsActivity.callback = callback;
            ArrayList<String> newPermissions = new ArrayList<>(set);
            // The set goes out as an ArrayList extra alongside the rationale and options, either
            // of which may be null.
            context.startActivity(new Intent(context, PermissionsActivity.class)
                    .putExtra("permissions", newPermissions)
                    .putExtra("rationale", rationale)
                    .putExtra("options", options));
        }
    }

    /**
     * Options passed to the permission screen.
     */
    public static class RequestOptions implements Serializable {
    }
}
