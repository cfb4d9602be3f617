/*
 * Close handler for a bottom sheet used by UploadProfileFragment. It applies the fragment
 * session's disableClickTemporarily and bounceViewStrong to the tapped view, then dismisses the
 * sheet passed to its constructor.
 */
package app.intro.steps;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final UploadProfileFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.userSession.disableClickTemporarily(view);
        fragment.userSession.bounceViewStrong(view);
        dialog.dismiss();
    }

    public DismissSheetClickListener(UploadProfileFragment uploadProfileFragment, BottomSheetDialog bottomSheetDialog) {
        this.fragment = uploadProfileFragment;
        this.dialog = bottomSheetDialog;
    }
}
