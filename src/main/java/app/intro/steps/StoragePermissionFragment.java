/*
 * Intro page that asks for read and write external storage access. When
 * session.hasStoragePermission reports the access already held, onViewCreated greys out and
 * disables the button with the "enabled" label. A tap requests both permissions through
 * PermissionRequester. On a grant, the button takes the same state and the host
 * IntroStepperActivity advances. Unlike the location page, this fragment does not retain its
 * instance.
 */
package app.intro.steps;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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

public class StoragePermissionFragment extends Fragment implements View.OnClickListener {
    /**
     * Built in onViewCreated; the grant callback also uses it for strings and feedback.
     */
    public AppUtils session;
    public MaterialButton storageButton;
    /**
     * Holds the page title, which is set to the no-storage-access string.
     */
    public TextView selCountryText;
    public TextView hintText;

    public StoragePermissionFragment() {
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


        return inflater.inflate(R.layout.fragment_upload_doc, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        session = new AppUtils(getActivity());


        storageButton = getView().findViewById(R.id.enablePermissionButton);
        selCountryText = getView().findViewById(R.id.selCountryText);
        hintText = getView().findViewById(R.id.hintText);
        storageButton.setOnClickListener(this);
        selCountryText.setText(ApiClient.getStrings(session).getNoStorageAccess());
        hintText.setText(ApiClient.getStrings(session).getIntroUploadDocDesc());
        storageButton.setText(ApiClient.getStrings(session).getEnable());

        // With access already held, the button is only disabled; the page does not advance by
        // itself.
        if(session.hasStoragePermission())
        {
            storageButton.setBackgroundColor(getActivity().getColor(R.color.gray));
            storageButton.setEnabled(false);
            storageButton.setText(ApiClient.getStrings(session).getEnabled());
        }

    }

    public void onClick(View view) {
        // The button is the only view given this listener, so the id check just confirms the
        // source.
        if(view.getId() == storageButton.getId())
        {
            String[] storagePermissions = { WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE };


            // The two nulls are passed to PermissionRequester as given; only onGranted is
            // implemented, so a denial leaves the button enabled and the page unchanged.
            PermissionRequester.requestPermissions(getActivity(),
                    storagePermissions,
                    null,
                    null,
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {


                            // getActivity is read when the grant arrives, so the fragment has to
                            // be attached at that moment.
                            storageButton.setBackgroundColor(getActivity().getColor(R.color.gray));
                            storageButton.setEnabled(false);
                            storageButton.setText(ApiClient.getStrings(session).getEnabled());

                            session.triggerFeedback(null);

                            // The cast assumes the host is IntroStepperActivity.
                            final IntroStepperActivity currentActivity = (IntroStepperActivity) getActivity();

                            currentActivity.goToNextPage();

                        }
                    });
        }


    }

}
