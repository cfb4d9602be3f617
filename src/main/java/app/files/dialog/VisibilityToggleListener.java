/*
 * Switch listener that calls enableGenerate on the share dialog, then shows the passcode layout
 * when checked and hides it when unchecked. Finally it runs AppUtils' scale-in animation on that
 * layout.
 */
package app.files.dialog;

import android.view.View;
import android.widget.CompoundButton;

public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ShareQrDialog host;

    public VisibilityToggleListener(ShareQrDialog host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton traceSheetSwitch, boolean isChecked) {
        ShareQrDialog sheet = host;
        sheet.enableGenerate();

        sheet.passcodeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        ShareQrDialog.appUtils.scaleInAnimation(sheet.passcodeLayout);
    }
}
