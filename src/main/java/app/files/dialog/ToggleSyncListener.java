package app.files.dialog;

import android.widget.CompoundButton;

// Mirrors the downloadable switch into the share request and keeps the
// editor switch in step with it.
public final class ToggleSyncListener implements CompoundButton.OnCheckedChangeListener {

    public final ShareQrDialog owner;

    public ToggleSyncListener(ShareQrDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton traceSheetSwitch, boolean isChecked) {
        ShareQrDialog sheet = owner;
        sheet.enableGenerate();

        sheet.shareRequest.downloadable = isChecked ? "1" : "0";

        final boolean shareActive = isChecked;
        // Turning downloadable off always clears the editor switch, so editing is never left on
        // without download.
        if (!shareActive && sheet.editorSwitch.isChecked()) {
            sheet.editorSwitch.setChecked(false);
        }

        // Turning it back on restores editing only while the share switch is already on.
        if (isChecked && sheet.shareSwitch.isChecked()) {
            sheet.editorSwitch.setChecked(true);
        }
    }
}
