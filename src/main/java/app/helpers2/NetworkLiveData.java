/*
 * Turns connectivity broadcasts into LiveData values so observers learn whether the device is on
 * mobile data, on Wi-Fi or offline. Values are IndexedFlag(0, true) for mobile, (1, true) for
 * Wi-Fi and (0, false) for no connection. Each is delivered with postValue, so observers receive
 * it later on the main thread.
 */
package app.helpers2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;

import api.model.IndexedFlag;

/**
 * Emits IndexedFlag values from connectivity broadcasts. The receiver is registered in onActive()
 * and unregistered in onInactive().
 */
public class NetworkLiveData extends LiveData<IndexedFlag> {
    public BroadcastReceiver receiver;
    public Context context;

    /**
     * The receiver is built once and reused in every active/inactive cycle, so the same instance
     * is always the one unregistered.
     */
    public NetworkLiveData(Context context) {
        this.context = context;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Broadcasts without extras are ignored and emit nothing.
                if (intent.getExtras() != null) {

                    NetworkInfo activeNetwork = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                    boolean isConnected;

                    // Connecting counts as connected, so a network still coming up already emits
                    // true.
                    isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());

                    if (isConnected) {

                        // Connected types other than mobile and Wi-Fi match no case and emit
                        // nothing, leaving the previous value in place.
                        switch (activeNetwork.getType()){
                            case ConnectivityManager.TYPE_MOBILE: //mobile network connected
                                postValue(new IndexedFlag(0, true));
                                break;

                            case ConnectivityManager.TYPE_WIFI: //WiFi connected
                                postValue(new IndexedFlag(1, true));
                                break;
                        }


                    }  else {
                        postValue(new IndexedFlag(0, false)); //no signals
                    }

                }
            }
        };
    }

    @Override
    public void onActive() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onInactive() {

        // Only valid after onActive() has registered the receiver; otherwise Android throws
        // IllegalArgumentException.
        context.unregisterReceiver(receiver);
    }
}
