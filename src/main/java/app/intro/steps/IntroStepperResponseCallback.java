/*
 * Builds the intro stepper when the profile request answers. On a successful reply whose body code
 * is "200", it saves the profile and appends a step fragment to activity.fragments for each thing
 * the profile lacks. Only after that does it wire the ViewPager, its adapter, the buttons and the
 * page listener. If the profile has no country, it also posts the device locale's country at once
 * through CountryUpdateCallback. Any other outcome leaves the pager unset: a non-success HTTP
 * status goes to handleErrorCode, while a failure or a non-"200" body only hides the loader.
 */
package app.intro.steps;



import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.introScreen.IntroStepperActivity;

import java.util.HashMap;

import m.e.a.h.i.i0.json.JsonResponse;
import app.helpers.TextHelpers;
import app.ui.pager.NoOpPageTransformer;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class IntroStepperResponseCallback implements Callback<JsonResponse> {
    public final IntroStepperActivity activity;

    public IntroStepperResponseCallback(IntroStepperActivity introStepperActivity) {
        this.activity = introStepperActivity;
    }

    public void onFailure(Call<JsonResponse> call, Throwable t) {
        // A network failure only hides the loader; no steps are built and no error is shown.
        activity.stepLoader.dismiss();
    }

    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        activity.stepLoader.dismiss();
        if (response.isSuccessful()) {
            JsonResponse jsonBody = response.body();
            // The body code is compared as a string, ignoring case; a successful HTTP reply with a
            // null body or another code does nothing further.
            if (jsonBody != null && jsonBody.getCode().equalsIgnoreCase("200")) {
                activity.session.saveUserProfile(jsonBody);

                // Reads the country from the profile just saved, falling back to "" when the
                // profile is null or the read throws JSONException.
                String country;
                try {
                    if (activity.session.getUserProfile() != null && activity.session.getUserProfile().getString("country") != null) {
                        country = activity.session.getUserProfile().getString("country");
                    } else {
                        country = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    country = "";
                }
                boolean countrySet = false;
                if (country != null) {
                    String storedCountry;
                    try {
                        if (activity.session.getUserProfile() != null && activity.session.getUserProfile().getString("country") != null) {
                            storedCountry = activity.session.getUserProfile().getString("country");
                        } else {
                            storedCountry = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        storedCountry = "";
                    }
                    countrySet = !storedCountry.equalsIgnoreCase("");
                }
                // An empty country means the country step is needed; for example, on an en_US
                // device the post sends "United States" right away, and CountryFragment becomes
                // the first page, where a pick replaces that value.
                if (!countrySet) {
                    // The map for the post comes from TextHelpers.showDialogAndNewMap, given the
                    // stepLoader; CountryUpdateCallback dismisses that same loader when the post
                    // ends.
                    HashMap<String, String> resultFieldsData = TextHelpers.showDialogAndNewMap(activity.stepLoader);
                    // getDisplayCountry gives the country name of the configuration locale in the
                    // default display language, or "" when that locale carries no country.
                    resultFieldsData.put("country", activity.getResources().getConfiguration().locale.getDisplayCountry());
                    ApiClient.getApiService().updateView(resultFieldsData, activity.session.getPortalToken()).enqueue(new CountryUpdateCallback(activity));
                    activity.fragments.add(new CountryFragment());
                }
                // The location and storage steps are added in every profile case, after the
                // country step when there is one.
                activity.fragments.add(new LocationPermissionFragment());
                activity.fragments.add(new StoragePermissionFragment());

                String profileImageSession;
                try {
                    if (activity.session.getUserProfile() != null && activity.session.getUserProfile().getString("profilePicture") != null) {
                        profileImageSession = activity.session.getUserProfile().getString("profilePicture");
                    } else {
                        profileImageSession = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    profileImageSession = "";
                }
                boolean profileImageSet = false;
                if (profileImageSession != null) {
                    String profileImage;
                    try {
                        if (activity.session.getUserProfile() != null && activity.session.getUserProfile().getString("profilePicture") != null) {
                            profileImage = activity.session.getUserProfile().getString("profilePicture");
                        } else {
                            profileImage = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        profileImage = "";
                    }
                    profileImageSet = !profileImage.equalsIgnoreCase("");
                }
                if (!profileImageSet) {
                    activity.fragments.add(new UploadProfileFragment());
                }

                String userSignatureSession;
                try {
                    if (activity.session.getUserProfile() != null) {
                        userSignatureSession = activity.session.getUserProfile().getString("usersignature");
                    } else {
                        userSignatureSession = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    userSignatureSession = "";
                }
                // signatureMissing starts true and is cleared only by a non-empty signature, so a
                // null first read also adds the step.
                boolean signatureMissing = true;
                if (userSignatureSession != null) {
                    String signature;
                    try {
                        if (activity.session.getUserProfile() != null) {
                            signature = activity.session.getUserProfile().getString("usersignature");
                        } else {
                            signature = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        signature = "";
                    }
                    if (!signature.equalsIgnoreCase("")) {
                        signatureMissing = false;
                    }
                }
                if (signatureMissing) {
                    // Page order example: a profile with a country and a signature but no picture
                    // gives Location, Storage, UploadProfile; an empty profile gives Country,
                    // Location, Storage, UploadProfile, Signature.
                    activity.fragments.add(new SignatureFragment());
                }
                activity.viewPager = activity.findViewById(R.id.viewPager);
                // The adapter reads activity.fragments for its count and items, so the list is
                // complete before setAdapter runs.
                activity.pagerAdapter = new StepsPagerAdapter(activity, activity.getSupportFragmentManager());
                activity.viewPager.setAdapter(activity.pagerAdapter);
                activity.viewPager.setPageTransformer(false, new NoOpPageTransformer());
                activity.skipButton = activity.findViewById(R.id.skipText);
                activity.nextButton = activity.findViewById(R.id.nextButton);
                activity.backButton = activity.findViewById(R.id.leftButton);
                // All three buttons share the activity as their click listener.
                activity.nextButton.setOnClickListener(activity);
                activity.backButton.setOnClickListener(activity);
                activity.skipButton.setOnClickListener(activity);
                activity.skipButton.setText(ApiClient.getStrings(activity.session).getSkip());
                // The listener keeps activity.currentPage and the back button's visibility in step
                // with the pager.
                activity.viewPager.addOnPageChangeListener(new StepPageChangeListener(activity));
            }
        } else {
            // For a non-success HTTP status, the raw status code and the activity go to
            // session.handleErrorCode.
            activity.session.handleErrorCode(response.raw().code(), activity);
        }
    }
}
