/*
 * Runnable that smooth-scrolls ChoosePricingPlanActivity's plan list toward an adapter position
 * given at construction.
 */
package app.pricing.callbacks;

import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;

public final class ScrollToPositionTask implements Runnable {

    public final ChoosePricingPlanActivity activity;
    public final int position;

    public ScrollToPositionTask(ChoosePricingPlanActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        ChoosePricingPlanActivity activity = this.activity;
        int position = this.position;
        // Aims one item above the target: position 3 scrolls to 2, while 0 stays 0 so the index
        // never goes negative.
        activity.recyclerView.smoothScrollToPosition(position > 0 ? position - 1 : position);
    }
}
