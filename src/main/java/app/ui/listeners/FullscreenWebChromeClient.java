/*
 * WebChromeClient that swallows page console messages: returning true reports each one as handled.
 * The activity argument is not kept.
 */
package app.ui.listeners;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.welnolia.banjiapp.ui.FullscreenDetailsActivity;

public class FullscreenWebChromeClient extends WebChromeClient {

    public FullscreenWebChromeClient(FullscreenDetailsActivity activity) {
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        return true;
    }
}
