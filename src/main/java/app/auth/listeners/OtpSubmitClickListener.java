/*
 * Submits the six-digit verification code typed on the registration screen. On each click it
 * copies its fields into locals, passes the view to the session's click throttle, toggles the
 * keyboard and starts the submit button's animation, all before checking input. When every box is
 * filled, it sends the joined digits and the token to verifyOtp and hands the reply to
 * RegisterSubmitCallback. Otherwise it reverts the animation.
 */
package app.auth.listeners;

import android.view.View;
import android.widget.EditText;

import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;

import java.util.HashMap;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class OtpSubmitClickListener implements View.OnClickListener {
    public final AppRegisterActivity activity;
    public final EditText otpBox1;
    public final EditText otpBox2;
    public final EditText otpBox3;
    public final EditText otpBox4;
    public final EditText otpBox5;
    public final EditText otpBox6;
    /**
     * Sent as the second argument of verifyOtp and passed on to the follow-up callback.
     */
    public final String token;
    public final String mobile;
    public final String name;
    public final String countryCode;

    public OtpSubmitClickListener(AppRegisterActivity activity, EditText otpBox1, EditText otpBox2, EditText otpBox3, EditText otpBox4, EditText otpBox5,
                                  EditText otpBox6, String token, String mobile, String name, String countryCode) {
        this.activity = activity;
        this.otpBox1 = otpBox1;
        this.otpBox2 = otpBox2;
        this.otpBox3 = otpBox3;
        this.otpBox4 = otpBox4;
        this.otpBox5 = otpBox5;
        this.otpBox6 = otpBox6;
        this.token = token;
        this.mobile = mobile;
        this.name = name;
        this.countryCode = countryCode;
    }

    @Override
    public final void onClick(View view) {
        AppRegisterActivity appRegisterActivity = activity;
        EditText box1 = otpBox1;
        EditText box2 = otpBox2;
        EditText box3 = otpBox3;
        EditText box4 = otpBox4;
        EditText box5 = otpBox5;
        EditText box6 = otpBox6;
        String registrationToken = token;
        String mobileNumber = mobile;
        String fullName = name;
        String countryCodeValue = countryCode;
        // Throttling and the animation happen before validation, so they apply even when a box is
        // still blank.
        appRegisterActivity.session.disableClickTemporarily(view);
        appRegisterActivity.session.toggleKeyboard(appRegisterActivity.getApplicationContext());
        appRegisterActivity.otpSubmitButton.startAnimation(
                app.network.RequestKeys.ParamsKey);
        // A single blank box among the six skips the request entirely.
        if (appRegisterActivity.session.isNotEmpty(box1) &&
                appRegisterActivity.session.isNotEmpty(box2) &&
                appRegisterActivity.session.isNotEmpty(box3) &&
                appRegisterActivity.session.isNotEmpty(box4) &&
                appRegisterActivity.session.isNotEmpty(box5) &&
                appRegisterActivity.session.isNotEmpty(box6)) {
            // The code is the six digit boxes joined in order
            HashMap otpParams = TextHelpers.singletonStringMap(
                    "otp", box1.getText().toString() +
                            box2.getText().toString() +
                            box3.getText().toString() +
                            box4.getText().toString() +
                            box5.getText().toString() +
                            box6.getText().toString());
            // The callback receives mobile, name, token and country code in that order, and stores
            // them positionally as its phone, email, password and referralCode fields.
            ApiClient.getApiService().verifyOtp(otpParams, registrationToken).enqueue(new RegisterSubmitCallback
                    (appRegisterActivity, mobileNumber, fullName, registrationToken, countryCodeValue));
        } else {
            // Pairs with startAnimation above when no request is sent.
            appRegisterActivity.otpSubmitButton.revertAnimation(app.network.RequestKeys.ParamsKey);
        }
    }
}
