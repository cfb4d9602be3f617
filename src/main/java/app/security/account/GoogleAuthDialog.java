/*
 * Shows a full-height bottom sheet that asks for an authenticator code. On submit, it sends the
 * code with device details to the verify endpoint. A link switches the same sheet into a mode that
 * requests a reset email for the stored address. The constructor builds and shows the sheet at
 * once, and one click handler serves all three controls. The reply handlers,
 * GoogleAuthVerifyCallback and ForgotPasswordCallback, read this object's public fields to close
 * the loader and post messages.
 */
package app.security.account;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.TimeZone;

import app.helpers.TextHelpers;
import app.network.api.AuthApi;
import app.ui.common.LoadingDialog;
import app.ui.common.UiHelper;
import app.util.GeneralUtils;
import app.network.ApiClient;

public class GoogleAuthDialog implements View.OnClickListener {
    public EditText passcodeField;
    public MaterialButton submitButton;
    public MaterialButton cancelButton;
    public TextView forgotAuthText;
    public TextInputLayout passcodeLayout;
    public BottomSheetDialog dialog;
    public Activity activity;
    public GoogleAuthCallback callback;
    public LoadingDialog progress;
    public UiHelper snackbar;
    public String userId, deviceToken, email;
    /**
     * Set only by the forgot link and never cleared, so once it is true every later submit sends
     * the reset-email request.
     */
    public boolean forgotMode = false;

    public GoogleAuthDialog(Activity pActivity, String userId, String email,String deviceToken, GoogleAuthCallback pCallback) {
        activity = pActivity;
        callback = pCallback;
        progress = new LoadingDialog(activity);
        snackbar = new UiHelper(activity);
        this.userId=userId;
        this.email=email;
        this.deviceToken=deviceToken;
        dialog = new BottomSheetDialog(activity, R.style.TransparentSheetDialog);
        dialog.setContentView(R.layout.layout_google_authenticator);
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        TimeZone tz = TimeZone.getDefault();
        String timezone = tz.getID();
        TimeZone.getTimeZone(timezone);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displaymetric = new DisplayMetrics();
        display.getMetrics(displaymetric);
        double height = displaymetric.heightPixels;
        // A peek height equal to the screen height in pixels makes the sheet open fully expanded.
        behavior.setPeekHeight((int) height, true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#C6143D83")));

        // Back presses and outside touches do not close the sheet; only the cancel button or a
        // reply handler dismisses it.
        dialog.setCancelable(false);
        passcodeField = dialog.findViewById(R.id.passcodeEditText);
        submitButton = dialog.findViewById(R.id.positiveButton);
        cancelButton = dialog.findViewById(R.id.negativeButton);
        forgotAuthText = dialog.findViewById(R.id.forgotAuthText);
        passcodeLayout = dialog.findViewById(R.id.passcodeInputLayout);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        forgotAuthText.setOnClickListener(this);
        // Shown at the end of the constructor, so creating the object is enough to display it.
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // All three controls share this handler, so the clicked view's id selects the branch.
        if (submitButton.getId() == view.getId()) {
            if (forgotMode) {
                progress.showProgress();
                // The email is URL-encoded so characters such as + or @ survive in the query
                // string.
                ApiClient.getAuthApi()
                        .downloadFromUrl("auth/forgot-google-auth?email=" + Uri.encode(email))
                        .enqueue(new ForgotPasswordCallback(this));
            } else {

                // An empty code puts an error on the input layout and sends no request.
                if (TextHelpers.textEqualsIgnoreCase(
                        passcodeField, "")) {
                    passcodeLayout.setError("Verification code is required");
                } else {
                    progress.showProgress();

                    final var googleAuthCode = passcodeField.getText()
                            .toString();
                    final AuthApi loginApi = ApiClient.getAuthApi();
                    // The map starts with the entered code and userId; the device fields and the
                    // token passed to the constructor are added below.
                    final var hashmap = TextHelpers.stringMapOfTwo(
                            "token", googleAuthCode,
                            "userId", userId);

                    hashmap.put("deviceId", GeneralUtils.getBuildFingerprint());
                    hashmap.put("deviceName", GeneralUtils.getDeviceName());
                    hashmap.put("deviceType", "1");
                    hashmap.put("deviceToken", deviceToken);

                    loginApi.verifyGoogleAuth(hashmap).enqueue(new GoogleAuthVerifyCallback(this));
                }
            }
        } else if (cancelButton.getId() == view.getId()) {
            dialog.dismiss();
        } else if (forgotAuthText.getId() == view.getId()) {
            // Hides the code input and shows the email field filled with the stored address and
            // disabled, so it cannot be edited; the request uses the email field of this object,
            // not the view.
            forgotMode = true;
            submitButton.setText("Submit");
            forgotAuthText.setVisibility(View.GONE);
            TextInputLayout emailLayout = dialog.findViewById(R.id.emailInputLayout);
            TextInputEditText emailField =dialog.findViewById(R.id.emailEditText);
            emailLayout.setVisibility(View.VISIBLE);
            passcodeLayout.setVisibility(View.GONE);
            emailField.setText(email);

            emailLayout.setClickable(false);
            emailField.setClickable(false);

            emailLayout.setLongClickable(false);
            emailField.setLongClickable(false);

            emailLayout.setEnabled(false);
            emailField.setEnabled(false);

        }
    }

    /**
     * Declares no methods; GoogleAuthVerifyCallback casts the instance to DeviceVerifyCallback, so
     * that is the type that must be passed in.
     */
    public interface GoogleAuthCallback {
    }
}
