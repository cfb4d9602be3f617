/*
 * Profile screen that greets the user, shows the profile picture and a KYC status banner, and
 * routes to related screens. onCreate reads the PORTAL_TOKEN, creates the loading dialog and
 * Lottie loader, and clears every notification this app has posted. Each onResume hides the data
 * container, shows the loader and requests user info with ProfileCallback. bindViews fills the
 * screen from userSession, so that field must be set before it runs; it picks the greeting name,
 * loads both pictures with Glide and styles the banner by the KYC status code. onClick, openKyc
 * and loadProfile pass the same token on to the next screen or request.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.kyc.KYCActivity;
import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.common.LoadingDialog;
import app.remote.dto.user.ProfileResponse;
import app.portal.handlers.PrivacyLinkSpan;
import app.portal.handlers.ProfileActionSpan;
import app.portal.handlers.ProfileCallback;
import app.portal.handlers.ProfileStatusCallback;
import app.portal.handlers.SupportLinkSpan;
import app.portal.handlers.TermsLinkSpan;
import app.portal.handlers.WebsiteLinkSpan;
import app.network.ApiClient;

import java.util.TimeZone;
import com.bumptech.glide.Glide;

public class WelnoliaProfileActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView userFullName;
    public ProfileResponse userSession;
    public CircleImageView profilePic, profileKycStatusIcon, profilePicSmall, notificationImage;
    public TextView kycStatusTextView;
    public ImageView kycIcon;
    public TextView protectAccountText;
    public LinearLayout kycBackgroundLayout;
    public String portalToken = "";
    public LoadingDialog loadingDialog;
    /**
     * Set once views exist in onCreate; onResume checks it before touching the loader and data
     * container.
     */
    public boolean initialized = false;
    public LottieAnimationView loaderAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welnolia_profile);
        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        getApplicationContext();
        TimeZone.getTimeZone(TimeZone.getDefault().getID());

        // Every request and launched screen carries this token, so a missing extra ends the screen
        // with a toast.
        if(getIntent().getStringExtra("PORTAL_TOKEN") == null) {
            Toast.makeText(WelnoliaProfileActivity.this, "TOKEN EXPIRED", Toast.LENGTH_SHORT).show();
            finish();
        }

        loadingDialog = new LoadingDialog(this);

        loaderAnimation = findViewById(R.id.loaderAnimationView);
        initialized = true;

        portalToken = getIntent().getStringExtra("PORTAL_TOKEN");

        // Removes all status-bar notifications this app has posted whenever the profile screen is
        // created.
        androidx.core.app.NotificationManagerCompat.from(this).cancelAll();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume hides the profile content and shows the loader, so stale data is not visible
        // while user info is fetched again.
        if(initialized) {
            findViewById(R.id.dataContainer).setVisibility(View.GONE);
            loaderAnimation.setVisibility(View.VISIBLE);
        }

        // The profile is refetched on every resume, not just the first, so edits made on other
        // screens appear on return.
        ApiClient.getAuthApi().getUserInfo(portalToken)
                .enqueue(new ProfileCallback(this)
                );
    }

    /**
     * Reads userSession.getData() throughout, so userSession must already hold a fetched profile;
     * views are looked up here rather than in onCreate.
     */
    public static void bindViews(WelnoliaProfileActivity activity) {
        activity.userFullName = activity.findViewById(R.id.userFullName);
        activity.profilePicSmall = activity.findViewById(R.id.profilePicsmall);
        activity.protectAccountText = activity.findViewById(R.id.protectAccountText);
        activity.kycStatusTextView = activity.findViewById(R.id.kycStatusTextView);

        activity.profileKycStatusIcon = activity.findViewById(R.id.profileKYCStatusIcon);

        activity.kycBackgroundLayout = activity.findViewById(R.id.kycBackgroundLinearLayout);
        activity.kycIcon = activity.findViewById(R.id.kycIcon);

        TextView KycButton = activity.findViewById(R.id.KYCTextView);

        activity.notificationImage = activity.findViewById(R.id.notificationImage);

        activity.findViewById(R.id.editProfileText).setOnClickListener(activity);
        activity.findViewById(R.id.personalInfoCard).setOnClickListener(activity);
        activity.findViewById(R.id.securityCard).setOnClickListener(activity);
        activity.findViewById(R.id.KYCTextView).setOnClickListener(activity);
        activity.findViewById(R.id.backImgView).setOnClickListener(activity);
        activity.kycStatusTextView.setOnClickListener(activity);
        activity.protectAccountText.setOnClickListener(activity);
        activity.notificationImage.setOnClickListener(activity);

        activity.profilePic = activity.findViewById(R.id.profilePic);
        // The greeting uses first plus last name only when both are non-empty, otherwise the
        // profile name or "" if that is null; for first "A", last "B" it reads "Welcome,A B", with
        // no space after the comma.
        String userName = activity.userSession.getData().getProfileName() == null ? "" : activity.userSession.getData().getProfileName();
        activity.userFullName.setText(new StringBuilder("Welcome,").append(
                (!activity.userSession.getData().getFirstName().equalsIgnoreCase("") && !activity.userSession.getData().getLastName().equalsIgnoreCase("")) ?
                        activity.userSession.getData().getFirstName() + " " + activity.userSession.getData().getLastName() : userName).toString());

        TextView userHelpText = activity.findViewById(R.id.userHelpText);

        // The last 10 characters are exactly "Learn more": the text before it is grey, and those
        // 10 become a blue WebsiteLinkSpan link.
        SpannableString spannableString = new SpannableString("Manage your information and security. Learn more");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#868686")), 0, spannableString.length()-10, 0);
        spannableString.setSpan(new WebsiteLinkSpan(activity), spannableString.length()-10, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#073D83")), spannableString.length()-10, spannableString.length(), 0);

        userHelpText.setText(spannableString);

        // LinkMovementMethod is needed for the clickable span to receive taps.
        userHelpText.setMovementMethod(LinkMovementMethod.getInstance());
        // The default picture stays when there is no cropped picture URL; Glide also falls back to
        // it on error and while loading.
        activity.profilePic.setImageResource(R.drawable.temp_profile);

        if(activity.userSession.getData().getCropProfilePicture() != null && !activity.userSession.getData().getCropProfilePicture().equalsIgnoreCase("")) {

            Glide.with(activity)
                    .load(activity.userSession.getData().getCropProfilePicture())
                    .error(R.drawable.temp_profile)
                    .placeholder(R.drawable.temp_profile)
                    .into(activity.profilePic);
            activity.profilePic.setVisibility(View.VISIBLE);
        }

        // The same cropped picture URL is loaded into the small avatar under the same
        // null-or-empty check.
        if(activity.userSession.getData().getCropProfilePicture() != null && !activity.userSession.getData().getCropProfilePicture().equalsIgnoreCase("")) {

            Glide.with(activity)
                    .load(activity.userSession.getData().getCropProfilePicture())
                    .error(R.drawable.temp_profile)
                    .placeholder(R.drawable.temp_profile)
                    .into(activity.profilePicSmall);
            activity.profilePicSmall.setVisibility(View.VISIBLE);
        }

        // The status icon is made visible first; status 3 hides it again, and any code outside 0
        // to 3 leaves the banner as laid out.
        activity.profileKycStatusIcon.setVisibility(View.VISIBLE);

        // KYC status: 0 pending, 1 verified, 2 rejected, 3 not submitted
        if(activity.userSession.getData().getKycApproved() == 0) {
            // Offsets of 10 match the trailing "Click here", which becomes a bold SupportLinkSpan
            // link; the rest is coloured.
            SpannableString kycText = new SpannableString("Your KYC request has been submitted successfully, we will notify you of its approval. To modify your KYC request. Click here");
            kycText.setSpan(new SupportLinkSpan(activity), kycText.length() - 10, kycText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            kycText.setSpan(new ForegroundColorSpan(Color.parseColor("#734400")), 0, kycText.length() - 10, 0);
            kycText.setSpan(new StyleSpan(Typeface.BOLD), kycText.length() - 10, kycText.length(), 0);
            activity.kycStatusTextView.setText(kycText);
            activity.kycStatusTextView.setMovementMethod(LinkMovementMethod.getInstance());
            activity.profileKycStatusIcon.setImageResource(R.drawable.ic_pending_edx);
            activity.kycIcon.setColorFilter(activity.getColor(R.color.text_color_yellow));
            activity.kycBackgroundLayout.setBackgroundResource(R.drawable.edx_profile_yellow_bg);
            activity.kycStatusTextView.setTextColor(activity.getColor(R.color.text_color_yellow));
        } else if(activity.userSession.getData().getKycApproved() == 1) {
            activity.profileKycStatusIcon.setImageResource(R.drawable.ic_verified_edx);
            // Offsets of 18 match the trailing "Click here for KYC"; in this case the whole banner
            // layout is hidden and no text colour is set.
            SpannableString kycText = new SpannableString("You can access Acme's portal and apps for unlimited time after completing your KYC. Click here for KYC");
            kycText.setSpan(new PrivacyLinkSpan(activity), kycText.length() - 18, kycText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            kycText.setSpan(new ForegroundColorSpan(Color.parseColor("#143D83")), 0, kycText.length() - 18, 0);
            kycText.setSpan(new StyleSpan(Typeface.BOLD), kycText.length() - 18, kycText.length(), 0);
            activity.kycStatusTextView.setText(kycText);
            activity.kycStatusTextView.setMovementMethod(LinkMovementMethod.getInstance());
            activity.kycIcon.setColorFilter(activity.getColor(R.color.colorPrimary));
            activity.kycBackgroundLayout.setVisibility(View.GONE);

        } else if(activity.userSession.getData().getKycApproved() == 2) {
            // Offsets of 10 match the trailing "click here", which opens TermsLinkSpan; the banner
            // uses the red background and text colour.
            SpannableString kycText = new SpannableString("Your kyc request has been rejected, for more information. click here");
            kycText.setSpan(new TermsLinkSpan(activity), kycText.length() - 10, kycText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            kycText.setSpan(new ForegroundColorSpan(Color.parseColor("#910005")), 0, kycText.length() - 10, 0);
            kycText.setSpan(new StyleSpan(Typeface.BOLD), kycText.length() - 10, kycText.length(), 0);
            activity.kycStatusTextView.setText(kycText);
            activity.kycStatusTextView.setMovementMethod(LinkMovementMethod.getInstance());
            activity.profileKycStatusIcon.setImageResource(R.drawable.ic_rejected_edx);
            activity.kycIcon.setColorFilter(activity.getColor(R.color.text_color_red));
            activity.kycBackgroundLayout.setBackgroundResource(R.drawable.edx_profile_red_bg);
            activity.kycStatusTextView.setTextColor(activity.getColor(R.color.text_color_red));
        } else if(activity.userSession.getData().getKycApproved() == 3) {
            activity.profileKycStatusIcon.setVisibility(View.GONE);
            // Offsets of 18 match the trailing "Click here for KYC", handled by ProfileActionSpan;
            // the banner uses the blue background.
            SpannableString kycText = new SpannableString("You can choose to have your identity verified. This increases your level of trust. To get verified. Click here for KYC");
            kycText.setSpan(new ProfileActionSpan(activity), kycText.length() - 18, kycText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            kycText.setSpan(new ForegroundColorSpan(Color.parseColor("#143D83")), 0, kycText.length() - 18, 0);
            kycText.setSpan(new StyleSpan(Typeface.BOLD), kycText.length() - 19, kycText.length(), 0);
            activity.kycStatusTextView.setText(kycText);
            activity.kycStatusTextView.setMovementMethod(LinkMovementMethod.getInstance());
            activity.profileKycStatusIcon.setImageResource(R.drawable.success_edx);
            activity.kycIcon.setColorFilter(activity.getColor(R.color.colorPrimary));
            activity.kycBackgroundLayout.setBackgroundResource(R.drawable.edx_profile_blue_bg);
            activity.kycStatusTextView.setTextColor(activity.getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onClick(View v) {

        // intent stays null for the back view and any id with no branch, including the KYC text
        // views registered in bindViews, so nothing starts for those.
        Intent intent = null;

        // The edit link and the personal info card open the same screen; the token is added below.
        if(v.getId() == R.id.editProfileText) {
            intent = new Intent(getApplicationContext(), PersonalInfoActivity.class);
        } else if(v.getId() == R.id.personalInfoCard) {
            intent = new Intent(getApplicationContext(), PersonalInfoActivity.class);
        } else if (v.getId() == R.id.backImgView) {
            onBackPressed();
        } else if (v.getId() == R.id.protectAccountText || v.getId() == R.id.securityCard) {
            intent = new Intent(getApplicationContext(), SecurityInfoActivity.class);
            intent.putExtra("PORTAL_TOKEN", portalToken);
            startActivity(intent);
            return;
        } else if (v.getId() == R.id.notificationImage) {
            intent = new Intent(WelnoliaProfileActivity.this, NotificationActivity.class);
            intent.putExtra("PORTAL_TOKEN", portalToken);
            startActivity(intent);
            return;
        }

        // Reached only by the personal info branches, which share this token and launch step.
        if(intent != null) {
            intent.putExtra("PORTAL_TOKEN", portalToken);
            startActivity(intent);
        }
    }

    /**
     * Static helper taking the activity, so outside handlers can open KYC with the same token.
     */
    public static void openKyc(WelnoliaProfileActivity activity) {
        Intent intent = new Intent(activity, KYCActivity.class);
        intent.putExtra("PORTAL_TOKEN", activity.portalToken);
        activity.startActivity(intent);
    }

    /**
     * Shows the loading dialog, then refetches user info; ProfileStatusCallback receives this
     * activity and handles the result.
     */
    public static void loadProfile(WelnoliaProfileActivity activity) {
        activity.loadingDialog.showProgress();

        ApiClient.getAuthApi().getUserInfo(activity.portalToken).enqueue(
                new ProfileStatusCallback(activity)
        );
    }
}
