/*
 * Turns each "accessInfo" socket payload into CurrentPlanInfo, wraps it in a CurrentPlanResponse
 * (the type getAccessPlan returns) and hands it to a new PlanReporter built on the SocketClient's
 * AppUtils.
 */
package app.socket;

import app.stats.PlanReporter;
import app.api.currentplan.CurrentPlanInfo;
import app.api.currentplan.CurrentPlanResponse;
import com.google.gson.Gson;

import org.json.JSONObject;
import io.socket.emitter.Emitter;

public final class AccessInfoListener implements Emitter.Listener {
    public final SocketClient socketClient;

    public AccessInfoListener(SocketClient socketClient) {
        this.socketClient = socketClient;
    }

    @Override
    public final void call(Object[] args) {
        JSONObject object = (JSONObject) args[0];
        try {
            // Reparses the payload through its JSON text, and any parse or reporting error lands
            // in the catch, which drops the event.
            CurrentPlanInfo info = new Gson().fromJson(object.toString(), CurrentPlanInfo.class);
            if (info != null) {
                CurrentPlanResponse response = new CurrentPlanResponse();
                response.setData(info);
                if (response.getData() != null) {
                    new PlanReporter(socketClient.repository).reportPlan(response);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
