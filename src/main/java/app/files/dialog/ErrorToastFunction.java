package app.files.dialog;

import android.view.View;

import q.t.b.l_2;

// Error callback: hides the progress bar and shows the exception's message.
public final class ErrorToastFunction implements l_2 {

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
