package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;

/**
 * On a PDF load error, only the progress view is hidden (8 is View.GONE). The error itself is not
 * reported.
 */
public final class AddUserErrorListener implements OnErrorListener {
    public final ContractAddUserActivity activity;

    @Override
    public final void onError(Throwable error) {
        activity.progressView.setVisibility(8);
    }

    public AddUserErrorListener(ContractAddUserActivity activity) {
        this.activity = activity;
    }
}
