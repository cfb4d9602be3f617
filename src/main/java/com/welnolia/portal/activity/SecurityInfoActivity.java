/*
 * Shows account security details for the token from the intent: email, phone, the two-way sign-in
 * switch and signed-in devices. onResume calls loadSecurityInfo, whose callback runs bindUI;
 * bindUI fills the views and starts a second request for login info that SecurityInfoCallback
 * handles. onClick opens a bottom sheet of devices only once connectedDevices holds a non-empty
 * list, and a device toggle in that list goes through the static updateDevice, which shows
 * passwordSettings' progress before posting the change.
 */
package com.welnolia.portal.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

import app.ui.common.LoadingDialog;
import app.ui.common.UiHelper;
import app.portal.handlers.DeviceChangeCallback;
import app.portal.handlers.SecurityDialogDismissListener;
import app.portal.handlers.SecurityInfoCallback;
import app.portal.handlers.SecurityInfoCompletionListener;
import app.portal.handlers.SecurityLinkSpan;
import app.portal.handlers.TwoWaySetupClickListener;
import app.net.model.device.DevicesResponse;
import app.remote.dto.user.ProfileResponse;
import app.network.api.AuthApi;
import app.security.account.ProfileUpdateDialog;
import app.ui.adapter.DeviceAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

//SecurityInfoActivity
public class SecurityInfoActivity extends AppCompatActivity implements View.OnClickListener, DeviceAdapter.DeviceItemListener {


    public BottomSheetDialog connectedDevicesSheet;

    /**
     * Created in onCreate; updateDevice calls showProgress on it before each device request.
     */
    public LoadingDialog passwordSettings;
    /**
     * Set true in onCreate and never cleared here, so every reload hides the content behind the
     * loader.
     */
    public boolean showLoader = false;
    public TextView emailText, mobileText, connectedDeviceCountText, googleAuthHintText, passwordChangeText;
    public RelativeLayout emailArea;
    public Switch twoWayAuthSwitch;
    public LottieAnimationView loaderView;
    public ProfileResponse profile;
    /**
     * The devices sheet reads this list; while it is null or empty, taps on the devices area do
     * nothing.
     */
    public DevicesResponse connectedDevices;
    public UiHelper formatter;
    /**
     * Sent with the profile, login-info and device requests and passed on to the phone dialog and
     * the password screen.
     */
    public String token = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_info);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        formatter = new UiHelper(getApplicationContext());
        passwordSettings = new LoadingDialog(SecurityInfoActivity.this);
        // With no token the user sees a toast and the activity is finished.
        if (getIntent().getStringExtra("PORTAL_TOKEN") == null) {
            android.widget.Toast.makeText(this, "TOKEN EXPIRED", android.widget.Toast.LENGTH_SHORT).show();
            finish();
        }
        showLoader = true;


        token = getIntent().getStringExtra("PORTAL_TOKEN");
        loaderView = findViewById(R.id.loaderAnimationView);

    }

    // sends the new state ("1" on, "0" off) of the given device
    public static void updateDevice(SecurityInfoActivity activity, boolean enable, String deviceId) {
        // Progress is shown before the request, and DeviceChangeCallback receives the activity and
        // the requested state.
        activity.passwordSettings.showProgress();
        AuthApi api = ApiClient.getAuthApi();
        HashMap map = new HashMap<>();
        map.put("deviceId", deviceId);
        map.put("type", enable ? "1" : "0");
        api.setPrimaryDevice(map, activity.token).enqueue(new DeviceChangeCallback(activity, enable));
    }

    /**
     * Both callbacks hide the loader and show the content; only a successful response with data
     * rebinds the views.
     */
    public final void loadSecurityInfo() {
        if (showLoader) {
            findViewById(R.id.dataContainer).setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
        }

        AuthApi api = ApiClient.getAuthApi();
        api.getUserInfo(token).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                loaderView.setVisibility(View.GONE);
                findViewById(R.id.dataContainer).setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    profile = response.body();
                    if (profile != null && profile.getData() != null) {
                        bindUI();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                loaderView.setVisibility(View.GONE);
                findViewById(R.id.dataContainer).setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Runs after every successful load, looking up views and attaching listeners again each time.
     */
    private void bindUI() {

        emailText = findViewById(R.id.textEmail);
        mobileText = findViewById(R.id.textMobile);
        emailArea = findViewById(R.id.emailArea);
        twoWayAuthSwitch = findViewById(R.id.twoWayAuthSwitch);
        passwordChangeText = findViewById(R.id.passwordChangeText);
        connectedDeviceCountText = findViewById(R.id.connectedDeviceCountText);
        googleAuthHintText = findViewById(R.id.googleAuthHintText);

        emailArea.setOnClickListener(SecurityInfoActivity.this);
        findViewById(R.id.backImgView).setOnClickListener(SecurityInfoActivity.this);
        findViewById(R.id.phoneArea).setOnClickListener(SecurityInfoActivity.this);
        findViewById(R.id.signInDevicesArea).setOnClickListener(SecurityInfoActivity.this);
        findViewById(R.id.changePassView).setOnClickListener(SecurityInfoActivity.this);
        emailText.setText(profile.getData().getEmail() == null ? "" : profile.getData().getEmail());
        TextView tv = googleAuthHintText;
        String singleClick = "To enable or disable this feature please use the web version. https://login.site.example/";
        SpannableString clickableText = new SpannableString(singleClick);
        // the last 27 characters are the link
        clickableText.setSpan(new SecurityLinkSpan(this), clickableText.length() - 27, clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Color and bold cover the same last 27 characters as the clickable span.
        clickableText.setSpan(new ForegroundColorSpan(Color.parseColor("#143D83")), clickableText.length() - 27, clickableText.length(), 0);
        clickableText.setSpan(new StyleSpan(Typeface.BOLD), clickableText.length() - 27, clickableText.length(), 0);
        tv.setText(clickableText);
        // LinkMovementMethod is needed for the clickable span to receive taps.
        googleAuthHintText.setMovementMethod(LinkMovementMethod.getInstance());

        // The country code is put in front of the phone with no separator: "+44" and "7700900123"
        // give "+447700900123".
        String stringbuilder = profile.getData().getCountryCode() != null && !profile.getData().getCountryCode().equalsIgnoreCase("") ? profile.getData().getCountryCode() : "";

        if (profile.getData().getPhone() != null)
            mobileText.setText(new StringBuilder(stringbuilder).append(profile.getData().getPhone()).toString());
        // The password and two-way area appears only for login type "normal", ignoring case.
        findViewById(R.id.passwordAndTwoWayArea).setVisibility(profile.getData().getLoginType().equalsIgnoreCase("normal") ? View.VISIBLE : View.GONE);


        // A login-info request starts on every bind, so each reload fetches it again.
        ApiClient.getAuthApi().getLoginInfo(token).enqueue(new SecurityInfoCallback(this));
        // setChecked does not fire the click listener, so setting the stored state here triggers
        // no setup flow.
        twoWayAuthSwitch.setChecked(profile.getData().isTwoAuth());
        twoWayAuthSwitch.setOnClickListener(new TwoWaySetupClickListener(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backImgView) {

            onBackPressed();
        } else if (view.getId() == R.id.signInDevicesArea) {
            // The sheet opens only when the device list is non-null and non-empty.
            if (connectedDevices == null || connectedDevices.getData() == null || connectedDevices.getData().isEmpty()) {
                return;
            }
            // A new sheet and adapter are built on every tap from the current connectedDevices.
            connectedDevicesSheet = new BottomSheetDialog(this, R.style.TransparentSheetDialog);
            connectedDevicesSheet.setContentView(R.layout.layout_connected_device);
            connectedDevicesSheet.findViewById(R.id.backImageView).setOnClickListener(new SecurityDialogDismissListener(this));

            RecyclerView mRecyclerView = connectedDevicesSheet.findViewById(R.id.mRecyclerView);
            // This activity is the adapter's item listener, so device actions come back here.
            DeviceAdapter mAdapter = new DeviceAdapter(connectedDevices, getApplicationContext(), this);


            mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(mAdapter);

            connectedDevicesSheet.show();


        } else if (view.getId() == R.id.emailArea) {
            // the email area has no action here

        } else if (view.getId() == R.id.phoneArea) {
            ProfileUpdateDialog dialog = new ProfileUpdateDialog(formatter, this, profile, token, new SecurityInfoCompletionListener(this));
            dialog.show();

        } else if (view.getId() == R.id.changePassView) {
            Intent i = new Intent(this, ChangePasswordActivity.class);
            i.putExtra("PORTAL_TOKEN", token);
            // The flag is passed to ChangePasswordActivity together with the token.
            i.putExtra("onlyChangePassword", true);
            startActivity(i);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile and login info each time the screen resumes, including the first
        // time after onCreate.
        loadSecurityInfo();

    }
}
