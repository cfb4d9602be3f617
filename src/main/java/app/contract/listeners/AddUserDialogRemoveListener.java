/*
 * Removes a signer from the add-user list when its delete icon is tapped, keeping two activity
 * lists in step, redrawing the list and showing the share button. It also raises a shared flag so
 * the caller can tell the list was changed.
 */
package app.contract.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

import app.share.sharedwithme.adapter.ContactUserAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AddUserDialogRemoveListener implements ContactUserAdapter.ContactDeleteListener {
   public final ContractAddUserActivity activity;
   public final RecyclerView recyclerView;
   public final AtomicBoolean flag;

   public AddUserDialogRemoveListener(ContractAddUserActivity activity, RecyclerView recyclerView, AtomicBoolean flag) {
      this.activity = activity;
      this.recyclerView = recyclerView;
      this.flag = flag;
   }

   @Override
   public final void onDelete(int position, ImageView image) {
      activity.sessionManager.disableClickTemporarily(image);
      // profiles and selectedSigners are parallel lists, so both lose the same index to stay aligned.
      // position must be valid in both.
      activity.profiles.remove(position);
      activity.selectedSigners.remove(position);
      // notifyDataSetChanged redraws every row, because a removal shifts the positions of all
      // later entries.
      recyclerView.getAdapter().notifyDataSetChanged();
      activity.shareButton.setVisibility(View.VISIBLE);
      // The flag is set rather than toggled, so several removals in a row still leave it true.
      flag.set(true);
   }
}
