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
    /**
     * Hands the item back to the caller as a link share instead of opening the per-user share
     * dialog.
     */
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
        SharedByMeFragment frag = this.fragment;
        TextView lbl = this.label;
        BottomSheetDialog sh = this.sheet;
        String itmId = this.id;
        boolean file = this.isFile;
        String vIds = this.versionIds;
        frag.userSession.disableClickTemporarily(v);
        frag.userSession.bounceViewStrong(lbl);
        sh.dismiss();
        // The caller receives id, shareType "link", type "file" or "folder", and the version file
        // ids, with RESULT_OK.
        Intent data = new Intent();
        data.putExtra("id", itmId);
        data.putExtra("shareType", "link");
        data.putExtra("type", file ? "file" : "folder");
        data.putExtra("sharedByMeVersionFileIds", vIds);
        // The result must be set before finish(), because the caller receives the result that is
        // set when the activity finishes.
        frag.getActivity().setResult(android.app.Activity.RESULT_OK, data);
        frag.getActivity().finish();
        // The transition is set right after finish() so that it applies to this close.
        frag.getActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
