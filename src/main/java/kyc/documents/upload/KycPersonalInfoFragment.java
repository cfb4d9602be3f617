/*
 * First step of the identity-verification flow: it collects first and last name, email, gender and
 * the countries of origin and residence. The fields are prefilled from the in-progress submission
 * in AppConstants.session, from the saved KYC record and from the user profile taken from the host
 * KYCActivity. The country fields open searchable bottom-sheet pickers whose item listeners write
 * directly into this fragment's public fields. The next button checks the fields in a fixed order,
 * stores a new submission in AppConstants.session and replaces this fragment with the document
 * upload step on the back stack, so coming back here prefills from that session.
 */
package kyc.documents.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.kyc.KYCActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.helpers.TextHelpers;
import app.net.model.kyc.request.KycSubmission;
import app.net.model.kyc.request.PersonalInfo;
import app.net.model.kyc.response.KycStatusResponse;
import app.remote.dto.user.ProfileResponse;
import app.ui.common.AppConstants;
import app.ui.common.UiHelper;

/**
 * The host must be a KYCActivity: onViewCreated casts getActivity() to it and reads its profile,
 * its saved KYC data and its progress bar.
 */
public class KycPersonalInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * Public so that package listeners, such as the country pick listeners, can set these fields
     * directly.
     */
    public TextInputEditText countryOriginEditText;
    public TextInputEditText countryResidenceEditText;
    public TextInputEditText firstNameEditText, lastNameEditText, emailEditText;
    public TextInputLayout firstNameLayout, lastNameLayout, emailLayout, countryResidenceLayout, countryOriginLayout;
    /**
     * Holds "male", "female" or "other" once a choice is made; the empty string means no choice
     * and blocks the next button.
     */
    public String selectedGender = "";
    public TextView kycStatusTextView;

    public LinearLayout kycBackgroundLayout;


    public MaterialButton nextButton;
    public TextView maleTextView, femaleTextView, otherTextView;
    /**
     * When no session exists, this must have non-null data before the view is created, because the
     * name and email prefill read from it.
     */
    public ProfileResponse userProfile;
    /**
     * Set to null below when it carries no data, so null consistently means there are no saved
     * details.
     */
    public KycStatusResponse savedKycInfo;

    public LinearLayout kycContainerLayout;
    /**
     * Created once per view; used for the picker peek height and the gender snackbar.
     */
    public UiHelper portalHelper;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing Data from activity

        String portalToken = getActivity().getIntent().getStringExtra("PORTAL_TOKEN");
        //Set Portal
        portalHelper = new UiHelper(getContext());

        // Both values are read once per view creation, so later changes on the activity only show
        // up when the view is rebuilt.
        userProfile = ((KYCActivity) getActivity()).profileResponse;
        savedKycInfo = ((KYCActivity) getActivity()).documentUploader;

        // Setup Views
        countryOriginEditText = getView().findViewById(R.id.country_origin_EditText);
        countryResidenceEditText = getView().findViewById(R.id.countryResidenceEditText);
        maleTextView = getView().findViewById(R.id.maleText);
        femaleTextView = getView().findViewById(R.id.femaleText);
        otherTextView = getView().findViewById(R.id.otherText);
        firstNameEditText = getView().findViewById(R.id.firstNameEditText);
        emailEditText = getView().findViewById(R.id.emailEditText);
        firstNameLayout = getView().findViewById(R.id.mTextInputLayoutFirstName);
        emailLayout = getView().findViewById(R.id.mTextInputLayoutEmail);
        countryResidenceLayout = getView().findViewById(R.id.mTextInputLayoutCountryResidence);
        countryOriginLayout = getView().findViewById(R.id.mTextInputLayoutCountryOrigin);
        kycStatusTextView = getView().findViewById(R.id.kycStatusTextView);
        kycBackgroundLayout = getView().findViewById(R.id.kycBackgroundLinearLayout);
        nextButton = getView().findViewById(R.id.buttonNext);
        LinearLayout personalInfoTab = getView().findViewById(R.id.tabView);
        lastNameEditText = getView().findViewById(R.id.lastNameEditText);
        lastNameLayout = getView().findViewById(R.id.mTextInputLayoutLastName);
        kycContainerLayout = getView().findViewById(R.id.kycContainer);
        kycContainerLayout.setVisibility(View.VISIBLE);

        // Setup Events associate with the views
        countryOriginEditText.setOnClickListener(this);
        // The fragment handles all of these clicks itself and tells them apart by view id in
        // onClick.
        countryResidenceEditText.setOnClickListener(this);
        countryResidenceLayout.setOnClickListener(this);
        countryOriginLayout.setOnClickListener(this);
        firstNameEditText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        maleTextView.setOnClickListener(this);
        femaleTextView.setOnClickListener(this);
        otherTextView.setOnClickListener(this);

        // Setup user profile data for KYC
        firstNameEditText.setVisibility(View.VISIBLE);
        lastNameEditText.setVisibility(View.VISIBLE);
        // Names prefer the in-progress session over the profile; the saved-record block below can
        // overwrite them again.
        firstNameEditText.setText(
                AppConstants.session != null ? AppConstants.session.getPersonalInfo().getFirstName() : userProfile.getData().getFirstName());

        lastNameEditText.setText(
                AppConstants.session != null ? AppConstants.session.getPersonalInfo().getLastName() : userProfile.getData().getLastName());

        emailEditText.setText(userProfile.getData().getEmail());
        emailEditText.setClickable(false);

        // Without a session the country fields start empty, and the next button then reports them
        // as missing.
        countryResidenceEditText.setText(
                AppConstants.session == null ? "" : AppConstants.session.getPersonalInfo().getCountryResidence());

        countryOriginEditText.setText(
                AppConstants.session == null ? "" : AppConstants.session.getPersonalInfo().getCountryOrigin());

        // Names are watched with a threshold of 3, which matches the length check on the next
        // button; the countries use 1.
        firstNameEditText.addTextChangedListener(new MinLengthWatcher(firstNameLayout, 3));
        lastNameEditText.addTextChangedListener(new MinLengthWatcher(lastNameLayout, 3));
        countryResidenceEditText.addTextChangedListener(new MinLengthWatcher(countryResidenceLayout, 1));
        countryOriginEditText.addTextChangedListener(new MinLengthWatcher(countryOriginLayout, 1));


        // Setup Gender Choices
        selectedGender = AppConstants.session == null ? "" : AppConstants.session.getPersonalInfo().getGender();
        // The buttons are redrawn right after the choice is restored, so the highlight matches it.
        updateGenderButtons();

        // Init the progress bar of kyc information view
        KYCActivity activity = (KYCActivity) getActivity();
        // Sets the host's shared progress bar to 25 for this step.
        activity.progressBar.setProgress(25);

        // Setup saved KYC data
        if(savedKycInfo != null) {
            // Set profile input in saved KYC data
            if(savedKycInfo.getData() != null) {

                // setting user names from the saved KYC data, falling back to the profile response
                firstNameEditText.setVisibility(View.VISIBLE);
                lastNameEditText.setVisibility(View.VISIBLE);
                // For names, a non-null saved value wins and otherwise the profile is used, which
                // replaces any session value set above: with session S, saved null and profile P,
                // the field shows P.
                firstNameEditText.setText(
                        savedKycInfo.getData().getFirstName() != null ?
                                savedKycInfo.getData().getFirstName() :
                                userProfile.getData().getFirstName()
                );
                lastNameEditText.setText(
                        savedKycInfo.getData().getLastName() != null ?
                                savedKycInfo.getData().getLastName() :
                                userProfile.getData().getLastName()
                );

                // A saved record replaces the session's countries, and a null saved value clears
                // the field to empty instead of keeping the session value.
                countryResidenceEditText.setText(
                        savedKycInfo.getData().getCountryOfResidence() == null ? "" : savedKycInfo.getData().getCountryOfResidence());

                countryOriginEditText.setText(
                        savedKycInfo.getData().getCountryOfOrigin() == null ? "" : savedKycInfo.getData().getCountryOfOrigin());

                // KYC status info update
                if (userProfile.getData() != null &&
                        userProfile.getData().getKycApproved() == 2) {
                    // The red styling needs both the profile's approval value equal to 2 and a
                    // status reason; otherwise the layout keeps its default background.
                    if (savedKycInfo.getData().getStatusReason() != null) {
                        kycBackgroundLayout.setBackgroundResource(R.drawable.edx_profile_red_bg);
                        kycStatusTextView.setTextColor(
                                getActivity().getColor(R.color.text_color_red)
                        );
                        kycBackgroundLayout.setVisibility(View.VISIBLE);
                    }
                    // Visibility is only decided inside this branch; for other approval values the
                    // status view keeps its layout visibility.
                    kycStatusTextView.setVisibility(
                        (savedKycInfo.getData().getStatusReason() != null) ? View.VISIBLE : View.GONE
                    );
                }
                // Set whatever the approval state is; a null reason leaves the TextView empty.
                kycStatusTextView.setText(savedKycInfo.getData().getStatusReason());

                emailEditText.setText(
                        userProfile.getData().getEmail() == null ? "" : userProfile.getData().getEmail());

                // A null saved gender resets the choice to none, even if the session had one.
                selectedGender = savedKycInfo.getData().getGender() != null ?
                        savedKycInfo.getData().getGender() :
                        "";
                updateGenderButtons();
            }
            else{
                // No saved KYC details
                savedKycInfo = null;
            }
        }



    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Inflate the layout for this fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_k_y_c_personal_info, container, false);
    }


    @Override
    public void onClick(View view) {

        // The back image defers to the activity's own back handling.
        if (view.getId() == R.id.backImgView) {
            getActivity().onBackPressed();

        } else if (view.getId() == R.id.country_origin_EditText) {

            // Each open builds a fresh adapter, so filtering in one dialog never carries over to
            // the next.
            ArrayAdapter<String> getString = new ArrayAdapter<String>(getContext(), R.layout.select_timezone_item);
            String[] arreyCountry = getContext().getResources().getStringArray(R.array.CountryCodes);
            String[] ss;
            // Each CountryCodes entry is split on commas and its second field is shown: an entry
            // of the form code,name shows name, and an entry with no comma throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < arreyCountry.length; i++) {
                ss = arreyCountry[i].split(",");
                getString.add(ss[1]);
            }
            BottomSheetDialog selectCountryDialog = new BottomSheetDialog(getContext());
            // FLAG_SECURE keeps the sheet out of screenshots and screen recordings and shows it
            // blank on displays that are not secure.
            selectCountryDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            // Because the sheet is not cancelable, back presses and outside taps are ignored; it
            // closes only from the close icon or a picked item.
            selectCountryDialog.setCancelable(false);
            // The helper's float result is truncated to int for the peek height.
            int peakheight = (int) portalHelper.getScreenDimension(true,getActivity());
            selectCountryDialog.getBehavior().setPeekHeight(peakheight);
            // The content view has to be set before the findViewById calls on the dialog,
            // otherwise those lookups find nothing.
            selectCountryDialog.setContentView(R.layout.design_country_list);

            EditText editBox = selectCountryDialog.findViewById(R.id.EditBox);
            ImageView btnCancel = selectCountryDialog.findViewById(R.id.closeImg);
            ListView lsv = selectCountryDialog.findViewById(R.id.List);
            TextView countryTitle = selectCountryDialog.findViewById(R.id.titleText);
            countryTitle.setText(R.string.select_country_area);
            btnCancel.setOnClickListener(new CloseDialogOnClick(selectCountryDialog));

            lsv.setAdapter(getString);
            // Picking an origin here also fills the residence field through this listener.
            lsv.setOnItemClickListener(new CountryOriginPickListener(this, getString, selectCountryDialog));
            // The search box filters the same adapter the list shows, so clicked positions index
            // the filtered rows.
            editBox.addTextChangedListener(new CountryOriginAdapterListener(this, getString, lsv));
            selectCountryDialog.show();

        } else if (view.getId() == R.id.countryResidenceEditText) {

            ArrayAdapter<String> getString = new ArrayAdapter<String>(getContext(), R.layout.select_timezone_item);
            String[] arreyCountry = getContext().getResources().getStringArray(R.array.CountryCodes);
            String[] ss;

            for (int i = 0; i < arreyCountry.length; i++) {
                ss = arreyCountry[i].split(",");
                getString.add(ss[1]);

            }
            BottomSheetDialog selectCountryDialog = new BottomSheetDialog(getContext());
            selectCountryDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            selectCountryDialog.setCancelable(false);
            int peakheight = (int) portalHelper.getScreenDimension(true,getActivity());
            selectCountryDialog.getBehavior().setPeekHeight(peakheight);
            selectCountryDialog.setContentView(R.layout.design_country_list);

            EditText editBox = selectCountryDialog.findViewById(R.id.EditBox);
            ImageView btnCancel = selectCountryDialog.findViewById(R.id.closeImg);
            ListView lsv = selectCountryDialog.findViewById(R.id.List);
            TextView countryTitle = selectCountryDialog.findViewById(R.id.titleText);
            // Built the same way as the origin picker except for the title, the close handler and
            // the pick listener, which here writes only the residence field.
            countryTitle.setText(R.string.select_country_residence);
            btnCancel.setOnClickListener(new DismissDialogOnClick(selectCountryDialog));

            lsv.setAdapter(getString);
            lsv.setOnItemClickListener(new CountryResidencePickListener(this, getString, selectCountryDialog));
            // The residence picker reuses the origin filter watcher, with its own adapter and
            // list.
            editBox.addTextChangedListener(new CountryOriginAdapterListener(this, getString, lsv));

            selectCountryDialog.show();

        }
        else if (view.getId() == R.id.firstNameEditText) {

            // Tapping the first-name field checks first name and then email and shows only the
            // first error; when both are filled, both errors are cleared.
            if(TextHelpers.inputMatchesIgnoreCase(firstNameEditText,"")){
                firstNameLayout.setError("Enter First Name");
            }
            else if(TextHelpers.inputMatchesIgnoreCase(emailEditText,"")){
                emailLayout.setError("Enter Email");
            }
            else{
                firstNameLayout.setError(null);
                emailLayout.setError(null);
            }

        }
        else if (view.getId() == R.id.maleText) {
            // Each option stores a lowercase value, which updateGenderButtons compares ignoring
            // case.
            selectedGender = "male";
            updateGenderButtons();

        }else if (view.getId() == R.id.femaleText) {
            selectedGender = "female";
            updateGenderButtons();

        } else if (view.getId() == R.id.otherText) {
            selectedGender = "other";
            updateGenderButtons();

        }else if (view.getId() == R.id.buttonNext) {
            // The checks run in a fixed order and stop at the first failure, so each tap shows one
            // error: first name, last name and email must be non-empty, then both names need at
            // least 3 characters, then origin, residence and gender follow. For example, a
            // 2-character first name passes the empty check but fails the length check.
            if(TextHelpers.inputMatchesIgnoreCase(firstNameEditText,"")){
                firstNameLayout.setError("Enter First Name");
            }else if(TextHelpers.inputMatchesIgnoreCase(lastNameEditText,"")){
                lastNameLayout.setError("Enter Last Name");
            }
            else if(TextHelpers.inputMatchesIgnoreCase(emailEditText,"")){
                emailLayout.setError("Enter Email");
            }
            else if(firstNameEditText.getText().toString().length()< 3){
                firstNameLayout.setError("Minimum character limit should be 3");
            }
            else if(lastNameEditText.getText().toString().length()< 3){
                lastNameLayout.setError("Minimum character limit should be 3");
            }
            else {
                // Only the email error is cleared at this point; name errors set by earlier taps
                // are not cleared on this path.
                emailLayout.setError(null);

                if(TextHelpers.inputMatchesIgnoreCase(countryOriginEditText,"")){
                    countryOriginLayout.setError("Enter Country of Origin");
                }
                else {
                    countryOriginLayout.setError(null);

                    if(TextHelpers.inputMatchesIgnoreCase(countryResidenceEditText,"")){
                        countryResidenceLayout.setError("Enter Country of Residence");
                    }
                    else {
                        countryResidenceLayout.setError(null);

                        if(selectedGender.equalsIgnoreCase("")){
                            // A missing gender shows a snackbar instead of a field error, because
                            // gender has no input layout.
                            portalHelper.showSnackbar(portalHelper.getContentView(getActivity()), TextHelpers.newBuilderWith("").append(portalHelper.context.getString(R.string.select_gender)).toString());
                        } else {

                            // Record the session and pass to the documents upload view
                            KycSubmission kycSubmission = new KycSubmission();
                            // This submission carries only personal info and fully replaces any
                            // earlier session.
                            PersonalInfo personalInfo = new PersonalInfo();
                            personalInfo.setFirstName(firstNameEditText.getText().toString());
                            personalInfo.setLastName(lastNameEditText.getText().toString());
                            personalInfo.setEmail(emailEditText.getText().toString());
                            personalInfo.setCountryOrigin(countryOriginEditText.getText().toString());
                            personalInfo.setCountryResidence(countryResidenceEditText.getText().toString());
                            personalInfo.setGender(selectedGender);
                            kycSubmission.setPersonalInfo(personalInfo);

                            // The upload fragment is created without arguments, so the entered
                            // data moves forward only through this static field, which
                            // onViewCreated also reads when the user comes back.
                            AppConstants.session = kycSubmission;

                            // Start next fragment
                            UploadDocumentsFragment fragment = new UploadDocumentsFragment();
                            androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // The back stack entry lets back navigation return here, where
                            // onViewCreated runs again and refills from the session.
                            fragmentTransaction.addToBackStack(null);
                            // The four animations are enter and exit for this transition, then
                            // enter and exit for the pop when going back; they are set before
                            // replace so they apply to it.
                            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
                            fragmentTransaction.replace(R.id.fragmentcontainer, fragment);
                            fragmentTransaction.commit();
                        }
                    }
                }
            }

        }
    }

    /**
     * Highlights the chosen gender option and greys the other two; any other value, including the
     * empty string, leaves all three unselected.
     */
    public final void updateGenderButtons() {
        maleTextView.setBackgroundResource(selectedGender.equalsIgnoreCase("male") ? R.drawable.selected_time_bg : R.drawable.shadow_border_button);
        femaleTextView.setBackgroundResource(selectedGender.equalsIgnoreCase("female") ? R.drawable.selected_time_bg : R.drawable.shadow_border_button);
        otherTextView.setBackgroundResource(selectedGender.equalsIgnoreCase("other") ? R.drawable.selected_time_bg : R.drawable.shadow_border_button);

        maleTextView.setTextColor(selectedGender.equalsIgnoreCase("male") ? getResources().getColor(R.color.white): getResources().getColor(R.color.gray));
        femaleTextView.setTextColor(selectedGender.equalsIgnoreCase("female") ? getResources().getColor(R.color.white): getResources().getColor(R.color.gray));
        otherTextView.setTextColor(selectedGender.equalsIgnoreCase("other") ? getResources().getColor(R.color.white): getResources().getColor(R.color.gray));
    }
}
