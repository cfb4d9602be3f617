/*
 * Updates a visibility label from a popup menu. Choosing public or private stores that word in the
 * shared reference and writes a localized prefix plus the matching file label into the target
 * text. Any other item changes nothing.
 */
package app.files.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.helpers.TextHelpers;

import com.welnolia.banjiapp.R;

import app.network.ApiClient;

import java.util.concurrent.atomic.AtomicReference;

public final class ShareVisibilityMenuListener implements PopupMenu.OnMenuItemClickListener {
   public final ChooseCategoryDialog menuOwner;
   /**
    * Holds the chosen word, public or private, and is shared with whoever created this listener.
    */
   public final AtomicReference selectedLabel;
   public final TextView targetText;

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      StringBuilder builder;
      String label;
      if (item.getItemId() == R.id.menu_public) {
         builder = TextHelpers.setReferenceValue(selectedLabel, "public");
         TextHelpers.appendResourceAndString(menuOwner.appUtils, builder, ": ");
         label = ApiClient.getStrings(menuOwner.appUtils).getPublicFile();
      } else {
         // Any other item is consumed without changes and returns true, as the handled cases do.
         if (item.getItemId() != R.id.menu_private) {
            return true;
         }
         builder = TextHelpers.setReferenceValue(selectedLabel, "private");
         TextHelpers.appendResourceAndString(menuOwner.appUtils, builder, ": ");
         label = ApiClient.getStrings(menuOwner.appUtils).getPrivateFile();
      }
      // Both branches end here: the prefix, then the public or private file label, set on the text
      // view.
      TextHelpers.appendAndSetText(builder, label, targetText);
      return true;
   }

   public ShareVisibilityMenuListener(ChooseCategoryDialog menuOwner, AtomicReference selectedLabel, TextView targetText) {
      this.menuOwner = menuOwner;
      this.selectedLabel = selectedLabel;
      this.targetText = targetText;
   }
}
