/*
 * Routes a click on the attached view to FileLogsActivity.onBackPressed, so the tap acts like the
 * system back button on that screen.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.FileLogsActivity;

public final class FileLogsBackListener implements View.OnClickListener {
    public final FileLogsActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public FileLogsBackListener(FileLogsActivity fileLogsActivity) {
        this.activity = fileLogsActivity;
    }
}
