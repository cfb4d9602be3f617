package app.api.model.notification;

/**
 * The profile's "notification" setting, read from its JSON by the notification switches.
 */
public class NotificationSetting {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
