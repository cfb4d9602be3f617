/*
 * Shows a non-cancelable dialog with a transparent background around the progress layout, and
 * closes it later; showProgress must run first or the dismiss methods find nothing to close.
 */
package app.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.welnolia.banjiapp.R;

public class LoadingDialog {
    public Context context;
    public Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void showProgress() {
        // Each call builds a new Dialog and overwrites the field, so the dismiss methods reach
        // only the latest one.
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        View view;
        view = View.inflate(context, R.layout.design_progress_dialog, null);
        dialog.setContentView(view);
        // Any exception from show is printed and swallowed, which leaves the dialog unshown.
        try {
            if (!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks isShowing before dismissing, while dismiss below only checks for null.
     */
    public void dismissIfShowing(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
