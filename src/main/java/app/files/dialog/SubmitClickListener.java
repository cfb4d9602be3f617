/*
 * Submit handler for ChooseCategoryDialog. It blocks repeat clicks, starts the button's progress
 * animation and, 700 ms later, runs UploadRunnable with the dialog, the button, the description
 * field and the shared file-type holder.
 */
package app.files.dialog;

import android.os.Handler;
import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;

import java.util.concurrent.atomic.AtomicReference;

public final class SubmitClickListener implements View.OnClickListener {
    public final CircularProgressButton button;
    public final ChooseCategoryDialog dialog;
    public final AtomicReference fileType;
    public final TextInputEditText input;

    public SubmitClickListener(ChooseCategoryDialog chooseCategoryDialog, CircularProgressButton circularProgressButton, TextInputEditText textInputEditText, AtomicReference atomicReference) {
        this.dialog = chooseCategoryDialog;
        this.button = circularProgressButton;
        this.input = textInputEditText;
        this.fileType = atomicReference;
    }

    @Override
    public final void onClick(View view) {
        dialog.appUtils.disableClickTemporarily(view);
        this.button.startAnimation(app.network.RequestKeys.ParamsKey);


        // The no-argument Handler binds to the calling thread's Looper, and click callbacks run on
        // the main thread, so UploadRunnable's view work also runs there. The delay gives the
        // animation 700 ms on screen before the dialog is dismissed.
        new Handler().postDelayed(new UploadRunnable(dialog, this.button, this.input, this.fileType), 700);
    }
}
