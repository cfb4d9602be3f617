/*
 * Long-press handler for category rows: asks the BinActivity host to enter selection mode with
 * this row's position and both selection frames, and returns true so the press is consumed and no
 * click follows.
 */
package app.bin.folder.adapter;

import android.view.View;

import com.welnolia.banjiapp.ui.bin.BinActivity;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public ItemLongClickListener(BinFolderAdapter adapter, int index, BinFolderAdapter.FolderViewHolder binding) {
        this.adapter = adapter;
        this.position = index;
        this.holder = binding;
    }

    public final BinFolderAdapter adapter;
    public final int position;
    public final BinFolderAdapter.FolderViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        ((BinActivity) adapter.host).enterSelectionMode(position, holder.unSelectedFrame, holder.selectedFrame);
        return true;
    }
}
