/*
 * Permission callback that, once granted, builds a DownloadTask for one entry of the first page
 * response. It picks the name and id that fit either a plain document or a version.
 */
package app.share.dialog;

import app.helpers.TextHelpers;
import app.permission.PermissionCallback;
import m.e.a.i.c0.download.DownloadTask;

public class ShowDetailsTask extends PermissionCallback {
    public final SharedByMeFragment fragment;
    public final int position;

    public ShowDetailsTask(SharedByMeFragment fragment, int position) {
        super();
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onGranted() {
        String name = TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getFileName();
        boolean isVersion = false;
        // The version name is used only when the file name is null and a version name exists, so
        // an entry with a file name keeps it.
        if (TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getFileName() == null && TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getVersionName() != null) {
            name = TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getVersionName();
        }
        String resId = TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getDocumentId();
        // A non-null version id replaces the document id and sets isVersion, so a version is
        // fetched by its own id.
        if (TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getVersionId() != null) {
            resId = TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getVersionId();
            isVersion = true;
        }
        new DownloadTask(fragment.getActivity(), name, resId, isVersion, false);
    }
}
