/*
 * Everything the upload needs is captured when the sheet is built: the sheet, the progress button,
 * the PIN field, the file Uri, the chosen name and the shared AtomicReference. All of it is passed
 * unchanged to FavoritesUploadTask. The button animation starts right away, so progress shows
 * during the delay.
 */
package app.ui.listeners2;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts an upload from a bottom sheet: it guards the tap, switches the button state, then runs
 * FavoritesUploadTask after 800 ms.
 */
public final class UploadClickListener implements View.OnClickListener {
    public final FavoritesFragment owner;
    public final CircularProgressButton button;
    public final BottomSheetDialog dialog;
    public final TextInputEditText input;
    public final Uri uri;
    public final String name;
    public final AtomicReference reference;
    public UploadClickListener(FavoritesFragment fragment, CircularProgressButton profileSignResendButton, final BottomSheetDialog toDialog,
                        TextInputEditText pinInput, Uri fileUri, String selectedName, final AtomicReference toReference) {
        owner = fragment;
        button = profileSignResendButton;
        dialog = toDialog;
        input = pinInput;
        uri = fileUri;
        name = selectedName;
        reference = toReference;
    }
    @Override
    public final void onClick(View view) {
        owner.prefs.disableClickTemporarily(view);
        button.startAnimation(app.network.RequestKeys.ParamsKey);
        // A Handler made without arguments uses the current thread's Looper. Clicks arrive on the
        // main thread, so FavoritesUploadTask also runs there, 800 ms after the tap.
        new Handler().postDelayed(new FavoritesUploadTask(owner, dialog, button, input, uri, name, reference), 800L);

    }
}
