/*
 * Routes the device popup menu. Each recognised item dismisses the connected-devices sheet and
 * looks up the device by the handler's deviceIndex in the activity's connected device list. It
 * then either updates the device through SecurityInfoActivity.updateDevice or sends a logout
 * request. Each item branch casts the target, so the target must be a DeviceActionHandler.
 */
package app.security.account;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.SecurityInfoActivity;

import java.util.HashMap;

import app.network.ApiClient;
import app.portal.handlers.DeviceActionHandler;
import app.portal.handlers.LogoutCallback;

public final class DeviceMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
   public final DeviceMenuHost target;

   public DeviceMenuItemClickListener(DeviceMenuHost deviceMenuHost) {
      this.target = deviceMenuHost;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      // Set and remove differ only in the boolean passed to updateDevice: false here, and true for
      // menu_remove_primary.
      if (item.getItemId() == R.id.menu_set_primary) {
         DeviceActionHandler handler= (DeviceActionHandler) target;
            handler.activity.connectedDevicesSheet.dismiss();
            SecurityInfoActivity activity = handler.activity;
            SecurityInfoActivity.updateDevice(activity, false, activity.connectedDevices.getData().get(handler.deviceIndex).getDeviceId());
         return true;
      } else if (item.getItemId() == R.id.menu_remove_primary) {
           DeviceActionHandler handler= (DeviceActionHandler) target;
            handler.activity.connectedDevicesSheet.dismiss();
            SecurityInfoActivity activity = handler.activity;
            SecurityInfoActivity.updateDevice(activity, true, activity.connectedDevices.getData().get(handler.deviceIndex).getDeviceId());
         return true;
      } else if (item.getItemId() == R.id.menu_logout_device) {
          DeviceActionHandler handler= (DeviceActionHandler) target;
          handler.activity.connectedDevicesSheet.dismiss();
          SecurityInfoActivity activity = handler.activity;
          // deviceIndex must be a valid index into getData(), or get throws
          // IndexOutOfBoundsException.
          String deviceId = activity.connectedDevices.getData().get(handler.deviceIndex).getDeviceId();
          activity.passwordSettings.showProgress();
          HashMap<String, Object> params = new HashMap<>();
          params.put("deviceId",deviceId);
          // The request carries the activity's token and a body holding only deviceId, and
          // LogoutCallback receives the outcome.
          ApiClient.getApi().logout(activity.token,params).enqueue(new LogoutCallback(activity));
         return true;
      } else {
         // Unrecognised items are still reported as handled.
         return true;
      }
   }
}
