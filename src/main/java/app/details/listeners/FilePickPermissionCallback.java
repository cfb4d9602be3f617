/*
 * Runs once storage permission is granted and opens the picker that matches activity.fileType,
 * falling back to a picker for any local file.
 */
package app.details.listeners;

import android.content.Intent;

import app.helpers2.MediaPicker;
import app.permission.PermissionCallback;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

public class FilePickPermissionCallback extends PermissionCallback {
    public final ViewFilesDetailsActivity activity;

    public FilePickPermissionCallback(ViewFilesDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // The checks run in this order and the first match wins, so a type that two helpers accept
        // goes to the earlier branch; document and PDF types share one picker.
        if (activity.fileActionHelper.isImageFileExtension(activity.fileType)) {
            activity.popupHelper.pickImage();
        } else if (activity.fileActionHelper.isAudioExtension(activity.fileType)) {
            activity.popupHelper.pickAudio();
        } else if (activity.fileActionHelper.isVideoExtension(activity.fileType)) {
            activity.popupHelper.pickVideo();
        } else if (activity.fileActionHelper.isDocumentExtension(activity.fileType) ||
                activity.fileActionHelper.isPdfExtension(activity.fileType)) {
            activity.popupHelper.pickDocument();
        } else {
            // any other type: let the user pick any local file
            MediaPicker picker = activity.popupHelper;
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("*/*");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
            // The intent is started from the picker's activity with request code 209, so the
            // chosen file comes back to that activity's onActivityResult under 209. LOCAL_ONLY
            // asks for files already on the device, and OPENABLE asks for files that can be opened
            // as streams.
            picker.activity.startActivityForResult(intent, 209);
        }
    }
}
