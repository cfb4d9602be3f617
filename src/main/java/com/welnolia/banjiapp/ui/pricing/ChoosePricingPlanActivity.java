/*
 * Shows the server's pricing plans as a horizontal card list, with a details card for the plan at
 * the chosen position, and starts either a contact form or a payment-method sheet for it.
 * loadPlans fills fetchedPlans, and selectDefaultPlan copies the basic part plus a separator item
 * into displayedPlans. setupPlanList then binds displayedPlans to the list and calls showPlan for
 * the recommended or first item. showPlan writes selectedPlanId, selectedPlanPrice,
 * exploreBusinessSelected and contactUsRequired, and onClick reads them to switch between basic
 * and business lists or to pick a dialog. Results from other screens come back through
 * onActivityResult, and every window here sets FLAG_SECURE.
 */
package com.welnolia.banjiapp.ui.pricing;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;

import app.api.plan.PlanInfo;
import app.api.plan.PlanListResponse;
import pricing.plan.adapter.PricingPlanAdapter;
import app.pricing.callbacks.ConfirmPaymentClick;
import app.pricing.callbacks.ContactFormClick;
import app.pricing.callbacks.DialogDismissClick;
import app.pricing.callbacks.DismissClick;
import app.pricing.callbacks.DismissOrBackClick;
import app.pricing.callbacks.InvertedPlanRadioListener;
import app.pricing.callbacks.PlanRadioListener;
import app.pricing.callbacks.PricingPlanCallback;
import app.pricing.callbacks.PricingPlanDismissListener;
import app.pricing.callbacks.PricingPlanListener;
import app.pricing.callbacks.ScrollToPositionTask;
import app.pricing.callbacks.TextPickerClick;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.files.dialog.ProgressDialogHelper;
import app.helpers.TextHelpers;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for the back image, the choose-plan button and the
 * basic/business toggle button; onClick tells them apart by view id.
 */
public class ChoosePricingPlanActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int NO_FLAGS = 0;
    /**
     * Portal token read in onCreate and sent with both the plan list request and the profile
     * request made on each resume.
     */
    public String userToken = "";
    public ImageView backImageView;
    public TextView titleText;
    public ProgressDialogHelper loadingOverlay;
    public RecyclerView recyclerView;
    public AppUtils session;
    public TextView planNameText;
    public TextView planPriceText;
    public TextView planSharingCountText;
    public Button choosePlanButton;
    public Button exploreBusinessPlanButton;
    /**
     * Full plan list from the last successful response. The basic and business lists shown on
     * screen are both built from it, so it must be set before selectDefaultPlan or the toggle
     * button runs.
     */
    public PlanListResponse fetchedPlans;
    public CircleImageView profileImage;
    public MaterialCardView parentCardView;
    public TextView concurrentSharingCountText;
    public TextView concurrentValueText;
    public TextView bsignSharingCountText;
    public TextView bsignValueText;
    public TextView dataStorageText;
    public TextView dataStorageValueText;
    public TextView publicProfileText;
    public TextView publicProfileValueText;
    public TextView transactionDigitalAssetsText;
    public TextView transactionDigitalAssetsValueText;
    public TextView dataRetentionText;
    public TextView dataRetentionValueText;
    public TextView smartContractText;
    public TextView smartContractValueText;
    public TextView autoTimeStampingText;
    public TextView autoTimeStampingValueText;
    public TextView premiumSupportText;
    public TextView premiumSupportValueText;
    public TextView anytimeAccessText;
    public TextView anytimeAccessValueText;
    public TextView edxTokenText;
    public TextView edxTokenValueText;
    /**
     * Subset currently bound to the list: basic plans plus a business separator, or business plans
     * plus a basic separator. showPlan positions index into this list, not into fetchedPlans.
     */
    public PlanListResponse displayedPlans;
    /**
     * Read once in onCreate; only the stored value "1" (any case) enables it.
     */
    public boolean isContractEnabled = false;
    public LinearLayout recommendedArea;
    public TextView recommendedText;
    /**
     * Id and price text of the last non-separator plan shown; both stay "" until showPlan has
     * shown a real plan. The payment sheet opens only when the id is non-empty.
     */
    public String selectedPlanId = "";
    public String selectedPlanPrice = "";
    /**
     * True while the visible separator leads to the business plans, false while it leads back to
     * the basic ones; onClick of the toggle button branches on it.
     */
    public boolean exploreBusinessSelected = false;
    /**
     * Reset to false on every real plan shown, and set to true only for the custom plan, unless
     * that plan is the user's current one. When true, the choose button opens the contact form
     * instead of the payment sheet.
     */
    public boolean contactUsRequired = false;
    /**
     * Set to "paypal" each time the payment sheet is opened.
     */
    public String paymentMethod = "";

    /**
     * Static helper that shows a non-cancelable dialog with a fixed English message and no title.
     * Its OK label comes from the localized strings of the given activity's session, and its
     * button uses the shared PricingPlanDismissListener instance.
     */
    public static void showGatewayError(ChoosePricingPlanActivity choosePricingPlanActivity) {
        new MaterialAlertDialogBuilder(choosePricingPlanActivity, R.style.RoundedShapeDialog).setTitle("").setMessage("Gateway error! Please try again later.").setCancelable(false).setPositiveButton(ApiClient.getStrings(choosePricingPlanActivity.session).getOk(), PricingPlanDismissListener.INSTANCE).show();
    }

    /**
     * Fills the details card for displayedPlans at position. A separator item hides the card,
     * shows the toggle button with the matching label and returns at once, so selectedPlanId keeps
     * the previous plan. A real plan rewrites every label and value, so no text from the plan
     * shown before survives. Then it sets the icon by unique name and settles the choose button's
     * text, visibility and enabled state. The current-plan check runs last so that it overrides
     * the price and custom-plan rules.
     */
    @SuppressLint("SetTextI18n")
    public final void showPlan(int position) {
        // Hidden first so that it stays visible only when a separator branch below shows it again.
        exploreBusinessPlanButton.setVisibility(View.GONE);
        if (displayedPlans.getData().get(position).isBusinessPlanSeparatorAvailable()) {
            exploreBusinessSelected = true;
            parentCardView.setVisibility(View.GONE);
            exploreBusinessPlanButton.setText(ApiClient.getStrings(session).getExploreBussinessPlan());
            exploreBusinessPlanButton.setVisibility(View.VISIBLE);
            return;
        } else if (displayedPlans.getData().get(position).isBasicPlanSeparatorAvailable()) {
            exploreBusinessSelected = false;
            parentCardView.setVisibility(View.GONE);
            exploreBusinessPlanButton.setText(ApiClient.getStrings(session).getBackToBasicPlan());
            exploreBusinessPlanButton.setVisibility(View.VISIBLE);
            return;
        }

        {
            selectedPlanId = displayedPlans.getData().get(position).getId();
            // String form of the numeric price, appended to an empty builder. The payment sheet
            // later shows it after the currency symbol as the total amount.
            selectedPlanPrice = TextHelpers.newBuilderWith("").append(displayedPlans.getData().get(position).getPrice()).toString();

            session.hideViewThenRun(parentCardView, 0, R.anim.fadein);
            planNameText.setText(displayedPlans.getData().get(position).getName());
            recommendedArea.setVisibility(displayedPlans.getData().get(position).isRecommend() ? View.VISIBLE : View.GONE);

            // A price of 0 shows the localized free label; any other price shows the currency
            // symbol followed by the number.
            if (displayedPlans.getData().get(position).getPrice() == 0) {
                planPriceText.setText(ApiClient.getStrings(session).getFree());
            } else {
                planPriceText.setText(ApiClient.getStrings(session).getDefaultCurrencySymbol() + displayedPlans.getData().get(position).getPrice());
            }
            // Built before the check; -1 means unlimited. A share count of 5 gives "5 " plus the
            // sharing label, while -1 replaces the text with the unlimited label in both fields
            // below.
            String sharing = displayedPlans.getData().get(position).getConcurrentShare() + " " + ApiClient.getStrings(session).getSharing();
            planSharingCountText.setText(displayedPlans.getData().get(position).getConcurrentShare() == -1 ? ApiClient.getStrings(session).getUnlimited() : sharing);
            concurrentSharingCountText.setText(ApiClient.getStrings(session).getConcurrentSharing());
            concurrentValueText.setText(displayedPlans.getData().get(position).getConcurrentShare() == -1 ? ApiClient.getStrings(session).getUnlimited() : sharing);

            bsignSharingCountText.setText(ApiClient.getStrings(session).getBsignContract());
            // A plan with 10 contracts and 3 signatories gives "10 <create> (<max> 3
            // <signatory>)". If either count is -1, the whole value becomes the unlimited label.
            String text = displayedPlans.getData().get(position).getSignInfo().getContracts() + " " + ApiClient.getStrings(session).getCreate() + " (" + ApiClient.getStrings(session).getMax() + " " + displayedPlans.getData().get(position).getSignInfo().getSignatory() + " " + ApiClient.getStrings(session).getSignatory() + ")";
            bsignValueText.setText(displayedPlans.getData().get(position).getSignInfo().getContracts() == -1 || displayedPlans.getData().get(position).getSignInfo().getSignatory() == -1 ? ApiClient.getStrings(session).getUnlimited() : text);

            dataStorageText.setText(ApiClient.getStrings(session).getStorageSpace());
            // Storage is always passed through formatFileSize; unlike transaction storage below,
            // it has no -1 case.
            dataStorageValueText.setText(session.formatFileSize(displayedPlans.getData().get(position).getStorage()));

            publicProfileText.setText(ApiClient.getStrings(session).getPublicProfileFiles());
            // -1 shows the unlimited label; any other count is shown as a bare number.
            publicProfileValueText.setText(displayedPlans.getData().get(position).getPublicFiles() == -1 ? ApiClient.getStrings(session).getUnlimited() : "" + displayedPlans.getData().get(position).getPublicFiles());

            transactionDigitalAssetsText.setText(ApiClient.getStrings(session).getTransactionStorage());
            // Transaction storage is a long compared with -1L; other values are formatted as a
            // file size.
            transactionDigitalAssetsValueText.setText(displayedPlans.getData().get(position).getTransactionStorage() == -1L ? ApiClient.getStrings(session).getUnlimited() : "" + session.formatFileSize(displayedPlans.getData().get(position).getTransactionStorage()));

            smartContractText.setText(ApiClient.getStrings(session).getPowerSmartContract());
            // The boolean features below all map true to the localized yes label and false to the
            // no label.
            smartContractValueText.setText(displayedPlans.getData().get(position).isPowerSmartContract() ? ApiClient.getStrings(session).getYes() : ApiClient.getStrings(session).getNoLabel());

            autoTimeStampingText.setText(ApiClient.getStrings(session).getAutoTimestamp());
            autoTimeStampingValueText.setText(displayedPlans.getData().get(position).isAutoTimestamp() ? ApiClient.getStrings(session).getYes() : ApiClient.getStrings(session).getNoLabel());

            premiumSupportText.setText(ApiClient.getStrings(session).getPremiumSupport());
            premiumSupportValueText.setText(displayedPlans.getData().get(position).isPremiumSupport() ? ApiClient.getStrings(session).getYes() : ApiClient.getStrings(session).getNoLabel());

            anytimeAccessText.setText(ApiClient.getStrings(session).getAnywhereAccess());
            anytimeAccessValueText.setText(displayedPlans.getData().get(position).isAnywhereAccess() ? ApiClient.getStrings(session).getYes() : ApiClient.getStrings(session).getNoLabel());

            edxTokenText.setText(ApiClient.getStrings(session).getTokenSystem());
            edxTokenValueText.setText(displayedPlans.getData().get(position).isEdxTokenSystem() ? ApiClient.getStrings(session).getYes() : ApiClient.getStrings(session).getNoLabel());

            dataRetentionText.setText(ApiClient.getStrings(session).getDataRetentionPeriod());
            // The retention period is always shown as a number of days, with no unlimited case.
            dataRetentionValueText.setText(displayedPlans.getData().get(position).getDataRetentionPeriod() + " " + ApiClient.getStrings(session).getDays());

            session.hideViewThenRun(parentCardView, 0, R.anim.fadein);

            // hide contract section if contracts are disabled
            if (!isContractEnabled) {
                // The container is only ever hidden here, never shown again, which matches the
                // flag being read once per activity.
                findViewById(R.id.contractViewContainer).setVisibility(View.GONE);
            }

            // hide choose plan button if the plan has no price
            if (displayedPlans.getData().get(position).getPrice() > 0) {
                session.hideViewThenRun(choosePlanButton, 0, R.anim.fadein);
            } else {
                choosePlanButton.setVisibility(View.GONE);
            }
            // Reset because the previous plan may have left the contact-us or current-plan label
            // on the button.
            choosePlanButton.setText(ApiClient.getStrings(session).getChoosePlan());

            contactUsRequired = false;

            // Known unique names choose the plan icon; a null name gets the business icon. A
            // non-null name that matches none of these keeps whatever icon the previous plan set.
            if (displayedPlans.getData().get(position).getUniqueName() != null) {
                if (displayedPlans.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_1"))
                    profileImage.setImageResource(R.drawable.ic_pricing_free);
                else if (displayedPlans.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_3"))
                    profileImage.setImageResource(R.drawable.ic_pricing_startup);
                else if (displayedPlans.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_2"))
                    profileImage.setImageResource(R.drawable.ic_pricing_freelancer);
                else if (displayedPlans.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_4"))
                    profileImage.setImageResource(R.drawable.ic_pricing_professional);
                else if (displayedPlans.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_5"))
                    profileImage.setImageResource(R.drawable.ic_pricing_business_plus);
                else if (displayedPlans.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_6"))
                    profileImage.setImageResource(R.drawable.ic_pricing_business_pro);
                else if (displayedPlans.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_7"))
                    profileImage.setImageResource(R.drawable.ic_pricing_enterprise);
                else if (displayedPlans.getData().get(position).getUniqueName().equalsIgnoreCase("plan_banji_new_8")) {
                    // The custom plan has no fixed values. Price and sharing show dashes, every
                    // value field gets the text that TextHelpers.setSeventhTextFromRes sets, and
                    // the button becomes a visible, enabled contact-us button whatever the price.
                    profileImage.setImageResource(R.drawable.ic_pricing_custom);
                    planPriceText.setText("   -   ");
                    planSharingCountText.setText("   -   ");
                    TextHelpers.setSeventhTextFromRes(session, concurrentValueText);
                    TextHelpers.setSeventhTextFromRes(session, bsignValueText);
                    TextHelpers.setSeventhTextFromRes(session, dataStorageValueText);
                    TextHelpers.setSeventhTextFromRes(session, publicProfileValueText);
                    TextHelpers.setSeventhTextFromRes(session, transactionDigitalAssetsValueText);
                    TextHelpers.setSeventhTextFromRes(session, smartContractValueText);
                    TextHelpers.setSeventhTextFromRes(session, autoTimeStampingValueText);
                    TextHelpers.setSeventhTextFromRes(session, premiumSupportValueText);
                    TextHelpers.setSeventhTextFromRes(session, anytimeAccessValueText);
                    TextHelpers.setSeventhTextFromRes(session, edxTokenValueText);
                    TextHelpers.setSeventhTextFromRes(session, dataRetentionValueText);
                    contactUsRequired = true;
                    choosePlanButton.setText(ApiClient.getStrings(session).getContactUs());
                    choosePlanButton.setEnabled(true);
                    choosePlanButton.setClickable(true);
                    choosePlanButton.setVisibility(View.VISIBLE);
                }
            } else {
                profileImage.setImageResource(R.drawable.ic_pricing_business);
            }
            // Re-enabled here because a previous call may have disabled the button for the current
            // plan.
            choosePlanButton.setEnabled(true);
            choosePlanButton.setClickable(true);

            // When the stored current plan id equals the selected id (ignoring case), the button
            // shows the current-plan label, is disabled, and contactUsRequired is cleared. This
            // also applies to the custom plan. An empty stored id skips the check.
            if (session.getSecurePreference("currentPlanId") != null) {
                // If the selected plan is the current plan, show it as current and disable the button
                String currentPlanId = session.getSecurePreference("currentPlanId");
                if (!currentPlanId.equalsIgnoreCase("")) {
                    if (currentPlanId.equalsIgnoreCase(selectedPlanId)) {
                        choosePlanButton.setVisibility(View.VISIBLE);
                        choosePlanButton.setText(ApiClient.getStrings(session).getCurrentPlan());
                        choosePlanButton.setEnabled(false);
                        choosePlanButton.setClickable(false);
                        contactUsRequired = false;
                    }
                }
            }
        }
    }

    /**
     * Back runs onBackPressed. The toggle button swaps displayedPlans between the business and
     * basic lists. The choose button opens the contact form when contactUsRequired is set, or else
     * the payment-method sheet when a plan id is selected.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == backImageView.getId()) {
            onBackPressed();
        } else if (view.getId() == exploreBusinessPlanButton.getId()) {
            // Business list: every fetched plan from index 4 on, followed by a separator leading
            // back. With eight fetched plans, indices 4 to 7 become four business cards and the
            // separator is the fifth item.
            if (exploreBusinessSelected) {
                ArrayList<PlanInfo> businessPlans = new ArrayList<>();

                for (int i = 0; i < fetchedPlans.getData().size(); i++) {
                    if (i > 3) {
                        businessPlans.add(fetchedPlans.getData().get(i));
                    }
                }
                PlanInfo sperator = new PlanInfo();
                // Separator item leading back to the basic plans
                sperator.setBusinessPlanSeparatorAvailable(false);
                sperator.setBasicPlanSeparatorAvailable(true);
                sperator.setRecommend(false);
                businessPlans.add(sperator);

                // Marks the first item selected. If four or fewer plans were fetched, that first
                // item is the separator itself.
                businessPlans.get(0).setSelected(true);

                displayedPlans = new PlanListResponse();
                displayedPlans.setData(businessPlans);
                // Rebinding with animation set shows the recommended business plan, or the first
                // item when none is recommended.
                setupPlanList(true);
            } else {
                // Going back rebuilds the basic list from fetchedPlans rather than from a saved
                // copy.
                selectDefaultPlan();
            }
        } else if (view.getId() == choosePlanButton.getId()) {

            // The button goes through session.disableClickTemporarily before either dialog is
            // built.
            session.disableClickTemporarily(view);

            if (contactUsRequired) {
                // Contact form shown in a plain dialog pinned to the bottom, with the slide style
                // and secure flag.
                Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                dialog.setContentView(R.layout.design_plan_contact_us_bottomsheet);
                dialog.getWindow().setGravity(Gravity.BOTTOM);

                ImageView dismissImgView = (ImageView) dialog.findViewById(R.id.backImageView);
                dismissImgView.setOnClickListener(new DialogDismissClick(dialog));

                TextView titleText = (TextView) dialog.findViewById(R.id.titleText);
                TextView titleHintText = (TextView) dialog.findViewById(R.id.titleHintText);

                TextInputLayout emailTextInputLayout = (TextInputLayout) dialog.findViewById(R.id.emailTextInputLayout);
                TextInputEditText emailEditText = (TextInputEditText) dialog.findViewById(R.id.emailEditText);

                TextInputLayout nameTextInputLayout = (TextInputLayout) dialog.findViewById(R.id.nameTextInputLayout);
                TextInputEditText nameEditText = (TextInputEditText) dialog.findViewById(R.id.nameEditText);

                TextInputLayout mTextInputLayout = (TextInputLayout) dialog.findViewById(R.id.mTextInputLayout);
                TextInputEditText countryCodeEditText = (TextInputEditText) dialog.findViewById(R.id.countryCodeText1);

                TextInputLayout phoneTextInputLayout = (TextInputLayout) dialog.findViewById(R.id.phoneTextInputLayout);
                TextInputEditText phoneEditText = (TextInputEditText) dialog.findViewById(R.id.phoneEditText);

                TextInputLayout msgTextInputLayout = (TextInputLayout) dialog.findViewById(R.id.msgTextInputLayout);
                TextInputEditText msgEditText = (TextInputEditText) dialog.findViewById(R.id.msgEditText);

                MaterialButton mBtnSubmit = dialog.findViewById(R.id.btnSubmit);

                // Each profile field below falls back to "" when there is no profile or the JSON
                // read throws. Email is always written; name and country code are written only
                // when non-empty.
                String email;
                try {
                    if (session.getUserProfile() != null) {
                        email = session.getUserProfile().getString("email");
                    } else {
                        email = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    email = "";
                }
                emailEditText.setText(email);

                String name;
                try {
                    if (session.getUserProfile() != null && session.getUserProfile().getString("name") != null) {
                        name = session.getUserProfile().getString("name");
                    } else {
                        name = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    name = "";
                }
                if (name != null && !name.equalsIgnoreCase("")) {
                    nameEditText.setText(name);
                }

                String countryCode;
                try {
                    if (session.getUserProfile() != null) {
                        countryCode = session.getUserProfile().getString("country_code");
                    } else {
                        countryCode = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    countryCode = "";
                }
                if (countryCode != null && !countryCode.equalsIgnoreCase("")) {
                    countryCodeEditText.setText(countryCode);
                }

                // Phone first tries mobile_number and then falls back to mobile when that is empty
                // or unreadable. A failed read keeps the "" it started with.
                String phone = "";
                try {
                    if (session.getUserProfile() != null) {
                        phone = session.getUserProfile().getString("mobile_number");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (phone == null || phone.equalsIgnoreCase("")) {
                        if (session.getUserProfile() != null) {
                            phone = session.getUserProfile().getString("mobile");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                phoneEditText.setText(phone);

                titleText.setText(ApiClient.getStrings(session).getContactUs());
                titleHintText.setText(ApiClient.getStrings(session).getFillDetailForCustomPlan());
                emailTextInputLayout.setHint(ApiClient.getStrings(session).getEmail());
                nameTextInputLayout.setHint(ApiClient.getStrings(session).getName());
                mTextInputLayout.setHint(ApiClient.getStrings(session).getCountryCode());
                phoneTextInputLayout.setHint(ApiClient.getStrings(session).getPhone());
                msgTextInputLayout.setHint(ApiClient.getStrings(session).getWriteMessage());
                // The submit label is set as the button's hint, not its text.
                mBtnSubmit.setHint(ApiClient.getStrings(session).getSubmit());

                // Overwrites any country code taken from the profile above with "+" plus the
                // session's code. The field is not focusable, so a tap goes to TextPickerClick
                // instead of opening the keyboard.
                countryCodeEditText.setText("+" + session.getCountryCode());
                countryCodeEditText.setFocusable(false);
                countryCodeEditText.setClickable(true);
                countryCodeEditText.setOnClickListener(new TextPickerClick(this, countryCodeEditText));

                // ContactFormClick receives every field, its layout and the dialog, so reading,
                // error display and dismissal all happen there.
                mBtnSubmit.setOnClickListener(new ContactFormClick(this, emailEditText, emailTextInputLayout, nameEditText, nameTextInputLayout, countryCodeEditText, phoneEditText, phoneTextInputLayout, msgEditText, msgTextInputLayout, dialog));

                dialog.show();
                // Returning here keeps the payment sheet from opening for the custom plan.
                return;
            }


            // Skipped while no real plan has been shown, because selectedPlanId is still "".
            if (!selectedPlanId.equalsIgnoreCase("")) {

                // PayPal is the default payment method
                paymentMethod = "paypal";

                BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentSheetDialog);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                dialog.setContentView(R.layout.design_payment_type_bottomsheet);
                dialog.getBehavior().setDraggable(true);
                // Peek height comes from session.getScreenDimension for BaseApp.currentActivity
                // and is cast to int.
                dialog.getBehavior().setPeekHeight((int) session.getScreenDimension(true, BaseApp.currentActivity), true);

                Button mBtnConfirm = (MaterialButton) dialog.findViewById(R.id.mButton);
                TextView title = (TextView) dialog.findViewById(R.id.title);
                MaterialCheckBox checkBox = (MaterialCheckBox) dialog.findViewById(R.id.subscriptionCheckBox);
                // Auto-renew starts checked; ConfirmPaymentClick receives the checkbox and reads
                // it there.
                checkBox.setChecked(true);
                TextView comingSoonText1 = (TextView) dialog.findViewById(R.id.comingSoonText1);
                TextView comingSoonText2 = (TextView) dialog.findViewById(R.id.comingSoonText2);
                TextView comingSoonText3 = (TextView) dialog.findViewById(R.id.comingSoonText3);
                TextView Hint = (TextView) dialog.findViewById(R.id.totalAmountHint);
                TextView Amount = (TextView) dialog.findViewById(R.id.totalAmountText);
                RadioButton visa = (RadioButton) dialog.findViewById(R.id.visaMasterRadio);
                RadioButton crypto = (RadioButton) dialog.findViewById(R.id.cryptoRadio);
                RadioButton paypalRadio = (RadioButton) dialog.findViewById(R.id.paypalRadio);

                comingSoonText1.setText(ApiClient.getStrings(session).getAvailableNow());
                comingSoonText2.setText(ApiClient.getStrings(session).getComingSoon());
                comingSoonText3.setText(ApiClient.getStrings(session).getAvailableNow());
                visa.setText(ApiClient.getStrings(session).getPaymentMethodVisaMaster());
                crypto.setText(ApiClient.getStrings(session).getPaymentMethodCrypto());
                paypalRadio.setText(ApiClient.getStrings(session).getPaymentMethodPaypal());
                checkBox.setText(ApiClient.getStrings(session).getPaymentAutoRenewing());

                Hint.setText((ApiClient.getStrings(session).getPaymentTotalAmount()) + ": ");
                // Total amount text is the currency symbol followed by selectedPlanPrice, as
                // stored by showPlan.
                TextHelpers.appendAndSetText(new StringBuilder().append(ApiClient.getStrings(session).getDefaultCurrencySymbol()).append(""), selectedPlanPrice, Amount);
                title.setText(ApiClient.getStrings(session).getCardPaymentTitle());
                mBtnConfirm.setText(ApiClient.getStrings(session).getConfirm());

                ImageView backImgView = (ImageView) dialog.findViewById(R.id.backImgView);
                backImgView.setOnClickListener(new DismissClick(dialog));


                // The card option works only when SETTINGS_STRIPE_ENABLE is "1" (any case).
                // Otherwise the radio is disabled, its label switches from available-now to
                // coming-soon, and its text and button are tinted grey.
                if (!session.getSecurePreference("SETTINGS_STRIPE_ENABLE").equalsIgnoreCase("1")) {
                    visa.setEnabled(false);
                    comingSoonText1.setText(ApiClient.getStrings(session).getComingSoon());
                    visa.setTextColor(getColor(R.color.gray));
                    visa.setButtonTintList(new ColorStateList(new int[][]{new int[] {getResources().getColor(R.color.gray)}}, new int[] {getResources().getColor(R.color.gray)}));
                }

                // Both radios are handed to each listener, with the inverted variant on the PayPal
                // radio, so the pair is handled together and the activity is passed along.
                visa.setOnCheckedChangeListener(new PlanRadioListener(this, paypalRadio, visa));
                paypalRadio.setOnCheckedChangeListener(new InvertedPlanRadioListener(this, paypalRadio, visa));

                // Confirmation goes to ConfirmPaymentClick with this activity, the sheet and the
                // auto-renew checkbox.
                mBtnConfirm.setOnClickListener(new ConfirmPaymentClick(this, dialog, checkBox));

                dialog.show();

            }
        }
    }

    /**
     * Sets the secure flag before inflating and hides the action bar; requireNonNull throws if the
     * theme provides none. The session is created before the overlay, which takes it as an
     * argument. All views are bound and click listeners set before loadPlans, whose callback calls
     * showPlan on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_choose_pricing_plan);

        session = new AppUtils(this);
        loadingOverlay = new ProgressDialogHelper(this, session);
        userToken = session.getPortalToken();

        backImageView = (ImageView) findViewById(R.id.backImgView);
        titleText = (TextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        planNameText = (TextView) findViewById(R.id.planNameText);
        planPriceText = (TextView) findViewById(R.id.planPriceText);
        planSharingCountText = (TextView) findViewById(R.id.planSharingCountText);
        concurrentSharingCountText = (TextView) findViewById(R.id.concurrentSharingCountText);
        concurrentValueText = (TextView) findViewById(R.id.concurrentValueText);
        bsignSharingCountText = (TextView) findViewById(R.id.bsignSharingCountText);
        bsignValueText = (TextView) findViewById(R.id.bsignValueText);
        dataStorageText = (TextView) findViewById(R.id.dataStorageText);
        parentCardView = (MaterialCardView) findViewById(R.id.parentCardView);
        dataStorageValueText = (TextView) findViewById(R.id.dataStorageValueText);
        publicProfileText = (TextView) findViewById(R.id.PublicProfileText);
        publicProfileValueText = (TextView) findViewById(R.id.PublicProfileValueText);
        choosePlanButton = (Button) findViewById((R.id.choosePlanButton));
        profileImage = (CircleImageView) findViewById(R.id.mCircleImageView);
        recommendedArea = (LinearLayout) findViewById(R.id.recommendedArea);
        recommendedText = (TextView) findViewById(R.id.recommendedText);
        exploreBusinessPlanButton = (Button) findViewById(R.id.exploreBusinessPlanButton);
        transactionDigitalAssetsText = (TextView) findViewById(R.id.transactionDigitalAssetsText);
        transactionDigitalAssetsValueText = (TextView) findViewById(R.id.transactionDigitalAssetsValueText);
        smartContractText = (TextView) findViewById(R.id.smartContractText);
        smartContractValueText = (TextView) findViewById(R.id.smartContractValueText);
        autoTimeStampingText = (TextView) findViewById(R.id.autoTimeStampingText);
        autoTimeStampingValueText = (TextView) findViewById(R.id.autoTimeStampingValueText);
        premiumSupportText = (TextView) findViewById(R.id.premiumSupportText);
        premiumSupportValueText = (TextView) findViewById(R.id.premiumSupportValueText);
        anytimeAccessText = (TextView) findViewById(R.id.anytimeAccessText);
        anytimeAccessValueText = (TextView) findViewById(R.id.anytimeAccessValueText);
        edxTokenText = (TextView) findViewById(R.id.EDXTokenText);
        edxTokenValueText = (TextView) findViewById(R.id.EDXTokenValueText);
        dataRetentionText = (TextView) findViewById(R.id.dataRetentionText);
        dataRetentionValueText = (TextView) findViewById(R.id.dataRetentionValueText);

        titleText.setText(ApiClient.getStrings(session).getPricingPlanDetails());
        choosePlanButton.setText(ApiClient.getStrings(session).getChoosePlan());
        recommendedText.setText(ApiClient.getStrings(session).getRecommended());

        // Check if contract is enable in global settings
        isContractEnabled = session.getSecurePreference("isContractEnable").equalsIgnoreCase("1");
        backImageView.setOnClickListener(this);
        choosePlanButton.setOnClickListener(this);
        exploreBusinessPlanButton.setOnClickListener(this);
        loadPlans(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requests the profile on every resume; PricingPlanCallback receives this activity and
        // handles the response.
        ApiClient.getApiService().getProfileView(userToken).enqueue(new PricingPlanCallback(this));

    }

    /**
     * Marks the first recommended plan as selected, or index 0 if none is recommended; loadPlans
     * calls this only with a non-empty list. It then takes the plans that come before the first
     * one named plan_banji_new_5 as the basic list. With names 1 to 8 in order, that gives four
     * basic plans plus a business separator. If no plan has that name, every plan is included.
     */
    public final void selectDefaultPlan() {

        // Mark the recommended plan as selected, or the first plan if none is recommended
        boolean defaultPlanSelected = false;
        for (int i = 0; i < fetchedPlans.getData().size(); i++) {
            if (fetchedPlans.getData().get(i).isRecommend()) {
                fetchedPlans.getData().get(i).setSelected(true);
                defaultPlanSelected = true;
                break;
            }
        }
        if (!defaultPlanSelected) {
            fetchedPlans.getData().get(0).setSelected(true);
        }

        ArrayList<PlanInfo> basicPlans = new ArrayList<>();

        for (int i = 0; i < fetchedPlans.getData().size(); i++) {
            if (fetchedPlans.getData().get(i).getUniqueName().equalsIgnoreCase("plan_banji_new_5")) {
                break;
            }
            basicPlans.add(fetchedPlans.getData().get(i));
        }
        PlanInfo separator = new PlanInfo();

        // Separator item leading to the business plans
        separator.setBusinessPlanSeparatorAvailable(true);
        separator.setBasicPlanSeparatorAvailable(false);
        separator.setRecommend(false);

        basicPlans.add(separator);
        displayedPlans = new PlanListResponse();
        displayedPlans.setData(basicPlans);
        setupPlanList(true);
    }

    /**
     * With animate set, a loading overlay covers the request and a failure shows a toast and
     * leaves the screen. Without it, as in the reload after result 1005, a failure changes
     * nothing.
     */
    public final void loadPlans(boolean animate) {
        if (animate) {
            loadingOverlay.show();
        }

        // Exits the whole process, before any request is made, when
        // session.isInstalledFromPlayStore returns false.
        if (!session.isInstalledFromPlayStore(getApplicationContext())) {
            System.exit(0);
        }

        Call<PlanListResponse> response = ApiClient.getApiService().getPlans(userToken);
        response.enqueue(new Callback<PlanListResponse>() {
            @Override
            public void onResponse(Call<PlanListResponse> call, Response<PlanListResponse> response) {
                if (animate) {
                    loadingOverlay.dismiss();
                }
                if (response.isSuccessful()) {
                    PlanListResponse body = response.body();
                    // An unsuccessful response or an empty list only dismisses the overlay,
                    // leaving the screen without plans.
                    if (body != null && body.getData() != null && !body.getData().isEmpty()) {
                        fetchedPlans = body;
                        selectDefaultPlan();

                        // session.hideViewThenRun is called with bgTempView once the list is
                        // bound.
                        session.hideViewThenRun(findViewById(R.id.bgTempView), 0, R.anim.fadein);
                    }
                }
            }

            @Override
            public void onFailure(Call<PlanListResponse> call, Throwable t) {
                if (animate) {
                    loadingOverlay.dismiss();
                    Toast.makeText(ChoosePricingPlanActivity.this, ApiClient.getStrings(session).getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Shows a non-cancelable result sheet after session.triggerFeedback(null). Success keeps the
     * layout's default animation and title colour. Failure switches to a red title and the
     * payment_failed asset, with the cancelled texts. DismissOrBackClick receives the status, so
     * the OK button can act on the outcome.
     */
    public final void showPaymentResult(boolean status) {
        session.triggerFeedback(null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.TransparentSheetDialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.getBehavior().setPeekHeight((int) session.getScreenDimension(true, BaseApp.currentActivity), true);
        dialog.setContentView(R.layout.design_plan_bottomsheet);
        dialog.setCancelable(false);

        Button mBtnOk = (MaterialButton) dialog.findViewById(R.id.mButton);
        TextView titleText = (TextView) dialog.findViewById(R.id.titleInfoText);
        TextView descriptionText = (TextView) dialog.findViewById(R.id.description);
        LottieAnimationView mLottieAnimationView = (LottieAnimationView) dialog.findViewById(R.id.mLottieAnimationView);

        if (!status) {
            titleText.setTextColor(getColor(R.color.red));
            mLottieAnimationView.setAnimation("payment_failed.json");
        }

        titleText.setText(status ? ApiClient.getStrings(session).getPaymentSuccessfully() : ApiClient.getStrings(session).getCancelled());
        descriptionText.setText(status ? ApiClient.getStrings(session).getPaymentSuccessfullyDescription() : ApiClient.getStrings(session).getPaymentCancelledText());
        mBtnOk.setText(ApiClient.getStrings(session).getOk());

        mBtnOk.setOnClickListener(new DismissOrBackClick(this, dialog, status));

        dialog.show();
    }

    /**
     * Builds a new adapter over displayedPlans on each call, with a horizontal layout and a
     * PricingPlanListener bound to this activity. With animate set, it shows and scrolls to the
     * first recommended item, or to index 0 if none is recommended. Without it, the details card
     * is left as it was. Both calls in this class pass true.
     */
    public final void setupPlanList(boolean animate) {
        PricingPlanAdapter mPlanAdapter = new PricingPlanAdapter(displayedPlans, session, animate, new PricingPlanListener(this));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mPlanAdapter);

        boolean found = false;
        if (animate) {
            for (int x = 0; x < displayedPlans.getData().size(); x++) {
                if (displayedPlans.getData().get(x).isRecommend()) {
                    found = true;
                    showPlan(x);
                    recyclerView.scrollToPosition(x);
                    recyclerView.smoothScrollToPosition(x);
                    // Jumps, starts a smooth scroll, and posts ScrollToPositionTask to run after
                    // the pending layout.
                    recyclerView.post(new ScrollToPositionTask(this, x));
                    break;
                }
            }
        }
        // Reached the end and recommended item is still not found?
        if (!found && animate) {
            showPlan(0);
            recyclerView.scrollToPosition(0);
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Request 1005 with data reloads the plans without the overlay. Request 1007 maps -1
     * (RESULT_OK) to the success sheet and 0 (RESULT_CANCELED) to the failure sheet, and ignores
     * other codes. Request 1024 closes the whole task with a toast unless the result is -1, in
     * which case it clears AppState.isBusy.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1005 && data != null) {
            loadPlans(false);
        } else if (requestCode == 1007) {
            if (resultCode == -1) {
                showPaymentResult(true);
            } else if (resultCode == 0) {
                showPaymentResult(false);
            }
        } else if (requestCode == 1024) {
            if (resultCode != -1) {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            } else {
                AppState.isBusy = false;
            }
        }
    }

    /**
     * The slide transition is applied after super.onBackPressed has started finishing the
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
