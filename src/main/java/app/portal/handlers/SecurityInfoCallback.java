/*
 * Fills the security info screen from a devices response. The response body is kept on the
 * activity, the last password change time is shown formatted, and the connected device count is
 * shown with a singular or plural label. A failed call or an unsuccessful response leaves the
 * screen as it was.
 */
package app.portal.handlers;

import com.welnolia.portal.activity.SecurityInfoActivity;

import app.helpers.TextHelpers;
import app.net.model.device.DevicesResponse;
import app.util.GeneralUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecurityInfoCallback implements Callback<DevicesResponse> {
	private final SecurityInfoActivity activity;

	public SecurityInfoCallback(SecurityInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<DevicesResponse> call, Response<DevicesResponse> response) {
		if(response.isSuccessful()) {
			// The body is stored even when it is null, replacing any earlier response.
			activity.connectedDevices = response.body();
			if (activity.connectedDevices != null) {
				// A missing or empty timestamp leaves the previous text in place.
				if (activity.connectedDevices.getLastPasswordUpdate() != null
							&& !activity.connectedDevices.getLastPasswordUpdate().equalsIgnoreCase("")) {
					activity.passwordChangeText.setText(TextHelpers.newBuilderWith("Last password changed at: ").append(GeneralUtils.formatDate(activity.connectedDevices.getLastPasswordUpdate(), "dd/MM/yyyy HH:mm")).toString());
				}
				// A null or empty list skips the count, so the label keeps its earlier text.
				if (activity.connectedDevices.getData() != null && !activity.connectedDevices.getData().isEmpty()) {
					String connectedDeviceCountText = activity.connectedDevices.getData().size() + " Devices";
					// One device gives "1 Device", while three give "3 Devices".
					if (activity.connectedDevices.getData().size() == 0) {
						connectedDeviceCountText = "1 Device";
					} else if (activity.connectedDevices.getData().size() == 1) {
						connectedDeviceCountText = activity.connectedDevices.getData().size() + " Device";
					} else if (activity.connectedDevices.getData().size() > 1) {
						connectedDeviceCountText = activity.connectedDevices.getData().size() + " Devices";
					}
					activity.connectedDeviceCountText.setText(connectedDeviceCountText);
				}
			}
		}
	}

	@Override
	public void onFailure(Call<DevicesResponse> call, Throwable t) {

	}
}
