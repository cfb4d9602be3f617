/*
 * Handles taps on a category row's more-options icon by forwarding the bound position, false and
 * the tapped view to the BinActivity host's onItemMenuClick.
 */
package app.bin.folder.adapter;

import android.view.View;

import com.welnolia.banjiapp.ui.bin.BinActivity;

public final class SecondaryActionClickListener implements View.OnClickListener {

    public SecondaryActionClickListener(BinFolderAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }

    public final BinFolderAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ((BinActivity) adapter.host).onItemMenuClick(position, false, view);
    }
}
