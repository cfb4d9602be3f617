/*
 * Requests the record-audio permission for the fragment's activity, sending the outcome to
 * RecordAudioAction, and then clicks the stored button in code; the permission request is issued
 * before the click.
 */
package app.ui.listeners2;

import android.Manifest;
import android.widget.ImageView;

import app.permission.PermissionRequester;

public final class RecordAudioPermissionTask implements Runnable {
    public final ArchiveDashboardFragment fragment;
    public final ImageView button;

    public RecordAudioPermissionTask(ArchiveDashboardFragment fragment, ImageView button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void run() {
        PermissionRequester.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, null, null, new RecordAudioAction(fragment));
        button.performClick();
    }
}
