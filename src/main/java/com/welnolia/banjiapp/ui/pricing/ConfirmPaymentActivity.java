/*
 * Shows a payment gateway page in a WebView and turns the gateway's redirects into an activity
 * result. onCreate secures the window, wires the views and loads the page. The WebView client
 * checks each navigation and, on a matching address, calls finishWithResult, which sets the result
 * and closes the screen. The back arrow and the system back both go through onBackPressed's
 * confirmation dialog rather than closing directly.
 */
package com.welnolia.banjiapp.ui.pricing;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.helpers2.AppUtils;
import app.network.ApiClient;
import app.pricing.callbacks.ConfirmPaymentDismissListener;
import app.pricing.callbacks.ConfirmPaymentUiVisibilityListener;
import app.pricing.callbacks.PaymentCancelListener;

import java.util.Objects;

/**
 * Web checkout: shows the "paymentUrl" extra. The gateway's return to a success or cancel address
 * ends the screen with RESULT_OK or RESULT_CANCELED, which ChoosePricingPlanActivity reads for
 * request 1007.
 */
public class ConfirmPaymentActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int NO_RESULT = 0;

    public AppUtils session;
    public ImageView backImgView;
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the checkout out of screenshots, screen recordings and the recent-apps
        // thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_confirm_payment);
        // requireNonNull throws if the theme supplies no action bar, so this screen needs a theme
        // that has one.
        Objects.requireNonNull(getSupportActionBar()).hide();
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new ConfirmPaymentUiVisibilityListener(this, decorView));
        session = new AppUtils(this);

        backImgView = findViewById(R.id.backImgView);
        progressBar = findViewById(R.id.mProgressBar);
        webView = findViewById(R.id.mWebView);
        ((TextView) findViewById(R.id.title)).setText(ApiClient.getStrings(session).getPaymentMakePaypal());
        backImgView.setOnClickListener(this);

        // The gateway page is loaded as is, so any script it depends on must be allowed to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The match is a substring test on the whole address, checked before "cancel", so
                // an address holding both words counts as paid.
                if (url.contains("success")) {
                    finishWithResult(true);
                    // Returning true stops the WebView from loading the matched address, since the
                    // screen is closing.
                    return true;
                }
                if (url.contains("cancel")) {
                    finishWithResult(false);
                    return true;
                }
                // Every other address loads inside the WebView as normal.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The spinner goes away after the first page finishes, and nothing here shows it
                // again for later pages.
                progressBar.setVisibility(View.GONE);
            }
        });
        // getExtras() must not be null, so the launching intent has to carry the "paymentUrl"
        // extra.
        webView.loadUrl(getIntent().getExtras().getString("paymentUrl"));
    }

    public final void finishWithResult(boolean paid) {
        setResult(paid ? RESULT_OK : RESULT_CANCELED);
        finish();
        // The slide animation is applied after finish() so that it replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == backImgView.getId()) {
            onBackPressed();
        }
    }

    /**
     * Leaving asks first; confirming ends the checkout unpaid.
     */
    @Override
    public void onBackPressed() {
        new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle("").setMessage(ApiClient.getStrings(session).getPaymentCancelledText())
                .setCancelable(false).setPositiveButton(ApiClient.getStrings(session).getYes(), new PaymentCancelListener(this))
                .setNegativeButton(ApiClient.getStrings(session).getNoLabel(), ConfirmPaymentDismissListener.INSTANCE).show();
    }
}
