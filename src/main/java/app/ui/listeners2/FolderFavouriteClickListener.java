/*
 * Holds everything the click needs, so the handler reads no fragment state besides preferences and
 * calls setFavourite once per click, after the sheet is closed.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Favourite entry of the folder options sheet: closes the sheet and passes the captured texts to
 * setFavourite.
 */
public final class FolderFavouriteClickListener implements View.OnClickListener {
   public final MyFolderFragment fragment;
   public final TextView titleView;
   public final BottomSheetDialog dialog;
   public final String primaryText;
   public final String secondaryText;
   public final String flagText;

   public FolderFavouriteClickListener(MyFolderFragment fragment, TextView titleView, BottomSheetDialog dialog, String primaryText, String secondaryText, String flagText) {
      this.fragment = fragment;
      this.titleView = titleView;
      this.dialog = dialog;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.flagText = flagText;
   }

   @Override
   public final void onClick(View view) {
      fragment.preferences.disableClickTemporarily(view);
      fragment.preferences.disableClickTemporarily(titleView);
      dialog.dismiss();
      // Concatenating with "" turns a null secondaryText into the text "null". A flagText of "1",
      // in any case, becomes true and anything else false; a null flagText throws.
      fragment.setFavourite(primaryText, "" + secondaryText, flagText.equalsIgnoreCase("1"), true, false);
   }
}
