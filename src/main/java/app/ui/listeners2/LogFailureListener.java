package app.ui.listeners2;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Shared Play services task failure listener. Attaching INSTANCE satisfies the API, and each
 * exception it receives is neither logged nor rethrown.
 */
public final class LogFailureListener implements OnFailureListener {

    public static final LogFailureListener INSTANCE = new LogFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception error) {
        // Failures are ignored.
    }
}
