/*
 * Mirror of InvertedPlanRadioListener with the opposite mapping: here a checked state means
 * Stripe. When checked, the first button is unchecked, the second is checked and paymentMethod
 * becomes "stripe". When unchecked, the first button is checked and paymentMethod becomes
 * "paypal", the value ConfirmPaymentClick later matches.
 */
package app.pricing.callbacks;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;

public final class PlanRadioListener implements CompoundButton.OnCheckedChangeListener {

    public final ChoosePricingPlanActivity activity;
    public final RadioButton radioButton;
    public final RadioButton radioButton2;

    public PlanRadioListener(ChoosePricingPlanActivity activity, RadioButton selectPaypalImg, RadioButton radioButton2) {
        this.activity = activity;
        // Whatever the parameter name suggests, this button ends up checked only when the watched
        // state is false, which is the PayPal case.
        this.radioButton = selectPaypalImg;
        this.radioButton2 = radioButton2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        ChoosePricingPlanActivity activity = this.activity;
        RadioButton selectPaypalImg = this.radioButton;
        RadioButton radioButton2 = this.radioButton2;
        if (b) {
            selectPaypalImg.setChecked(false);
            radioButton2.setChecked(true);
        } else {
            selectPaypalImg.setChecked(true);
            radioButton2.setChecked(false);
        }

        activity.paymentMethod = b ? "stripe" : "paypal";
    }
}
