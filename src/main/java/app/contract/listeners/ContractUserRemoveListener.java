/*
 * Removes a chosen signer from the add-user screen's list. After a strong bounce on the tapped
 * icon, it deletes the entry at the given position from both profiles and selectedSigners,
 * refreshes the whole adapter, shows the share button and sets the shared changed flag.
 */
package app.contract.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import app.share.sharedwithme.adapter.ContactUserAdapter;

public final class ContractUserRemoveListener implements ContactUserAdapter.ContactDeleteListener {
    public final ContractAddUserActivity activity;
    public final RecyclerView recyclerView;
    public final AtomicBoolean changed;

    public ContractUserRemoveListener(ContractAddUserActivity activity, RecyclerView recyclerView,
                                      AtomicBoolean changed) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.changed = changed;
    }

    @Override
    public final void onDelete(int position, ImageView imageView) {
        activity.sessionManager.bounceViewStrong(imageView);
        // profiles and selectedSigners are removed at the same index, so the two lists must stay
        // index-aligned.
        activity.profiles.remove(position);
        activity.selectedSigners.remove(position);
        recyclerView.getAdapter().notifyDataSetChanged();
        activity.shareButton.setVisibility(View.VISIBLE);
        // The AtomicBoolean is shared with the code that built this listener, which can later read
        // it to learn that the list was edited.
        changed.set(true);
    }
}
