/*
 * Intro page that asks for coarse and fine location access. When session.hasLocationPermission
 * reports the access already held, onViewCreated greys out and disables the button with the
 * "enabled" label, but does not turn the page. A tap requests both permissions through
 * PermissionRequester. On a grant, the button takes the same greyed state and the host
 * IntroStepperActivity advances to its next page.
 */
package app.intro.steps;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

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
import com.google.android.material.button.MaterialButton;

import app.helpers2.AppUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.network.ApiClient;

public class LocationPermissionFragment extends Fragment implements View.OnClickListener {
    /**
     * Built in onViewCreated; the grant callback also uses it for strings and feedback.
     */
    public AppUtils session;
    public MaterialButton locationButton;
    /**
     * Holds the page title, which is set to the location title string.
     */
    public TextView selCountryText;
    public TextView hintText;

    public LocationPermissionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        setRetainInstance(true);

        return inflater.inflate(R.layout.fragment_select_location, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session = new AppUtils(getActivity());

        locationButton = getView().findViewById(R.id.enableButton);
        hintText = getView().findViewById(R.id.hintText);
        selCountryText = getView().findViewById(R.id.selCountryText);
        selCountryText.setText(ApiClient.getStrings(session).getIntroLocationTitle());
        hintText.setText(ApiClient.getStrings(session).getIntroLocationDesc());
        locationButton.setText(ApiClient.getStrings(session).getEnable());
        locationButton.setOnClickListener(this);

        // With the permission already held, the page does not advance by itself.
        if(session.hasLocationPermission())
        {
            locationButton.setBackgroundColor(getActivity().getColor(R.color.gray));
            locationButton.setEnabled(false);
            locationButton.setText(ApiClient.getStrings(session).getEnabled());
        }
    }

    public void onClick(View view) {

        // The button is the only view given this listener, so the id check just confirms the
        // source.
        if(view.getId() == locationButton.getId()) {

            String[] locationPermissions = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};


            // The two nulls are passed to PermissionRequester as given; only onGranted is
            // implemented here, so a denial leaves the button enabled and the page unchanged.
            PermissionRequester.requestPermissions(getActivity(),
                    locationPermissions,
                    null,
                    null,
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {

                            // getActivity is read when the grant arrives, so the fragment has to
                            // be attached at that moment.
                            locationButton.setBackgroundColor(getActivity().getColor(R.color.gray));
                            locationButton.setEnabled(false);
                            locationButton.setText(ApiClient.getStrings(session).getEnabled());

                            session.triggerFeedback(null);

                            // The cast assumes the host is IntroStepperActivity.
                            final IntroStepperActivity currentActivity = (IntroStepperActivity) getActivity();

                            currentActivity.goToNextPage();


                        }
                    });
        }


    }
}
