/*
 * Fills the support FAQ list from the server response. On success it wraps the single response
 * object in a one-item list for a FaqAdapter on the recycler view. Every outcome hides the
 * progress bar. Error responses and failures set no new adapter.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.ui.SupportActivity;

import app.files.listeners.FaqAdapter;
import app.qa.QaResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportListCallback implements Callback<QaResponse> {
    public final SupportActivity activity;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public SupportListCallback(SupportActivity activity, ProgressBar progressBar, RecyclerView recyclerView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onResponse(Call<QaResponse> call, Response<QaResponse> response) {
        progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            // This may be null on an empty body. It is still added, which gives a list with one
            // null entry.
            QaResponse qaResponse = response.body();

            // The adapter takes a list, so the single response is wrapped as one element.
            ArrayList<QaResponse> qaList = new ArrayList<>();
            qaList.add(qaResponse);

            FaqAdapter adapter = new FaqAdapter(qaList, activity.session);
            recyclerView.setAdapter(adapter);
            // Set after the adapter. It tells the view that its size does not depend on changes to
            // the adapter's content.
            recyclerView.setHasFixedSize(true);
        }
    }

    @Override
    public void onFailure(Call<QaResponse> call, Throwable t) {
        progressBar.setVisibility(View.GONE);
    }
}
