package app.ui.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Video, audio and file sources of the upload sheets: opens the system picker for mimeType. The
 * pick comes back to the fragment under request code 204, then the sheet is closed. It also runs
 * as the delayed Runnable of the archive sheet.
 */
public final class FilePickClickListener implements View.OnClickListener, Runnable {
    public final Fragment fragment;
    public final ImageView closeImg;
    public final String mimeType;

    public FilePickClickListener(Fragment fragment, ImageView closeImg, String mimeType) {
        this.fragment = fragment;
        this.closeImg = closeImg;
        this.mimeType = mimeType;
    }

    @Override
    public final void onClick(View view) {
        run();
    }

    @Override
    public final void run() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        fragment.startActivityForResult(intent, 204);
        closeImg.performClick();
    }
}
