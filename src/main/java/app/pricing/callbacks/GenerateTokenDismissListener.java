/*
 * Shared, stateless button listener for GenerateTokenActivity dialogs that only dismisses the
 * dialog it was clicked in. The single INSTANCE can be given to any such dialog.
 */
package app.pricing.callbacks;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.pricing.GenerateTokenActivity;

public final class GenerateTokenDismissListener implements DialogInterface.OnClickListener {

    public static final GenerateTokenDismissListener INSTANCE = new GenerateTokenDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultResult = GenerateTokenActivity.DEFAULT_RESULT;
        dialogInterface.dismiss();
    }
}
