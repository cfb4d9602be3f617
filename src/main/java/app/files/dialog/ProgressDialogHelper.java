/*
 * Shows a full-screen, transparent, non-cancelable dialog holding the progress layout, and hides
 * it again on request.
 */
package app.files.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import com.welnolia.banjiapp.R;

import app.helpers2.AppUtils;

public class ProgressDialogHelper {

    public Dialog dialog;
    public Context context;

    public ProgressDialogHelper(Context context, AppUtils appUtils) {
        this.context = context;
    }

    public ProgressDialogHelper(Context context) {
        this.context = context;
    }

    public void show() {
        // Each call builds a new Dialog and overwrites the field, so dismiss only reaches the most
        // recent one.
        dialog = new Dialog(context);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps cannot close it, so only dismiss removes it.
        dialog.setCancelable(false);
        View design = View.inflate(context, R.layout.design_progress_dialog, null);
        dialog.setContentView(design);
        // Any exception thrown while showing is printed and swallowed, so the caller carries on
        // with no dialog visible.
        try {
            if (!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dismiss() {
        // The null check covers a dismiss that arrives before show has ever run.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
