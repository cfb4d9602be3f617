/*
 * Click handler for the My Folder capture button. It briefly blocks repeat taps, plays a bounce
 * animation and requests the camera permission, with MyFolderImageCaptureAction as the callback
 * when it is granted. It then simulates a click on the given image view.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.permission.PermissionRequester;

public final class MyFolderCaptureImageClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final ImageView imageButton;

    public MyFolderCaptureImageClickListener(MyFolderFragment fragment, ImageView imageButton) {
        this.fragment = fragment;
        this.imageButton = imageButton;
    }

    @Override
    public final void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        fragment.preferences.bounceViewStrong(view);
        PermissionRequester.request(fragment.getActivity(), "android.permission.CAMERA", null, new MyFolderImageCaptureAction(fragment));
        // This click runs on every tap, whatever the permission request ends up doing.
        imageButton.performClick();
    }
}
