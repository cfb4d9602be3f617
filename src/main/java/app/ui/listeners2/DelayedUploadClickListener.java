/*
 * Starts the button's progress animation on click, then runs HomeUploadTask 800 ms later with all
 * the values captured at construction. The task receives the sheet, button, input, image Uri, name
 * and holder, so it decides what is uploaded and when the sheet closes.
 */
package app.ui.listeners2;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedUploadClickListener implements View.OnClickListener {
    public final HomeDashboardFragment fragment;
    public final CircularProgressButton button;
    public final BottomSheetDialog sheet;
    public final TextInputEditText input;
    public final Uri imageUri;
    public final String name;
    /**
     * Raw AtomicReference passed through to the task without reading it here.
     */
    public final AtomicReference holder;

    public DelayedUploadClickListener(
            HomeDashboardFragment fragment,
            CircularProgressButton button,
            BottomSheetDialog sheet,
            TextInputEditText input,
            Uri imageUri,
            String name,
            AtomicReference holder
    ) {
        this.fragment = fragment;
        this.button = button;
        this.sheet = sheet;
        this.input = input;
        this.imageUri = imageUri;
        this.name = name;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The fields are passed unchanged to the delayed task.
        fragment.sessionManager.disableClickTemporarily(view);
        // A null button throws before anything is scheduled.
        Objects.requireNonNull(button);
        button.startAnimation(app.network.RequestKeys.ParamsKey);

        // A no-argument Handler uses the Looper of the calling thread, here the UI thread that
        // delivered the click, so the task runs on that thread.
        Handler handler = new Handler();
        // No reference to the handler is kept, so this method cannot cancel the task once it is
        // posted.
        handler.postDelayed(new HomeUploadTask(fragment, sheet, button, input, imageUri, name, holder), 800L);
    }
}
