/*
 * Non-cancelable dialog that asks the user to upgrade and is shown as soon as it is constructed.
 * onCreate inflates the layout, fills the localized texts and binds the close image and both
 * buttons. Close and not-now report true to the optional callback and dismiss. Upgrade dismisses,
 * reports true, then starts the plan chooser from the application context.
 */
package app.files.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;
import com.google.android.material.button.MaterialButton;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import androidx.appcompat.app.AppCompatDialog;
import app.network.ApiClient;

public class UpgradePlanDialog extends AppCompatDialog implements View.OnClickListener {

    public AppUtils presenter;

    public TextView titleText;
    public ImageView closeImage;

    public MaterialButton notNowButton, upgradeButton;

    public UpgradeCallback callback;

    /**
     * No callback is set here, so invokeCallback does nothing for dialogs built this way.
     */
    public UpgradePlanDialog(AppUtils presenter, Context context) {
        super(context, R.style.CustomAlertDialog);
        this.presenter = presenter;
        show();
    }

    public UpgradePlanDialog(AppUtils presenter, UpgradeCallback callback) {
        // Uses the static application context instead of a caller context, so AppUtils.appContext
        // must already be set.
        super(AppUtils.appContext, R.style.CustomAlertDialog);
        this.presenter = presenter;
        this.callback = callback;
        show();
    }

    public final void invokeCallback() {
        // Every button passes true, so the flag cannot tell upgrade apart from not-now or close.
        if (callback != null) callback.onResult(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.design_upgrade_plan_dialog);

        // Back press and outside taps don't close it; only the close image and the two buttons do.
        setCancelable(false);

        closeImage = findViewById(R.id.closeImg);
        titleText = findViewById(R.id.mTextTitle);
        notNowButton = findViewById(R.id.notNowButton);
        upgradeButton = findViewById(R.id.upgradeButton);

        titleText.setText(ApiClient.getStrings(presenter).getPleaseUpgardeYourPlan());
        notNowButton.setText(ApiClient.getStrings(presenter).getNotNow());
        upgradeButton.setText(ApiClient.getStrings(presenter).getUpgradeNow());

        closeImage.setOnClickListener(this);
        notNowButton.setOnClickListener(this);
        upgradeButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == notNowButton.getId() || view.getId() == closeImage.getId()) {
            invokeCallback();
            dismiss();
        } else if (view.getId() == upgradeButton.getId()) {
            dismiss();
            invokeCallback();

            Intent intent = new Intent(AppUtils.appContext, ChoosePricingPlanActivity.class);
            // Needed because the activity is started from an application context, which has no
            // task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            TextHelpers.putStringExtraBundle("", "", intent);

            AppUtils.appContext.startActivity(intent);

        }
    }

    public interface UpgradeCallback {
        void onResult(boolean upgrade);
    }

}
