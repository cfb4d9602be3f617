/*
 * Shows one RecyclerView row per device in a DevicesResponse. Each row gets the device name, an OS
 * label and icon chosen from the device type code, and a "this device" label when the row's id
 * matches the local build fingerprint. Every bind attaches a DeviceMenuListener to the row's menu
 * button, and that listener reads the adapter's listener field back as the owning activity.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import app.util.GeneralUtils;
import app.helpers.TextHelpers;
import app.net.model.device.DeviceInfo;
import app.net.model.device.DevicesResponse;

public class DeviceAdapter extends RecyclerView.Adapter {

    public DevicesResponse devices;
    public DeviceItemListener listener;

    public DeviceAdapter(DevicesResponse devicesResponse, Context context, DeviceItemListener listener) {
        this.devices = devicesResponse;
        this.listener = listener;
    }

    /**
     * Declares no methods, but DeviceMenuListener casts the listener to SecurityInfoActivity, so
     * any other implementation fails with a ClassCastException on a menu click.
     */
    public interface DeviceItemListener {

    }
    /**
     * Looks up the row's five child views once per inflated layout, so a bind only sets their
     * content.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView deviceName;
        public TextView deviceOs;
        public TextView thisDeviceLabel;
        public ImageView menuButton;
        public ImageView deviceTypeIcon;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.deviceNameText);
            deviceOs = itemView.findViewById(R.id.deviceOsText);
            thisDeviceLabel = itemView.findViewById(R.id.thisDeviceText);
            menuButton = itemView.findViewById(R.id.menuImg);
            deviceTypeIcon = itemView.findViewById(R.id.deviceTypeIcon);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = TextHelpers.inflateLayout(parent, R.layout.layout_devices_item, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DeviceViewHolder viewHolder = (DeviceViewHolder)holder;
        // description first holds the device name and is then reused for the OS label text.
        String description = this.devices.getData().get(position).getDeviceName();
        viewHolder.deviceName.setText(description);
        // The phone icon is set as the default, so a type other than "0", "1" or "2" keeps it
        // while still being labelled "Desktop".
        viewHolder.deviceTypeIcon.setImageResource(R.drawable.ic_phone_iphone_black_24dp);
        if (this.devices.getData().get(position).getDeviceType().equalsIgnoreCase("0")){
            viewHolder.deviceTypeIcon.setImageResource(R.drawable.ic_phone_iphone_black_24dp);
            description = "iOS";

        }else if (this.devices.getData().get(position).getDeviceType().equalsIgnoreCase("1")){
            viewHolder.deviceTypeIcon.setImageResource(R.drawable.ic_phone_iphone_black_24dp);
            description = "Android";

        }else if (this.devices.getData().get(position).getDeviceType().equalsIgnoreCase("2")){
            viewHolder.deviceTypeIcon.setImageResource(R.drawable.ic_desktop_mac_black_24dp);
            description = "Desktop";
        }else {
            description = "Desktop";
        }

        viewHolder.deviceOs.setText(description);
        // A case-insensitive match marks the row as the device running the app; the GONE branch
        // stops a recycled row from keeping the label from an earlier device.
        if (this.devices.getData().get(position).getDeviceId().equalsIgnoreCase(GeneralUtils.getBuildFingerprint())){
            viewHolder.thisDeviceLabel.setVisibility(View.VISIBLE);
        }else {
            viewHolder.thisDeviceLabel.setVisibility(View.GONE);
        }
        // A new listener per bind captures this row's position, which later indexes the activity's
        // device list.
        viewHolder.menuButton.setOnClickListener(new DeviceMenuListener(this, position));


    }

    @Override
    public int getItemCount() {
        // One row per element of the response's data list.
        return this.devices.getData().size();
    }
}
