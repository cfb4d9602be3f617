package app.permission.callback;

import java.io.File;

/**
 * Callback for return file
 */
public interface FileCallback {
    void onSuccess(File file);
    /**
     * The error arrives as a message string, not as an exception.
     */
    void onError(String error);
}
