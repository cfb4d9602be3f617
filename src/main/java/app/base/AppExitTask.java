/*
 * Finishes the current activity and those below it sharing its affinity, then ends the process
 * with exit status 0.
 */
package app.base;

import com.welnolia.banjiapp.BaseApp;

import java.util.Objects;

public final class AppExitTask implements Runnable {

    public AppExitTask(BaseApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(this.app);
        BaseApp.currentActivity.finishAffinity();
        System.exit(0);
    }

    public final BaseApp app;
}
