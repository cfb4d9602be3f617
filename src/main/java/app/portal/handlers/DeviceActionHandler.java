/*
 * Pairs the security screen's activity with the list index of one device, and exposes both as
 * public final fields to code that uses it as a DeviceMenuHost.
 */
package app.portal.handlers;

import com.welnolia.portal.activity.SecurityInfoActivity;

import app.security.account.DeviceMenuHost;

public class DeviceActionHandler implements DeviceMenuHost {
    public final SecurityInfoActivity activity;
    public final int deviceIndex;

    public DeviceActionHandler(SecurityInfoActivity activity, int deviceIndex) {
        this.activity = activity;
        this.deviceIndex = deviceIndex;
    }
}
