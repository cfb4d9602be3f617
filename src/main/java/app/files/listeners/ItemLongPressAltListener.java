/*
 * Starts selection mode on the FavoritesFragment behind the adapter for the long-pressed row,
 * passing its two selection frames. Returning true marks the long press as handled, so Android
 * does not also deliver a click.
 */
package app.files.listeners;

import android.view.View;

import app.ui.listeners2.FavoritesFragment;

public final class ItemLongPressAltListener implements View.OnLongClickListener {
    public final FavoritesAdapter adapter;
    public final int position;
    public final FavoritesAdapter.FavoritesViewHolder holder;

    public ItemLongPressAltListener(FavoritesAdapter adapter, int position, FavoritesAdapter.FavoritesViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        ((FavoritesFragment) adapter.listener).enterSelectionMode(position, holder.unselectedFrame, holder.selectedFrame);
        return true;
    }
}
