/*
 * Opens the contracts-shared-with-me screen when the view is clicked. It plays a slide-in
 * transition and then clicks the quick-access card.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;

public final class OpenSharedContractListener implements View.OnClickListener {

    public final HomeDashboardFragment owner;


    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(owner.getActivity(), ContractSharedWithMeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("", "");
        intent.putExtras(bundle);
        owner.startActivity(intent);
        // overridePendingTransition must follow startActivity directly for the slide animation to
        // apply to this transition.
        owner.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        // The quick-access card's own click handler runs after the new screen has been started.
        owner.quickAccessCard.performClick();
    }

    public OpenSharedContractListener(HomeDashboardFragment owner) {
        this.owner = owner;
    }
}
