package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Share-with-people entry of the folder options sheet: closes the sheet and calls
 * shareWithUsername for its id with isFile true.
 */
public final class FolderOptionsSharePeopleClickListener
    implements View.OnClickListener {
  public FolderOptionsSharePeopleClickListener(MyFolderFragment fragment, TextView textView, BottomSheetDialog dialog, String folderName, int position) {
    this.fragment = fragment;
    this.textView = textView;
    this.dialog = dialog;
    this.folderName = folderName;
    this.position = position;
  }

  public final MyFolderFragment fragment;

  public final TextView textView;

  public final BottomSheetDialog dialog;

  public final String folderName;

  public final int position;

  @Override
  public final void onClick(View view) {
    // The tap is throttled and the label bounced before the sheet closes.
    fragment.preferences.disableClickTemporarily(view);
    fragment.preferences.bounceViewStrong(textView);
    dialog.dismiss();
    fragment.shareWithUsername(folderName, true, false, position);
  }
}
