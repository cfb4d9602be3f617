/*
 * Starts a download of one listed item once the permission callback reports it granted. The item
 * is read from the fragment's first item group at position. Its file name becomes the download
 * title, or its version name when the file name is null.
 */
package app.share.sharedwithme;

import m.e.a.i.c0.download.DownloadTask;
import app.filter.list.FileItem;
import app.helpers.TextHelpers;
import app.permission.PermissionCallback;

public class ShareInfoDialogTask extends PermissionCallback {
  public final SharedWithMeFragment owner;
  public final int position;

  @Override public void onGranted() {
    String path = ((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getFileName();
    // Fall back to the version name when the file has no name
    String postTitle = ((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getFileName() == null && ((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getVersionName() != null ? ((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getVersionName() : path;
    String filePath = ((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getDocumentId();
    boolean isVersionCall = false;
    // A non-null version id replaces the document id as the download target and marks the task as
    // a version call.
    if (((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getVersionId() != null) {
      filePath = ((FileItem) TextHelpers.getFilterItemAt(owner.items.get(0), position)).getVersionId();
      isVersionCall = true;
    }
    // The task is constructed and not kept, and its final argument is true on every call from
    // here.
    new DownloadTask(owner.getActivity(), postTitle, filePath, isVersionCall, true);
  }

  public ShareInfoDialogTask(SharedWithMeFragment owner, int position) {
    this.owner = owner;
    this.position = position;
  }
}
