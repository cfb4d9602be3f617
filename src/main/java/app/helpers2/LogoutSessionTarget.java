package app.helpers2;

import app.ui.common.UiHelper;

/**
 * The target of the portal logout call: when the call ends, LogoutSessionCallback signs the user
 * out through the AppUtils that sent it.
 */
public final class LogoutSessionTarget implements UiHelper.LogoutTarget {
    public final AppUtils session;

    public LogoutSessionTarget(AppUtils session) {
        this.session = session;
    }
}
