/*
 * Handles the search key in the add-signer username field. It checks the typed name against
 * activity.profiles and applies the plan's signatory limit from the secure preference "signatory",
 * a ten-recipient cap in "default" mode and an empty-input check. Entering the current user's own
 * username adds them as a signer locally and rebuilds activity.profiles from
 * activity.selectedSigners. Any other name is sent for validation, and the reply goes to
 * AddUserSearchCallback with the same views and searchFlag that ContractUserRemoveListener also
 * shares.
 */
package app.contract.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.network.ApiClient;
import app.files.dialog.UpgradePlanDialog;
import app.folder.select.ItemUpdateResponse;
import app.folder.select.SignerInfo;
import app.profile.Profile;
import app.profile.UserDetail;
import app.share.sharedwithme.adapter.ContactUserAdapter;
import org.json.JSONException;

public final class UsernameEditorActionListener implements TextView.OnEditorActionListener {
    public final ContractAddUserActivity activity;
    public final AutoCompleteTextView usernameInput;
    public final TextInputLayout inputLayout;
    public final RecyclerView recyclerView;
    public final AtomicBoolean searchFlag;

    public UsernameEditorActionListener(ContractAddUserActivity activity, AutoCompleteTextView usernameInput, TextInputLayout inputLayout, RecyclerView recyclerView, AtomicBoolean searchFlag) {
        this.activity = activity;
        this.usernameInput = usernameInput;
        this.inputLayout = inputLayout;
        this.recyclerView = recyclerView;
        this.searchFlag = searchFlag;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean actionSearch = false;
        // Any action other than search returns false, so the default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String username = usernameInput.getText().toString();
            boolean isAlreadyAdded = false;
            // Usernames match case-insensitively, so typing BOB finds an existing bob.
            for (int index = 0; index < activity.profiles.size(); index++) {
                if (activity.profiles.get(index).getUserDetail().getUsername().equalsIgnoreCase(username)) {
                    isAlreadyAdded = true;
                    break;
                }
            }
            // Counts the profiles whose username differs from the typed one: with alice and bob
            // listed, typing bob gives 1 and typing carol gives 2. A listed signer thus never
            // counts against the limit when typed again.
            int filteredUserCount = 0;
            for (int index = 0; index < activity.profiles.size(); index++) {
                if (!activity.profiles.get(index).getUserDetail().getUsername().equalsIgnoreCase(username)) {
                    filteredUserCount++;
                }
            }
            // Every preference value other than "0" counts as allowed, and that already includes
            // "-1", so the branch below runs for every value except "0".
            boolean signatoryAllowed = !activity.sessionManager.getSecurePreference("signatory").equalsIgnoreCase("0");
            boolean limitReached;
            if (activity.sessionManager.getSecurePreference("signatory").equalsIgnoreCase("-1") || signatoryAllowed) {
                // A value that is not an integer makes parseInt throw here. With a limit of 3 and
                // three other signers listed, limitReached becomes true.
                int signatoryLimit = Integer.parseInt(activity.sessionManager.getSecurePreference("signatory"));
                // "-1" is treated as a limit of 100 signatories
                limitReached = filteredUserCount >= (signatoryLimit == -1 ? 100 : signatoryLimit);
                // Typing someone already listed is never blocked by the limit.
                if (isAlreadyAdded) {
                    limitReached = false;
                }
            } else {
                // A preference of "0" blocks every entry, even an already listed one, and leads to
                // the upgrade dialog.
                limitReached = true;
            }
            if (limitReached) {
                // Constructing UpgradePlanDialog is the only response; the field keeps its text.
                new UpgradePlanDialog(activity.sessionManager, activity);
            } else if (activity.profiles.size() == 10 && activity.userMode.equalsIgnoreCase("default")) {
                // The ten-profile cap is tested after the plan limit, and only for exactly 10
                // profiles in default mode.
                activity.sessionManager.triggerFeedback(null);
                Toast.makeText(activity, ApiClient.getStrings(activity.sessionManager).getRecipientLimit(), Toast.LENGTH_SHORT).show();
            } else if (usernameInput.getText().toString().equalsIgnoreCase("")) {
                // This empty check comes after both limits, so when a limit is reached an empty
                // field still gets the upgrade dialog or the toast.
                inputLayout.setError(ApiClient.getStrings(activity.sessionManager).getFieldRequired());
                activity.sessionManager.triggerFeedback(inputLayout);
            } else {
                String enteredUsername = usernameInput.getText().toString();
                String ownUsername;
                try {
                    // A missing profile or a JSONException leaves ownUsername empty. Because the
                    // field is non-empty by now, that case always falls through to server
                    // validation.
                    if (activity.sessionManager.getUserProfile() != null) {
                        ownUsername = activity.sessionManager.getUserProfile().getString("username");
                    } else {
                        ownUsername = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ownUsername = "";
                }
                if (enteredUsername.equalsIgnoreCase(ownUsername)) {
                    // The current user adds themself as a signer
                    ItemUpdateResponse fileCallbackData = new ItemUpdateResponse();
                    // The signer entry is built from the stored profile JSON: the id from _id, the
                    // username, status 0 and platform android. The id and username fall back to an
                    // empty string when the profile or key is missing.
                    SignerInfo driverInfo = new SignerInfo();
                    String ownUserId;
                    try {
                        if (activity.sessionManager.getUserProfile() != null) {
                            ownUserId = activity.sessionManager.getUserProfile().getString("_id");
                        } else {
                            ownUserId = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ownUserId = "";
                    }
                    driverInfo.setSignerId(ownUserId);
                    String signerUsername;
                    try {
                        if (activity.sessionManager.getUserProfile() != null) {
                            signerUsername = activity.sessionManager.getUserProfile().getString("username");
                        } else {
                            signerUsername = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        signerUsername = "";
                    }
                    driverInfo.setUsername(signerUsername);
                    driverInfo.setSignedStatus(0);
                    driverInfo.platform = "android";
                    driverInfo.setName("");
                    // The name starts empty and is replaced only when the profile's name is
                    // present and non-empty. The three reads below all fetch that same key, and a
                    // missing key throws JSONException, which is caught.
                    String ownName;
                    try {
                        if (activity.sessionManager.getUserProfile() != null && activity.sessionManager.getUserProfile().getString("name") != null) {
                            ownName = activity.sessionManager.getUserProfile().getString("name");
                        } else {
                            ownName = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ownName = "";
                    }
                    if (ownName != null) {
                        String nameToCheck;
                        try {
                            if (activity.sessionManager.getUserProfile() != null && activity.sessionManager.getUserProfile().getString("name") != null) {
                                nameToCheck = activity.sessionManager.getUserProfile().getString("name");
                            } else {
                                nameToCheck = "";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            nameToCheck = "";
                        }
                        if (!nameToCheck.equalsIgnoreCase("")) {
                            String signerName;
                            try {
                                if (activity.sessionManager.getUserProfile() != null && activity.sessionManager.getUserProfile().getString("name") != null) {
                                    signerName = activity.sessionManager.getUserProfile().getString("name");
                                } else {
                                    signerName = "";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                signerName = "";
                            }
                            driverInfo.setName(signerName);
                        }
                    }
                    fileCallbackData.setData(driverInfo);
                    // When the user is already in profiles, no duplicate entry is added, but the
                    // profile list is still rebuilt below.
                    if (!isAlreadyAdded) {
                        activity.selectedSigners.add(fileCallbackData);
                    }
                    // Page numbers are copied by index from profiles to selectedSigners. The two
                    // lists must be in the same order, and selectedSigners must have at least as
                    // many entries as profiles, or get(index) throws.
                    if (!activity.profiles.isEmpty()) {
                        for (int index = 0; index < activity.profiles.size(); index++) {
                            if (activity.profiles.get(index).getPageNumber() != null && !activity.profiles.get(index).getPageNumber().equalsIgnoreCase("") && !activity.selectedSigners.isEmpty() && activity.selectedSigners.get(index).getData() != null) {
                                activity.selectedSigners.get(index).getData().setPageNumber(activity.profiles.get(index).getPageNumber());
                            }
                        }
                    }
                    // profiles is cleared and rebuilt to mirror selectedSigners one-to-one, each
                    // signer becoming a Profile with a UserDetail.
                    activity.profiles.clear();
                    for (int index = 0; index < activity.selectedSigners.size(); index++) {
                        Profile profile = new Profile();
                        profile.setId(activity.selectedSigners.get(index).getData().getSignerId());
                        profile.setSignedStatus(activity.selectedSigners.get(index).getData().getSignedStatus());
                        profile.setPositionX(activity.selectedSigners.get(index).getData().getX());
                        profile.setPositionY(activity.selectedSigners.get(index).getData().getY());
                        boolean selectedForPost = activity.selectedSigners.get(index).getData().checked;
                        profile.platform = activity.selectedSigners.get(index).getData().platform;
                        // The page defaults to the viewer's current page plus one: when
                        // getCurrentPage returns 0 this stores "1", while a stored pageNumber such
                        // as "3" overrides it. A non-numeric stored value makes parseInt throw.
                        int currentPageToPlaceName = activity.pdfView.getCurrentPage() + 1;
                        if (activity.selectedSigners.get(index).getData().getPageNumber() != null && !activity.selectedSigners.get(index).getData().getPageNumber().equalsIgnoreCase("")) {
                            currentPageToPlaceName = Integer.parseInt(activity.selectedSigners.get(index).getData().getPageNumber());
                        }
                        profile.setPageNumber(String.valueOf(currentPageToPlaceName));
                        UserDetail signUserDetail = new UserDetail();
                        signUserDetail.setId(activity.selectedSigners.get(index).getData().getSignerId());
                        signUserDetail.setUsername(activity.selectedSigners.get(index).getData().getUsername());
                        signUserDetail.setEmail(activity.selectedSigners.get(index).getData().getEmail());
                        // The name defaults to empty, so the UserDetail name is never null.
                        signUserDetail.setName("");
                        if (activity.selectedSigners.get(index).getData().getName() != null && !activity.selectedSigners.get(index).getData().getName().equalsIgnoreCase("")) {
                            signUserDetail.setName(activity.selectedSigners.get(index).getData().getName());
                        }
                        profile.setUserDetail(signUserDetail);
                        activity.profiles.add(profile);
                    }
                    // A fresh adapter over selectedSigners replaces the old one; its remove
                    // listener shares this recycler view and searchFlag.
                    recyclerView.setAdapter(new ContactUserAdapter(activity.selectedSigners, activity.sessionManager, new ContractUserRemoveListener(activity, recyclerView, searchFlag)));
                    recyclerView.setVisibility(View.VISIBLE);
                    usernameInput.setText("");
                    activity.addedUsersContainer.setVisibility(View.VISIBLE);
                    // listUpdated is set only on this local path.
                    activity.listUpdated = true;
                    searchFlag.set(true);
                } else {
                    // Other usernames are validated by the server. The keyboard is toggled, any
                    // earlier error is cleared, and the raw field text, untrimmed, is sent under
                    // the username key.
                    activity.sessionManager.toggleKeyboard(activity.getApplicationContext());
                    inputLayout.setError(null);
                    HashMap<String, String> query = new HashMap<>();
                    query.put("username", usernameInput.getText().toString());
                    // The loading dialog is shown before the request is queued.
                    activity.loadingDialog.show();
                    ApiClient.getService().validateUsername(query, activity.activityRef).enqueue(new AddUserSearchCallback(activity, recyclerView, searchFlag, usernameInput, inputLayout));
                }
            }
            // The search action is always consumed, even when the entry was rejected.
            return true;
        }
        return actionSearch;
    }
}
