/*
 * On every page change in the PDF viewer, calls loadUsers on the add-user activity again. The page
 * number and page count are ignored.
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

public final class AddUserPageChangeListener implements OnPageChangeListener {
    public final ContractAddUserActivity activity;

    @Override
    public final void onPageChanged(int page, int pageCount) {
        activity.loadUsers();
    }

    public AddUserPageChangeListener(ContractAddUserActivity activity) {
        this.activity = activity;
    }
}
