/*
 * Writes the pending switch state into a shared list by replacing its third slot with a one-entry
 * map under the key pending.
 */
package app.files.dialog;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashMap;

public final class PendingStatusListener implements CompoundButton.OnCheckedChangeListener {
   public final ArrayList pendingValues;

   @Override
public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
// An empty list is left alone, but a non-empty list shorter than three throws on the set.
if (!pendingValues.isEmpty()) {
         HashMap hashmap = new HashMap();
         hashmap.put("pending", isChecked ? "pending" : "NO");
         pendingValues.set(2, hashmap);
      }
   }

   public PendingStatusListener(ArrayList value) {
      this.pendingValues = value;
   }
}
