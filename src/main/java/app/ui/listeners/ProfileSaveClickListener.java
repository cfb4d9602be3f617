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

/**
 * Save button of the bio edit dialog. An empty bio locks the form, and anything else sends a
 * profile update.
 */
public final class ProfileSaveClickListener
    implements View.OnClickListener {
  public final ProfileActivity activity;
  public final TextInputEditText bioInput;
  public final TextInputEditText input2;
  public final TextInputEditText input3;
  public final TextInputEditText input4;
  public final CircularProgressButton saveButton;
  public final RelativeLayout container;

  public ProfileSaveClickListener(final ProfileActivity activity, final TextInputEditText bioInput,
                                  final TextInputEditText input2, final TextInputEditText input3, TextInputEditText input4,
                                  final CircularProgressButton saveButton, RelativeLayout container) {
    this.activity = activity;
    this.bioInput = bioInput;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.saveButton = saveButton;
    this.container = container;
  }

  @Override
  public final void onClick(View v) {
    activity.session.hideKeyboard(activity);
    // Only an exactly empty bio takes this path. A bio of spaces still counts as text and is sent.
    if (bioInput.getText().toString().equalsIgnoreCase("")) {
      // Empty bio: lock the form instead of saving
      input2.setEnabled(false);
      input3.setEnabled(false);
      activity.selectionView.setEnabled(false);
      activity.selectionView.setClickable(false);
      input4.setEnabled(false);
      bioInput.setEnabled(false);
      saveButton.setVisibility(View.GONE);
    } else {
      ((TextInputLayout) activity.accountDialog.findViewById(R.id.mTextInputLayoutOne)).setError(null);
      activity.session.disableClickTemporarily(v);
      // The map starts from the shared request keys. The bio is added only when it has text.
      HashMap map = TextHelpers.setButtonStateAndNewMap(saveButton, RequestKeys.ParamsKey);
      if (!TextHelpers.inputMatchesIgnoreCase(bioInput, "")) {
        map.put("bio", bioInput.getText().toString());
      }
      ApiClient.getService().updateView(map, activity.accessToken)
          .enqueue(new ProfileSaveCallback(activity, saveButton, container, input2, input3, input4, bioInput));
    }
  }
}
