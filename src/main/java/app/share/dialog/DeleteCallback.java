package app.share.dialog;

import android.os.Handler;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import app.network.ApiClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteCallback implements Callback<ResponseBody> {
    public final SharedByMeFragment holder;
    public final BottomSheetDialog sheet;
    public final RelativeLayout layout;
    public final List<ShareResponse> items;
    public final int position;

    public DeleteCallback(SharedByMeFragment holder, BottomSheetDialog sheet, RelativeLayout layout,
                          List<ShareResponse> items, int position) {
        this.holder = holder;
        this.sheet = sheet;
        this.layout = layout;
        this.items = items;
        this.position = position;
    }

    /**
     * On success it gives the feedback pulse, closes the sheet and shows a snackbar with the
     * user's name before scheduling the runnable.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Responses that are not successful trigger nothing here. triggerFeedback(null) gives a
        // vibration pulse only; no loading indicator is shown for this request.
        if (response.isSuccessful()) {
            holder.userSession.triggerFeedback(null);
            sheet.dismiss();
            holder.userSession.showPersistentSnackbar(layout, ApiClient.getStrings(holder.userSession).getRemovedAccess() + " " + items.get(0).getData().getUserDetails().get(position).getUsername());
            // Posted with a 1000 ms delay, so the snackbar is visible for a second before
            // SharedActivityFinishRunnable runs.
            new Handler().postDelayed(new SharedActivityFinishRunnable(this), 1000L);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        holder.userSession.triggerFeedback(null);
    }
}
