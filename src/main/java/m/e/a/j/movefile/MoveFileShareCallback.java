/*
 * Receives the share details of the target category after a single-file move and copies them onto
 * the moved file. On success it turns each shared user into a ShareUpdateRequest and serialises
 * the list to JSON. It sends that list, the category id and the activity's file id in a
 * share-folders request. Every outcome ends by finishing the activity with the slide-back
 * animation: a failed lookup, an error status, or either result of the second request.
 */
package m.e.a.j.movefile;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.helpers.TextHelpers;
import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import app.network.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoveFileShareCallback implements Callback<ShareResponse> {
    public final MoveFileActivity activity;
    /**
     * Target category id, passed in at creation rather than read from the activity when the reply
     * arrives.
     */
    public final String categoryId;

    public MoveFileShareCallback(MoveFileActivity activity, String categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }
    @Override
    public void onFailure(Call<ShareResponse> call, Throwable t) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
        // An unsuccessful status closes the screen, as a failed lookup does.
        if (response.isSuccessful()){
            ShareResponse shareResponse = response.body();
            // The single reply is wrapped in a one-item list, so the loop below reads entry 0.
            List<ShareResponse> sdata = new ArrayList<>();
            sdata.add(shareResponse);
            if (sdata.size() > 0) {
                ArrayList<ShareUpdateRequest> shareUpdateRequestArrayList = new ArrayList<>();
                // Each shared user becomes one entry with user id, shareable and downloadable, and
                // the flags are widened to long. For example, 3 shared users give 3 entries.
                for (int i = 0; i< sdata.get(0).getData().getUserDetails().size(); i++) {
                    ShareUpdateRequest updateRequest = new ShareUpdateRequest();
                    // Each field is read through TextHelpers.getShareEntryAt with the same reply
                    // and the same index i.
                    updateRequest.setUserId(TextHelpers.getShareEntryAt(sdata.get(0), i).getId());
                    updateRequest.setShareable((long) TextHelpers.getShareEntryAt(sdata.get(0), i).getShareable());
                    updateRequest.setDownloadable((long) TextHelpers.getShareEntryAt(sdata.get(0), i).getDownloadable());
                    shareUpdateRequestArrayList.add(updateRequest);
                }

                HashMap<String, String> shareMap = new HashMap<>();
                shareMap.put("categoryId", categoryId);
                shareMap.put("fileId", activity.fileId);
                // The users travel as one JSON string under "shareduid"; zero shared users give
                // "[]".
                shareMap.put("shareduid", new Gson().toJson(shareUpdateRequestArrayList));

                ApiClient.getService().shareFoldersNewFile(shareMap, activity.authToken)
                .enqueue(new Callback<ResponseBody>() {
                               @Override
                               public void onFailure(Call<ResponseBody> call, Throwable t) {
                                   activity.finish();
                                   activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                               }

                               @Override
                               public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                   activity.finish();
                                   activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                               }
                           }
                );
            }
        } else {
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }
}
