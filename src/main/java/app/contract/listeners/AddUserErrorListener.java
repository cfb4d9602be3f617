package app.contract.listeners;

import android.view.View;
import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;

/**
 * On a PDF load error, only the progress view is hidden (View.GONE). The error itself is not
 * reported.
 */
public final class AddUserErrorListener implements OnErrorListener {
    public final ContractAddUserActivity activity;

    @Override
    public final void onError(Throwable error) {
        activity.progressView.setVisibility(View.GONE);
    }

    public AddUserErrorListener(ContractAddUserActivity activity) {
        this.activity = activity;
    }
}
