package app.network.callback;

import api.model.files.list.FileListResponse;

/**
 * Receives the outcome of a file list request; failWithCode also carries a numeric code.
 */
public interface ResultCallback2 {
    void fail(String message);

    void success(FileListResponse response);

    void onComplete();

    void failWithCode(String message, int code);
}
