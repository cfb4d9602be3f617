package app.ui.listeners;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.welnolia.banjiapp.ui.SupportActivity;

import api.model.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the HTML from the response data into the WebView. Every error path shows the generic
 * error.
 */
public class WebLoadCallback implements Callback<BaseResponse> {

    // References to the Activity and its views
    public final SupportActivity activity;
    public final ProgressBar progressBar;
    public final WebView webView;

    public WebLoadCallback(SupportActivity activity, ProgressBar progressBar, WebView webView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // The progress bar is hidden whatever the outcome.
        progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            // Load Web page
            if (response.body() != null) {
                // The HTML is loaded as is, in UTF-8. A null body leaves the view unchanged and
                // shows no error.
                webView.loadDataWithBaseURL(null, response.body().getData(), "text/html", "UTF-8", null);
            }
        } else {
            activity.session.showGenericError();
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        activity.session.showGenericError();
        progressBar.setVisibility(View.GONE);
    }
}
