/*
 * Holds the ChoosePricingPlanActivity bound to the PricingPlanAdapter.PlanSelectListener role. The
 * reference is set once in the constructor and never changes.
 */
package app.pricing.callbacks;

import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;

import pricing.plan.adapter.PricingPlanAdapter;

public final class PricingPlanListener implements PricingPlanAdapter.PlanSelectListener {

    public final ChoosePricingPlanActivity activity;

    public PricingPlanListener(ChoosePricingPlanActivity activity) {
        this.activity = activity;
    }
}
