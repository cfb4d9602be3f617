/*
 * Submit handler for an archive upload sheet. It briefly disables the clicked view and refuses to
 * start when the shared counter reads zero. Otherwise it animates the button and schedules an
 * ArchiveUploadTask half a second later. The counter, file paths, input field and uri are passed
 * unchanged to that task, which does the actual work.
 */
package app.ui.listeners2;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.concurrent.atomic.AtomicInteger;

public final class DelayedSubmitClickListener implements View.OnClickListener {
    public final Uri uri;
    public final String[] filePaths;
    public final AtomicInteger counter;
    public final TextInputEditText input;
    public final ArchiveDashboardFragment fragment;
    public final CircularProgressButton button;
    public final BottomSheetDialog dialog;

    public DelayedSubmitClickListener(
            ArchiveDashboardFragment fragment,
            AtomicInteger counter,
            CircularProgressButton button,
            BottomSheetDialog dialog,
            String[] filePaths,
            TextInputEditText input,
            Uri uri
    ) {
        this.fragment = fragment;
        this.counter = counter;
        this.button = button;
        this.dialog = dialog;
        this.filePaths = filePaths;
        this.input = input;
        this.uri = uri;

    }

    @Override
    public final void onClick(View it) {

        fragment.session.disableClickTemporarily(it);

        // The count is compared through its decimal string form, so a count of 0 gives "0" and
        // shows the invalid-selection toast, while a count of 3 continues.
        if (counter.equals("0") || counter.toString().equalsIgnoreCase("0")) {
            Toast.makeText(fragment.getActivity(),
                    ApiClient.getStrings(fragment.session).getInvalidSelection(), Toast.LENGTH_SHORT
            ).show();
            // Returning here leaves the button unanimated and schedules no upload.
            return;
        } else {

            button.startAnimation(app.network.RequestKeys.ParamsKey);

            // Handler() binds to the looper of the calling thread, which is the UI thread for a
            // click, so the task runs there after 500 ms.
            Handler handler = new Handler();
            handler.postDelayed(
                    new ArchiveUploadTask(fragment, dialog, button, filePaths, input, uri, counter),
                    500L
            );
        }
    }
}
