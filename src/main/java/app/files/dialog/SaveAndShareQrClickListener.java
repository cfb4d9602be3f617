/*
 * Shared click handler that briefly disables the tapped view through AppUtils, then calls
 * ShareQrDialog.saveAndShareQr(true).
 */
package app.files.dialog;

import android.view.View;

public final class SaveAndShareQrClickListener implements View.OnClickListener {

    public static final SaveAndShareQrClickListener INSTANCE = new SaveAndShareQrClickListener();

    @Override
    public final void onClick(View traceSheetSwitch) {
        ShareQrDialog.appUtils.disableClickTemporarily(traceSheetSwitch);
        ShareQrDialog.saveAndShareQr(true);
    }
}
