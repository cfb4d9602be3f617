/*
 * Reply handler built with the account form's views so it can lock them after the save. onResponse
 * and onFailure both stop the button's progress animation first. The success path writes the
 * profile to the session before it touches any view, and every other outcome leaves the fields as
 * they were.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.textfield.TextInputEditText;

import app.network.ApiClient;
import app.network.RequestKeys;
import m.e.a.h.i.i0.json.JsonResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the bio save of the account dialog. Code "200" stores the returned profile and locks
 * the form again, as an empty bio does; anything else shows the generic error.
 */
public class ProfileSaveCallback implements Callback<JsonResponse> {
    public final ProfileActivity activity;
    public final CircularProgressButton saveButton;
    public final RelativeLayout container;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText phoneInput;
    public final TextInputEditText bioInput;

    public ProfileSaveCallback(ProfileActivity activity, CircularProgressButton saveButton, RelativeLayout container,
                               TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText phoneInput, TextInputEditText bioInput) {
        this.activity = activity;
        this.saveButton = saveButton;
        this.container = container;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.bioInput = bioInput;
    }

    @Override
    public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        // The animation is reverted before the outcome is checked, so the button leaves its
        // loading state whether the save worked or not.
        saveButton.revertAnimation(RequestKeys.ParamsKey);
        // With &&, body() is read only after isSuccessful() is true, and its code is compared as a
        // string, ignoring case.
        if (response.isSuccessful() && response.body().getCode().equalsIgnoreCase("200")) {
            activity.session.saveUserProfile(response.body());
            nameInput.setEnabled(false);
            emailInput.setEnabled(false);
            // The selection view is both disabled and made unclickable, so taps no longer reach
            // its listener.
            activity.selectionView.setEnabled(false);
            activity.selectionView.setClickable(false);
            phoneInput.setEnabled(false);
            bioInput.setEnabled(false);
            // GONE also removes the button from the layout, so it cannot be tapped again until
            // something makes it visible.
            saveButton.setVisibility(View.GONE);
            activity.session.showSnackbar(container, ApiClient.getStrings(activity.session).getDetailsUpdated(), 5000);
        } else {
            activity.session.showGenericError();
        }
    }

    @Override
    public void onFailure(Call<JsonResponse> call, Throwable t) {
        // A transport failure also reverts the animation first, as onResponse does.
        saveButton.revertAnimation(RequestKeys.ParamsKey);
        activity.session.showGenericError();
    }
}
