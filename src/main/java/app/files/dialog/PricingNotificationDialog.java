/*
 * Builds and at once shows a subscription notice dialog whose message and picture depend on the
 * notification type, and handles its two buttons. The constructor inflates the layout, binds both
 * buttons to onClick, then picks the text. The cases are cancel or suspend, activated, payment
 * success, and renewal reminder. The reminder case adds an expiry date read from the first
 * subscription entry. Cancel only dismisses; upgrade opens the plan chooser with a slide
 * transition and then dismisses.
 */
package app.files.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.notification.model.NotificationResponse;
import app.network.ApiClient;

public class PricingNotificationDialog implements View.OnClickListener {

    public AppUtils presenter;
    public Activity activity;
    public String notificationType;

    public Dialog dialog;


    public ImageView typeImage;
    public TextView messageText;

    public MaterialButton cancelButton, upgradeButton;

    public List<NotificationResponse> subscriptionList;

    public int index;

    /**
     * The dialog is shown before the constructor returns, so callers don't call show(); index
     * selects a notification inside the first entry of subscriptionList.
     */
    public PricingNotificationDialog(AppUtils presenter, Activity activity, String notificationType, List<NotificationResponse> subscriptionList, final int index) {

        this.presenter = presenter;

        this.activity = activity;
        this.notificationType = notificationType;
        this.subscriptionList = subscriptionList;
        this.index = index;

        dialog = new Dialog(activity, R.style.CustomAlertDialog);
        dialog.setContentView(R.layout.layout_pricin_notification);

        typeImage = dialog.findViewById(R.id.typeImageView);
        messageText = dialog.findViewById(R.id.messageText);
        cancelButton = dialog.findViewById(R.id.cancelButton);
        upgradeButton = dialog.findViewById(R.id.upgradeButton);

        cancelButton.setOnClickListener(this);
        upgradeButton.setOnClickListener(this);

        // Default text for any type that matches no branch below; in that case the image keeps
        // whatever the layout sets.
        messageText.setText(ApiClient.getStrings(this.presenter).getSuspenedSubscriptionHelpingText());

        // Type matching ignores case, so "subscribe_cancel" takes the same branch as
        // "SUBSCRIBE_CANCEL".
        if (notificationType.equalsIgnoreCase("SUBSCRIBE_CANCEL") || notificationType.equalsIgnoreCase("SUBSCRIBE_SUSPEND")) {
            messageText.setText(ApiClient.getStrings(this.presenter).getCancelSubscriptionHelpingText());
            typeImage.setImageResource(R.drawable.ic_cancelled_sub_infographics);
        } else if (notificationType.equalsIgnoreCase("SUBSCRIBE_ACTIATED")) {
            messageText.setText(ApiClient.getStrings(this.presenter).getActivatedSubscriptionHelpingText());
            typeImage.setImageResource(R.drawable.ic_activated_sub_infographics);
        } else if (notificationType.equalsIgnoreCase("SUBSCRIBE_PAYMENT_SUCCESS")) {
            messageText.setText(ApiClient.getStrings(this.presenter).getPaymentSuccessHelpingText());
            typeImage.setImageResource(R.drawable.ic_payment_success);
        } else if (notificationType.equalsIgnoreCase("RENEW_REMINDER")) {

            String part1 = ApiClient.getStrings(this.presenter).getPlanWillExpiredOnOne();
            String part2 = ApiClient.getStrings(this.presenter).getPlanWillExpiredOnTwo();

            String date = "";
            // Reads element 0 of the list and element index of its notifications, so both must
            // exist or get() throws. A null or empty expiry leaves date as "".
            if (subscriptionList.get(0).getNotifications().get(this.index).getExpDate() != null && !subscriptionList.get(0).getNotifications().get(this.index).getExpDate().equalsIgnoreCase("")) {
                date = presenter.formatDateWithTimezone(subscriptionList.get(0).getNotifications().get(this.index).getExpDate());
            }

            // With part1 "A", date "D" and part2 "B" the text is "A D, B"; with no date it is "A
            // B".
            if (!date.equalsIgnoreCase("")) {
                messageText.setText(part1 + " " + date + ", " + part2);
            } else {
                messageText.setText(part1 + " " + part2);
            }

            typeImage.setImageResource(R.drawable.ic_renew_plan);

        }

        dialog.show();

    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.cancelButton) {
            dialog.dismiss();
        } else if (view.getId() == R.id.upgradeButton) {

            Intent intent = new Intent(activity, ChoosePricingPlanActivity.class);

            // Both extras are empty strings, so the plan chooser opens without a preselected plan
            // value from this dialog.
            TextHelpers.putStringExtraBundle("", "", intent);

            activity.startActivity(intent);
            // Called right after startActivity so the new screen slides in from the right.
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            dialog.dismiss();

        }

    }
}
