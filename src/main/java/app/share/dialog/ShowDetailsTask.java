package app.share.dialog;

import app.helpers.TextHelpers;
import app.drive.model.items.FolderItem;
import app.permission.PermissionCallback;
import m.e.a.i.c0.download.DownloadTask;

/**
 * Runs once the permission is granted and starts a download of the item at position.
 */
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
        SharedByMeFragment frag = this.fragment;
        int idx = this.position;
        String name = ((FolderItem) TextHelpers.getItemResponseEntryAt(frag.responses.get(0), idx)).getFileName();
        boolean isVersion = false;
        // An item with no file name but a version name is named by its version name.
        if (((FolderItem) TextHelpers.getItemResponseEntryAt(frag.responses.get(0), idx)).getFileName() == null && ((FolderItem) TextHelpers.getItemResponseEntryAt(frag.responses.get(0), idx)).getVersionName() != null) {
            name = ((FolderItem) TextHelpers.getItemResponseEntryAt(frag.responses.get(0), idx)).getVersionName();
        }
        String resId = ((FolderItem) TextHelpers.getItemResponseEntryAt(frag.responses.get(0), idx)).getDocumentId();
        // A version id takes precedence over the document id and marks the download as a version.
        if (((FolderItem) TextHelpers.getItemResponseEntryAt(frag.responses.get(0), idx)).getVersionId() != null) {
            resId = ((FolderItem) TextHelpers.getItemResponseEntryAt(frag.responses.get(0), idx)).getVersionId();
            isVersion = true;
        }
        // The task is constructed only for its effect, and no reference to it is kept.
        new DownloadTask(frag.getActivity(), name, resId, isVersion, false);
    }
}
