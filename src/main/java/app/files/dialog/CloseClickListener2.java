package app.files.dialog;

import android.view.View;

/**
 * Close icon for the upload sheet. It blocks a quick second tap, then dismisses without uploading.
 */
public final class CloseClickListener2 implements View.OnClickListener {
    public final ChooseCategoryDialog dialog;

    public CloseClickListener2(ChooseCategoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ChooseCategoryDialog dialog = this.dialog;
        dialog.appUtils.disableClickTemporarily(view);
        dialog.dismiss();
    }
}
