package app.files.dialog;

import com.welnolia.banjiapp.BaseApp;

import app.helpers2.AppUtils;

import com.github.sumimakito.awesomeqr.RenderResult;

import kotlin.jvm.functions.Function1;

/**
 * Shared singleton. It posts a BitmapUpdater to the current activity's UI thread only when the
 * result's bitmap is non-null, and it always returns null.
 */
public final class UiThreadNotifier implements Function1 {
    public static final UiThreadNotifier INSTANCE = new UiThreadNotifier();

    @Override
    public final Object invoke(Object obj) {
        RenderResult result = (RenderResult) obj;
        AppUtils appUtils = ShareQrDialog.appUtils;
        if (result.getBitmap() != null) {
            BaseApp.currentActivity.runOnUiThread(new BitmapUpdater(result));
        }
        return null;
    }
}
