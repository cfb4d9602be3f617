package app.network.callback;

import api.model.files.list.FileListResponse;

/**
 * Receives an upload's progress text and percent, its file list result, its error message, and
 * onStart before the request starts.
 */
public interface UploadTaskListener {
    void showError(String message);

    void onResult(FileListResponse response);

    void onStart();

    void notifyProgress(String text, int percent);
}
