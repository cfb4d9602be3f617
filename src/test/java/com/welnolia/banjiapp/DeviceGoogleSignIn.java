package com.welnolia.banjiapp;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Play services' Google sign-in, which the host lacks: its sign-in client (zbe) connects at once,
 * to a service that answers no calls (GoogleSignInClient's sign-out and revoke stay pending), and
 * the sign-in screen that the client's Intent opens answers with the host's Google account
 * ({@link #answer}: name, email, id token). Other Play services clients run unchanged. Registered
 * for every test in robolectric.properties.
 */
@Implements(BaseGmsClient.class)
public class DeviceGoogleSignIn {

    @RealObject
    private BaseGmsClient<?> client;

    /** What the sign-in screen hands back when the user picks the host's account. */
    public static Intent answer(String name, String email) {
        GoogleSignInAccount account = GoogleSignInAccount.zaa(email, "id-token-" + email, email, name, null, null, null,
                Long.MAX_VALUE, email, new HashSet<>());
        return new Intent().putExtra("googleSignInAccount", account);
    }

    @Implementation
    protected boolean requiresGooglePlayServices() {
        return !(client instanceof zbe) && reflector(Client.class, client).requiresGooglePlayServices();
    }

    @Implementation
    protected void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        if (!(client instanceof zbe)) {
            reflector(Client.class, client).connect(callbacks);
            return;
        }
        new Handler(client.getLooper()).post(() -> callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
    }

    @Implementation
    protected void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
        if (!(client instanceof zbe)) {
            reflector(Client.class, client).getRemoteService(accessor, scopes);
            return;
        }
        BaseGmsClient.BaseConnectionCallbacks callbacks = ReflectionHelpers.getField(client, "zzw");
        new Handler(client.getLooper()).post(() -> callbacks.onConnected(null));
    }

    @ForType(BaseGmsClient.class)
    interface Client {
        @Direct
        boolean requiresGooglePlayServices();

        @Direct
        void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks);

        @Direct
        void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes);
    }
}
