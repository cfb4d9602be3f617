/*
 * Keeps the PayPal and Stripe radio buttons mutually exclusive on a checked-state change and
 * records the matching payment method on the activity, where ConfirmPaymentClick reads it. A
 * checked state means PayPal: the PayPal button is checked, Stripe is unchecked and paymentMethod
 * becomes "paypal"; unchecked does the reverse and selects "stripe".
 */
package app.pricing.callbacks;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;

public final class InvertedPlanRadioListener implements CompoundButton.OnCheckedChangeListener {
    public final ChoosePricingPlanActivity activity;
    public final RadioButton paypalRadio;
    public final RadioButton stripeRadio;

    public InvertedPlanRadioListener(ChoosePricingPlanActivity activity, RadioButton payPalRadio, RadioButton radioButton) {
        this.activity = activity;
        this.paypalRadio = payPalRadio;
        this.stripeRadio = radioButton;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final ChoosePricingPlanActivity activity = this.activity;
        final RadioButton payPalRadio = this.paypalRadio;
        final RadioButton radioButton = this.stripeRadio;

        // For example isChecked false leaves stripeRadio checked and paymentMethod set to
        // "stripe".
        if (!isChecked) {
            payPalRadio.setChecked(false);
            radioButton.setChecked(true);
        } else {
            payPalRadio.setChecked(true);
            radioButton.setChecked(false);
        }

        final String paymentMethod = !isChecked ? "stripe" : "paypal";
        activity.paymentMethod = paymentMethod;
    }
}
