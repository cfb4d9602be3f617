/*
 * Shows the intro page where the user's country is chosen, and keeps the server profile in step
 * with that choice. onViewCreated fills the texts and shows either the country stored in the
 * profile or the default country text. It also wires the country label to
 * CountryPickerClickListener. fetchCountry posts a country through updateView and saves the
 * returned profile. It moves the host IntroStepperActivity to its next page only once
 * countrySelected is true, which CountrySelectionCallback sets before it posts a picked country.
 * The listener classes reach the public fields directly.
 */
package app.intro.steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.introScreen.IntroStepperActivity;

import java.util.HashMap;

import m.e.a.h.i.i0.json.JsonResponse;
import app.files.dialog.ProgressDialogHelper;
import app.helpers2.AppUtils;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

/**
 * Intro step for the country. A stored or picked country is posted to the server, but the page advances
 * only after a country picked from the sheet has been saved.
 */
public class CountryFragment extends Fragment {
    /**
     * Built in onViewCreated, so it is null until the view exists; fetchCountry and the listener
     * classes use it for strings, the profile and the portal token.
     */
    public AppUtils session;
    public TextView titleText;
    public TextView selCountryText;
    public TextView selectedCountryText;
    public TextView hintText;

    /**
     * Shown for the length of each fetchCountry request and dismissed on both a response and a
     * failure.
     */
    public ProgressDialogHelper progressDialogHelper;
    /**
     * Starts false, so the automatic post from onViewCreated saves the profile without turning the
     * page; once a sheet pick sets it to true, nothing here resets it.
     */
    public boolean countrySelected = false;

    public CountryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        setRetainInstance(true);

        return inflater.inflate(R.layout.fragment_select_country, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session = new AppUtils(getActivity());

        progressDialogHelper = new ProgressDialogHelper(getActivity(), session);

        titleText = getView().findViewById(R.id.titleText);
        selCountryText = getView().findViewById(R.id.selCountryText);
        hintText = getView().findViewById(R.id.hintText);
        selectedCountryText = getView().findViewById(R.id.selectedCountryText);

        titleText.setText(ApiClient.getStrings(session).getIntroCountryWelcome());
        selCountryText.setText(ApiClient.getStrings(session).getIntroCountrySelect());
        hintText.setText(ApiClient.getStrings(session).getIntroCountryDesc());


        String storedCountry = "";
        String defaultText = ApiClient.getStrings(session).getDefaultCountry();
        String userCountrySession;

        // Falls back to an empty string when there is no profile or reading "country" throws
        // JSONException, so the later comparisons need no null check.
        try {
            if (session.getUserProfile() != null && session.getUserProfile().getString("country") != null) {
                userCountrySession = session.getUserProfile().getString("country");
            } else {
                userCountrySession = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            userCountrySession = "";
        }


        // Example: with profile country "Kenya", userCountry is "Kenya", so storedCountry and
        // defaultText both become "Kenya"; with no profile every read gives "" and defaultText
        // keeps the default country string.
        if(userCountrySession !=null)
        {
            String userCountry;
            try {
                if (session.getUserProfile() != null && session.getUserProfile().getString("country") != null) {
                    userCountry = session.getUserProfile().getString("country");
                } else {
                    userCountry = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                userCountry = "";
            }

            if(!userCountry.equalsIgnoreCase(""))
            {
                try {
                    if (session.getUserProfile() != null && session.getUserProfile().getString("country") != null) {
                        storedCountry = session.getUserProfile().getString("country");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                defaultText = storedCountry;
            }
        }

        selectedCountryText.setText(defaultText);

        // Posts the shown country straight away only when it came from the profile. The default
        // text is never posted.
        if (!storedCountry.equalsIgnoreCase("")) {
            fetchCountry(defaultText);
        }

        // A pick in the sheet comes back through CountrySelectionCallback, which calls
        // fetchCountry with the picked name.
        selectedCountryText.setOnClickListener(new CountryPickerClickListener(this));

    }

    /**
     * Sends {"country": country} with the portal token and returns at once; Retrofit runs the
     * callback later on the Android main thread, which lets it touch the dialog and the activity.
     */
    public final void fetchCountry( String country) {
        progressDialogHelper.show();

        HashMap<String, String> objectData = new HashMap<>();
        objectData.put("country",country);



        Call<JsonResponse> call = ApiClient.getApiService().updateView(objectData, session.getPortalToken());

        call.enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {


                progressDialogHelper.dismiss();

                // A non-successful HTTP status only dismisses the dialog: no feedback and no page
                // change.
                if (response.isSuccessful()) {

                    final JsonResponse jsonBody = response.body();

                    if (jsonBody != null) {


                        // The profile is saved for every successful, non-null body before the
                        // countrySelected check, so the automatic post also refreshes the stored
                        // profile.
                        session.saveUserProfile(jsonBody);

                            if(countrySelected) {
                                session.triggerFeedback(null);

                                // The cast assumes the host activity is IntroStepperActivity and
                                // that the fragment is still attached.
                                final IntroStepperActivity currentActivity = (IntroStepperActivity) getActivity();

                                currentActivity.goToNextPage();
                            }

                    }

                }

            }


            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                progressDialogHelper.dismiss();
                // On a network failure feedback is still triggered, but the page stays where it
                // is.
                session.triggerFeedback(null);

            }
        });
    }

}
