package app.ui.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the AlertDialog when the attached view is clicked.
 */
public final class DismissClickListener2 implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissClickListener2(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
