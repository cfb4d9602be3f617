/*
 * Result callback for a location settings check that starts the system resolution from the given
 * activity, with request code 211, when the status calls for it.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

public final class LocationSettingsCallback implements ResultCallback {
   public final Activity activity;

   public LocationSettingsCallback(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(Result result) {
      // The result is cast to LocationSettingsResult, so any other Result type throws
      // ClassCastException.
      Status status = ((LocationSettingsResult) result).getStatus();
      // 6: the user has to be asked to change the location settings
      if (status.getStatusCode() == 6) {
         try {
            status.startResolutionForResult(activity, 211);
         } catch (IntentSender.SendIntentException e) {
         }
      }
   }
}
