/*
 * Forwards a tap to the FavoritesFragment behind a FavoritesAdapter by calling onItemClick with
 * the row's favoriteIcon, false, and both selection frames. The position is fixed when the
 * listener is created, and the cast throws for any other listener type.
 */
package app.files.listeners;

import android.view.View;

import app.ui.listeners2.FavoritesFragment;

public final class ExpandImageClickListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final int position;
    public final FavoritesAdapter.FavoritesViewHolder holder;

    public ExpandImageClickListener(FavoritesAdapter adapter, int position, FavoritesAdapter.FavoritesViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ((FavoritesFragment) adapter.listener).onItemClick(position, holder.favoriteIcon, false, holder.unselectedFrame, holder.selectedFrame);
    }
}
