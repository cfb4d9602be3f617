/*
 * Runs after the auth screen is laid out. It records the form container's height, applies the
 * login layout and builds the Google sign-in client.
 */
package app.portal.handlers;

import com.welnolia.portal.activity.WelnoliaAuthActivity;
import com.welnolia.portal.enc.SecurityCrypto;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleSignInSetup implements Runnable {
    private final WelnoliaAuthActivity activity;

    public GoogleSignInSetup(WelnoliaAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.screenHeight = activity.formContainer.getHeight();
        activity.applyLoginLayout();

        // The server client ID passed to requestIdToken is obtained by decrypting
        // activity.vendorApp with its flag set to false.
        GoogleSignInOptions gso = (new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN))
                .requestEmail().requestIdToken((new SecurityCrypto()).decrypt(activity.vendorApp, false)).build();

        // enableAutoManage ties the client's connection to the activity's lifecycle and uses the
        // activity as the failure listener. A second auto-managed client on the same activity
        // throws IllegalStateException, so running this twice on one activity fails.
        activity.googleApiClient = (new GoogleApiClient.Builder(activity)).enableAutoManage(activity, activity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
    }
}
