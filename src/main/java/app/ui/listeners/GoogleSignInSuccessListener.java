package app.ui.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener for the Google sign-in task; it does nothing.
 */
public final class GoogleSignInSuccessListener implements OnSuccessListener {

    /**
     * One shared instance is enough, since the listener keeps no state.
     */
    public static final GoogleSignInSuccessListener INSTANCE = new GoogleSignInSuccessListener();

    @Override
    public final void onSuccess(Object o) {
        // SignIn was Successful.
    }
}
