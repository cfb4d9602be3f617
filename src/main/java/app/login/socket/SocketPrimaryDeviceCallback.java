/*
 * Callback that SocketLoginRunnable gives to PrimaryDeviceSheet; it only stores the socket manager
 * and the parsed LoginResponse passed in.
 */
package app.login.socket;

import app.net.model.user.LoginResponse;
import app.security.account.PrimaryDeviceSheet;

public final class SocketPrimaryDeviceCallback implements PrimaryDeviceSheet.PrimaryDeviceCallback {
    public final PortalSocketManager manager;
    public final LoginResponse response;

    public SocketPrimaryDeviceCallback(PortalSocketManager portalSocketManager, LoginResponse loginResponse) {
        this.manager = portalSocketManager;
        this.response = loginResponse;
    }
}
