/*
 * Retrofit callback for a profile form submission. Every response first calls triggerFeedback and
 * empties the three inputs. A response counts as a success only when the HTTP call succeeds and
 * the ApiResponse code is 200; the image view is then clicked and the details-updated snackbar is
 * shown on the layout. Any other response shows an info dialog with the something-went-wrong hint.
 * The submit button's progress animation is reverted on every response and on failure, so the
 * button is usable again.
 */
package app.ui.listeners;

import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.textfield.TextInputEditText;

import app.network.ApiClient;
import app.api.envelope.ApiResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a profile form with three text inputs; clears the inputs and
 * resets the submit button whatever the result.
 */
public class ProfileUpdateCallback implements Callback<ApiResponse> {

    public final ProfileActivity profileActivity;

    public final TextInputEditText firstInput;

    public final TextInputEditText secondInput;

    public final TextInputEditText thirdInput;

    /* Clicked on success. */
    public final ImageView imageView;

    /* Anchor of the success snackbar. */
    public final LinearLayout layout;

    public final CircularProgressButton submitButton;

    public ProfileUpdateCallback(ProfileActivity profileActivity, TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput, ImageView imageView, LinearLayout layout, CircularProgressButton submitButton) {

        this.profileActivity = profileActivity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.imageView = imageView;
        this.layout = layout;
        this.submitButton = submitButton;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

        profileActivity.session.triggerFeedback(null);
        firstInput.setText("");
        secondInput.setText("");
        thirdInput.setText("");

        if (response.isSuccessful()) {

            final ApiResponse api = response.body();

            // The code is compared as an int here, unlike the string codes checked by the
            // JsonResponse callbacks.
            if (api.getCode() == 200) {
                // performClick runs whatever click listener the image view has, as if the user had
                // tapped it.
                imageView.performClick();
                profileActivity.session.showSnackbar(layout, ApiClient.getStrings(profileActivity.session).getDetailsUpdated(), 5000);
            } else {
                profileActivity.showInfoDialog("", ApiClient.getStrings(profileActivity.session).getSomethingWentWrongHint());
                firstInput.setText("");
                secondInput.setText("");
                thirdInput.setText("");
                submitButton.revertAnimation(app.network.RequestKeys.ParamsKey);
            }
        } else {
            profileActivity.showInfoDialog("", ApiClient.getStrings(profileActivity.session).getSomethingWentWrongHint());
            firstInput.setText("");
            secondInput.setText("");
            thirdInput.setText("");
            submitButton.revertAnimation(app.network.RequestKeys.ParamsKey);
        }

        // This revert runs after either branch, so the success branch, which has no revert of its
        // own, also gets its button back.
        submitButton.revertAnimation(app.network.RequestKeys.ParamsKey);

    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {

        // onFailure clears the inputs and reverts the button as onResponse does, but it does not
        // call triggerFeedback, and it reports through showGenericError rather than the info
        // dialog.
        firstInput.setText("");
        secondInput.setText("");
        thirdInput.setText("");
        submitButton.revertAnimation(app.network.RequestKeys.ParamsKey);
        profileActivity.session.showGenericError();
    }
}
