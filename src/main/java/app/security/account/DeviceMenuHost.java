/*
 * Empty marker type, which the menu listener casts to DeviceActionHandler.
 */
package app.security.account;

public interface DeviceMenuHost {
}
