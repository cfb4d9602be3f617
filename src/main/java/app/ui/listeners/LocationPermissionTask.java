/*
 * Runs once permission is granted on AddNewVersionActivity and chooses between location capture
 * and the file picker. The stored profile's savefileloc decides this. Only "1" (case ignored) goes
 * on to location; anything else, including a missing profile or a JSON error, opens
 * showFilePickerDialog. With location permission, it checks location settings through a
 * short-lived GoogleApiClient and reads the last known location through a fused provider client;
 * without it, it asks for the permission instead.
 */
package app.ui.listeners;

import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import java.util.Objects;

import org.json.JSONException;

import app.helpers2.AppUtils;
import app.permission.PermissionCallback;
import app.helpers.TextHelpers;

public class LocationPermissionTask extends PermissionCallback {
    public final AddNewVersionActivity activity;

    public LocationPermissionTask(AddNewVersionActivity addNewVersionActivity) {
        this.activity = addNewVersionActivity;
    }

    @Override // app.permission.PermissionCallback
    public void onGranted() {
        AppUtils appUtils = this.activity.appPrefs;
        Objects.requireNonNull(appUtils);
        String saveFileLocation;
        // A missing profile and a missing savefileloc key both end as an empty string, which falls
        // through to the file picker.
        try {
            if (appUtils.getUserProfile() != null) {
                saveFileLocation = appUtils.getUserProfile().getString("savefileloc");
            } else {
                saveFileLocation = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            saveFileLocation = "";
        }
        if (saveFileLocation.equalsIgnoreCase("1")) {
            if (this.activity.appPrefs.hasLocationPermission()) {
                AddNewVersionActivity addNewVersionActivity = this.activity;
                Objects.requireNonNull(addNewVersionActivity);
                GoogleApiClient googleApiClient = new GoogleApiClient.Builder(addNewVersionActivity).addApi(LocationServices.API).build();
                googleApiClient.connect();
                // setNumUpdates(1) limits the request to a single location update.
                LocationRequest locationRequest = TextHelpers.createLocationRequest(100, 0L, 0L);
                locationRequest.setNumUpdates(1);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest);
                builder.setAlwaysShow(true);
                // The settings result goes to LocationSettingsResultCallback, and the wrapper then
                // disconnects the client, so it is not left connected after the one check.
                final ResultCallback<? super LocationSettingsResult> settingsCallback = new LocationSettingsResultCallback(addNewVersionActivity);
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
                        .setResultCallback(new ResultCallback<LocationSettingsResult>() {
                            @Override
                            public void onResult(LocationSettingsResult result) {
                                settingsCallback.onResult(result);
                                googleApiClient.disconnect();
                            }
                        });
                if (activity.appPrefs.hasLocationPermission()) {
                    activity.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                    // checkSelfPermission returns PERMISSION_GRANTED when the permission is held. Either
                    // fine or coarse location is enough to ask for the last location.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        // LocationCompleteListener gets the finished task whether or not a
                        // location was found; the failure listener is tied to the activity, so it
                        // is removed when the activity stops.
                        activity.fusedLocationClient.getLastLocation()
                                .addOnCompleteListener(new LocationCompleteListener(activity))
                                .addOnFailureListener(activity, LocationFailureListener.INSTANCE);
                    }
                } else {
                    activity.appPrefs.requestLocationPermission(activity);
                }
            } else {
                AddNewVersionActivity addNewVersionActivity = this.activity;
                // Without permission no location is read here; only the permission request is
                // made.
                addNewVersionActivity.appPrefs.requestLocationPermission(addNewVersionActivity);
            }
        } else {
            this.activity.showFilePickerDialog();
        }
    }
}
