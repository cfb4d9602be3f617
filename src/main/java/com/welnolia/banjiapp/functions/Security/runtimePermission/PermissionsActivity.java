/*
 * Runs a runtime permission request in a transparent activity that does not close on outside
 * touches, and reports the outcome through the static PermissionCallback. onCreate reads the
 * "permissions" list, optional RequestOptions and "rationale" from the intent. It then reports
 * success at once, shows a rationale dialog, or asks the system directly.
 * onRequestPermissionsResult sorts refusals into still-askable and never-ask-again groups, then
 * either reports denial or offers the settings screen; onActivityResult repeats the request on
 * return from there. The overridden finish clears the static callback, so each path copies it into
 * a local first.
 */
package com.welnolia.banjiapp.functions.Security.runtimePermission;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.permission.DeniedClickListener;
import app.permission.OpenSettingsListener;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.RationaleCancelListener;
import app.permission.RationaleClickListener;
import app.permission.SettingsCancelListener;

public class PermissionsActivity extends AppCompatActivity {

    /**
     * Shared by every instance and set from outside before this activity starts; the overridden
     * finish resets it to null.
     */
    public static PermissionCallback callback;
    /**
     * permissions is the full requested list, pendingPermissions those not yet granted, and
     * deniedForever those that were ungranted without a rationale when onCreate ran.
     */
    public ArrayList<String> permissions, pendingPermissions, deniedForever;
    public PermissionRequester.RequestOptions options;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getSupportActionBar().hide();
        setFinishOnTouchOutside(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Intent intent = getIntent();

        // Without a "permissions" extra the activity just closes and no callback is invoked.
        if (intent != null && intent.hasExtra("permissions")) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            permissions = (ArrayList<String>) intent.getSerializableExtra("permissions");

            options = (PermissionRequester.RequestOptions) intent.getSerializableExtra("options");
            if (options == null) options = new PermissionRequester.RequestOptions();

            pendingPermissions = new ArrayList<>();
            deniedForever = new ArrayList<>();

            boolean startTheRequest = true;
            // An ungranted permission for which shouldShowRequestPermissionRationale is false goes
            // into deniedForever; a single one that does need a rationale turns off the direct
            // request, e.g. an ungranted permission the user refused once earlier.
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(permission);
                    if (!shouldShowRequestPermissionRationale(permission))
                        deniedForever.add(permission);
                    else
                        startTheRequest = false;
                }
            }

            // Everything is already granted, so onGranted runs on the copied callback after finish
            // has cleared the static field.
            if (pendingPermissions.isEmpty()) {
                PermissionCallback onPermissionCallback = callback;
                finish();
                if (onPermissionCallback != null) onPermissionCallback.onGranted();
                return;
            }

            String rationale = intent.getStringExtra("rationale");

            // The dialog appears only when some permission needs a rationale and a non-empty text
            // was given; otherwise the system request starts at once with request code 6937.
            if (!startTheRequest && !TextUtils.isEmpty(rationale)) {

                RationaleClickListener listener = new RationaleClickListener(this);

                new AlertDialog.Builder(this)
                        .setTitle("Permissions Required")
                        .setMessage(rationale)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .setOnCancelListener(new RationaleCancelListener(this))
                        .create().show();

            } else {
                requestPermissions(toArray(pendingPermissions), 6937);
            }
        } else
            finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result (an interrupted request) is reported as denial using the pending list
        // built in onCreate.
        if (grantResults.length == 0) {
            if (callback != null)
                finishWithCallback();
            else
                finish();
            return;
        }

        // The pending list is rebuilt from this result, keeping only the permissions that were
        // refused.
        pendingPermissions.clear();
        for(int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                pendingPermissions.add(permissions[i]);
        }

        if (pendingPermissions.size() == 0) {
            PermissionCallback onPermissionCallback = callback;
            finish();
            if (onPermissionCallback != null) onPermissionCallback.onGranted();
            return;
        }

        ArrayList<String> deniedPermissions = new ArrayList<>(),
                permanentlyDeniedPermissions = new ArrayList<>(),
                newDenied = new ArrayList<>();

        // A permission still showing a rationale can be asked again; the others are
        // never-ask-again, and those missing from deniedForever became so during this very
        // request.
        for (String permission : pendingPermissions) {
            if (shouldShowRequestPermissionRationale(permission))
                deniedPermissions.add(permission);
            else {
                permanentlyDeniedPermissions.add(permission);
                if (!deniedForever.contains(permission))
                    newDenied.add(permission);
            }
        }

        // When the user has just chosen "don't ask again", denial is reported at once for all
        // refused permissions, without offering settings.
        if (newDenied.size() > 0) {
            PermissionCallback onPermissionCallback = callback;
            finish();
            if (onPermissionCallback != null)
                onPermissionCallback.onDenied(getApplicationContext(), pendingPermissions);
            return;
        }

        // If any refusal can still be asked again, denial is reported rather than sending the user
        // to settings.
        if (deniedPermissions.size() > 0) {
            finishWithCallback();
            return;
        }


        // Reached only when every refusal was already never-ask-again before this request, so the
        // user is offered the settings screen.
        if (callback != null) {

            new AlertDialog.Builder(this)
                    .setTitle("Permissions Required")
                    .setMessage("Required permission(s) have been set not to ask again! Please provide them from settings.")
                    .setPositiveButton("Settings", new OpenSettingsListener(this))
                    .setNegativeButton(android.R.string.cancel, new DeniedClickListener(this))
                    .setOnCancelListener(new SettingsCancelListener(this))
                    .create().show();
        } else
            finish();
    }

    @Override
    public void finish() {
        // Clearing the static callback here ensures that a callback is not invoked again after its
        // activity has closed.
        callback = null;

        super.finish();
    }

    public final void finishWithCallback() {
        PermissionCallback onPermissionCallback = callback;
        finish();
        if (onPermissionCallback != null)
            onPermissionCallback.onDenied(getApplicationContext(), pendingPermissions);
    }

    /**
     * Copies the list into a new array in the same order for requestPermissions and
     * PermissionRequester.
     */
    public final String[] toArray( ArrayList<String> pendingPermissions) {
        String [] permissions = new String[pendingPermissions.size()];
        for (int i = 0; i < permissions.length; i++)
            permissions[i] = pendingPermissions.get(i);
        return permissions;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 6739 with a callback still set, the whole original list is requested
        // again through PermissionRequester with no rationale. super.finish then skips the
        // override, so the static callback is not cleared by this close.
        if (requestCode == 6739 && callback != null) {
            PermissionRequester.requestPermissions(this, toArray(permissions), null, options, callback);
        }
        super.finish();
    }


}
