/*
 * Forwards a tap on a user row's delete icon to the ContactUserAdapter's deleteListener, passing
 * the position stored at bind time and the icon view.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.ImageView;

public final class SharedUserDeleteClickListener implements View.OnClickListener {
   public final  ContactUserAdapter       adapter;
   public final  int                      position;
   public final   ContactUserAdapter.ContactUserViewHolder    holder;


    public SharedUserDeleteClickListener( ContactUserAdapter adapter,  int position,  ContactUserAdapter.ContactUserViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ContactUserAdapter.ContactDeleteListener deleteListener = adapter.deleteListener;
        ImageView deleteIcon = holder.deleteIcon;

        // The listener is read from the adapter at tap time, so a null deleteListener throws
        // NullPointerException here.
        deleteListener.onDelete(position, deleteIcon);
    }
}
