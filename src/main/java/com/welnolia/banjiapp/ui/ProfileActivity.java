/*
 * Shows the signed-in user's stored profile, refreshes it from the server, and opens slide-up
 * dialogs for account details, preferences and password change, plus screens for subscription,
 * signature, support and Drive access. onCreate binds the views, sets the labels from ApiClient's
 * strings, shows the cached profile and starts a reload. loadProfile saves each successful
 * response through AppUtils and rebinds it. Coming back from the signature or Drive screen reloads
 * the profile again. Dialog views go to listener objects that are given this activity, so its
 * public fields (switches, dialogs, biometric flags, token) are the state it shares with them. The
 * activity window, its three slide-up dialogs and the share sheet all set FLAG_SECURE.
 */
package com.welnolia.banjiapp.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.kyleduo.switchbutton.SwitchButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import app.helpers2.AppUtils;
import app.core.base.helpers2.biometric.BiometricPromptBuilder;
import app.network.ApiClient;
import app.security.account.CountryPickerSheet;
import app.files.dialog.ProgressDialogHelper;
import app.ui.listeners.AvatarLoadedListener;
import app.ui.listeners.BiometricDisableDialogListener;
import app.ui.listeners.BiometricToggleListener;
import app.ui.listeners.ContactOptionsClickListener;
import app.ui.listeners.CountryPickerClickListener;
import app.ui.listeners.DismissDialogClickListener;
import app.ui.listeners.CloseImageClickListener;
import app.ui.listeners.VerifyProfileCancelListener;
import app.ui.listeners.DriveUploadToggleListener;
import app.ui.listeners.EnableEditingClickListener;
import app.ui.listeners.HapticSwitchListener;
import app.ui.listeners.HideProgressRunnable;
import app.ui.listeners.LogoutConfirmListener;
import app.ui.listeners.NoOpDialogClickListener;
import app.ui.listeners.NotificationSwitchListener;
import app.ui.listeners.PasswordChangeClickListener;
import app.ui.listeners.PerformClickListener;
import app.ui.listeners.PrivacyMenuClickListener;
import app.ui.listeners.ProfileActionClickListener;
import app.ui.listeners.ProfileInfoClickListener;
import app.ui.listeners.CameraSettingsClickListener;
import app.ui.listeners.VerifyUserClickListener;
import app.ui.listeners.ProfileCloseListener;
import app.ui.listeners.ProfileConfirmListener;
import app.ui.listeners.OpenPreferencesClickListener;
import app.ui.listeners.ProfileAlertDismissListener;
import app.ui.listeners.ProfileFilterClickListener;
import app.ui.listeners.ProfileOptionClickListener;
import app.ui.listeners.PreferenceUpdateCallback;
import app.ui.listeners.ProfileSaveClickListener;
import app.ui.listeners.ProfileSecondaryClickListener;
import app.ui.listeners.ProfileSettingsClickListener;
import app.ui.listeners.ProfileTextSetter;
import app.ui.listeners.ProfileTimeZoneTask;
import app.ui.listeners.ProfileViewClickListener;
import app.ui.listeners.ProfileVisibilityListener;
import app.ui.listeners.SaveMobileClickListener;
import app.ui.listeners.ScrollToSwitchRunnable;
import app.ui.listeners.SecuritySettingsClickListener;
import app.ui.listeners.ShareOptionsClickListener;
import app.ui.listeners.ShareProfileListener;
import app.ui.listeners.SnackbarActionListener;
import app.ui.listeners.ToggleTwoWayListener;
import app.ui.listeners.UsernameClickRedirect;
import app.ui.listeners.UsernameCopyClickListener;

import java.util.HashMap;
import java.util.Objects;

import m.e.a.h.i.i0.json.JsonResponse;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's profile: name, avatar and verification, with the account, preferences, password,
 * signature, subscription and support entries and sign-out. Extra "EDIT_SIGN" = "TRUE" opens the
 * signature screen at once; "enable_drive" = "true" opens the preferences at the Drive switch.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int UNUSED_CODE = 0;
    public static final int REQUEST_CODE = 0;

    /**
     * Filled by ButterKnife.bind in onCreate and null before it, so nothing may touch these views
     * earlier.
     */
    @BindView(R.id.profileImageView) public CircleImageView profileImageView;
    @BindView(R.id.profileView) public MaterialCardView profileView;
    @BindView(R.id.preferenceView) public MaterialCardView preferenceView;
    @BindView(R.id.subscriptionView) public MaterialCardView subscriptionView;
    @BindView(R.id.changePasswordView) public MaterialCardView changePasswordView;
    @BindView(R.id.mySignatureView) public MaterialCardView mySignatureView;
    @BindView(R.id.signOutView) public ImageView signOutView;
    @BindView(R.id.supportView) public MaterialCardView supportView;
    @BindView(R.id.userNameText) public TextView userNameText;
    @BindView(R.id.ownerText) public TextView ownerText;
    @BindView(R.id.backImgView) public ImageView backImgView;
    @BindView(R.id.editImg) public ImageView editImg;
    @BindView(R.id.profileProgress) public ProgressBar profileProgress;
    @BindView(R.id.shareProfileImg) public ImageView shareProfileImg;
    @BindView(R.id.parentCardView) public MaterialCardView parentCardView;
    @BindView(R.id.verifyUserImage) public AppCompatImageView verifyUserImage;

    /**
     * Created in onCreate. The cached profile, preferences, token and error handling are all read
     * through it.
     */
    public AppUtils session;
    public ProgressDialogHelper loadingHelper;
    /**
     * Replaced in onCreate by the stored portal token and sent with every profile request below.
     */
    public String accessToken = "";
    /**
     * Set by bindProfile from the profile's "_id".
     */
    public String userId = "";
    /**
     * Compared case-insensitively with the zone ids in showPreferencesDialog to choose the zone
     * name shown there.
     */
    public String selectedTimeZone = "";

    // The account dialog (bio, name, e-mail, phone) and the views the listeners reach in it.
    public Dialog accountDialog;
    /**
     * Set each time showAccountDialog builds the dialog, and null until the first one.
     */
    public EditText countryCodeEdit;
    /**
     * The same view as countryCodeEdit, kept under a second field for the listeners that use it.
     */
    public View selectionView;

    // The preferences dialog and its switches.
    public Dialog preferencesDialog;
    /**
     * Unlike the other switches these are fields, so listeners and callbacks can reach them after
     * the dialog is built. Each rebuild of the preferences dialog replaces them.
     */
    public SwitchButton bioAuthSwitch;
    public SwitchButton emailNotificationSwitch;
    public TextView timeZoneText;
    public BiometricPromptBuilder timeZoneSelector;
    /**
     * biometricInProgress is set while a prompt runs, biometricVerified while the dialog sets the
     * switch from the profile, and biometricPending while the notification switch is reset in
     * code; each keeps its switch listener from acting.
     */
    public boolean biometricInProgress = false;
    public boolean biometricVerified = false;
    public boolean biometricPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the window's content out of screenshots and the recent-apps preview. Dialogs have
        // their own windows, so each sets the flag again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_profile);
        // Throws if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Needs setContentView first, because it looks the ids up in the inflated layout.
        ButterKnife.bind(this, getWindow().getDecorView());
        session = new AppUtils(this);
        loadingHelper = new ProgressDialogHelper(this);
        // Read once, so later requests keep using this value for as long as the activity lives.
        accessToken = session.getPortalToken();

        ((TextView) findViewById(R.id.title)).setText(ApiClient.getStrings(session).getMyProfile());
        ((TextView) findViewById(R.id.profileText)).setText(ApiClient.getStrings(session).getProfile());
        ((TextView) findViewById(R.id.preferenceText)).setText(ApiClient.getStrings(session).getMyPreference());
        ((TextView) findViewById(R.id.subscriptionText)).setText(ApiClient.getStrings(session).getMySubscription());
        ((TextView) findViewById(R.id.changePasswordText)).setText(ApiClient.getStrings(session).getChangePassword());
        ((TextView) findViewById(R.id.mySignatureText)).setText(ApiClient.getStrings(session).getMySignature());
        ((TextView) findViewById(R.id.supportText)).setText(ApiClient.getStrings(session).getSupport());

        // These views share one handler, onClick, which tells them apart by view id.
        backImgView.setOnClickListener(this);
        profileView.setOnClickListener(this);
        preferenceView.setOnClickListener(this);
        subscriptionView.setOnClickListener(this);
        changePasswordView.setOnClickListener(this);
        mySignatureView.setOnClickListener(this);
        supportView.setOnClickListener(this);
        signOutView.setOnClickListener(this);
        shareProfileImg.setOnClickListener(this);
        editImg.setOnClickListener(this);
        userNameText.setOnClickListener(new UsernameCopyClickListener(this));
        ownerText.setOnClickListener(new UsernameClickRedirect(this));
        verifyUserImage.setOnClickListener(new VerifyUserClickListener(this));

        // The cached profile is shown at once, then loadProfile replaces it with the server's
        // copy.
        bindProfile();
        loadProfile();

        // EDIT_SIGN is checked first, so when both extras are set only the signature screen opens.
        // A missing key makes equalsIgnoreCase(null) false, so neither branch runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null && "TRUE".equalsIgnoreCase(extras.getString("EDIT_SIGN"))) {
            // Goes through onClick, including its click guard, and reaches the signature branch.
            mySignatureView.performClick();
        } else if (extras != null && "true".equalsIgnoreCase(extras.getString("enable_drive"))) {
            showPreferencesDialog();
        }
    }

    /**
     * Shows the stored profile: user name, owner name, avatar, verification, and the share entry
     * only for a public profile.
     */
    public final void bindProfile() {
        try {
            if (session.getUserProfile() != null) {
                // getString throws JSONException for a missing key, which jumps to the catch and
                // skips the fields after it. The verification icon and avatar below are still
                // handled.
                userId = session.getUserProfile().getString("_id");
                userNameText.setText(session.getUserProfile().getString("username"));
                ownerText.setText(session.getUserProfile().getString("name"));
                // Only a profileType of "public" in any letter case shows the share icon and
                // parentCardView; any other value hides both.
                int visibility = session.getUserProfile().getString("profileType").equalsIgnoreCase("public") ? View.VISIBLE : View.GONE;
                shareProfileImg.setVisibility(visibility);
                parentCardView.setVisibility(visibility);
                String[] zoneIds = getResources().getStringArray(R.array.valueTexts_array);
                // runOnUiThread runs the task at once when called on the main thread, as from
                // onCreate, and posts it otherwise.
                runOnUiThread(new ProfileTimeZoneTask(this, zoneIds, session.getUserProfile().getString("timezone"), zoneIds));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set even when there is no stored profile or parsing failed, since it reads a separate
        // session flag.
        verifyUserImage.setImageResource(session.isProfileVerified() ? R.drawable.ic_verified : R.drawable.ic_unverified);
        // A profile with no picture path skips the download and keeps the layout's default image.
        if (!session.getProfilePicture().equalsIgnoreCase("")) {
            session.downloadImageFromS3(session.getProfilePicture(), new AvatarLoadedListener(profileImageView));
        }
    }

    /**
     * Fetches the profile again and stores it. A failure offers a retry on a snackbar.
     */
    public final void loadProfile() {
        // Both outcomes below post a HideProgressRunnable before anything else.
        profileProgress.setVisibility(View.VISIBLE);
        ApiClient.getApiService().getProfileView(accessToken).enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                runOnUiThread(new HideProgressRunnable(ProfileActivity.this));
                if (response.isSuccessful() && response.body() != null) {
                    // The profile is saved before bindProfile runs, because bindProfile reads only
                    // the stored copy and not the response.
                    session.saveUserProfile(response.body());
                    bindProfile();
                } else {
                    // Also reached on a success code with an empty body. In that case
                    // handleErrorCode receives the success code.
                    session.handleErrorCode(response.code(), ProfileActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                runOnUiThread(new HideProgressRunnable(ProfileActivity.this));
                // Stays up until its action is taken or it is dismissed. The listener is given the
                // snackbar itself as well as the activity.
                Snackbar snackbar = Snackbar.make(session.getRootView(ProfileActivity.this), ApiClient.getStrings(session).getServerErrorMessage(), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(ApiClient.getStrings(session).getRetry(), new SnackbarActionListener(ProfileActivity.this, snackbar));
                snackbar.show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every dispatched tap passes the guard first, including the performClick made in
        // onCreate.
        session.disableClickTemporarily(view);
        if (view.getId() == backImgView.getId()) {
            onBackPressed();
        } else if (view.getId() == profileView.getId() || view.getId() == editImg.getId()) {
            showAccountDialog();
        } else if (view.getId() == preferenceView.getId()) {
            showPreferencesDialog();
        } else if (view.getId() == changePasswordView.getId()) {
            showChangePasswordDialog();
        } else if (view.getId() == subscriptionView.getId()) {
            startActivity(new Intent(this, MySubscriptionActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else if (view.getId() == mySignatureView.getId()) {
            Intent intent = new Intent(this, SignatureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ADD", "");
            intent.putExtras(bundle);
            // The profile is read again when the signature screen returns.
            startActivityForResult(intent, 1006);
            overridePendingTransition(R.anim.enter, R.anim.enter);
        } else if (view.getId() == supportView.getId()) {
            startActivity(new Intent(this, SupportActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else if (view.getId() == signOutView.getId()) {
            // Not cancellable, so only Yes, which goes to LogoutConfirmListener, or Cancel closes
            // it.
            new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle(ApiClient.getStrings(session).getSignOut())
                    .setMessage(ApiClient.getStrings(session).getSignOutAlert()).setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(session).getYes(), new LogoutConfirmListener(this))
                    .setNegativeButton(ApiClient.getStrings(session).getCancel(), ProfileAlertDismissListener.INSTANCE).show();
        } else if (view.getId() == shareProfileImg.getId()) {
            // Built again on each tap. Its two entries get the sheet so their listeners can act on
            // it.
            BottomSheetDialog sheet = new BottomSheetDialog(this);
            sheet.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            sheet.setContentView(R.layout.design_share_profile);
            TextView shareLinkText = sheet.findViewById(R.id.shareLinkText);
            TextView shareQrText = sheet.findViewById(R.id.shareQRCodeText);
            shareLinkText.setText(ApiClient.getStrings(session).getShareLink());
            shareQrText.setText(ApiClient.getStrings(session).getShareQr());
            shareLinkText.setOnClickListener(new ShareProfileListener(this, shareLinkText, sheet));
            shareQrText.setOnClickListener(new ProfileFilterClickListener(this, shareQrText, sheet));
            sheet.show();
        }
    }

    /**
     * Account details: bio, name, e-mail and phone, read-only until the edit entry is tapped.
     */
    public final void showAccountDialog() {
        // Each call builds a new dialog and stores it in accountDialog, which the dismiss and
        // preferences listeners receive through this activity.
        accountDialog = new Dialog(this, R.style.DialogSlideAnim);
        accountDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        accountDialog.setContentView(R.layout.design_profile_account);
        // Bottom gravity, together with the DialogSlideAnim style, shows the dialog as a sheet
        // rising from the bottom.
        accountDialog.getWindow().setGravity(Gravity.BOTTOM);
        ImageView closeImg = accountDialog.findViewById(R.id.closeImg);
        TextInputEditText bioEditText = accountDialog.findViewById(R.id.bioEditText);
        TextInputEditText nameEditText = accountDialog.findViewById(R.id.nameEditText);
        TextInputEditText emailEditText = accountDialog.findViewById(R.id.emailEditText);
        TextInputEditText phoneEditText = accountDialog.findViewById(R.id.phoneEditText);
        countryCodeEdit = accountDialog.findViewById(R.id.countryCodeEdit);
        selectionView = countryCodeEdit;
        CircularProgressButton btnSubmit = accountDialog.findViewById(R.id.btnSubmit);
        RelativeLayout container = accountDialog.findViewById(R.id.container);
        try {
            // bio, country_code and mobile_number use optString and fall back to empty text, but
            // name and email use getString. A profile with no "name" therefore sets the bio and
            // then jumps to the catch, leaving e-mail, country code and phone blank.
            if (session.getUserProfile() != null) {
                bioEditText.setText(session.getUserProfile().optString("bio"));
                nameEditText.setText(session.getUserProfile().getString("name"));
                emailEditText.setText(session.getUserProfile().getString("email"));
                countryCodeEdit.setText(session.getUserProfile().optString("country_code"));
                phoneEditText.setText(session.getUserProfile().optString("mobile_number"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        btnSubmit.setText(ApiClient.getStrings(session).getSave());
        // Save starts hidden. The edit entry's listener receives this button along with
        // bioEditText.
        btnSubmit.setVisibility(View.GONE);

        closeImg.setOnClickListener(new DismissDialogClickListener(this));
        accountDialog.findViewById(R.id.editText).setOnClickListener(new EnableEditingClickListener(this, bioEditText, btnSubmit));
        btnSubmit.setOnClickListener(new ProfileSaveClickListener(this, bioEditText, nameEditText, emailEditText, phoneEditText, btnSubmit, container));
        // The Done entry gets both the close image and the save button and acts through them.
        accountDialog.findViewById(R.id.doneText).setOnClickListener(new PerformClickListener(closeImg, btnSubmit));
        // A new CountryPickerSheet is created on every tap. ProfileTextSetter takes the pick back
        // to this activity.
        countryCodeEdit.setOnClickListener(v -> new CountryPickerSheet(this, new ProfileTextSetter(this)));
        accountDialog.findViewById(R.id.manageAccountText).setOnClickListener(new ProfileCloseListener(this));
        accountDialog.findViewById(R.id.preferencesText).setOnClickListener(new OpenPreferencesClickListener(this, accountDialog));
        accountDialog.findViewById(R.id.accountInfoImg).setOnClickListener(new ProfileActionClickListener(this));
        accountDialog.findViewById(R.id.infoImg).setOnClickListener(new ProfileInfoClickListener(this));
        accountDialog.findViewById(R.id.contactInfoImg).setOnClickListener(new ContactOptionsClickListener(this));
        accountDialog.findViewById(R.id.shareInfoImg).setOnClickListener(new ShareOptionsClickListener(this));
        accountDialog.findViewById(R.id.signatureInfoImg).setOnClickListener(new ProfileSettingsClickListener(this));
        accountDialog.show();
    }

    /**
     * Preferences: biometric lock, haptics, notifications, time zone, two-way sign-in, Drive
     * upload, profile privacy, file location and app permissions. Each switch is set from the
     * stored profile before its listener is attached.
     */
    public final void showPreferencesDialog() {
        // Dismissing the old dialog first keeps at most one preferences dialog on screen while
        // bioAuthSwitch and the other fields point at the new one.
        if (preferencesDialog != null && preferencesDialog.isShowing()) {
            preferencesDialog.dismiss();
        }
        Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        preferencesDialog = dialog;
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setContentView(R.layout.design_profile_preferences);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ImageView closeImg = dialog.findViewById(R.id.backImgView);
        NestedScrollView scrollView = dialog.findViewById(R.id.mScrollView);
        LinearLayout container = dialog.findViewById(R.id.container);
        bioAuthSwitch = dialog.findViewById(R.id.bioAuthSwitch);
        SwitchButton hapticSwitch = dialog.findViewById(R.id.hapticSwitch);
        emailNotificationSwitch = dialog.findViewById(R.id.emailNotificationSwitch);
        timeZoneText = dialog.findViewById(R.id.timeZoneText);
        SwitchButton twoWaySwitch = dialog.findViewById(R.id.twoWaySwitch);
        ProgressBar twoWayProgress = dialog.findViewById(R.id.twoWayProgress);
        SwitchButton driveUploadSwitch = dialog.findViewById(R.id.driveUploadSwitch);
        SwitchButton publicProfileSwitch = dialog.findViewById(R.id.publicProfileSwitch);
        TextView privacyText = dialog.findViewById(R.id.privacyText);

        biometricVerified = true;
        // Read through profileValue, so a missing profile or key leaves the switch off instead of
        // throwing.
        bioAuthSwitch.setChecked(profileValue("bioMatricAuth").equalsIgnoreCase("1"));
        biometricVerified = false;
        // Haptics comes from a local preference, not from the server profile like the other
        // switches.
        hapticSwitch.setChecked(session.getPreference("HAPTIC_TOUCH").equalsIgnoreCase("1"));
        // The stored "notification" value is an object, so optString gives its JSON text. For
        // example, {"enabled":true} contains "true" and turns the switch on.
        // updateNotificationPreference writes the same shape.
        emailNotificationSwitch.setChecked(profileValue("notification").contains("true"));
        // The stored flags use two encodings, "1" for bioMatricAuth and twoWay and "true" for
        // googleDriveUpload, so each check must match its own key.
        twoWaySwitch.setChecked(profileValue("twoWay").equalsIgnoreCase("1"));
        driveUploadSwitch.setChecked(profileValue("googleDriveUpload").equalsIgnoreCase("true"));
        boolean isPublic = profileValue("profileType").equalsIgnoreCase("public");
        publicProfileSwitch.setChecked(isPublic);
        // The label reads as the privacy title, a colon, then the public or private label, chosen
        // from the same profileType test as the switch.
        privacyText.setText(ApiClient.getStrings(session).getProfilePrivacy() + ": " + (isPublic ? ApiClient.getStrings(session).getPublicLabel() : ApiClient.getStrings(session).getPrivateLabel()));
        String[] zoneIds = getResources().getStringArray(R.array.valueTexts_array);
        String[] zoneNames = getResources().getStringArray(R.array.titleTexts_array);
        // zoneIds and zoneNames are parallel arrays, so zoneNames needs at least as many entries.
        // The loop does not stop, so the last matching id wins. If selectedTimeZone matches
        // zoneIds[3], the text becomes zoneNames[3]. With no match the text from the layout stays.
        for (int i = 0; i < zoneIds.length; i++) {
            if (zoneIds[i].equalsIgnoreCase(selectedTimeZone)) {
                timeZoneText.setText(zoneNames[i]);
            }
        }

        // Listeners are attached only after every initial value is set, so filling the switches
        // above triggers none of these new listeners.
        closeImg.setOnClickListener(new CloseImageClickListener(dialog));
        bioAuthSwitch.setOnCheckedChangeListener(new BiometricToggleListener(this));
        hapticSwitch.setOnCheckedChangeListener(new HapticSwitchListener(this));
        emailNotificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this));
        timeZoneText.setOnClickListener(new CountryPickerClickListener(this));
        // The two-way listener gets the container, close image, progress bar and its own switch,
        // so it can drive them during its request.
        twoWaySwitch.setOnCheckedChangeListener(new ToggleTwoWayListener(this, container, closeImg, twoWayProgress, twoWaySwitch));
        driveUploadSwitch.setOnCheckedChangeListener(new DriveUploadToggleListener(this, dialog, container));
        publicProfileSwitch.setOnCheckedChangeListener(new ProfileVisibilityListener(this));
        privacyText.setOnClickListener(new PrivacyMenuClickListener(this, dialog, privacyText));
        dialog.findViewById(R.id.saveLocationText).setOnClickListener(new SaveMobileClickListener(this, dialog));
        dialog.findViewById(R.id.appSettingsText).setOnClickListener(new ProfileViewClickListener(this));
        dialog.findViewById(R.id.cameraSettingsText).setOnClickListener(new CameraSettingsClickListener(this));
        dialog.findViewById(R.id.locationSettingsText).setOnClickListener(new ProfileSecondaryClickListener(this));
        dialog.findViewById(R.id.preferencesInfoImg).setOnClickListener(new ProfileOptionClickListener(this));
        dialog.show();

        // The extra is read from the same launch intent, so every opening of this dialog, not only
        // the first, scrolls to the Drive switch while the extra is present.
        Bundle extras = getIntent().getExtras();
        if (extras != null && "true".equalsIgnoreCase(extras.getString("enable_drive"))) {
            // Posted so the scroll runs after the dialog has laid out its content; before that the
            // switch has no position to scroll to.
            scrollView.post(new ScrollToSwitchRunnable(scrollView, driveUploadSwitch));
        }
    }

    public final void showChangePasswordDialog() {
        // Built fresh on each call and not kept in a field. Its listener gets the dialog, fields,
        // button, close image and container instead.
        Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setContentView(R.layout.design_change_password);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ImageView closeImg = dialog.findViewById(R.id.backImgView);
        TextInputEditText oldPasswordText = dialog.findViewById(R.id.oldPasswordText);
        TextInputEditText newPasswordText = dialog.findViewById(R.id.newPasswordText);
        TextInputEditText confirmPasswordText = dialog.findViewById(R.id.confirmPasswordText);
        CircularProgressButton btnSubmit = dialog.findViewById(R.id.btnSubmit);
        LinearLayout container = dialog.findViewById(R.id.container);
        ((TextView) dialog.findViewById(R.id.title)).setText(ApiClient.getStrings(session).getChangePassword());
        btnSubmit.setText(ApiClient.getStrings(session).getSubmit());
        closeImg.setOnClickListener(new CloseImageClickListener(dialog));
        btnSubmit.setOnClickListener(new PasswordChangeClickListener(this, oldPasswordText, newPasswordText, confirmPasswordText, dialog, btnSubmit, closeImg, container));
        dialog.show();
    }

    /**
     * Reads a key of the stored profile as text; a missing profile or key gives "".
     */
    public final String profileValue(String key) {
        // Every preference switch reads through this, so a missing key turns its switch off
        // instead of throwing, unlike getString in bindProfile.
        return session.getUserProfile() != null ? session.getUserProfile().optString(key) : "";
    }

    public final void showInfoDialog(String title, String message) {
        new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(ApiClient.getStrings(session).getOk(), ProfileAlertDismissListener.INSTANCE)
                .setNegativeButton("", NoOpDialogClickListener.INSTANCE).show();
    }

    /**
     * A verified profile only says so; otherwise the user may ask for verification.
     */
    public final void showVerifyUserDialog() {
        // A verified profile gets an information dialog with an empty title and the method
        // returns, so no request can be made.
        if (session.isProfileVerified()) {
            showInfoDialog("", ApiClient.getStrings(session).getVerifiedText());
            return;
        }
        new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle(ApiClient.getStrings(session).getVerifyProfile())
                .setMessage(ApiClient.getStrings(session).getSureToVerifyProfile()).setCancelable(false)
                .setPositiveButton(ApiClient.getStrings(session).getYes(), new ProfileConfirmListener(this))
                .setNegativeButton(ApiClient.getStrings(session).getCancel(), VerifyProfileCancelListener.INSTANCE).show();
    }

    /**
     * With no biometrics on the device, the lock can only be kept by the device's own security;
     * the user is sent to the security settings or the switch goes back.
     */
    public static void requestDeviceCredential(ProfileActivity activity) {
        // Static and given the activity explicitly. OK goes to SecuritySettingsClickListener and
        // Cancel to BiometricDisableDialogListener, both holding that activity.
        new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog).setTitle(ApiClient.getStrings(activity.session).getPasscodeBiometric())
                .setMessage(ApiClient.getStrings(activity.session).getPermitManually()).setCancelable(false)
                .setPositiveButton(ApiClient.getStrings(activity.session).getOk(), new SecuritySettingsClickListener(activity))
                .setNegativeButton(ApiClient.getStrings(activity.session).getCancel(), new BiometricDisableDialogListener(activity)).show();
    }

    /**
     * After a successful prompt the stored biometric setting is flipped on the server.
     */
    public final void toggleBioAuth() {
        HashMap<String, Object> params = new HashMap<>();
        // The new value comes from the stored profile, not from the switch. A stored "1" sends
        // "0", and any other value, including a missing key, sends "1".
        params.put("bioMatricAuth", profileValue("bioMatricAuth").equalsIgnoreCase("1") ? "0" : "1");
        ApiClient.getApiService().updateProfileView(params, accessToken).enqueue(new PreferenceUpdateCallback(this));
    }

    /**
     * Flips the stored notification setting: on when currentlyEnabled is false, off when true.
     */
    public final void updateNotificationPreference(boolean currentlyEnabled) {
        HashMap<String, Object> setting = new HashMap<>();
        // Sends the opposite of the argument inside a nested object. For example, currentlyEnabled
        // true gives {"notification":{"enabled":false}}.
        setting.put("enabled", !currentlyEnabled);
        HashMap<String, Object> params = new HashMap<>();
        params.put("notification", setting);
        ApiClient.getApiService().updateProfileView(params, accessToken).enqueue(new PreferenceUpdateCallback(this));
    }

    /**
     * Public or private profile, chosen from the privacy menu; the profile switch sends it.
     */
    public final void updateLanguagePreference(boolean isPublic) {
        ((SwitchButton) preferencesDialog.findViewById(R.id.publicProfileSwitch)).setChecked(isPublic);
    }

    public final void openAppSettings() {
        // Opens the system details page for this app's own package, built from the "package"
        // scheme.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    public final void openDriveAuthentication() {
        Intent intent = new Intent(this, DriveAuthenticationActivity.class);
        // Token-only mode: the screen only grants Drive access; the profile is read again after.
        intent.putExtra("DRIVE_AUTH_TYPE", "true");
        // Request code 1009 is matched in onActivityResult, which reloads the profile when this
        // screen returns.
        startActivityForResult(intent, 1009);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the profile reloads even when the signature or Drive
        // screen was cancelled.
        if (requestCode == 1006 || requestCode == 1009) {
            loadProfile();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the reverse slide replaces the default closing
        // animation.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
