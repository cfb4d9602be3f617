/*
 * Retrofit callback that fills a WebView with policy HTML. On a successful response, isPrivacy
 * decides whether the body's privacy policy or its terms text is loaded. A network failure or a
 * non-2xx response shows the helper's generic error dialog. The progress bar is hidden in every
 * outcome.
 */
package app.ui.common;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.net.model.PolicyResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HtmlLoadCallback implements Callback<PolicyResponse> {
    public final UiHelper helper;
    public final ProgressBar progressBar;
    public final WebView webView;
    public final boolean isPrivacy;
    public final Activity activity;

    public HtmlLoadCallback(UiHelper helper, ProgressBar progressBar, WebView webView, boolean isPrivacy, Activity activity) {
        this.helper = helper;
        this.progressBar = progressBar;
        this.webView = webView;
        this.isPrivacy = isPrivacy;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PolicyResponse> call, Throwable t) {
        helper.showErrorDialog(activity);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<PolicyResponse> call, Response<PolicyResponse> response) {
        // The spinner is hidden before the status is checked, so it never stays visible on an
        // error response.
        progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // A null base URL and a null history URL load the HTML as inline data. A
                // successful response with a null body leaves the WebView blank and shows no
                // error.
                webView.loadDataWithBaseURL(null, isPrivacy ? response.body().getPolicy() : response.body().getTnc(), "text/html; charset=utf-8", "UTF-8", null);
            }
        } else {
            helper.showErrorDialog(activity);
        }
    }
}
