/*
 * Takes card details for a plan, turns them into a Stripe token and later shows the outcome in a
 * bottom sheet. onCreate reads the session, the portal token and the intent extras, and presets
 * the auto-renew box from "isSubscribe". A tap on the buy button checks the card, shows the
 * loading dialog and starts the asynchronous token request, handing this activity to
 * StripeTokenCallback. showResultSheet is static and takes the activity, so the callback chain can
 * reach session and set the result once the server answers.
 */
package com.welnolia.banjiapp.ui.pricing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.view.CardInputWidget;

import app.helpers2.AppUtils;
import app.network.ApiClient;
import app.pricing.callbacks.CloseSheetClickListener;
import app.pricing.callbacks.GenerateTokenClickListener;
import app.pricing.callbacks.GenerateTokenDismissListener;
import app.pricing.callbacks.GenerateTokenUiVisibilityListener;
import app.pricing.callbacks.StripeTokenCallback;
import app.files.dialog.ProgressDialogHelper;

import java.util.Objects;

/**
 * Card checkout for the plan in the "selectedPlanId" extra. Stripe turns the card into a token,
 * StripeTokenCallback sends it to the subscribe endpoint and SubscribeCallback shows the result.
 */
public class GenerateTokenActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_RESULT = 0;
    public static final int NO_FLAGS = 0;

    public AppUtils session;
    public ProgressDialogHelper loadingHelper;
    public Bundle extras;
    /**
     * Starts empty and is replaced in onCreate with the portal token read once from the session.
     */
    public String userToken = "";
    public ImageView backImgView;
    public CardInputWidget cardInputWidget;
    public CheckBox subscriptionCheckBox;
    public Button buyButton;

    /**
     * The result sheet also sets the screen's result, with data, so the plan list reloads when
     * the sheet's button closes this screen.
     */
    public static void showResultSheet(GenerateTokenActivity activity, boolean status) {
        // The result is set before the sheet appears, so whichever way the screen later closes, it
        // carries this status and a non-null Intent.
        activity.setResult(status ? RESULT_OK : RESULT_CANCELED, new Intent());
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.TransparentSheetDialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setContentView(R.layout.design_plan_bottomsheet);
        // A non-cancelable sheet can't be dismissed by back or an outside tap, so its button is
        // the only way out.
        dialog.setCancelable(false);
        Button okButton = dialog.findViewById(R.id.mButton);
        TextView titleText = dialog.findViewById(R.id.titleInfoText);
        TextView descriptionText = dialog.findViewById(R.id.description);
        LottieAnimationView animationView = dialog.findViewById(R.id.mLottieAnimationView);
        // A success keeps the layout's own title colour and animation; only a failure swaps in red
        // text and the "payment_failed.json" animation.
        if (!status) {
            titleText.setTextColor(activity.getColor(R.color.red));
            animationView.setAnimation("payment_failed.json");
        }
        titleText.setText(status ? ApiClient.getStrings(activity.session).getPaymentSuccessfully() : ApiClient.getStrings(activity.session).getCancelled());
        descriptionText.setText(status ? ApiClient.getStrings(activity.session).getPaymentSuccessfullyDescription() : ApiClient.getStrings(activity.session).getPaymentCancelledText());
        okButton.setText(ApiClient.getStrings(activity.session).getOk());
        okButton.setOnClickListener(new CloseSheetClickListener(activity, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_generate_token);
        Objects.requireNonNull(getSupportActionBar()).hide();
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new GenerateTokenUiVisibilityListener(this, decorView));
        session = new AppUtils(this);
        loadingHelper = new ProgressDialogHelper(this);
        userToken = session.getPortalToken();
        extras = getIntent().getExtras();

        backImgView = findViewById(R.id.backImgView);
        cardInputWidget = findViewById(R.id.cardInputWidget);
        subscriptionCheckBox = findViewById(R.id.subscriptionCheckBox);
        buyButton = findViewById(R.id.buyButton);
        ((TextView) findViewById(R.id.title)).setText(ApiClient.getStrings(session).getPaymentDetails());
        subscriptionCheckBox.setText(ApiClient.getStrings(session).getPaymentAutoRenewing());
        // getBoolean returns false when "isSubscribe" is absent, but the extras bundle itself must
        // not be null.
        subscriptionCheckBox.setChecked(extras.getBoolean("isSubscribe"));
        buyButton.setText(ApiClient.getStrings(session).getConfirm());

        backImgView.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == backImgView.getId()) {
            onBackPressed();
        } else if (view.getId() == buyButton.getId()) {
            session.disableClickTemporarily(view);
            // An incomplete card gives no params.
            CardParams cardParams = cardInputWidget.getCardParams();
            if (cardParams == null) {
                new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle("").setMessage(ApiClient.getStrings(session).getEnterCardDetails())
                        .setCancelable(false).setPositiveButton(ApiClient.getStrings(session).getOk(), GenerateTokenDismissListener.INSTANCE)
                        .setNegativeButton("", GenerateTokenClickListener.INSTANCE).show();
                // Returning here skips the loading dialog and the Stripe call, so the user can
                // correct the card and tap again.
                return;
            }
            // The loading dialog is shown before the request starts because createCardToken runs
            // asynchronously and its result arrives later in StripeTokenCallback.
            loadingHelper.show();
            // The publishable key comes from the "stripeKey" secure preference, so token creation
            // relies on that value having been stored earlier.
            new Stripe(this, session.getSecurePreference("stripeKey")).createCardToken(cardParams, new StripeTokenCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        // A plain back press closes the screen without calling setResult, so the caller gets
        // RESULT_CANCELED unless the result sheet has already set a result.
        super.onBackPressed();
        // The slide animation is set after super.onBackPressed() so that it overrides the default
        // exit transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
