/*
 * Intro page for adding a signature. It opens SignatureActivity for a result under request code
 * 1006. refreshSignatureState rereads the stored profile when the view is created and again when
 * that result returns. Once "usersignature" holds text, the button is greyed and disabled and the
 * host IntroStepperActivity moves to the next page. The fragment itself writes no signature.
 */
package app.intro.steps;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.SignatureActivity;
import com.welnolia.banjiapp.ui.dashboard.introScreen.IntroStepperActivity;
import com.google.android.material.button.MaterialButton;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;

import org.json.JSONException;
import app.network.ApiClient;

public class SignatureFragment extends Fragment implements View.OnClickListener {
    public AppUtils session;
    public MaterialButton signatureButton;
    public TextView titleText,hintText;

    public SignatureFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        return inflater.inflate(R.layout.fragment_add_signature, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session = new AppUtils(getActivity());


        signatureButton = getView().findViewById(R.id.enableButton);
        titleText = getView().findViewById(R.id.titleText);
        hintText = getView().findViewById(R.id.hintText);
        signatureButton.setOnClickListener(this);


        // The displayed strings come from ApiClient.getStrings(session), so session has to be built before
        // these calls.
        titleText.setText(ApiClient.getStrings(session).getAddSignature());
        hintText.setText(ApiClient.getStrings(session).getIntroAddYourSignatureDesc());

        signatureButton.setText(ApiClient.getStrings(session).getAddSignature());

        // Because the check also runs here, a view created after a signature is already stored
        // advances the pager straight away.
        refreshSignatureState();
    }

    public void onClick(View view) {

        if(view.getId() == signatureButton.getId())
        {

            session.disableClickTemporarily(view);
            Intent resultIntent = new Intent(getActivity(), SignatureActivity.class);
            TextHelpers.putStringExtraBundle("","",resultIntent);
            // Request code 1006 has to match the check in onActivityResult for the refresh to run.
            startActivityForResult(resultIntent, 1006);
            // R.anim.enter is used for both the entering and the exiting animation.
            getActivity().overridePendingTransition( R.anim.enter, R.anim.enter );

        }


    }

    /**
     * Reads "usersignature" from the session profile, falling back to "" when there is no profile
     * or the read throws JSONException. A non-empty value disables the button and turns the page;
     * an empty one leaves everything as it is.
     */
    public final void refreshSignatureState() {
        String userSignatureSession;
        try {
            if (session.getUserProfile() != null) {
                userSignatureSession = session.getUserProfile().getString("usersignature");
            } else {
                userSignatureSession = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            userSignatureSession = "";
        }

        if(userSignatureSession !=null)
        {
            String userSignature;
            try {
                if (session.getUserProfile() != null) {
                    userSignature = session.getUserProfile().getString("usersignature");
                } else {
                    userSignature = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                userSignature = "";
            }

            if(!userSignature.equalsIgnoreCase(""))
            {
                signatureButton.setText(ApiClient.getStrings(session).getSignatureAdded());
                signatureButton.setBackgroundColor(getActivity().getColor(R.color.gray));
                signatureButton.setEnabled(false);

                session.triggerFeedback(null);

                // The cast assumes the host is IntroStepperActivity and that the fragment is
                // attached.
                final IntroStepperActivity currentActivity = (IntroStepperActivity) getActivity();

                currentActivity.goToNextPage();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode and data are not checked, so a cancelled signature screen also triggers the
        // refresh, and the stored profile alone decides the outcome.
        if(requestCode == 1006)
        {
            refreshSignatureState();
        }

    }

}
