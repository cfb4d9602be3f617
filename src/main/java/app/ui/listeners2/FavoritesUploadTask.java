/*
 * Runnable that starts an upload from the favourites screen. It closes the sheet, reverts the
 * button, resolves the Uri to a File, and checks the save-location preference to decide whether to
 * attach the last known coordinates. It then fills an UploadTask whose text listener is a
 * FavoritesUploadProgressListener and starts it.
 */
package app.ui.listeners2;

import android.net.Uri;

import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import m.e.a.i.c0.transfer.UploadTask;
import app.helpers.TextHelpers;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import app.network.ApiClient;
import com.welnolia.banjiapp.functions.notification.MyFirebaseMessagingService;

public final class FavoritesUploadTask implements Runnable {
   public final FavoritesFragment fragment;
   public final BottomSheetDialog dialog;
   public final CircularProgressButton button;
   public final TextInputEditText titleInput;
   public final Uri fileUri;
   public final String comment;
   /**
    * Its value is read as a String only when run executes, so whatever was set up to that moment
    * is sent as the user id.
    */
   public final AtomicReference locationRef;

   public FavoritesUploadTask(FavoritesFragment fragment, BottomSheetDialog dialog, CircularProgressButton button, TextInputEditText titleInput, Uri fileUri, String comment, AtomicReference locationRef) {
      this.fragment = fragment;
      this.dialog = dialog;
      this.button = button;
      this.titleInput = titleInput;
      this.fileUri = fileUri;
      this.comment = comment;
      this.locationRef = locationRef;
   }

   @Override
   public final void run() {
      dialog.dismiss();
      button.revertAnimation(app.network.RequestKeys.ParamsKey);
      String description = titleInput.getText().toString();
      String userId = (String) locationRef.get();
      // pendingUri is stored before the path lookup, so it is set even when the file cannot be
      // resolved.
      fragment.pendingUri = fileUri;
      File file;
      try {
         // Any exception from the lookup, including a null path rejected by the File constructor,
         // shows the corrupted-file snackbar and ends the upload.
         file = new File(new FileUtils(fragment.getActivity()).getPath(fileUri));
      } catch (Exception e) {
         e.printStackTrace();
         fragment.prefs.showSnackbar(fragment.getView(), ApiClient.getStrings(fragment.prefs).getCorruptedFile(), 5000);
         return;
      }

      AppUtils prefs = fragment.prefs;
      boolean rawImage = prefs.isRawImageExtension(prefs.getExtensionFromUri(fileUri));
      AppUtils profilePrefs = fragment.prefs;

      String saveLocation;
      try {
         if (profilePrefs.getUserProfile() != null) {
            saveLocation = profilePrefs.getUserProfile().getString("savefileloc");
         } else {
            saveLocation = "";
         }
      } catch (JSONException e) {
         e.printStackTrace();
         saveLocation = "";
      }

      // Coordinates are sent only when savefileloc is "1", ignoring case, and a last known
      // location exists. A missing profile or a JSON error counts as off, and both values then
      // stay "0.0".
      boolean saveWithLocation = saveLocation.equalsIgnoreCase("1");
      String latitude = "0.0";
      String longitude;
      if (saveWithLocation && fragment.lastKnownLocation != null) {
         latitude = TextHelpers.newBuilderWith("").append(fragment.lastKnownLocation.getLatitude()).toString();
         longitude = TextHelpers.newBuilderWith("").append(fragment.lastKnownLocation.getLongitude()).toString();
      } else {
         longitude = "0.0";
      }

      fragment.uploadingText.setText(ApiClient.getStrings(fragment.prefs).getFileUploading() + " " + file.getName());

      UploadTask task = new UploadTask(fragment.getActivity(), fragment.accessToken);
      task.file = file;
      task.userId = userId;
      task.publicLink = null;
      task.remark = null;
      // An empty documentType, like an empty comment below, is sent as null rather than "".
      task.tag = fragment.documentType.equalsIgnoreCase("") ? null : fragment.documentType;
      task.folderId = null;
      task.progressKey = file.getName();
      task.overwrite = null;
      task.description = description;
      task.uri = fileUri;
      // Raw image extensions get an empty MIME type instead of the one looked up from the file.
      task.mimeType = rawImage ? "" : fragment.prefs.getMimeType(file);
      task.hash = fragment.attachmentHash;
      task.shareCode = comment.equalsIgnoreCase("") ? null : comment;
      // The latitude and longitude strings travel in the parentId and versionId fields.
      task.parentId = latitude;
      task.versionId = longitude;
      task.notificationId = MyFirebaseMessagingService.getNotificationId();
      task.textListener = new FavoritesUploadProgressListener(fragment);
      task.upload();
   }
}
