/*
 * Handles the confirm button of the payment bottom sheet: it closes the sheet and then acts on the
 * payment method the activity currently holds. For PayPal it asks the server for a PayPal payment
 * and hands the reply to PaymentUrlCallback, which opens the returned payment page. For Stripe it
 * opens GenerateTokenActivity with the plan id and subscription flag as extras, which
 * StripeTokenCallback later reads. Any other method value only closes the sheet.
 */
package app.pricing.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;
import com.welnolia.banjiapp.ui.pricing.GenerateTokenActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.helpers.TextHelpers;
import app.network.ApiClient;

import java.util.HashMap;

public final class ConfirmPaymentClick implements View.OnClickListener {

    public final ChoosePricingPlanActivity activity;
    public final BottomSheetDialog dialog;
    public final MaterialCheckBox checkBox;

    public ConfirmPaymentClick(ChoosePricingPlanActivity choosePricing, BottomSheetDialog bottomSheetDialog, MaterialCheckBox materialCheckBox) {
        this.activity = choosePricing;
        this.dialog = bottomSheetDialog;
        this.checkBox = materialCheckBox;
    }

    @Override
    public final void onClick(View view) {
        final ChoosePricingPlanActivity activity = this.activity;
        final BottomSheetDialog bottomSheetDialog = this.dialog;
        final CheckBox begin = this.checkBox;

        // The sheet is dismissed before either branch, so it closes even when paymentMethod
        // matches neither value.
        bottomSheetDialog.dismiss();

        if (activity.paymentMethod.equalsIgnoreCase("paypal")) {
            // PayPal takes the subscription flag as an integer, 1 when the box is ticked and 0
            // otherwise, while the Stripe branch below passes a boolean.
            final int isSubscribe = begin.isChecked() ? 1 : 0;
            final HashMap newMap = TextHelpers.showDialogAndNewMap(activity.loadingOverlay);
            newMap.put("planId", activity.selectedPlanId);
            newMap.put("isSubscribe", isSubscribe);
            newMap.put("purchaseFrom", "android");

            ApiClient.getService().createPaypalPayment(newMap, activity.userToken).enqueue(new PaymentUrlCallback(activity));
        }

        if (activity.paymentMethod.equalsIgnoreCase("stripe")) {
            final boolean isSubscribe = begin.isChecked();
            final Intent intent = new Intent(activity, GenerateTokenActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("selectedPlanId", activity.selectedPlanId);
            bundle.putBoolean("isSubscribe", isSubscribe);
            intent.putExtras(bundle);

            // Request code 1005 lets the activity's onActivityResult tell this result apart from
            // the PayPal flow's 1007.
            activity.startActivityForResult(intent, 1005);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }
}
