/*
 * Wires an info button to the contract details activity's alert dialog, filled from the session's
 * localized strings.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import app.network.ApiClient;

/**
 * A click only opens the contract alert dialog with its title and hint text.
 */
public final class InfoButtonClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;

    public InfoButtonClickListener(ContractFileDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ContractFileDetailsActivity fileDetailsActivity = activity;
        // Unlike most listeners in this package, it only animates the view with bounceViewStrong
        // and does not call disableClickTemporarily.
        fileDetailsActivity.sessionManager.bounceViewStrong(v);
        fileDetailsActivity.showAlertDialog(ApiClient.getStrings(fileDetailsActivity.sessionManager).getBsignContract(), ApiClient.getStrings(fileDetailsActivity.sessionManager).getPowerSmartContract(), false);
    }
}
