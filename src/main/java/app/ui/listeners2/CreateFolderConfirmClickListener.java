package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Confirms a folder picked in the bottom sheet and hands it to the fragment.
 */
public final class CreateFolderConfirmClickListener
    implements View.OnClickListener {
  public CreateFolderConfirmClickListener(MyFolderFragment fragment, TextView textView, BottomSheetDialog dialog, String folderName, int position) {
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
    // The keyboard and focus are cleared before the sheet closes, so the text field does not keep
    // focus once it is gone.
    fragment.preferences.disableClickTemporarily(view);
    fragment.preferences.bounceViewStrong(textView);
    dialog.dismiss();
    fragment.shareWithUsername(folderName, true, false, position);
  }
}
