/*
 * Opens the per-device options popup when a row's menu button is clicked. It hides items according
 * to whether the row is the device running the app, the primary device, or of type "2". Item
 * clicks go to a DeviceMenuItemClickListener wrapping a DeviceActionHandler for the same position.
 */
package app.ui.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.SecurityInfoActivity;

import app.util.GeneralUtils;
import app.portal.handlers.DeviceActionHandler;
import app.helpers.TextHelpers;
import app.net.model.device.DevicesResponse;
import app.security.account.DeviceMenuItemClickListener;

public final class DeviceMenuListener implements View.OnClickListener {
    public final DeviceAdapter adapter;
    public final int position;

    public DeviceMenuListener(final DeviceAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // The adapter's listener must be the SecurityInfoActivity; its connectedDevices list is
        // indexed with the adapter position, so it must hold devices in the same order as the
        // adapter's rows.
        SecurityInfoActivity activity = (SecurityInfoActivity)adapter.listener;
        DevicesResponse connectedDevices = activity.connectedDevices;
        DeviceActionHandler deviceActionHandler = new DeviceActionHandler(activity, position);

        PopupMenu popupMenu = new PopupMenu(activity, view);
        int menuId = R.menu.menu_device_options;
        MenuItem menuItem = TextHelpers.inflateMenuAndFind(popupMenu, popupMenu.getMenuInflater(), menuId, R.id.menu_logout_device);
        // Each step passes the item from the previous call, a visibility flag and the id of the
        // next item to look up; here the flag is true when the row is not the device running the
        // app.
        menuItem = TextHelpers.setMenuItemVisibleAndFind(menuItem, !connectedDevices.getData().get(position).getDeviceId().equalsIgnoreCase(GeneralUtils.getBuildFingerprint()), popupMenu, R.id.menu_set_primary);
        // Here the flag is true when the row is not the primary device.
        menuItem = TextHelpers.setMenuItemVisibleAndFind(menuItem, !connectedDevices.getData().get(position).isPrimaryDevice(), popupMenu, R.id.menu_remove_primary);
        // The last item found is shown only for the primary device.
        menuItem.setVisible(connectedDevices.getData().get(position).isPrimaryDevice());
        // Rows of type "2", which the adapter labels Desktop, get menu_set_primary hidden whatever
        // the earlier flags set.
        if (connectedDevices.getData().get(position).getDeviceType().equalsIgnoreCase("2")) {
            TextHelpers.setMenuItemVisibleById(popupMenu, R.id.menu_set_primary, false);
        }

        DeviceMenuItemClickListener clickListener = new DeviceMenuItemClickListener(deviceActionHandler);
        popupMenu.setOnMenuItemClickListener(clickListener);
        popupMenu.show();
    }
}
