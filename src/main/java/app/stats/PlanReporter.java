/*
 * Copies the current plan's limits and identity from a plan response into encrypted preferences,
 * one string entry per field.
 */
package app.stats;

import app.api.currentplan.CurrentPlanResponse;
import app.helpers2.AppUtils;

public class PlanReporter {
    public AppUtils host;

    public PlanReporter(AppUtils host) {
        this.host = host;
    }

    public void reportPlan(CurrentPlanResponse response){
        // Appending an empty string turns each value into its decimal or text form, and a null
        // value into the text null.
        host.saveEncryptedPref("concurrentShare",response.getData().getConcurrentShare()+"");
        host.saveEncryptedPref("contracts",response.getData().getSignLimits().getContracts()+"");
        host.saveEncryptedPref("signatory",response.getData().getSignLimits().getSignatory()+"");
        host.saveEncryptedPref("publicFiles",response.getData().getPublicFiles()+"");
        host.saveEncryptedPref("storage",response.getData().getStorage()+"");
        host.saveEncryptedPref("currentPlanName",response.getData().getCurrentPlanName()+"");
        host.saveEncryptedPref("currentPlanId",response.getData().getCurrentPlanId()+"");
    }
}
