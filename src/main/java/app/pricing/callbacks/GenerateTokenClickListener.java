/*
 * Shared, stateless button listener for GenerateTokenActivity dialogs. Unlike
 * GenerateTokenDismissListener, its click handler never calls dismiss, so closing is left to the
 * dialog itself.
 */
package app.pricing.callbacks;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.pricing.GenerateTokenActivity;

public final class GenerateTokenClickListener implements DialogInterface.OnClickListener {

    public static final GenerateTokenClickListener INSTANCE = new GenerateTokenClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultResult = GenerateTokenActivity.DEFAULT_RESULT;
    }
}
