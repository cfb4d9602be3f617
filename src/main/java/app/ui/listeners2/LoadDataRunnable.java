package app.ui.listeners2;

import android.os.Handler;

import api.model.settings.SettingsResponse;
import app.network.ApiClient;

/**
 * Resets settings and requests them on the running thread. Then it posts the profile request
 * and the root title display to the handler's thread.
 */
public class LoadDataRunnable implements Runnable {
    public final MyFolderFragment owner;
    public final Handler handler;
    public LoadDataRunnable(MyFolderFragment target, Handler principalHandler) {
        owner = target;
        handler = principalHandler;
    }
    @Override
    public void run() {
        owner.settings = new SettingsResponse();
        ApiClient.getApiService().getGlobalSettings().enqueue(new MyFolderSettingsCallback(owner));
        handler.post(new Runnable() {
            @Override
            public void run() {
                ApiClient.getApiService().getProfileView(owner.authToken).enqueue(new MyFolderProfileCallback(owner));
                owner.showRootTitle();
            }
        });
    }
}
