/*
 * Handles a tap on a pricing-plan card by playing a strong bounce on the card and marking only the
 * tapped plan as selected in the hosting activity's displayed plans. It then rebuilds the list,
 * shows that plan and scrolls to it. The adapter's listener must be a PricingPlanListener, because
 * the activity is reached only through that cast.
 */
package pricing.plan.adapter;

import android.view.View;

import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;

import app.pricing.callbacks.PricingPlanListener;

public final class PlanCardClickListener implements View.OnClickListener {
    public final PricingPlanAdapter adapter;
    public final PricingPlanAdapter.PlanViewHolder holder;
    public final int position;

    public PlanCardClickListener(PricingPlanAdapter adapter, PricingPlanAdapter.PlanViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        adapter.presenter.bounceViewStrong(holder.itemView);
        ChoosePricingPlanActivity activity = ((PricingPlanListener) adapter.listener).activity;
        // Only the tapped plan stays selected
        for (int i = 0; i < activity.displayedPlans.getData().size(); i++) {
            activity.displayedPlans.getData().get(i).setSelected(i == position);
        }
        activity.setupPlanList(false);
        activity.showPlan(position);
        activity.recyclerView.scrollToPosition(position);
        activity.recyclerView.smoothScrollToPosition(position);
    }
}
