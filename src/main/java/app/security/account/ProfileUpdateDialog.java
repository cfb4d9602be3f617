/*
 * Runs a multi-step, non-cancelable dialog for changing the account phone number. Users whose
 * login type is normal first confirm their password through checkPassword and
 * PasswordVerifyCallback, which then calls showPhoneStep, while all other users start at the phone
 * step. The positive button then calls sendOtp, which validates the fields and, on success,
 * switches to the OTP layout, starts OtpCountDownTimer and sets otpSent. Once otpSent is set, the
 * positive button posts the code to verifyOtp, and PhoneVerifyCallback finishes the flow. onClick
 * picks the step from two pieces of shared state, pendingAction and otpSent.
 */
package app.security.account;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.welnolia.banjiapp.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import app.network.ApiClient;
import app.remote.dto.error.ErrorResponse;
import app.remote.dto.user.ProfileResponse;
import app.ui.common.LoadingDialog;
import app.ui.common.UiHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileUpdateDialog extends AppCompatDialog implements View.OnClickListener{


    //Variables
     public UiHelper messenger;
     public Activity activity;
     public String token;
     public ProfileResponse userInfo;
     /**
      * Step marker read by onClick. It starts at verifyPassword, showPhoneStep switches it to
      * requestAddPhone, and it is matched ignoring case.
      */
     public String pendingAction = "verifyPassword";
     /**
      * Boxed flag that becomes true once an OTP has been sent. onClick checks it before
      * pendingAction, and PhoneVerifyCallback resets it after a successful verification.
      */
     public Boolean otpSent=false;

     /**
      * Called by PhoneVerifyCallback after the new number is verified, just before the dialog is
      * dismissed.
      */
     public ProfileFieldUpdateDialog.UpdateCompleteListener completionListener;
     //xml vars
    public TextView titleText, descriptionText, otpTimer, otpDescriptionText, positiveButton, resendButton;
    public EditText phoneField, otpField, passwordField,countryCodeField;
    public TextInputLayout passwordInputLayout, otpInputLayout, phoneInputLayout, countryInputLayout;
    public LinearLayout otpArea, mobileArea;
    /**
     * Created in onCreate and shown around each request, and every response callback dismisses it
     * first.
     */
    public LoadingDialog progress;


    //constructor
    public ProfileUpdateDialog(UiHelper messenger, Activity activity, ProfileResponse userSession, String token, ProfileFieldUpdateDialog.UpdateCompleteListener completionListener) {
        super(activity,R.style.RoundedShapeDialog);
        this.messenger = messenger;
        this.activity = activity;
        this.userInfo = userInfo;
        this.token = token;
        this.completionListener = completionListener;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
        this.setContentView(R.layout.layout_profile_update_dialog);
        // A transparent window background means only the layout's own background is drawn.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This replaces the helper passed to the constructor with one built from the dialog's
        // context, and all later messages use it.
        this.messenger=new UiHelper(this.getContext());
        progress=new LoadingDialog(this.getContext());
        this.setCancelable(false);
        this.titleText = this.findViewById(R.id.titleTextView);
        this.descriptionText = this.findViewById(R.id.descriptionText);
        this.otpTimer = this.findViewById(R.id.otpTimer);
        this.otpDescriptionText = this.findViewById(R.id.otpdescriptionText);
        this.resendButton=this.findViewById(R.id.resendotp);
        this.passwordInputLayout = this.findViewById(R.id.passwordEditArea);
        this.otpInputLayout = this.findViewById(R.id.otpEditArea);
        this.phoneInputLayout = this.findViewById(R.id.phoneEditArea);
        this.countryInputLayout = this.findViewById(R.id.countryInputLayout);
        this.phoneField = this.findViewById(R.id.phoneEditText);
        this.countryCodeField=this.findViewById(R.id.countryCodeText);
        this.passwordField = this.findViewById(R.id.passwordEditText);
        this.otpField = this.findViewById(R.id.otpEditText);
        this.positiveButton = this.findViewById(R.id.positiveButton);
        this.mobileArea = this.findViewById(R.id.mobileView);
        this.otpArea = this.findViewById(R.id.otpArea);
        // The fields start with the stored phone and country code, and sendOtp compares the
        // entered phone against that same stored phone.
        phoneField.setText(userInfo.getData().getPhone());
        countryCodeField.setText(userInfo.getData().getCountryCode());
        this.findViewById(R.id.closeButton).setOnClickListener(this);
        this.positiveButton.setOnClickListener(this);
        this.resendButton.setOnClickListener(this);
        countryCodeField.setOnClickListener(this);
        countryCodeField.setClickable(true);
        // The country code field is clickable but not focusable, so a tap opens the country picker
        // in onClick instead of the keyboard.
        countryCodeField.setFocusable(false);



        // Any login type other than normal, ignoring case, skips the password step.
        if(!userInfo.getData().getLoginType().equalsIgnoreCase("normal"))
        {
            showPhoneStep();


        }
        else {
            // Password step: pendingAction stays verifyPassword, so the positive button calls
            // checkPassword.
            passwordInputLayout.setVisibility(View.VISIBLE);
            this.positiveButton.setText("Verify");
            this.titleText.setText("Enter your current password");
            this.descriptionText.setText("Enter your current login password to change your personal information");
        }

    }
    /**
     * Hides the password field, shows the phone fields and sets pendingAction so the next positive
     * click goes to sendOtp. PasswordVerifyCallback also calls it after a correct password.
     */
    public final void showPhoneStep()
    {
        pendingAction = "requestAddPhone";
        passwordInputLayout.setVisibility(View.GONE);
        mobileArea.setVisibility(View.VISIBLE);
        this.positiveButton.setText("Submit");
        this.titleText.setText("Phone");
        this.descriptionText.setText("Choose the number where you want to get information about most of the Lumora products that you use with this account.");
    }



    /**
     * Validates the fields and requests an OTP for the entered number. The checks stop at the
     * first failure: a phone under 8 characters, such as 1234567, sets the phone error, and after
     * that an empty country code sets the code error.
     */
    public final void sendOtp()
    {
        if(phoneField.getText().toString().isEmpty() || phoneField.getText().toString().length()<8)
        {
            phoneInputLayout.setError("Please Enter Valid Mobile Number");
        }
        else if(countryCodeField.getText().toString().equalsIgnoreCase("") || (countryCodeField.getText().length()<1))
        {
            countryInputLayout.setError("Code");
        }
        else
        {
            // Unchanged number: nothing to verify
            if(phoneField.getText().toString().equalsIgnoreCase(userInfo.getData().getPhone()))
            {
                dismiss();
            }
            else{
                progress.showProgress();
                HashMap<String,Object> params= new HashMap<>();
                params.put("countryCode",countryCodeField.getText().toString());
                params.put("phone",phoneField.getText().toString());


                // Posts the country code and phone with the token, and the anonymous callback
                // switches the layout only when the reply is successful and has a body.
                ApiClient.getApi().sendOtp(params,token).enqueue(new Callback<ErrorResponse>() {
                    @Override
                    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                        progress.dismissIfShowing();
                        if (response.isSuccessful() && response.body() != null) {
                            ErrorResponse result = response.body();
                            passwordInputLayout.setVisibility(View.GONE);
                            otpInputLayout.setVisibility(View.VISIBLE);

                            // 180000 ms with 1000 ms ticks counts down from 03:00, and when it
                            // ends OtpCountDownTimer reveals the resend button hidden below.
                            new OtpCountDownTimer(ProfileUpdateDialog.this,180000,1000).start();
                            positiveButton.setText("Verify");
                            otpTimer.setVisibility(View.VISIBLE);
                            titleText.setText("Verify Phone number");
                            otpDescriptionText.setText(new StringBuilder("Code is sent to ").append(countryCodeField.getText().toString())
                                    .append(phoneField.getText().toString()).toString());
                            otpArea.setVisibility(View.VISIBLE);
                            mobileArea.setVisibility(View.GONE);
                            descriptionText.setVisibility(View.GONE);

                            resendButton.setVisibility(View.GONE);
                            // From this point onClick treats the positive button as OTP
                            // verification.
                            otpSent = true;
                            messenger.showSnackbar(findViewById(R.id.container), result.getMessage());

                        } else {
                            try {
                                // Server errors leave the dialog on its current step and show the
                                // parsed message. If reading the body throws, the generic message
                                // goes to the activity's content view.
                                messenger.showSnackbar(findViewById(R.id.container), messenger.parseErrorMessage(response.errorBody().string()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                messenger.showSnackbar(messenger.getContentView(activity), activity.getString(R.string.went_wrong_text));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ErrorResponse> call, Throwable t) {
                        progress.dismissIfShowing();
                        // Network failures show the error dialog, and the step does not change.
                        messenger.showErrorDialog(activity);
                    }
                });
            }




        }
    }
    /**
     * Dispatches clicks by view id, and each branch calls debounceClick first.
     */
    @Override
    public void onClick(View view) {
      if(view.getId()==R.id.positiveButton)
      {
          messenger.debounceClick(view);

          // otpSent takes priority over pendingAction, so after a code is sent the positive button
          // verifies it.
          if(otpSent)
          {
              if(otpField.getText().toString().equalsIgnoreCase(""))
                  otpInputLayout.setError("Enter OTP");
              else{
                  progress.showProgress();
                  // The OTP error is cleared only when a request is sent, and the entered code,
                  // country code and phone go to verifyOtp.
                  otpInputLayout.setError(null);
                  HashMap<String,Object> params= new HashMap<>();
                  params.put("otp",otpField.getText().toString());
                  params.put("countryCode",countryCodeField.getText().toString());
                  params.put("phone",phoneField.getText().toString());
                  ApiClient.getApi().verifyOtp(params,token)
                          .enqueue(new PhoneVerifyCallback(this));


              }


          }
          else
          {

              // Braceless nesting: the else below binds to the empty-password check, and the else
              // if after it binds to this pendingAction check. Adding braces or statements here
              // changes that pairing.
              if(pendingAction.equalsIgnoreCase("verifyPassword"))
                  if(passwordField.getText().toString().equalsIgnoreCase(""))
                      passwordInputLayout.setError(getContext().getString(R.string.enter_password_error));
                  else {
                      progress.showProgress();
                      HashMap<String,Object> params= new HashMap<>();
                      params.put("password",passwordField.getText().toString());
                  ApiClient.getApi().checkPassword(params
                          ,token).enqueue(new PasswordVerifyCallback(this));
                  }


              else if(pendingAction.equalsIgnoreCase("requestAddPhone") || pendingAction.equalsIgnoreCase("requestSecondaryPhoneOTP"))
              {
              // Both phone actions share sendOtp.
              sendOtp();
              }
          }

      }else if(view.getId()==R.id.countryCodeText)
      {
          messenger.debounceClick(view);
          // The picker writes the chosen code straight into the country field, and nothing else is
          // reset.
          new CountryPickerSheet(activity, new CountryPickerSheet.CountryListener() {
              @Override
              public void onCountrySelected(String code) {


              countryCodeField.setText(code);}
          });

          }
else if(view.getId()==R.id.closeButton)
      {messenger.debounceClick(view);
          // Close dismisses the dialog without changing otpSent or pendingAction.
          dismiss();
      }
else if(view.getId()==R.id.resendotp)
      {
          messenger.debounceClick(view);
          // Resend repeats the whole sendOtp path with the current fields, so a successful reply
          // starts a new countdown and hides the button again.
          sendOtp();
      }


    }



}
