package app.ui.listeners;

import android.webkit.WebViewClient;

import com.welnolia.banjiapp.ui.FullscreenDetailsActivity;

/**
 * Keeps the document viewer's pages inside the screen's WebView instead of an outside browser.
 */
public class PdfWebViewClient extends WebViewClient {
    public final FullscreenDetailsActivity activity;

    public PdfWebViewClient(FullscreenDetailsActivity activity) {
        this.activity = activity;
    }
}
