package app.share.callbacks;

import app.folder.select.FileListAdapter;

/**
 * The share list's listener: its row toggles (DeleteListener, DownloadToggleListener,
 * ShareToggleListener, StarToggleListener) reach the screen through host.
 */
public final class FolderHolderImpl implements FileListAdapter.ActionListener {
    public final UsernameShareCallback host;

    public FolderHolderImpl(UsernameShareCallback host) {
        this.host = host;
    }
}
