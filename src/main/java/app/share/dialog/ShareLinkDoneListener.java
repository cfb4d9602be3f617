/*
 * Click handler that ends the flow for a link share. It closes the sheet, returns the item to the
 * calling activity as an OK result, then finishes that activity with a slide-back animation.
 */
package app.share.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Returns the share-by-link choice to the calling activity and closes it.
 */
public final class ShareLinkDoneListener implements android.view.View.OnClickListener {
    public final SharedByMeFragment fragment;
    public final TextView label;
    public final BottomSheetDialog sheet;
    public final String id;
    public final boolean isFile;
    public final String versionIds;

    public ShareLinkDoneListener(SharedByMeFragment fragment, TextView label, BottomSheetDialog sheet,
                                 String id, boolean isFile, String versionIds) {
        this.fragment = fragment;
        this.label = label;
        this.sheet = sheet;
        this.id = id;
        this.isFile = isFile;
        this.versionIds = versionIds;
    }

    @Override
    public void onClick(View v) {
        // Disabling the clicked view for a moment keeps a double tap from setting the result and
        // finishing twice.
        fragment.userSession.disableClickTemporarily(v);
        fragment.userSession.bounceViewStrong(label);
        sheet.dismiss();
        // The result carries id, shareType link, type file or folder from isFile, and the version
        // ids under sharedByMeVersionFileIds.
        Intent data = new Intent();
        data.putExtra("id", id);
        data.putExtra("shareType", "link");
        data.putExtra("type", isFile ? "file" : "folder");
        data.putExtra("sharedByMeVersionFileIds", versionIds);
        fragment.getActivity().setResult(android.app.Activity.RESULT_OK, data);
        fragment.getActivity().finish();
        // overridePendingTransition right after finish replaces the default exit animation with
        // the slide.
        fragment.getActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
