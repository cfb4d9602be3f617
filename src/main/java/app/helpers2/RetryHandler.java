package app.helpers2;

import app.ui.common.UiHelper;

/**
 * The reload target of a portal call: when the call ends, ReloadCallback signs the user out
 * through the AppUtils that sent it.
 */
public final class RetryHandler implements UiHelper.ReloadTarget {
    public final AppUtils host;

    public RetryHandler(AppUtils host) {
        this.host = host;
    }
}
