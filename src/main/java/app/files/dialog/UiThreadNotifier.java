package app.files.dialog;

import com.welnolia.banjiapp.BaseApp;

import app.helpers2.AppUtils;

import kotlin.jvm.functions.Function1;

/**
 * Shared singleton. It posts a ResultUiRunnable to the current activity's UI thread only when the
 * result's a is non-null, and it always returns null.
 */
public final class UiThreadNotifier implements Function1 {
    public static final UiThreadNotifier instance = new UiThreadNotifier();

    @Override
    public final Object invoke(Object obj) {
        m.g.c.a.c result = (m.g.c.a.c) obj;
        AppUtils appUtils = ScheduleDialog.appUtils;
        if (result.a != null) {
            BaseApp.currentActivity.runOnUiThread(new ResultUiRunnable(result));
        }
        return null;
    }
}
