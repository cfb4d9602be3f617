/*
 * Handles the copy-link choice in a bottom sheet: it closes the sheet, then finishes the
 * sub-folder activity with RESULT_OK and an Intent that describes the item. The activity that
 * started it receives this request as its result.
 */
package app.share.sharedwithme;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CopyLinkClickListener implements View.OnClickListener {
    public CopyLinkClickListener(SharedWithMeSubFolderActivity activity, TextView textView, BottomSheetDialog sheet, String itemId, boolean isFile, String versionIds) {
        super();
        this.activity = activity;
        this.textView = textView;
        this.sheet = sheet;
        this.itemId = itemId;
        this.isFile = isFile;
        this.versionIds = versionIds;
    }

    @Override
    public final void onClick(View view) {
        activity.prefs.disableClickTemporarily(view);
        activity.prefs.bounceViewStrong(textView);
        // The sheet is dismissed before finish so it is not left showing over a closing activity.
        sheet.dismiss();
        Intent intent = new Intent();
        intent.putExtra("id", itemId);
        intent.putExtra("shareType", "link");
        // For example, isFile false sends type "folder" and true sends "file".
        intent.putExtra("type", isFile ? "file" : "folder");
        intent.putExtra("from", "sharedWith");
        intent.putExtra("sharedByMeVersionFileIds", versionIds);
        // The extras above travel with the result to the caller.
        activity.setResult(Activity.RESULT_OK, intent);
        // finish comes after setResult because the result is delivered to the caller only when
        // this activity finishes.
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public final SharedWithMeSubFolderActivity activity;
    public final TextView textView;
    public final BottomSheetDialog sheet;
    public final String itemId;
    public final boolean isFile;
    public final String versionIds;

}
