package app.ui.listeners2;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts an upload from the bottom sheet. It blocks repeat taps, switches the button state, and
 * then runs MyFolderUploadTask after a delay.
 */
public final class UploadButtonListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final CircularProgressButton button;
    public final BottomSheetDialog sheet;
    public final TextInputEditText input;
    public final Uri uri;
    public final String fileName;
    public final AtomicReference result;

    @Override
    public final void onClick(View v) {
        // This comes before the task is queued, so a second tap is blocked before anything waits
        // on the handler.
        fragment.preferences.disableClickTemporarily(v);

        button.startAnimation(app.network.RequestKeys.ParamsKey);

        // MyFolderUploadTask runs 800 ms later on this thread's looper. A no-argument Handler needs a
        // looper, and click callbacks run on the main thread.
        new Handler().postDelayed(new MyFolderUploadTask(fragment, sheet, button, input, uri, fileName, result), 800);
    }

    public UploadButtonListener(MyFolderFragment fragment, CircularProgressButton button, BottomSheetDialog sheet, TextInputEditText input, Uri uri, String fileName, AtomicReference result) {
        this.fragment = fragment;
        this.button = button;
        this.sheet = sheet;
        this.input = input;
        this.uri = uri;
        this.fileName = fileName;
        this.result = result;
    }
}
