package app.files.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.files.listeners.GlobalSearchAdapter;
import app.folder.list.FolderListResponse;
import app.helpers2.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Applies the outcome of a global search call to the dialog's views. Success with data fills and
 * shows the result list, and success with an empty list shows the no-data text instead.
 */
public class SearchResponseCallback implements Callback<FolderListResponse> {

    public final SearchDialog dialog;
    public SearchResponseCallback(SearchDialog searchDialog) {
        this.dialog = searchDialog;
    }

    @Override
    public void onFailure(Call<FolderListResponse> call, Throwable t) {
        // A call cancelled by a newer search leaves the views to that search.
        if (call.isCanceled()) {
            return;
        }
        // Any failure other than cancellation stops the spinner and reports no data.
        dialog.progressBar.setVisibility(View.INVISIBLE);
        dialog.noDataText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call<FolderListResponse> call, Response<FolderListResponse> response) {
        // The spinner is hidden for every response. A non-successful status changes nothing else,
        // so earlier results stay visible.
        dialog.progressBar.setVisibility(View.INVISIBLE);
        if (response.isSuccessful()) {

            FolderListResponse folderListResponse = response.body();

            if (!folderListResponse.getData().isEmpty()) {

                // Each result adapter gets its own item listener bound to this response, so
                // selections refer to the rows shown.
                final GlobalSearchAdapter adapter = new GlobalSearchAdapter(dialog.session, folderListResponse, new SearchResultItemListener(this, folderListResponse));

                dialog.resultList.setAdapter(adapter);
                // With 3 results the cache holds 3 views, so every row stays built while
                // scrolling.
                dialog.resultList.setItemViewCacheSize(folderListResponse.getData().size());
                dialog.resultList.setHasFixedSize(true);
                dialog.resultList.setLayoutManager(new LinearLayoutManager(AppUtils.appContext, LinearLayoutManager.VERTICAL, false));
                dialog.resultList.setVisibility(View.VISIBLE);
                dialog.noDataText.setVisibility(View.GONE);
            } else {
                dialog.resultList.setVisibility(View.GONE);
                dialog.noDataText.setVisibility(View.VISIBLE);
            }
        }
    }

}
