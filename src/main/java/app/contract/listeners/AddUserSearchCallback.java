/*
 * Retrofit callback for looking up a user to add as a contract signer. A failure or unsuccessful
 * response puts a user-not-found error on the input layout and triggers feedback. On success it
 * appends the response to selectedSigners, carries page numbers over from the existing profiles,
 * rebuilds profiles from every selected signer and binds a fresh ContactUserAdapter with an
 * ImageRemoveListener. After a success, profiles and selectedSigners are shared activity lists
 * aligned index for index.
 */
package app.contract.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.network.ApiClient;
import app.folder.select.ItemUpdateResponse;
import app.profile.Profile;
import app.profile.UserDetail;
import app.share.sharedwithme.adapter.ContactUserAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUserSearchCallback implements Callback<ItemUpdateResponse> {
    public final ContractAddUserActivity activity;
    public final RecyclerView recyclerView;
    public final AtomicBoolean loadingFlag;
    public final AutoCompleteTextView searchField;
    public final TextInputLayout inputLayout;

    @Override
    public void onFailure(Call<ItemUpdateResponse> call, Throwable throwable) {
        // On failure the loading dialog is closed last, after the error is shown.
        this.inputLayout.setError(ApiClient.getStrings(this.activity.sessionManager).getUserNotExist());
        this.activity.sessionManager.triggerFeedback(this.inputLayout);
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Call<ItemUpdateResponse> call, Response<ItemUpdateResponse> response) {
        // Dismissed before the success check, so the dialog closes on both success and error
        // responses.
        this.activity.loadingDialog.dismiss();
        if (!response.isSuccessful()) {
            this.inputLayout.setError(ApiClient.getStrings(this.activity.sessionManager).getUserNotExist());
            this.activity.sessionManager.triggerFeedback(this.inputLayout);
            return;
        }
        ItemUpdateResponse body = response.body();
        // The response is appended before the page-number pass, so the new signer takes the last
        // index and has no matching profile yet.
        this.activity.selectedSigners.add(body);
        // Copies page numbers already set on existing profiles onto the matching responses before
        // profiles is cleared. Index i pairs profiles[i] with selectedSigners[i], so both lists
        // must stay in the same order.
        if (!this.activity.profiles.isEmpty()) {
            for (int i = 0; i < this.activity.profiles.size(); i++) {
                // Only non-empty page numbers are copied, and only onto entries with data.
                // Example: with profiles [p0 page "3", p1 page blank] and three signers, signer 0
                // gets "3", signer 1 keeps its own value, and signer 2, the new one, is not
                // visited.
                if (this.activity.profiles.get(i).getPageNumber() != null && !this.activity.profiles.get(i).getPageNumber().equalsIgnoreCase("") && !this.activity.selectedSigners.isEmpty() && this.activity.selectedSigners.get(i).getData() != null) {
                    this.activity.selectedSigners.get(i).getData().setPageNumber(this.activity.profiles.get(i).getPageNumber());
                }
            }
        }
        this.activity.profiles.clear();
        // Profiles are rebuilt in selectedSigners order, copying each signer's id, signed status,
        // coordinates and platform from getData().
        for (int i = 0; i < this.activity.selectedSigners.size(); i++) {
            Profile profile = new Profile();
            profile.setId(this.activity.selectedSigners.get(i).getData().getSignerId());
            profile.setSignedStatus(this.activity.selectedSigners.get(i).getData().getSignedStatus());
            profile.setPositionY(this.activity.selectedSigners.get(i).getData().getY());
            profile.setPositionX(this.activity.selectedSigners.get(i).getData().getX());
            profile.platform = this.activity.selectedSigners.get(i).getData().platform;
            // The page defaults to the viewer's current page plus one, so viewing index 2 stores
            // "3". A stored non-empty page number replaces it and must parse as an integer, or
            // parseInt throws NumberFormatException.
            int currentPage = this.activity.pdfView.getCurrentPage() + 1;
            if (this.activity.selectedSigners.get(i).getData().getPageNumber() != null && !this.activity.selectedSigners.get(i).getData().getPageNumber().equalsIgnoreCase("")) {
                currentPage = Integer.parseInt(this.activity.selectedSigners.get(i).getData().getPageNumber());
            }
            profile.setPageNumber(String.valueOf(currentPage));
            boolean signed = this.activity.selectedSigners.get(i).getData().checked;
            UserDetail userDetail = new UserDetail();
            userDetail.setId(this.activity.selectedSigners.get(i).getData().getSignerId());
            userDetail.setUsername(this.activity.selectedSigners.get(i).getData().getUsername());
            userDetail.setEmail(this.activity.selectedSigners.get(i).getData().getEmail());
            // The name starts empty and is replaced only by a non-empty signer name, so it is
            // never left null.
            userDetail.setName("");
            if (this.activity.selectedSigners.get(i).getData().getName() != null && !this.activity.selectedSigners.get(i).getData().getName().equalsIgnoreCase("")) {
                userDetail.setName(this.activity.selectedSigners.get(i).getData().getName());
            }
            profile.setUserDetail(userDetail);
            this.activity.profiles.add(profile);
        }
        List<ItemUpdateResponse> list = activity.selectedSigners;
        // A new adapter is built over the shared selectedSigners list on each response.
        ImageRemoveListener imageRemoveListener = new ImageRemoveListener(this, recyclerView, loadingFlag);
        ContactUserAdapter contactUserAdapter = new ContactUserAdapter(list, activity.sessionManager, imageRemoveListener);
        // Replacing the adapter rebinds the whole list, so earlier signers and the new one all
        // show.
        this.recyclerView.setAdapter(contactUserAdapter);
        this.recyclerView.setVisibility(View.VISIBLE);
        // The cleared field is ready for the next lookup; listUpdated records that the signer list
        // changed, and loadingFlag, also given to ImageRemoveListener, is set true only at the end
        // of a successful response.
        this.searchField.setText("");
        activity.addedUsersContainer.setVisibility(View.VISIBLE);
        activity.listUpdated = true;
        this.loadingFlag.set(true);
    }

    public AddUserSearchCallback(ContractAddUserActivity contractAddUserActivity, RecyclerView recyclerView, AtomicBoolean loadingFlag, AutoCompleteTextView searchField, TextInputLayout inputLayout) {
        this.activity = contractAddUserActivity;
        this.recyclerView = recyclerView;
        this.loadingFlag = loadingFlag;
        this.searchField = searchField;
        this.inputLayout = inputLayout;
    }
}
