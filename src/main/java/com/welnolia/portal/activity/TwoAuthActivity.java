/*
 * Shows a pending sign-in approval request passed in through the launching Intent and sends the
 * user's approve or deny answer to the server. onCreate checks for a non-empty PORTAL_TOKEN extra,
 * and only then fills the email, device name, request age and profile picture from the extras and
 * binds the two buttons. A button tap goes through onClick to sendVerification, which posts the
 * answer asynchronously. A successful approval closes the screen, while a denial hands over to
 * openChangePassword whether or not the request succeeded.
 */
package com.welnolia.portal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.welnolia.banjiapp.R;
import de.hdodenhof.circleimageview.CircleImageView;

import app.util.GeneralUtils;
import app.ui.common.LoadingDialog;
import app.ui.common.UiHelper;
import app.network.api.AuthApi;
import app.network.ApiClient;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoAuthActivity extends AppCompatActivity implements View.OnClickListener {
    public LoadingDialog loadingHelper;
    public CircleImageView profileImage;
    public AppCompatCheckBox saveDeviceCheckbox;
    /**
     * Extras of the launching Intent, captured in onCreate only when the token is valid;
     * sendVerification reads verifyKey and deviceId from it, so it must not run before that point.
     */
    public Bundle extras;
    public String portalToken = "";
    public UiHelper dialogHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_auth);
        getSupportActionBar().hide();
        dialogHelper = new UiHelper(this);
        loadingHelper = new LoadingDialog(this);
        Intent i = getIntent();
        portalToken = i.getStringExtra("PORTAL_TOKEN");
        // The views and button listeners are wired only inside this branch, so with a missing or
        // empty token the buttons never react and sendVerification, which needs extras and
        // saveDeviceCheckbox, cannot be reached.
        if (portalToken != null && !portalToken.equalsIgnoreCase("")) {
            extras = getIntent().getExtras();
            profileImage = findViewById(R.id.userProfileImageView);
            saveDeviceCheckbox = findViewById(R.id.saveDeviceCheckbox);
            TextView emailText = findViewById(R.id.emailText);
            findViewById(R.id.positiveButton).setOnClickListener(this);
            findViewById(R.id.negativeButton).setOnClickListener(this);
            // Glide is asked to load only a non-null, non-empty URL; otherwise the image view
            // keeps what the layout gives it.
            if (extras.getString("profilePic") != null) {
                if (!extras.getString("profilePic").equalsIgnoreCase("")) {
                    Glide
                            .with(TwoAuthActivity.this)
                            .load(extras.getString("profilePic"))
                            .into(profileImage);
                }
            }
            emailText.setText(extras.getString("email") == null ? "" : extras.getString("email"));
            TextView deviceText = findViewById(R.id.eventDeviceNameText);
            deviceText.setText(extras.getString("deviceName") == null ? "" : extras.getString("deviceName"));
            TextView time = findViewById(R.id.requestTime);
            // createdAt goes through GeneralUtils.timeAgo for a relative time, and a missing value
            // leaves the label empty instead of passing null to it.
            time.setText(extras.getString("createdAt") == null ? "" : GeneralUtils.timeAgo(extras.getString("createdAt")));
        } else {
            Toast.makeText(this, "Invalid token", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        boolean evt = false;
        if (v.getId() == R.id.positiveButton) {
            evt = true;
            sendVerification(evt);
        } else if (v.getId() == R.id.negativeButton) {
            evt = false;
            sendVerification(evt);
        }
    }

    public final void sendVerification(boolean evt) {
        loadingHelper.showProgress();
        AuthApi apiInterface = ApiClient.getAuthApi();
        String key = extras.getString("verifyKey");
        String deviceId = extras.getString("deviceId");
        boolean saveDevice = saveDeviceCheckbox.isChecked();
        //make call to server
        HashMap<String, Object> map = new HashMap<>();
        // Both flags are sent as the strings "1" or "0" rather than booleans; verifyKey and
        // deviceId go into the map unchanged, so a missing extra is put in as null.
        map.put("status", evt ? "1" : "0");
        map.put("verifyKey", key);
        map.put("deviceId", deviceId);
        map.put("saveDevice", saveDevice ? "1" : "0");
        Call<ResponseBody> call = apiInterface.verifyAuth(map);
        // Retrofit on Android delivers both callbacks on the main thread, which is why they can
        // touch views and start activities directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                loadingHelper.dismiss();
                // A denial always moves on to the password change screen, even when the server
                // answered with an error status.
                if (!evt) {
                    openChangePassword(TwoAuthActivity.this);
                    return;
                }
                if (response.isSuccessful()) {
                    Toast.makeText(TwoAuthActivity.this, "Successfully Authorized", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // The error body is read once with string() and handed to parseErrorMessage;
                    // if reading it throws IOException, the generic went_wrong_text message is
                    // shown instead.
                    try {
                        dialogHelper.showSnackbar(
                                dialogHelper.getContentView(TwoAuthActivity.this),
                                dialogHelper.parseErrorMessage(response.errorBody().string()));
                    } catch (IOException e) {
                        dialogHelper.showSnackbar(
                                dialogHelper.getContentView(TwoAuthActivity.this),
                                getString(R.string.went_wrong_text));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure a denial still leads to the password change screen, as in
                // onResponse.
                if (!evt) {
                    openChangePassword(TwoAuthActivity.this);
                    return;
                }
                loadingHelper.dismiss();
                dialogHelper.showSnackbar(
                        dialogHelper.getContentView(TwoAuthActivity.this),
                        getString(R.string.went_wrong_text));
            }
        });
    }

    /**
     * Starts ChangePasswordActivity with the same token and onlyChangePassword set to false, then
     * finishes this activity so it does not remain beneath the new screen.
     */
    public static void openChangePassword(TwoAuthActivity activity) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        intent.putExtra("PORTAL_TOKEN", activity.portalToken);
        intent.putExtra("onlyChangePassword", false);
        activity.startActivity(intent);
        activity.finish();
    }
}
