package app.files.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

// Error callback: hides the progress bar and shows the exception's message.
public final class ErrorToastFunction implements Function1 {

    public static final ErrorToastFunction INSTANCE = new ErrorToastFunction();

    /**
     * The argument must be an Exception, or the cast throws. Progress is hidden before the message
     * is shown.
     */
    @Override
    public final Object invoke(Object throwable) {
        Exception error = (Exception) throwable;
        ShareQrDialog.progressBar.setVisibility(View.GONE);
        ShareQrDialog.showError(error.getLocalizedMessage());
        return null;
    }
}
