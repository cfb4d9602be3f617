/*
 * Handles the profile save button; the keyboard is hidden first. An empty bio locks every form
 * field and hides the save button without contacting the server. A non-empty bio clears the first
 * input layout's error, blocks repeat clicks and sends the bio in an updateView request.
 * ProfileSaveCallback receives the response along with the button, container and all four inputs,
 * so it can update them once the request completes.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import app.network.RequestKeys;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public final class ProfileSaveClickListener
    implements View.OnClickListener {
  public final ProfileActivity activity;
  public final TextInputEditText bioInput;
  public final TextInputEditText nameInput;
  public final TextInputEditText emailInput;
  public final TextInputEditText phoneInput;
  public final CircularProgressButton saveButton;
  public final RelativeLayout container;

  public ProfileSaveClickListener(final ProfileActivity activity, final TextInputEditText bioInput,
                                  final TextInputEditText nameInput, final TextInputEditText emailInput, TextInputEditText phoneInput,
                                  final CircularProgressButton saveButton, RelativeLayout container) {
    this.activity = activity;
    this.bioInput = bioInput;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.saveButton = saveButton;
    this.container = container;
  }

  @Override
  public final void onClick(View v) {
    activity.session.hideKeyboard(activity);
    // The test is for an exactly empty string, so a bio of only spaces counts as non-empty and is
    // sent.
    if (bioInput.getText().toString().equalsIgnoreCase("")) {
      // Empty bio: lock the form instead of saving
      nameInput.setEnabled(false);
      emailInput.setEnabled(false);
      // selectionView is locked together with the text inputs so no part of the form stays
      // editable.
      activity.selectionView.setEnabled(false);
      activity.selectionView.setClickable(false);
      phoneInput.setEnabled(false);
      bioInput.setEnabled(false);
      saveButton.setVisibility(View.GONE);
    } else {
      ((TextInputLayout) activity.accountDialog.findViewById(R.id.mTextInputLayoutOne)).setError(null);
      activity.session.disableClickTemporarily(v);
      // The map comes from TextHelpers, given saveButton and RequestKeys.ParamsKey; only the bio
      // is added here, so this listener does not put name, email or phone into the request.
      HashMap map = TextHelpers.setButtonStateAndNewMap(saveButton, RequestKeys.ParamsKey);
      if (!TextHelpers.inputMatchesIgnoreCase(bioInput, "")) {
        map.put("bio", bioInput.getText().toString());
      }
      ApiClient.getService().updateView(map, activity.accessToken)
          .enqueue(new ProfileSaveCallback(activity, saveButton, container, nameInput, emailInput, phoneInput, bioInput));
    }
  }
}
