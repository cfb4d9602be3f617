package app.contract.listeners;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;

import java.util.ArrayList;
import java.util.List;

import api.model.signature.SignDocumentDetails;
import app.helpers.TextHelpers;
import app.helpers2.ProfileRequester;
import app.network.ApiClient;
import app.share.sharedwithme.adapter.SharedByMeDetailsAdapter;
import m.e.a.h.i.h0.share.ShareResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details of a contract shared with the user: a sheet listing who it is shared with. The owner
 * manages access, so the list only opens a user's profile.
 */
public class SharedContractCallback implements Callback<ShareResponse> {
    public final ContractSharedWithMeActivity activity;
    public final int position;
    public final boolean isFile;

    public SharedContractCallback(ContractSharedWithMeActivity activity, int position, boolean isFile) {
        this.activity = activity;
        this.position = position;
        this.isFile = isFile;
    }

    @Override
    public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
        activity.helper.dismiss();
        if (!response.isSuccessful() || response.body() == null) {
            activity.session.showGenericError();
            return;
        }
        List<ShareResponse> responses = new ArrayList<>();
        responses.add(response.body());
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        sheet.setContentView(R.layout.shared_by_me_file_folder_details);
        SignDocumentDetails item = (SignDocumentDetails) TextHelpers.getSignatureItemAt(activity.contracts.get(0), position);
        ((TextView) sheet.findViewById(R.id.fileNameText)).setText(isFile ? item.getFileName() : item.getCategoryName());
        ((TextView) sheet.findViewById(R.id.manageAccessText)).setText(ApiClient.getStrings(activity.session).getManageAccess());
        ((TextView) sheet.findViewById(R.id.sharedWithText)).setText(ApiClient.getStrings(activity.session).getSharedWithBelowUsers());
        sheet.findViewById(R.id.backImgView).setOnClickListener(v -> sheet.dismiss());
        RecyclerView usersRecyclerView = sheet.findViewById(R.id.filesRecyclerView);
        usersRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        usersRecyclerView.setAdapter(new SharedByMeDetailsAdapter(false, true, responses, activity.session, activity, false,
                new SharedByMeDetailsAdapter.ItemActionListener() {
                    @Override
                    public void onShareClick(int pos, String id, View view) {
                        // Only the owner changes access; this list has no access menu.
                    }

                    @Override
                    public void onUserClick(String username) {
                        sheet.dismiss();
                        activity.helper.show();
                        new ProfileRequester(activity.session, username, activity, new RefreshListener(SharedContractCallback.this));
                    }
                }));
        sheet.show();
    }

    @Override
    public void onFailure(Call<ShareResponse> call, Throwable t) {
        activity.helper.dismiss();
        activity.session.showGenericError();
    }
}
