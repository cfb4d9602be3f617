package app.ui.listeners2;

import android.os.Handler;

import api.model.settings.SettingsResponse;
import app.network.ApiClient;

/**
 * Resets settings and requests the profile on the running thread. Then it posts the folder
 * request and the name display to the handler's thread.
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
        ApiClient.getApiService().getGlobalSettings().enqueue(new ProfileCallback(owner));
        handler.post(new Runnable() {
            @Override
            public void run() {
                ApiClient.getApiService().getProfileView(owner.authToken).enqueue(new ResponseCallback(owner));
                owner.showRootTitle();
            }
        });
    }
}
