/*
 * Processes the server reply to a social login on the login activity, where loginMode names the
 * sign-in route. A reply with code "201", message "Login successfully" and any mode other than
 * "normal" reads the user and token from the data map and stores the mobile number and country
 * code on the activity. It then either opens the OTP dialog or submits the mobile update. Code
 * "400" shows the server message in a snackbar. A null body, an error status or a network failure
 * shows a generic error.
 */
package app.auth.listeners;

import com.welnolia.banjiapp.ui.auth.AppLoginActivity;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

import m.e.a.h.i.i0.json.JsonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialLoginResponseCallback implements Callback<JsonResponse> {

    public final AppLoginActivity activity;
    public final String loginMode;

    public SocialLoginResponseCallback(AppLoginActivity activity, String loginMode) {
        this.activity = activity;
        this.loginMode = loginMode;
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        if (response.isSuccessful()) {
            activity.loginResponse = response.body();
            if (activity.loginResponse != null) {
                if (activity.loginResponse.getCode().equalsIgnoreCase("201")) {
                    if (activity.loginResponse.getMessage().equalsIgnoreCase("Login successfully")) {
                        if (!loginMode.equalsIgnoreCase("normal")) {
                            try {
                                // Every later use of the token strips double quotes, so a token
                                // text of "abc" including its quotes is passed on as abc.
                                String jsonObject = activity.loginResponse.getData().get("user").toString();
                                String token = activity.loginResponse.getData().get("token").toString();

                                // getString throws JSONException if isVerified, mobile_number or
                                // country_code is absent, which ends in the generic error below.
                                JSONObject userObject = new JSONObject(jsonObject);
                                String isVerified = userObject.getString("isVerified");
                                String mobileNumber = userObject.getString("mobile_number");
                                String countryCode = userObject.getString("country_code");

                                activity.mobile = mobileNumber;
                                activity.countryCode = countryCode;

                                // The OTP dialog opens only when the stored setting is "1" and
                                // isVerified is "0". Every other combination goes straight to
                                // submitMobileUpdate.
                                if (activity.loginUiHelper.getPreference("SETTINGS_OTP_VERIFICATION").equalsIgnoreCase("1")) {
                                    if (isVerified.equalsIgnoreCase("0")) {

                                        // Country code and number are joined with no separator, so
                                        // "+1" and "5550100" become "+15550100".
                                        AppLoginActivity.showOtpDialog(activity,
                                                countryCode+mobileNumber, token.replace("\"", ""),
                                                loginMode);

                                    } else {

                                        activity.submitMobileUpdate(token.replace("\"", ""));

                                    }
                                } else {

                                    activity.submitMobileUpdate(token.replace("\"", ""));

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                activity.loginUiHelper.showGenericError();
                            }
                        }
                    }
                } else if (activity.loginResponse.getCode().equalsIgnoreCase("400")) {

                    // The snackbar stays for 10000 milliseconds, and its action with an empty
                    // label closes it.
                    Snackbar snackbar = Snackbar.make(
                            activity.loginUiHelper.getRootView(activity),
                            activity.loginResponse.getMessage(),
                            10000
                    );

                    snackbar.setAction("", new SnackbarCloseListener(snackbar));
                    snackbar.show();

                }
            } else {
                activity.loginUiHelper.showGenericError();
            }
        } else {
            activity.loginUiHelper.showGenericError();
        }
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
        activity.loginUiHelper.showGenericError();
    }

}
