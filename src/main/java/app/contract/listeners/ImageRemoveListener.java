package app.contract.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.share.sharedwithme.adapter.ContactUserAdapter;

/**
 * Removes one chosen contact by position, refreshes the list and flags that a removal happened.
 */
public final class ImageRemoveListener implements ContactUserAdapter.ContactDeleteListener {
    public final AddUserSearchCallback host;
    public final RecyclerView recyclerView;
    public final AtomicBoolean removed;

    @Override
    public final void onDelete(int position, ImageView imageView) {
        host.activity.sessionManager.bounceViewStrong(imageView);
        // The same index is removed from both lists, so profiles and selectedSigners must keep the same
        // order.
        host.activity.profiles.remove(position);
        host.activity.selectedSigners.remove(position);
        recyclerView.getAdapter().notifyDataSetChanged();
        // The confirm button is shown after every removal, even when signatories remain.
        host.activity.shareButton.setVisibility(View.VISIBLE);
        removed.set(true);
    }

    public ImageRemoveListener(AddUserSearchCallback host, RecyclerView recyclerView, AtomicBoolean removed) {
        this.host = host;
        this.recyclerView = recyclerView;
        this.removed = removed;
    }
}
