/*
 * Dialog button handler that marks a camera permission request as pending on the fragment, asks
 * for CAMERA with MyFolderCameraPermissionAction as the follow-up, and then dismisses the dialog.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import app.permission.PermissionRequester;

public final class MyFolderCameraPermissionClickListener implements DialogInterface.OnClickListener {
   public final MyFolderFragment fragment;

   public MyFolderCameraPermissionClickListener(MyFolderFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Set before the request so the flag is already true by the time the follow-up action can
      // run.
      fragment.cameraPermissionPending = true;
      PermissionRequester.request(fragment.getActivity(), "android.permission.CAMERA", null, new MyFolderCameraPermissionAction(fragment));
      dialog.dismiss();
   }
}
