/*
 * Drives the home dashboard screen: it binds the greeting, profile summary, storage and plan text,
 * a yearly sharing pie chart and a circle menu, and sends each tap either to another activity or
 * to a dialog built here. Uploading starts at requestStorageAndPick, which leads to
 * showFilePicker. Picker choices come back through onActivityResult, which records the picked
 * file's hash and flags and then opens showUploadDetailsSheet; uploadFile later builds an
 * UploadTask from those fields. Scanned or deep-linked QR text goes through handleScannedLink,
 * which either opens a screen locally or asks the server what the code shares. onViewCreated must
 * run first, because it creates sessionManager, calendar and authToken, which the later steps
 * read.
 */
package app.ui.listeners2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.bumptech.glide.Glide;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.functions.layoutManager.BanjiCustomListLayoutManager;
import com.welnolia.banjiapp.ui.ProfileActivity;
import com.welnolia.banjiapp.ui.SignatureActivity;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.moveFile.MultiFilesFolderSharedActivity;
import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;
import com.ramotion.circlemenu.CircleMenuView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.ui.text.AppState;
import app.network.ApiClient;
import m.e.a.h.i.i0.json.JsonResponse;
import app.dashboard.DashboardResponse;
import app.dashboard.sharing.SharingResponse;
import app.api.currentplan.CurrentPlanResponse;
import app.share.file.SharedFile;
import app.share.file.SharedFileResponse;
import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import app.notification.model.NotificationResponse;
import app.files.listeners.NotificationAdapter;
import app.files.dialog.ProgressDialogHelper;
import app.files.dialog.SearchDialog;
import app.files.dialog.CategoryDialog;
import app.files.dialog.UpgradePlanDialog;
import app.files.dialog.PasscodeDialog;
import app.files.dialog.PdfViewerDialog;
import app.permission.PermissionRequester;
import app.permission.PermissionCallback;
import m.e.a.i.c0.transfer.UploadTask;
import com.welnolia.banjiapp.functions.notification.MyFirebaseMessagingService;

/**
 * onActivityCreated registers this fragment as the click listener for most of its views, and
 * onClick tells them apart by id. The fields are public, so any class handed this fragment can
 * read and change them, including the many listener objects constructed with this.
 */
public class HomeDashboardFragment extends Fragment implements View.OnClickListener {
    /**
     * Set to 0 by the static block below rather than at its declaration.
     */
    public static final int NO_FLAG;
    /**
     * Request codes. onActivityResult and onRequestPermissionsResult match on these values, so
     * each must stay distinct within its own callback. FILE_REQUEST_CODE serves both picked files
     * and recorded video, because recordVideo starts its intent with it.
     */
    private static final int ACCESS_FINE_LOCATION = 200;
    private static final int IMAGE_REQUEST_CODE = 101;
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 202;
    private static final int FILE_REQUEST_CODE = 203;
    private static final int GALLERY_REQUEST_CODE = 204;
    private static final int AUDIO_RECORD_REQUEST_CODE = 205;
    private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 206;
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 207;
    private static final int MY_CAMERA_REQUEST_CODE = 208;
    private static final int MY_CAMERA_REQUEST_CODE2 = 210;
    private static final int REQUEST_CHECK_SETTINGS = 211;
    /**
     * openSharedItem uses this code when it opens a file screen. onActivityResult has no branch
     * for it, so that result gets no handling here.
     */
    private static final int OPEN_VIEW_SHARED_ITEM = 212;
    private static final int REQUEST_CATEGORY_21 = 215;
    private static final int REQUEST_CATEGORY_22 = 216;
    private static final int REQUEST_CATEGORY_23 = 217;
    private static final int REQUEST_CATEGORY = 1003;
    private static final int REQ_GOOGLE_DRIVE = 1009;
    private static final int SIGN_IN_REQ_AUTHORIZATION = 1024;

    public TextView progressText;
    public TextView uploadingText;
    public Uri lastFileUri;
    public RoundedImageView userProfileImage;
    public TextView myProfileLabel;
    public TextView recentLabel;
    public TextView activityLabel;
    public TextView sharedByMeLabel;
    public TextView sharedWithMeLabel;
    public TextView bsignSharedWithMeLabel;
    public TextView binLabel;
    public TextView signOutLabel;
    public AppCompatImageView searchImage;
    public MaterialCardView quickAccessCard;
    public TextView welcomeMessageText;
    public ProgressBar uploadProgressBar;
    public TextView planDetailsText;
    public TextView welcomeMessageTextProfile;
    public TextView availStorageHint;
    public TextView contentTitle;
    public TextView treeContHintText;
    public TextView sampleMessageText;
    public TextView actionHintText;
    public TextView graphTitle;
    public TextView uploadedGraphText;
    public TextView sharedByMeGraphText;
    public TextView sharedWithMeGraphText;
    public ImageView contractIconDashboard;
    public ImageView fileIconDashboard;
    public ImageView folderIconDashboard;
    public AppUtils sessionManager;
    public ImageView verifyUserImage;
    public Calendar calendar;
    public ImageView actualTreeInfoImage;
    public ProgressDialogHelper progressHelper;
    public TextView usernameText;
    public RelativeLayout userProfileView;
    public TextView fileCountTextView;
    public RelativeLayout circleMenuLayout;
    /**
     * Written by locationCallback. While it is null, uploads and Drive imports send "0.0" for both
     * coordinates.
     */
    public Location currentLocation;
    public TextView treeCountLabel;
    public RelativeLayout containerLayout;
    public TextView yearSelectionText;
    public TextView timeDurationLabel;
    public CircleMenuView circleMenuView;
    public TextView noTextGraphdata;
    public TextView latestNewsTextView;
    public RelativeLayout progressView;
    public TextView noNewsTextView;
    public TextView upgradePlanTextView;
    public RecyclerView newsRecyclerView;
    public AppCompatImageView mImageView;
    public AppCompatImageView menuImageView;
    public FloatingActionButton fab;
    public TextView storageText;
    public DashboardResponse userInfo;
    public ProgressBar storageProgress;
    /**
     * Latest graph payload; loadGraph replaces it on each successful response.
     */
    public SharingResponse graphResponse;
    public ProgressBar storageProgressRed;
    public PieChart pieChart;
    public ProgressBar graphProgress;
    /**
     * Rebuilt from scratch on each successful loadGraph response, together with pieDataSet and
     * pieData, so entries never pile up across year changes.
     */
    public ArrayList<PieEntry> pieEntries;
    public AppCompatImageView selQRCode;
    public LinearLayout recentText;
    public PieDataSet pieDataSet;
    public AppCompatImageView selNotification;
    public LinearLayout activitiesText;
    public PieData pieData;
    public LinearLayout sharedByMeText;
    public LinearLayout sharedWithMeText;
    public LinearLayout bsignShareWithMeText;
    public LinearLayout binText;
    public LinearLayout expandBackdropLayout;
    /**
     * Source picker sheet; showFilePicker replaces it with a new dialog on each call.
     */
    public BottomSheetDialog pickerDialog;
    public LinearLayout noNewsImageView;
    public AppCompatImageView signatureImage;
    public LinearLayout signOutText;
    public AppCompatImageView eyeImage;
    public LinearLayout myProfileView;
    /**
     * Assigned in requestStorageAndPick and requestLocationUpdates, and null until one of them
     * assigns it.
     */
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Portal token copied from sessionManager in onViewCreated and empty before that. Most
     * requests made in this class send it.
     */
    public String authToken = "";
    /**
     * When true, a granted MY_CAMERA_REQUEST_CODE result opens the camera once and then clears the
     * flag.
     */
    public boolean pendingCameraIntent = false;
    /**
     * MediaStore row that openCamera creates for the camera to write into. onSaveInstanceState
     * saves it and onCreateView restores it across recreation; the CAPTURE_IMAGE_REQUEST_CODE
     * branch then reads or deletes it.
     */
    public Uri cameraImageUri = null;
    /**
     * Tracks the circle menu. Only toggleCircleMenu flips it, so every path that opens or closes
     * the menu must go through that method to keep the flag in step with the view.
     */
    public boolean fabMenuOpen = false;
    /**
     * Year sent with the graph request, as a string, starting at the device's current year;
     * yearSelectionText shows it at start-up.
     */
    public String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    /**
     * Second byte limit checked by exceedsUploadLimit. It starts at 0, and a negative value is
     * displayed as "0.00 Bytes".
     */
    public long fileSizeThreshold = 0L;
    public int pendingCount = 0;
    public String selectedFilter = "0";
    /**
     * Drawer state, flipped by the menu icon branch of onClick.
     */
    public boolean menuOpen = false;
    /**
     * Stores each fix the fused provider delivers in currentLocation. requestLocationUpdates
     * registers it for a single update.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        // Availability changes are not acted on; only location results update the stored position.
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            // getLastLocation gives the newest fix in the batch, so with one requested update this
            // is that update.
            Location location = locationResult.getLastLocation();
            currentLocation = location;
        }
    };
    /**
     * When empty, uploadFile sends a null tag. The gallery branch sets it to "1" when the picked
     * file is a PDF, and nothing in this class resets it, so the value carries over to later
     * uploads.
     */
    public String fileAttachmentId = "";
    /**
     * Hash of the most recently picked file. onActivityResult computes it and uploadFile sends it;
     * until a pick succeeds it holds its initial literal.
     */
    public String attachmentHash = "AttachmentHash";
    /**
     * Gate for refreshOnUiThread. The file, audio and camera branches of onActivityResult set it
     * to true; the gallery branch sets it to false.
     */
    public boolean pendingImageUpload = false;
    /**
     * Every OK result for REQUEST_CATEGORY_22 resets it to empty first, then fills it from the
     * sharedByMeVersionFileIds extra when that branch reads it.
     */
    public String sharedVersionIds = "";

    static {
        NO_FLAG = 0;
    }

    /**
     * Opens a shared item or one of the user's own items. Files go to a details screen started for
     * result OPEN_VIEW_SHARED_ITEM. Contract files use ContractFileDetailsActivity, and the
     * contract flag also sets onlyOpenFile, FROM_ARCHIVED and FROM_SIGNATURE to "TRUE". Folders
     * the user owns (isShared false) switch to the folder tab and return early, which skips the
     * slide animation. Shared folders open SharedWithMeSubFolderActivity with shareable fixed at
     * "0".
     */
    public static void openSharedItem(HomeDashboardFragment fragment, String name, String id, boolean isShared, boolean isFile, boolean isContract, String versionId) {
        if (isFile) {
            Intent i = new Intent(fragment.getActivity(), isContract ? ContractFileDetailsActivity.class : ViewFilesDetailsActivity.class);
            Bundle bundle = TextHelpers.bundleOfTwoStrings("FILE_DESCRIPTION", "", "FILE_HASH_KEY", "");
            bundle.putString("FILE_URL", "");
            bundle.putString("SHARE_CONTRACT", "TRUE");
            bundle.putString("onlyOpenFile", isContract ? "TRUE" : "FALSE");
            bundle.putString("FROM_ARCHIVED", isContract ? "TRUE" : "FALSE");
            bundle.putString("FROM_SIGNATURE", isContract ? "TRUE" : "FALSE");
            bundle.putString("FILE_NAME", name);
            // TextHelpers.putTwoStringsAndNewBuilder is handed the bundle with the FILE_ID and
            // FILE_TYPE pairs. FROM_SHARED then holds the text of the builder it returns with
            // isShared appended, so for a shared item the value ends in "true".
            bundle.putString("FROM_SHARED", TextHelpers.putTwoStringsAndNewBuilder(bundle, "FILE_ID", id, "FILE_TYPE", "").append("").append(isShared).toString());
            bundle.putString("DOWNLOAD", "");
            bundle.putString("SHARE", "");
            bundle.putString("mIsFavourite", "");
            bundle.putString("OPEN_SHAREDWITHME_FILE", "true");
            bundle.putString("VERSION_ID", versionId);
            i.putExtras(bundle);
            fragment.startActivityForResult(i, OPEN_VIEW_SHARED_ITEM);
        } else {
            if (!isShared) {
                fragment.openMyFolder();
                return;
            }
            Intent intent = new Intent(fragment.getActivity(), SharedWithMeSubFolderActivity.class);
            Bundle bundle = TextHelpers.bundleOfTwoStrings("categoryId", id, "categoryName", name);
            bundle.putString("shareable", "0");
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
        // Runs for both the file path and the shared-folder path, right after the new activity
        // starts, so the slide applies to that transition.
        fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Posts HomeSaveFileRunnable to the main thread, but only while pendingImageUpload is true and
     * the host activity exists and is not finishing. In any other case nothing is posted,
     * including a call made after the fragment has detached.
     */
    public static void refreshOnUiThread(HomeDashboardFragment fragment) {
        if (fragment.pendingImageUpload) {
            if (fragment.getActivity() != null) {
                if (!fragment.getActivity().isFinishing()) {
                    fragment.getActivity().runOnUiThread(new HomeSaveFileRunnable(fragment));
                }
            }
        }
    }

    /**
     * Toggles the circle menu, then maps the tapped position to an upload shortcut: 0 is a
     * contract, 1 a file and 2 a folder. Any other position only toggles the menu. For position 0
     * with isContractEnable equal to "0", the BSign tab is selected instead and no permission
     * request follows.
     */
    public static void handleIconSelection(HomeDashboardFragment fragment, int position) {
        fragment.toggleCircleMenu();
        String iconType;
        if (position == 0) {
            if (fragment.sessionManager.getSecurePreference("isContractEnable").equalsIgnoreCase("0")) {
                ((HomeNavigationActivity) fragment.getActivity()).selectBSignTab();
                return;
            }
            iconType = "contractIcon";
        } else if (position == 1) {
            iconType = "fileIcon";
        } else {
            if (position != 2) {
                return;
            }
            iconType = "folderIcon";
        }
        // requestStorageAndPick passes this type to showFilePicker once storage access is granted
        // and the profile's geo setting is off.
        fragment.requestStorageAndPick(iconType);
    }

    /**
     * Shows a no-internet alert that cannot be cancelled, so back presses and outside taps leave
     * it open. Its only button is Retry, which is wired to HomeDismissAndSignOutListener.
     */
    public static void showInfoDialog(HomeDashboardFragment fragment) {
        new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog)
                .setTitle(ApiClient.getStrings(fragment.sessionManager).getNoInternet())
                .setMessage(ApiClient.getStrings(fragment.sessionManager).getNoInternetDescription())
                .setCancelable(false)
                .setPositiveButton(ApiClient.getStrings(fragment.sessionManager).getRetry(), new HomeDismissAndSignOutListener(fragment))
                .show();
    }

    /**
     * Fills the storage and file-count views from the cached AppState strings, and leaves the
     * current text in place when a cached value is null or empty. The name line first takes
     * username from the stored profile and then overwrites it with name when name is non-empty. A
     * missing profile, or a missing key that makes getString throw JSONException, yields "" for
     * that field. Example: username "u1" with name "" shows "u1".
     */
    public final void bindUserInfo() {
        if (AppState.storageText != null && !AppState.storageText.equalsIgnoreCase("")) {
            storageText.setText(AppState.storageText);
        }
        if (AppState.fileCountText != null && !AppState.fileCountText.equalsIgnoreCase("")) {
            fileCountTextView.setText(AppState.fileCountText);
        }
        String username;
        try {
            if (sessionManager.getUserProfile() != null) {
                username = sessionManager.getUserProfile().getString("username");
            } else {
                username = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            username = "";
        }
        usernameText.setText(username);
        String name;
        try {
            if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("name") != null) {
                name = sessionManager.getUserProfile().getString("name");
            } else {
                name = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            name = "";
        }
        if (name != null && !name.equalsIgnoreCase("")) {
            usernameText.setText(name);
        }
    }

    /**
     * Re-reads profile data: the text through bindUserInfo, then the badge color, then the
     * picture. An empty stored picture URL shows the app icon directly. Otherwise Glide loads the
     * URL with the icon as placeholder, and because Glide loads asynchronously,
     * afterProfileImageLoad runs right after the request is queued, not after the image arrives.
     */
    public final void refreshProfile() {
        bindUserInfo();
        updateVerifiedBadge();
        if (!sessionManager.getProfilePicture().equalsIgnoreCase("")) {
            Glide.with(getActivity()).load(sessionManager.getProfilePicture()).placeholder(R.drawable.banji_icon).into(userProfileImage);
            afterProfileImageLoad();
        } else {
            userProfileImage.setImageResource(R.drawable.banji_icon);
        }
    }

    /**
     * Tints the badge with the verified color or gray. MULTIPLY blends the tint with the icon's
     * own pixels. The method does nothing when the view has not been bound.
     */
    public final void updateVerifiedBadge() {
        if (verifyUserImage != null) {
            int color = sessionManager.isProfileVerified() ? R.color.verified : R.color.gray;
            verifyUserImage.setColorFilter(AppUtils.appContext.getColor(color), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Builds the year list from 2019 up to and including the current year, oldest first. It then
     * replaces the click listener on yearSelectionText with one that shows this list.
     */
    public final void setupYearSelector() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
        for (int i = 2019; i <= thisYear; i++) {
            adapter.add(Integer.toString(i));
        }
        yearSelectionText.setOnClickListener(new ShowAdapterDialogListener(this, adapter));
    }

    /**
     * Starts an upload of fileUri for the user identified by email. The URI is resolved to a File
     * first; if that throws, a snackbar shows for 5000 ms and nothing is sent. Coordinates are
     * sent only when the profile's savefileloc is "1" and a fix exists, otherwise both are "0.0".
     * The task also carries myRemarks as its description, attachmentHash as its hash and
     * fileAttachmentId as its tag.
     */
    public final void uploadFile(final String myRemarks, final Uri fileUri, final String email) {
        // Recorded before the path lookup, so it holds this URI even when the upload is abandoned
        // below.
        lastFileUri = fileUri;
        File file;
        try {
            FileUtils resolver = new FileUtils(getActivity());
            file = new File(resolver.getPath(fileUri));
        } catch (Exception e) {
            e.printStackTrace();
            sessionManager.showSnackbar(containerLayout, ApiClient.getStrings(sessionManager).getSomethingWentWrongHint(), 5000);
            return;
        }
        boolean isImage = sessionManager.isImageFileExtension(sessionManager.getExtensionFromUri(fileUri));
        String saveFileLoc;
        try {
            if (sessionManager.getUserProfile() != null) {
                saveFileLoc = sessionManager.getUserProfile().getString("savefileloc");
            } else {
                saveFileLoc = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            saveFileLoc = "";
        }
        boolean isSaveGeoEnabled = saveFileLoc.equalsIgnoreCase("1");
        // Example: savefileloc "1" with a fix at 12.5, 77.1 sends "12.5" and "77.1". With
        // savefileloc "1" but no fix yet, both are sent as "0.0".
        String lat = "0.0", lon = "0.0";
        if (isSaveGeoEnabled && currentLocation != null) {
            lat = "" + currentLocation.getLatitude();
            lon = "" + currentLocation.getLongitude();
        }
        uploadingText.setText(ApiClient.getStrings(sessionManager).getFileUploading() + " " + file.getName());
        UploadTask uploadTask = new UploadTask(getActivity(), authToken);
        uploadTask.file = file;
        uploadTask.userId = email;
        uploadTask.publicLink = null;
        uploadTask.remark = null;
        // An empty fileAttachmentId maps to null, so a tag is sent only after something, such as a
        // PDF pick, has set the field.
        uploadTask.tag = (fileAttachmentId.equalsIgnoreCase("")) ? null : fileAttachmentId;
        uploadTask.folderId = null;
        uploadTask.progressKey = file.getName();
        uploadTask.overwrite = null;
        uploadTask.description = myRemarks;
        uploadTask.uri = fileUri;
        // Image files send an empty MIME type; every other file gets the type sessionManager
        // derives from the File.
        uploadTask.mimeType = (isImage) ? "" : sessionManager.getMimeType(file);
        uploadTask.hash = attachmentHash;
        uploadTask.shareCode = null;
        // Latitude travels in the task's parentId field and longitude in its versionId field.
        uploadTask.parentId = lat;
        uploadTask.versionId = lon;
        uploadTask.notificationId = MyFirebaseMessagingService.getNotificationId();
        uploadTask.textListener = new HomeUploadProgressListener(this);
        // Called last, after every task field above has been set, with HomeUploadProgressListener
        // attached as the textListener.
        uploadTask.upload();
    }

    /**
     * Asks the user to confirm before scanning. The positive button runs
     * CameraPermissionClickListener and the negative one uses the shared
     * DismissDialogCancelListener instance. Any exception while building or showing the dialog is
     * printed and swallowed, so a detached fragment with no activity gets neither a dialog nor a
     * crash.
     */
    public final void showLinkConfirmDialog() {
        try {
            new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog)
                    .setTitle(ApiClient.getStrings(sessionManager).getConfirm())
                    .setMessage(ApiClient.getStrings(sessionManager).getAreYouSure())
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(sessionManager).getScanQrCode(), new CameraPermissionClickListener(this))
                    .setNegativeButton(ApiClient.getStrings(sessionManager).getCancel(), DismissDialogCancelListener.INSTANCE)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the new-folder dialog. FLAG_SECURE keeps its content out of screenshots and non-secure
     * displays, and the keyboard opens with focus already in the name field. The privacy choice
     * lives in an AtomicReference that starts at "private" and is given to both
     * HomePrivacyMenuClickListener and CreateCategoryDialogListener, so a change made through the
     * privacy text is the value the submit listener reads.
     */
    public final void showCreateFolderDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomAlertDialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setContentView(R.layout.design_add_category_dialog);
        dialog.setCancelable(false);

        final TextInputEditText mTextInputEditText = dialog.findViewById(R.id.mTextInputEditText);
        final CircularProgressButton btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setText(ApiClient.getStrings(sessionManager).getSave());
        mTextInputEditText.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        ((TextView) dialog.findViewById(R.id.titleText)).setText(ApiClient.getStrings(sessionManager).getCategory());
        ((TextInputEditText) dialog.findViewById(R.id.mTextInputEditText)).setHint(ApiClient.getStrings(sessionManager).getEnterName());

        final AtomicReference<String> pAtomicReference = new AtomicReference<>("private");

        final TextView pvtText = dialog.findViewById(R.id.folderPrivacyText);
        pvtText.setVisibility(View.VISIBLE);
        // The label starts as the privacy word followed by the private label, which matches the
        // reference's initial "private".
        pvtText.setText(ApiClient.getStrings(sessionManager).getPrivacy() + ": " + ApiClient.getStrings(sessionManager).getPrivateLabel());

        ((TextInputLayout) dialog.findViewById(R.id.mTextInputLayout)).setHint(ApiClient.getStrings(sessionManager).getEnterName());
        pvtText.setOnClickListener(new HomePrivacyMenuClickListener(this, pvtText, pAtomicReference));
        dialog.findViewById(R.id.closeImg).setOnClickListener(new HomeCreateFolderCloseListener(dialog));

        btnSubmit.setOnClickListener(new CreateCategoryDialogListener(this, mTextInputEditText, dialog, btnSubmit, pAtomicReference));
        dialog.show();
    }

    /**
     * Opens the sheet where the user adds a description and chooses privacy before uploading
     * imageUri. The file size is checked first: when exceedsUploadLimit returns true, its dialogs
     * are already showing and no sheet opens. If the path cannot be resolved, the exception is
     * printed and the sheet opens without a size check.
     */
    public final void showUploadDetailsSheet(Uri imageUri, String description) {
        try {
            if (exceedsUploadLimit(new File(new FileUtils(getActivity()).getPath(imageUri)).length())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final BottomSheetDialog pDialog = new BottomSheetDialog(getActivity(), R.style.MyBottomSheetDialog);
        pDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        pDialog.setCancelable(false);
        pDialog.setDismissWithAnimation(true);
        pDialog.setContentView(R.layout.design_choose_category);
        pDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        final ImageView closeImg = pDialog.findViewById(R.id.closeImg);
        final TextView mText = pDialog.findViewById(R.id.select);
        final TextView mTextOne = pDialog.findViewById(R.id.selectOne);
        final TextView mTextTwo = pDialog.findViewById(R.id.selectTwo);
        final TextView mTextThree = pDialog.findViewById(R.id.selectThree);
        final TextView titleText = pDialog.findViewById(R.id.titleText);
        final CircularProgressButton btnSubmit = pDialog.findViewById(R.id.btnSubmit);

        final TextInputEditText descText = pDialog.findViewById(R.id.descText);
        descText.requestFocus();
        ((TextView) pDialog.findViewById(R.id.titleText)).setText(ApiClient.getStrings(sessionManager).getChooseCategory());
        descText.setHint(ApiClient.getStrings(sessionManager).getAddDescription());
        btnSubmit.setText(ApiClient.getStrings(sessionManager).getConfirm());
        closeImg.setOnClickListener(new BottomSheetDismissListener(this, pDialog));
        // Same holder arrangement as the folder dialog: ShowPrivacyMenuClickListener and
        // DelayedUploadClickListener share one AtomicReference that starts at "private".
        final AtomicReference<String> pAtomicReference = new AtomicReference<>("private");
        final TextView pvtText = pDialog.findViewById(R.id.filePrivacyText);
        pvtText.setVisibility(View.VISIBLE);
        StringBuilder privacyBuilder = new StringBuilder();
        // TextHelpers.appendResourceAndString writes into privacyBuilder together with the ": "
        // separator, and the private label is appended to the result, so the initial text matches
        // the "private" holder value.
        TextHelpers.appendResourceAndString(sessionManager, privacyBuilder, ": ");
        pvtText.setText(privacyBuilder.append(ApiClient.getStrings(sessionManager).getPrivateLabel()).toString());
        pvtText.setOnClickListener(new ShowPrivacyMenuClickListener(this, pvtText, pAtomicReference));
        btnSubmit.setOnClickListener(new DelayedUploadClickListener(this, btnSubmit, pDialog, descText, imageUri, description, pAtomicReference));
        pDialog.show();
    }

    /**
     * Clears the unread marker before fetching by saving NOTIFICATION_VIEWED as "true" and
     * NOTIFICATION_COUNTS as "0". It then opens a bottom-aligned, screenshot-protected dialog and
     * loads the list asynchronously. The clear-all button starts INVISIBLE and becomes visible
     * only when a non-empty list arrives. An empty list, an error status or a network failure
     * makes it GONE.
     */
    public final void showNotificationsDialog() {
        sessionManager.savePreference("NOTIFICATION_VIEWED", "true");
        sessionManager.savePreference("NOTIFICATION_COUNTS", "0");
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.design_profile_my_notification);
        final RelativeLayout layoutParent = dialog.findViewById(R.id.parent);
        final TextView clearAllButton = dialog.findViewById(R.id.clearAllButton);
        final TextView t = dialog.findViewById(R.id.titleText);
        final ProgressBar pbar = dialog.findViewById(R.id.pbar);
        pbar.setVisibility(View.VISIBLE);
        final RecyclerView notificationRecyclerView = dialog.findViewById(R.id.notificationRecyclerView);
        notificationRecyclerView.setHasFixedSize(true);
        ((ImageView) dialog.findViewById(R.id.backImgView)).setOnClickListener(new CloseDialogListener(dialog));
        t.setText(ApiClient.getStrings(sessionManager).getNotifications());
        clearAllButton.setText(ApiClient.getStrings(sessionManager).getClearAll());
        ((TextView) dialog.findViewById(R.id.noNotification)).setText(ApiClient.getStrings(sessionManager).getNoNewNotification());
        clearAllButton.setVisibility(View.INVISIBLE);
        // One list is shared by the adapter, the item listener and the clear-all listener, so all
        // three see the same data. It holds the whole response as a single element, not one entry
        // per notification.
        final List<NotificationResponse> notifications = new ArrayList<>();
        Call<NotificationResponse> apiCall = ApiClient.getService().getNotifications(authToken);
        apiCall.enqueue(new Callback<NotificationResponse>() {
            // Retrofit on Android delivers enqueue callbacks on the main thread, so views are
            // updated directly here.
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                pbar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    NotificationResponse notificationResponse = response.body();
                    notifications.add(notificationResponse);
                    // Only a response with at least one notification gets an adapter and returns
                    // early. Every other case falls through to the no-data handling below.
                    if (!notificationResponse.getNotifications().isEmpty()) {
                        HomeNotificationItemListener cs = new HomeNotificationItemListener(HomeDashboardFragment.this, notifications, dialog, response, layoutParent);
                        NotificationAdapter adapter = new NotificationAdapter(notifications, sessionManager, cs);
                        notificationRecyclerView.setAdapter(adapter);
                        RecyclerView.Adapter<?> adapter1 = notificationRecyclerView.getAdapter();
                        // The layout manager is created after the adapter is set, because the
                        // custom layout manager takes the adapter read back from the RecyclerView.
                        notificationRecyclerView.setLayoutManager(new BanjiCustomListLayoutManager(adapter1, false));
                        clearAllButton.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                clearAllButton.setVisibility(View.GONE);
                sessionManager.hideViewDelayed(dialog.findViewById(R.id.noDataView), 10);
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                sessionManager.triggerFeedback(null);
                sessionManager.hideViewDelayed(dialog.findViewById(R.id.noDataView), 10);
                pbar.setVisibility(View.GONE);
                clearAllButton.setVisibility(View.GONE);
            }
        });
        // Attached while the request is still pending. A tap acts on whatever the list holds at
        // that moment, and the button stays invisible until data arrives.
        clearAllButton.setOnClickListener(new ConfirmClearNotificationsListener(this, notifications, dialog));
        dialog.show();
    }

    /**
     * Gate for starting a contract upload. With contracts disabled it switches to the BSign tab.
     * For any contracts value other than "0", "-1" included, the user needs both a profile name
     * and a saved signature. If either is missing, a prompt offers to open the profile editor;
     * otherwise uploadBSign is saved as "true" before the tab switch. A contracts value of "0"
     * constructs the upgrade-plan dialog instead.
     */
    public final void openContractUpload() {
        if (sessionManager.getSecurePreference("isContractEnable").equalsIgnoreCase("0")) {
            ((HomeNavigationActivity) getActivity()).selectBSignTab();
            return;
        }
        if (sessionManager.getSecurePreference("contracts").equalsIgnoreCase("-1") || !sessionManager.getSecurePreference("contracts").equalsIgnoreCase("0")) {
            String name;
            try {
                if (sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getString("name") != null) {
                    name = sessionManager.getUserProfile().getString("name");
                } else {
                    name = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                name = "";
            }
            String userSignature;
            try {
                if (sessionManager.getUserProfile() != null) {
                    userSignature = sessionManager.getUserProfile().getString("usersignature");
                } else {
                    userSignature = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                userSignature = "";
            }
            if (name == null || name.equalsIgnoreCase("") || userSignature == null || userSignature.equalsIgnoreCase("")) {
                new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog)
                        .setTitle("")
                        .setMessage(ApiClient.getStrings(sessionManager).getAddMySignature())
                        .setCancelable(false)
                        .setPositiveButton(ApiClient.getStrings(sessionManager).getBSignButton(), new HomeOpenProfileEditListener(this))
                        .setNegativeButton(ApiClient.getStrings(sessionManager).getCancel(), null)
                        .show();
            } else {
                sessionManager.savePreference("uploadBSign", "true");
                ((HomeNavigationActivity) getActivity()).selectBSignTab();
            }
        } else {
            new UpgradePlanDialog(sessionManager, getActivity());
        }
    }

    /**
     * Binds every view and makes this fragment their click listener. It then handles a pending
     * dynamicQRLink, starts two background loads, sets the greeting and requests the plan. The
     * fragment lifecycle calls onViewCreated before this method, and that order is required
     * because sessionManager, calendar and authToken are read here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        containerLayout = getView().findViewById(R.id.container);
        userProfileView = getView().findViewById(R.id.userProfileView);
        contentTitle = getView().findViewById(R.id.con_title);
        actionHintText = getView().findViewById(R.id.actionHintText);
        treeContHintText = getView().findViewById(R.id.treeContHintText);
        actualTreeInfoImage = getView().findViewById(R.id.actualTreeInfoImage);
        selQRCode = getView().findViewById(R.id.selQRCode);
        selNotification = getView().findViewById(R.id.selNotification);
        usernameText = getView().findViewById(R.id.usernameText);
        userProfileImage = getView().findViewById(R.id.userProfileImage);
        signatureImage = getView().findViewById(R.id.signatureImage);
        eyeImage = getView().findViewById(R.id.eyeImage);
        pieChart = getView().findViewById(R.id.mPieChart);
        fileCountTextView = getView().findViewById(R.id.fileCountTextView);
        treeCountLabel = getView().findViewById(R.id.treeCountText);
        LinearLayout newsImageView = getView().findViewById(R.id.newsView);
        noNewsImageView = getView().findViewById(R.id.noNewsImageView);
        newsRecyclerView = getView().findViewById(R.id.newsRecyclerView);
        timeDurationLabel = getView().findViewById(R.id.timeDurationText);
        searchImage = getView().findViewById(R.id.searchImg);
        menuImageView = getView().findViewById(R.id.menuImageView);
        latestNewsTextView = getView().findViewById(R.id.latestNewsTitle);
        noNewsTextView = getView().findViewById(R.id.noNewsText);
        upgradePlanTextView = getView().findViewById(R.id.upgradePlanText);
        noTextGraphdata = getView().findViewById(R.id.noTextGraphdata);
        latestNewsTextView = getView().findViewById(R.id.latestNewsTitle);
        sampleMessageText = getView().findViewById(R.id.sampleMessageText);
        graphTitle = getView().findViewById(R.id.graphTitle);
        quickAccessCard = getView().findViewById(R.id.openQuickAccView);
        verifyUserImage = getView().findViewById(R.id.verifyUserImage);
        fab = getView().findViewById(R.id.fab);
        storageText = getView().findViewById(R.id.storageText);
        storageProgress = getView().findViewById(R.id.storageProgress);
        storageProgressRed = getView().findViewById(R.id.storageProgressRed);
        graphProgress = getView().findViewById(R.id.graphProgress);
        mImageView = getView().findViewById(R.id.mImageView);
        recentText = getView().findViewById(R.id.recentText);
        activitiesText = getView().findViewById(R.id.activitiesText);
        sharedByMeText = getView().findViewById(R.id.sharedByMetText);
        sharedWithMeText = getView().findViewById(R.id.sharedWithMeText);
        bsignShareWithMeText = getView().findViewById(R.id.bsignShareWithMeText);
        signOutText = getView().findViewById(R.id.signOutText);
        myProfileView = getView().findViewById(R.id.myProfileView);
        binText = getView().findViewById(R.id.binText);
        expandBackdropLayout = getView().findViewById(R.id.expandBackdropLayout);
        RelativeLayout backDrop = getView().findViewById(R.id.backdrop_layout);
        uploadingText = getView().findViewById(R.id.uploadingText);
        uploadProgressBar = getView().findViewById(R.id.uploadProgressBar);
        progressText = getView().findViewById(R.id.progresText);
        recentLabel = getView().findViewById(R.id.txtRecent);
        myProfileLabel = getView().findViewById(R.id.txtMyProfile);
        activityLabel = getView().findViewById(R.id.txtActivity);
        sharedByMeLabel = getView().findViewById(R.id.txtSharedByMe);
        sharedWithMeLabel = getView().findViewById(R.id.txtSharedWithMe);
        bsignSharedWithMeLabel = getView().findViewById(R.id.txtBSignSharedWithMe);
        binLabel = getView().findViewById(R.id.txtBin);
        signOutLabel = getView().findViewById(R.id.txtSignOut);
        welcomeMessageText = getView().findViewById(R.id.welcomeMessageText);
        planDetailsText = getView().findViewById(R.id.planDetailsText);
        welcomeMessageTextProfile = getView().findViewById(R.id.welcomeMessageTextProfile);
        availStorageHint = getView().findViewById(R.id.availStorageHint);
        uploadedGraphText = getView().findViewById(R.id.uploadedGraphText);
        sharedByMeGraphText = getView().findViewById(R.id.sharedByMeGraphText);
        sharedWithMeGraphText = getView().findViewById(R.id.sharedWithMeGraphText);
        yearSelectionText = getView().findViewById(R.id.yearSelectionText);
        contractIconDashboard = getView().findViewById(R.id.contractIconDashboard);
        fileIconDashboard = getView().findViewById(R.id.fileIconDashboard);
        folderIconDashboard = getView().findViewById(R.id.folderIconDashboard);
        circleMenuLayout = getView().findViewById(R.id.mCircleView);
        progressView = getView().findViewById(R.id.progressView);

        // All these views share onClick below, which tells them apart by id.
        userProfileView.setOnClickListener(this);
        selNotification.setOnClickListener(this);
        signatureImage.setOnClickListener(this);
        eyeImage.setOnClickListener(this);
        selQRCode.setOnClickListener(this);
        userProfileImage.setOnClickListener(this);
        quickAccessCard.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        menuImageView.setOnClickListener(this);
        fab.setOnClickListener(this);
        signOutText.setOnClickListener(this);
        myProfileView.setOnClickListener(this);
        upgradePlanTextView.setOnClickListener(this);
        contractIconDashboard.setOnClickListener(this);
        fileIconDashboard.setOnClickListener(this);
        folderIconDashboard.setOnClickListener(this);
        circleMenuLayout.setOnClickListener(this);
        sampleMessageText.setOnClickListener(this);
        verifyUserImage.setOnClickListener(this);
        actualTreeInfoImage.setOnClickListener(this);

        yearSelectionText.setText(currentYear);
        // Sets the initial listener; setupYearSelector later puts its own year-list listener on
        // the same view and replaces this one.
        yearSelectionText.setOnClickListener(new SetupYearSelectorClickListener(this));

        // Calling newDrawable on the constant state and then mutate gives this FAB its own
        // drawable copy, so the white tint does not change other users of add_white.
        Drawable mDrawable = getResources().getDrawable(R.drawable.add_white).getConstantState().newDrawable();
        mDrawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        fab.setImageDrawable(mDrawable);

        // Shows the cached text right away; onResume calls refreshProfile, which binds it again.
        bindUserInfo();

        // A link saved as dynamicQRLink is handled once. QR-scan links ask for confirmation, share
        // links open the shared file using the part after the share prefix, and anything else goes
        // through handleScannedLink with no passcode. The preference is then removed, so the same
        // link is not handled again on the next creation.
        if (sessionManager.getPreference("dynamicQRLink") != null) {
            String dynamicQRLink = sessionManager.getPreference("dynamicQRLink");
            if (!dynamicQRLink.equalsIgnoreCase("")) {
                if (sessionManager.isQrScanUrl(dynamicQRLink)) {
                    showLinkConfirmDialog();
                } else {
                    if (sessionManager.isShareUrl(dynamicQRLink)) {
                        sessionManager.openSharedFile(dynamicQRLink.replace("https://files.example/share/", ""));
                    } else {
                        handleScannedLink(dynamicQRLink, "");
                    }
                }
                sessionManager.removePreference("dynamicQRLink");
            }
        }

        // shutdown only blocks new submissions; the queued UiRefreshRunnable still runs on the
        // executor's thread, and the thread ends after it.
        ExecutorService refreshService = Executors.newSingleThreadExecutor();
        refreshService.execute(new UiRefreshRunnable(this));
        refreshService.shutdown();

        // Hour ranges: 0 to 11 is morning, 12 to 15 afternoon and 16 to 23 evening. Example: at
        // hour 13 the second test matches, and the afternoon text and icon are shown. Every hour
        // from 0 to 23 matches one branch, so this initial value is always replaced.
        String message = ApiClient.getStrings(sessionManager).getGoodMorning();

        // calendar was captured in onViewCreated, so this is the hour at view creation, not at
        // each resume.
        final int hours = calendar.get(Calendar.HOUR_OF_DAY);
        if (hours >= 0 && hours < 12) {
            message = ApiClient.getStrings(sessionManager).getGoodMorning();
            mImageView.setImageResource(R.drawable.ic_morning);
        } else if ((hours >= 12 && hours < 14) || (hours >= 14 && hours < 16)) {
            message = ApiClient.getStrings(sessionManager).getGoodAfternoon();
            mImageView.setImageResource(R.drawable.ic_afternoon);
        } else if ((hours >= 16 && hours < 21) || (hours >= 21 && hours < 24)) {
            message = ApiClient.getStrings(sessionManager).getGoodEvening();
            mImageView.setImageResource(R.drawable.ic_evening);
        }
        timeDurationLabel.setText(ApiClient.getStrings(sessionManager).getHey() + ", " + message + ",");
        ExecutorService service = Executors.newSingleThreadExecutor();
        // ProfileLoadRunnable runs off the main thread and receives a Handler on the main looper
        // for posting work back to the UI thread.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        service.execute(new ProfileLoadRunnable(this, mainThreadHandler));
        service.shutdown();

        // The plan name is requested here and again on every onResume.
        loadCurrentPlan();
    }

    /**
     * Routes each returned result by request code. The upload sources (Drive, gallery, file, audio
     * and camera) end in a size check and then an upload sheet or category dialog. The share and
     * category codes continue navigation, and the settings and sign-in codes handle a refusal.
     * Most branches stop unless resultCode is RESULT_OK, and the Drive and gallery branches also
     * require non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_GOOGLE_DRIVE && data != null) {
            if (data.getStringExtra("googleDriveAuthResult") != null) {
                // The Drive file's size in bytes comes from AppState.driveFileSize. It is checked
                // against the upload limits before the category dialog opens.
                long fileSizeInBytes = AppState.driveFileSize;
                // Continues only when the size is within limits; when it is over,
                // exceedsUploadLimit has already shown the size dialog.
                if (!exceedsUploadLimit(fileSizeInBytes)) {
                    Bundle bundle = new Bundle();
                    String saveFileLoc;
                    try {
                        if (sessionManager.getUserProfile() != null) {
                            saveFileLoc = sessionManager.getUserProfile().getString("savefileloc");
                        } else {
                            saveFileLoc = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        saveFileLoc = "";
                    }
                    // Same geo rule as uploadFile: with savefileloc "1", lat and long come from
                    // currentLocation when it exists, and in every other case both are "0.0".
                    boolean isSaveGeoEnabled = saveFileLoc.equalsIgnoreCase("1");
                    String lon = "0.0";
                    if (isSaveGeoEnabled) {
                        bundle.putString("lat", (currentLocation == null) ? "0.0" : "" + currentLocation.getLatitude());
                        if (currentLocation != null) {
                            lon = "" + currentLocation.getLongitude();
                        }
                    } else {
                        bundle.putString("lat", "0.0");
                    }
                    bundle.putString("long", lon);
                    bundle.putString("fileName", data.getStringExtra("fileName"));
                    bundle.putString("googleFileId", data.getStringExtra("googleFileId"));
                    bundle.putString("mimeType", data.getStringExtra("mimeType"));
                    bundle.putString("webContentLink", data.getStringExtra("webContentLink"));
                    bundle.putString("size", "" + fileSizeInBytes);
                    // The Drive file's metadata, size and coordinates go to CategoryDialog as a
                    // Bundle, with HomeCategorySavedListener as its listener.
                    new CategoryDialog(sessionManager, getActivity(), bundle, "", new HomeCategorySavedListener(this));
                }
            }
        } else if (requestCode == GALLERY_REQUEST_CODE && data != null) {
            if (resultCode != Activity.RESULT_OK) return;
            try {
                // Creates the app's folder under the external Documents directory if it is absent.
                // mkdir returns false without throwing when the folder already exists, and that
                // result is ignored.
                new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/").mkdir();
                Uri mUri = data.getData();
                sessionManager.getFileExtension(String.valueOf(mUri));
                String mimeType = getActivity().getContentResolver().getType(mUri);
                // A PDF first opens PdfViewerDialog and sets fileAttachmentId to "1". The
                // supported-type check below still runs, so a supported PDF also gets the upload
                // sheet. A null MIME type throws here and lands in the outer catch, so nothing
                // opens.
                if (mimeType.equalsIgnoreCase("application/pdf")) {
                    try {
                        fileAttachmentId = "1";
                        PdfViewerDialog pdf = new PdfViewerDialog(getActivity(), sessionManager, mUri, new HomePageCountListener(this));
                        pdf.show();
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
                // Unsupported types show the invalid-file dialog instead. For supported types the
                // sheet opens first and attachmentHash is computed from the resolved File right
                // after; gallery picks also clear pendingImageUpload.
                if (sessionManager.isSupportedMimeType(mimeType)) {
                    showUploadDetailsSheet(mUri, "");
                    File selectedFile = new File(new FileUtils(getActivity()).getPath(mUri));
                    attachmentHash = sessionManager.getFileHash(selectedFile);
                    pendingImageUpload = false;
                } else {
                    showMessageDialog(ApiClient.getStrings(sessionManager).getInvalidFile(), ApiClient.getStrings(sessionManager).getCorruptedFile());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == FILE_REQUEST_CODE && data != null) {
            // Picked documents, media and recorded videos (recordVideo uses this code) all take
            // this branch. Unlike the gallery branch, it has no type check, and it sets
            // pendingImageUpload to true.
            if (resultCode != Activity.RESULT_OK) return;
            try {
                new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/").mkdir();
                Uri mUri = data.getData();
                showUploadDetailsSheet(mUri, "");
                File selectedFile = new File(new FileUtils(getActivity()).getPath(mUri));
                attachmentHash = sessionManager.getFileHash(selectedFile);
                pendingImageUpload = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == AUDIO_RECORD_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) return;
            try {
                new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/").mkdir();
                // The recording's path comes from the AUDIO_FILE_PATH preference, not from data,
                // so this branch runs even when data is null. Here the hash is computed before the
                // sheet opens.
                String audioPath = sessionManager.getPreference("AUDIO_FILE_PATH");
                Uri audioUri = Uri.fromFile(new File(audioPath));
                File selectedFile = new File(new FileUtils(getActivity()).getPath(audioUri));
                attachmentHash = sessionManager.getFileHash(selectedFile);
                showUploadDetailsSheet(audioUri, "");
                pendingImageUpload = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
            // On cancel, the MediaStore row that openCamera inserted is deleted and the field
            // cleared, so an abandoned capture leaves no empty image entry behind.
            if (resultCode != Activity.RESULT_OK) {
                if (cameraImageUri != null) {
                    getActivity().getContentResolver().delete(cameraImageUri, null, null);
                    cameraImageUri = null;
                }
                return;
            }
            try {
                new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/").mkdir();
                // Uses the field, which onCreateView restores from saved state if the fragment was
                // recreated while the camera app was in front.
                showUploadDetailsSheet(cameraImageUri, "");
                pendingImageUpload = true;
                File selectedFile = new File(new FileUtils(getActivity()).getPath(cameraImageUri));
                attachmentHash = sessionManager.getFileHash(selectedFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CHECK_SETTINGS) {
            // A declined location-settings prompt turns the geo setting off on the server through
            // disableSaveFileLocation; an accepted prompt needs no further step.
            if (resultCode == Activity.RESULT_OK) return;
            disableSaveFileLocation();
        } else if (requestCode == SIGN_IN_REQ_AUTHORIZATION) {
            // Accepting sign-in clears the shared busy flag. Cancelling shows a toast, and
            // finishAffinity then closes this activity and the activities below it in the task
            // that share its affinity.
            if (resultCode == Activity.RESULT_OK) {
                app.helpers2.AppState.isBusy = false;
            } else {
                Toast.makeText(getActivity(), "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                getActivity().finishAffinity();
            }
        } else if (requestCode == REQUEST_CATEGORY_21) {
            if (resultCode != Activity.RESULT_OK) return;
            // All three extras must be present. A TYPE of "NORMAL" leads to the user's own folder
            // tab; any other TYPE opens the contract sub-folder screen for the returned id and
            // name.
            if (data.getStringExtra("categoryName") != null && data.getStringExtra("categoryId") != null && data.getStringExtra("TYPE") != null) {
                String catName = data.getStringExtra("categoryName");
                String catId = data.getStringExtra("categoryId");
                String catType = data.getStringExtra("TYPE");
                data.getStringExtra("isDefaultCategory");
                if (catType.equalsIgnoreCase("NORMAL")) {
                    openMyFolder();
                } else {
                    Intent i = new Intent(getActivity(), UploadContractSubFolderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryId", catId);
                    bundle.putString("categoryName", catName);
                    i.putExtras(bundle);
                    startActivity(i);
                    getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        } else if (requestCode == REQUEST_CATEGORY_22) {
            if (resultCode != Activity.RESULT_OK) return;
            // Cleared first, so a result without version ids does not keep the previous ones. A
            // multi-item result that carries all four shared-by-me extras ends the branch after
            // the version ids are stored.
            sharedVersionIds = "";
            if (data.getStringExtra("from") != null) {
                data.getStringExtra("from").equalsIgnoreCase("sharedWith");
            }
            if (data.getStringExtra("type") != null && data.getStringExtra("sharedByMeFolderIds") != null && data.getStringExtra("sharedByMeFileIds") != null && data.getStringExtra("sharedByMeVersionFileIds") != null) {
                String type = data.getStringExtra("type");
                data.getStringExtra("sharedByMeFolderIds");
                data.getStringExtra("sharedByMeFileIds");
                sharedVersionIds = data.getStringExtra("sharedByMeVersionFileIds");
                if (type.equalsIgnoreCase("multi")) {
                    return;
                }
            }
            // A single item with type, id and shareType builds a link-share sheet. Only shareType
            // "link" does anything; type "file" picks the file variant and any other type picks
            // the folder variant.
            if (data.getStringExtra("type") != null && data.getStringExtra("id") != null && data.getStringExtra("shareType") != null) {
                String type = data.getStringExtra("type");
                String id = data.getStringExtra("id");
                String shareType = data.getStringExtra("shareType");
                sharedVersionIds = data.getStringExtra("sharedByMeVersionFileIds");
                if (type.equalsIgnoreCase("file")) {
                    if (shareType.equalsIgnoreCase("link")) {
                        final BottomSheetDialog pickerDialog = new BottomSheetDialog(getActivity());
                        TextHelpers.configureSheetDialog(pickerDialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_file_share);
                        pickerDialog.findViewById(R.id.shareText).setVisibility(View.GONE);
                        final Switch btnSwitch = pickerDialog.findViewById(R.id.mSwitch);
                        final ImageView closeImg = pickerDialog.findViewById(R.id.closeImg);
                        final TextView mText = pickerDialog.findViewById(R.id.select);
                        final TextView titleText = pickerDialog.findViewById(R.id.titleText);
                        final TextView accessibilityText = pickerDialog.findViewById(R.id.accessibilityText);
                        final CircularProgressButton btnSubmit = pickerDialog.findViewById(R.id.btnSubmit);
                        closeImg.setOnClickListener(new DismissBottomSheetClickListener(pickerDialog));
                        titleText.setText(ApiClient.getStrings(sessionManager).getShareFile());
                        TextView shareText = pickerDialog.findViewById(R.id.shareText);
                        TextHelpers.setFirstTextFromRes(sessionManager, shareText);
                        TextHelpers.setFifthTextFromRes(sessionManager, mText);
                        TextView downloadText = (TextView) TextHelpers.setOtherLabelAndFindView(sessionManager, accessibilityText, pickerDialog, R.id.downloadText);
                        TextView shareWarningText = (TextView) TextHelpers.setLabelAndFindSheetView(sessionManager, downloadText, pickerDialog, R.id.shareWarningText);
                        TextHelpers.setSixthTextFromRes(sessionManager, shareWarningText);
                        btnSubmit.setText(ApiClient.getStrings(sessionManager).getShareButton());
                        // The staggered delays of 100 to 160, in steps of 20, act on the title,
                        // the expiry text, the download row and the button one after another.
                        sessionManager.hideViewDelayed(pickerDialog.findViewById(R.id.title), 100);
                        sessionManager.hideViewDelayed(mText, 120);
                        sessionManager.hideViewDelayed(pickerDialog.findViewById(R.id.dwld), 140);
                        sessionManager.hideViewDelayed(btnSubmit, 160);
                        pickerDialog.findViewById(R.id.infoImg).setOnClickListener(new HomePickerInfoClickListener(this));
                        // typeToggle and the one-element yesToggle array are mutable holders. The
                        // expiry picker, the accessibility listener and the share button all
                        // receive them, so a change made by one is visible to the others.
                        // yesToggle starts at "1".
                        final AtomicInteger typeToggle = new AtomicInteger();
                        // Five options are loaded in a fixed order: four labels from TextHelpers,
                        // then the never-expire label.
                        final ArrayAdapter<String> pvtOptionsAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);
                        TextHelpers.addFourthLabelToAdapter(sessionManager, pvtOptionsAdapter);
                        TextHelpers.addFirstLabelToAdapter(sessionManager, pvtOptionsAdapter);
                        TextHelpers.addSecondLabelToAdapter(sessionManager, pvtOptionsAdapter);
                        TextHelpers.addThirdLabelToAdapter(sessionManager, pvtOptionsAdapter);
                        pvtOptionsAdapter.add(ApiClient.getStrings(sessionManager).getNeverExpire());
                        mText.setOnClickListener(new AdapterPickerListener(this, pvtOptionsAdapter, mText, typeToggle));

                        final String[] yesToggle = new String[]{"1"};
                        accessibilityText.setOnClickListener(new HomeAccessibilityLimitClickListener(this, accessibilityText, yesToggle));
                        btnSubmit.setOnClickListener(new ShareOptionsClickListener(this, btnSubmit, id, typeToggle, btnSwitch, yesToggle, closeImg));
                        pickerDialog.show();
                    }
                } else {
                    if (shareType.equalsIgnoreCase("link")) {
                        // Folder variant of the sheet above: same layout and holders, but
                        // shareText stays visible, the title is the share-folder string and the
                        // button uses HomeShareFolderClickListener.
                        final BottomSheetDialog pickerDialog = new BottomSheetDialog(getActivity());
                        TextHelpers.configureSheetDialog(pickerDialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_file_share);
                        final Switch btnSwitch = pickerDialog.findViewById(R.id.mSwitch);
                        final ImageView closeImg = pickerDialog.findViewById(R.id.closeImg);
                        final TextView mText = pickerDialog.findViewById(R.id.select);
                        final TextView accessibilityText = pickerDialog.findViewById(R.id.accessibilityText);
                        final ImageView infoImg = pickerDialog.findViewById(R.id.infoImg);
                        final CircularProgressButton btnSubmit = pickerDialog.findViewById(R.id.btnSubmit);
                        closeImg.setOnClickListener(new FolderShareSheetCloseListener(pickerDialog));
                        final TextView titleText = pickerDialog.findViewById(R.id.titleText);
                        infoImg.setOnClickListener(new HomeShareInfoClickListener(this));
                        titleText.setText(ApiClient.getStrings(sessionManager).getShareFolder());

                        TextView shareText = pickerDialog.findViewById(R.id.shareText);
                        TextHelpers.setFirstTextFromRes(sessionManager, shareText);
                        TextHelpers.setFifthTextFromRes(sessionManager, mText);
                        TextView downloadText = (TextView) TextHelpers.setOtherLabelAndFindView(sessionManager, accessibilityText, pickerDialog, R.id.downloadText);
                        TextView shareWarningText = (TextView) TextHelpers.setLabelAndFindSheetView(sessionManager, downloadText, pickerDialog, R.id.shareWarningText);
                        TextHelpers.setSixthTextFromRes(sessionManager, shareWarningText);
                        btnSubmit.setText(ApiClient.getStrings(sessionManager).getShareButton());
                        sessionManager.hideViewDelayed(pickerDialog.findViewById(R.id.title), 100);
                        sessionManager.hideViewDelayed(mText, 120);
                        sessionManager.hideViewDelayed(pickerDialog.findViewById(R.id.dwld), 140);
                        sessionManager.hideViewDelayed(btnSubmit, 160);
                        final AtomicInteger typeToggle = new AtomicInteger();
                        final ArrayAdapter<String> pvtOptionsAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);
                        TextHelpers.addFourthLabelToAdapter(sessionManager, pvtOptionsAdapter);
                        TextHelpers.addFirstLabelToAdapter(sessionManager, pvtOptionsAdapter);
                        TextHelpers.addSecondLabelToAdapter(sessionManager, pvtOptionsAdapter);
                        TextHelpers.addThirdLabelToAdapter(sessionManager, pvtOptionsAdapter);
                        pvtOptionsAdapter.add(ApiClient.getStrings(sessionManager).getNeverExpire());
                        mText.setOnClickListener(new AdapterDialogClickListener(this, pvtOptionsAdapter, mText, typeToggle));

                        final String[] yesToggle = new String[]{"1"};
                        accessibilityText.setOnClickListener(new ShowLimitDialogListener(this, accessibilityText, yesToggle));
                        btnSubmit.setOnClickListener(new HomeShareFolderClickListener(this, btnSubmit, id, typeToggle, btnSwitch, yesToggle, closeImg));
                        pickerDialog.show();
                    }
                }
            }
        } else if (requestCode == REQUEST_CATEGORY_23) {
            // Both category extras must be present, but their values are not used; the user always
            // lands on their own folder tab.
            if (resultCode != Activity.RESULT_OK) return;
            if (data.getStringExtra("categoryName") != null && data.getStringExtra("categoryId") != null) {
                data.getStringExtra("categoryName");
                data.getStringExtra("categoryId");
                data.getStringExtra("TYPE");
                data.getStringExtra("isDefaultCategory");
                openMyFolder();
            }
        } else if (requestCode == IMAGE_REQUEST_CODE) {
            // On success the scanner returns the decoded text under got_qr_scan_relult. On a
            // non-OK result, a string under error_decoding_image is still passed to
            // handleScannedLink, and a missing data or extra ends the branch.
            String qrResult;
            if (resultCode != Activity.RESULT_OK) {
                if (data == null) return;
                qrResult = data.getStringExtra("error_decoding_image");
                if (qrResult == null) return;
            } else {
                if (requestCode != IMAGE_REQUEST_CODE) return;
                qrResult = data.getStringExtra("got_qr_scan_relult");
            }
            handleScannedLink(qrResult, "");
        } else if (requestCode == REQUEST_CATEGORY) {
            // A picked category opens in the host activity's folder view with its id, its name and
            // its default flag.
            if (resultCode == Activity.RESULT_OK && data.getStringExtra("categoryId") != null) {
                ((HomeNavigationActivity) getActivity()).openFolder(true, data.getStringExtra("categoryId"), data.getStringExtra("categoryName"), data.getStringExtra("isDefaultCategory"));
            }
        }
    }

    /**
     * Single click handler for the views bound in onActivityCreated. It matches ids in order, so
     * two views sharing an id would both take the first matching branch. Most branches start with
     * bounceViewStrong; the circle-menu, verify and tree-info taps call disableClickTemporarily
     * instead, and search calls both.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == selQRCode.getId()) {
            sessionManager.bounceViewStrong(v);
            // The camera permission request carries OpenQrScannerAction as its callback.
            PermissionRequester.request(getActivity(), Manifest.permission.CAMERA, null, new OpenQrScannerAction(this));
        } else if (v.getId() == selNotification.getId()) {
            sessionManager.bounceViewStrong(v);
            showNotificationsDialog();
        } else if (v.getId() == userProfileImage.getId() || v.getId() == userProfileView.getId()) {
            sessionManager.bounceViewStrong(v);
            openProfile();
        } else if (v.getId() == signatureImage.getId()) {
            sessionManager.bounceViewStrong(v);
            Intent intent = new Intent(getActivity(), SignatureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ADD", "");
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.enter);
        } else if (v.getId() == eyeImage.getId()) {
            sessionManager.bounceViewStrong(v);
            openProfile();
        } else if (v.getId() == quickAccessCard.getId()) {
            sessionManager.bounceViewStrong(v);
            ((HomeNavigationActivity) getActivity()).showQuickAccess(sessionManager);
        } else if (v.getId() == searchImage.getId()) {
            sessionManager.bounceViewStrong(v);
            sessionManager.disableClickTemporarily(v);
            SearchDialog searchDialog = new SearchDialog(getActivity(), authToken, sessionManager, new HomeSearchResultListener(this));
            searchDialog.show();
        } else if (v.getId() == menuImageView.getId()) {
            // Toggles the drawer using menuOpen, swaps the menu and clear icons, and animates the
            // backdrop with AutoTransition. The six drawer-row listeners are set again with new
            // objects on every toggle, and each replaces the previous one.
            if (menuOpen) {
                menuOpen = false;
                menuImageView.setImageResource(R.drawable.ic_menu);
                sessionManager.hideViewThenRun(quickAccessCard, 0, R.anim.fadein);
                TransitionManager.beginDelayedTransition(expandBackdropLayout, new AutoTransition());
                expandBackdropLayout.setVisibility(View.GONE);
            } else {
                menuOpen = true;
                menuImageView.setImageResource(R.drawable.aar_ic_clear);
                sessionManager.showViewDelayed(quickAccessCard, 0, R.anim.fadeout);
                TransitionManager.beginDelayedTransition(expandBackdropLayout, new AutoTransition());
                expandBackdropLayout.setVisibility(View.VISIBLE);
            }
            recentText.setOnClickListener(new OpenRecentClickListener(this));
            activitiesText.setOnClickListener(new OpenLogClickListener(this));
            sharedByMeText.setOnClickListener(new SharedActivityClickListener(this));
            sharedWithMeText.setOnClickListener(new ShareClickListener(this));
            bsignShareWithMeText.setOnClickListener(new OpenSharedContractListener(this));
            binText.setOnClickListener(new OpenBinListener(this));
        } else if (v.getId() == fab.getId()) {
            sessionManager.bounceViewStrong(v);
            requestStorageAndPick("");
        } else if (v.getId() == signOutText.getId()) {
            sessionManager.bounceViewStrong(v);
            // LoginManager logs out right away, before the user confirms. The snackbar stays for
            // 8000 ms and offers the sign-out action through SignOutSnackbarListener.
            com.facebook.login.LoginManager.getInstance().logOut();
            Snackbar snackbar = Snackbar.make(containerLayout, ApiClient.getStrings(sessionManager).getSignOutMsg(), 8000);
            snackbar.setAction(ApiClient.getStrings(sessionManager).getSignOut(), new SignOutSnackbarListener(this, snackbar));
            snackbar.show();
        } else if (v.getId() == myProfileView.getId()) {
            sessionManager.bounceViewStrong(v);
            // performClick runs the menu branch above and flips the drawer, closing it when open,
            // before the profile opens.
            menuImageView.performClick();
            openProfile();
        } else if (v.getId() == sampleMessageText.getId()) {
            sessionManager.bounceViewStrong(v);
            openProfile();
        } else if (v.getId() == upgradePlanTextView.getId()) {
            sessionManager.bounceViewStrong(v);
            Intent intent = new Intent(getActivity(), ChoosePricingPlanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("", "");
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else if (v.getId() == contractIconDashboard.getId() || v.getId() == fileIconDashboard.getId() || v.getId() == folderIconDashboard.getId()) {
            toggleCircleMenu();
        } else if (v.getId() == circleMenuLayout.getId()) {
            sessionManager.disableClickTemporarily(v);
            toggleCircleMenu();
        } else if (v.getId() == verifyUserImage.getId()) {
            sessionManager.disableClickTemporarily(v);
            try {
                // Verified users see an information dialog. Otherwise the profile's
                // isProfileVerified value decides. A value of "3" shows the request-already-sent
                // dialog, with Accept only dismissing and Not now running
                // ConfirmActionClickListener. Any other value, or a missing one, shows the verify
                // prompt, whose Verify button uses DismissAndNavigateListener.
                if (sessionManager.isProfileVerified()) {
                    showMessageDialog(ApiClient.getStrings(sessionManager).getVerified(), "" + ApiClient.getStrings(sessionManager).getVerifiedText());
                    return;
                }
                String isProfileVerified = "";
                try {
                    if (sessionManager.getUserProfile() != null) {
                        isProfileVerified = sessionManager.getUserProfile().getString("isProfileVerified");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MaterialAlertDialogBuilder builder;
                String positiveText;
                DialogInterface.OnClickListener positiveListener;
                if (isProfileVerified.equalsIgnoreCase("3")) {
                    builder = new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog)
                            .setTitle(ApiClient.getStrings(sessionManager).getVerified())
                            .setMessage(ApiClient.getStrings(sessionManager).getProfileVerifyRequestAlreadySentMobile())
                            .setCancelable(false)
                            .setNegativeButton(ApiClient.getStrings(sessionManager).getNotNow(), new ConfirmActionClickListener(this));
                    positiveText = ApiClient.getStrings(sessionManager).getAccept();
                    positiveListener = DismissOnlyListener.instance;
                } else {
                    builder = new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog)
                            .setTitle(ApiClient.getStrings(sessionManager).getVerifyProfile())
                            .setMessage(ApiClient.getStrings(sessionManager).getSureToVerifyProfile())
                            .setCancelable(false)
                            .setNegativeButton(ApiClient.getStrings(sessionManager).getCancel(), null);
                    positiveText = ApiClient.getStrings(sessionManager).getVerify();
                    positiveListener = new DismissAndNavigateListener(this);
                }
                builder.setPositiveButton(positiveText, positiveListener).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == actualTreeInfoImage.getId()) {
            sessionManager.disableClickTemporarily(v);
            String prefix = ApiClient.getStrings(sessionManager).getTreeSaveMsgOne();
            String suffix = ApiClient.getStrings(sessionManager).getTreeSaveMsgTwo();
            // userInfo must be set before this icon is tapped, because its tree count is read
            // directly.
            sessionManager.showErrorDialog("", prefix + " " + userInfo.getData().getActualTreeCount() + " " + suffix);
        }
    }

    /**
     * Maps each permission result to a follow-up. Each check reads checkSelfPermission rather than
     * grantResults, so the current grant state decides. Granted storage does nothing more. Granted
     * audio requests RECORD_AUDIO again through PermissionRequester with StartRecordAudioAction.
     * Granted camera opens the camera only when pendingCameraIntent is set, and granted video
     * starts recording. A denial of any of these four goes to showPermissionDialog; a location
     * denial turns the geo setting off, and other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String msg;
        String title;
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            msg = ApiClient.getStrings(sessionManager).getAllowStorageAccess();
            title = ApiClient.getStrings(sessionManager).getNoStorageAccess();
        } else if (requestCode == MY_PERMISSIONS_REQUEST_RECORD_AUDIO) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                String[] permx = new String[]{Manifest.permission.RECORD_AUDIO};
                PermissionRequester.requestPermissions(getActivity(), permx, null, null, new StartRecordAudioAction(this));
                return;
            }
            msg = ApiClient.getStrings(sessionManager).getAllowAudioAccess();
            title = ApiClient.getStrings(sessionManager).getNoAudioAccess();
        } else if (requestCode == MY_CAMERA_REQUEST_CODE) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (pendingCameraIntent) {
                    openCamera();
                    // Cleared after openCamera, so a later grant does not open the camera again.
                    pendingCameraIntent = false;
                }
                return;
            }
            msg = ApiClient.getStrings(sessionManager).getAllowCameraAccess();
            title = ApiClient.getStrings(sessionManager).getNoCameraAccess();
        } else if (requestCode == MY_CAMERA_REQUEST_CODE2) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                recordVideo();
                return;
            }
            msg = ApiClient.getStrings(sessionManager).getAllowVideoAccess();
            title = ApiClient.getStrings(sessionManager).getNoVideoAccess();
        } else {
            if (requestCode == ACCESS_FINE_LOCATION && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                disableSaveFileLocation();
            }
            return;
        }
        // Called with msg first and title second; showPermissionDialog shows its second argument
        // as the title.
        showPermissionDialog(msg, title);
    }

    /**
     * Refreshes the profile text and picture, requests storage usage with StorageUsageCallback and
     * reloads the plan name on every resume, so values changed on other screens show when the user
     * comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshProfile();
        ApiClient.getService().getStorage(authToken).enqueue(new StorageUsageCallback(this));
        loadCurrentPlan();
    }

    /**
     * Runs before onActivityCreated and creates what the rest of the class reads: a Calendar for
     * the greeting hour, sessionManager, the progress dialog helper and authToken.
     * AppState.timeZone is cleared on each view creation.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppState.timeZone = null;
        calendar = Calendar.getInstance();
        sessionManager = new AppUtils(getActivity());
        progressHelper = new ProgressDialogHelper(getActivity(), sessionManager);
        sessionManager.isGridLayout();
        authToken = sessionManager.getPortalToken();
    }

    /**
     * Turns the profile's save-file-location setting off on the server. The map passed to
     * updateView holds savefileloc "0", the country code and a mobile number. The number comes
     * from mobile_number, or from mobile when that is empty or missing, and absent fields are sent
     * as "". On a response whose code is "200", the returned profile is saved and a 15000 ms
     * snackbar confirms. Failures are ignored.
     */
    public final void disableSaveFileLocation() {
        String mobile = "";
        HashMap<String, String> headers = new HashMap<>();
        headers.put("savefileloc", "0");
        String countryCode;
        try {
            if (sessionManager.getUserProfile() != null) {
                countryCode = sessionManager.getUserProfile().getString("country_code");
            } else {
                countryCode = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            countryCode = "";
        }
        headers.put("country_code", countryCode);
        try {
            if (sessionManager.getUserProfile() != null) {
                mobile = sessionManager.getUserProfile().getString("mobile_number");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if ((mobile == null || mobile.isEmpty()) && sessionManager.getUserProfile() != null) {
                mobile = sessionManager.getUserProfile().getString("mobile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        headers.put("mobile", mobile);
        Call<JsonResponse> apiCall = ApiClient.getService().updateView(headers, authToken);
        apiCall.enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                if (response.isSuccessful()) {
                    JsonResponse jsonResponse = response.body();
                    // Saving the returned profile means later reads of savefileloc use the
                    // server's copy.
                    if (jsonResponse != null && jsonResponse.getCode().equalsIgnoreCase("200")) {
                        sessionManager.saveUserProfile(jsonResponse);
                        Snackbar snackbar = Snackbar.make(containerLayout, ApiClient.getStrings(sessionManager).getDetailsUpdated(), 15000);
                        snackbar.setAction(ApiClient.getStrings(sessionManager).getAccept(), new HomeSnackbarDismissListener(snackbar));
                        snackbar.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Creates an empty MediaStore image row whose title is built from tempImage, a yyyyMMdd_HHmmss
     * timestamp and .jpg, stores its URI in cameraImageUri, and asks the camera app to write there
     * through EXTRA_OUTPUT. The field must be set before the intent starts, because the
     * CAPTURE_IMAGE_REQUEST_CODE branch reads or deletes that row when the camera returns.
     */
    public final void openCamera() {
        ContentValues values = TextHelpers.contentValuesOfOne("title", TextHelpers.concatThreeStrings("tempImage", TextHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")), ".jpg"));
        values.put(MediaStore.Images.Media.DESCRIPTION, getString(R.string.IMG_CAPTURE));
        cameraImageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(cameraIntent, CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * Alert that cannot be cancelled, with an Accept button and a negative button whose text is
     * empty. Exceptions, such as a detached fragment with no activity, are printed and dropped.
     */
    public void showMessageDialog(String title, String message) {
        try {
            new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(sessionManager).getAccept(), DismissDialogOkListener.INSTANCE)
                    .setNegativeButton("", NoOpDialogListener.instance)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the message first and the title second. The window gets a transparent background, and
     * since the dialog cannot be cancelled, the close image's listener is the only way out.
     */
    public final void showFileSizeDialog(String message, String title) {
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomAlertDialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.design_file_size_dialog);
        dialog.setCancelable(false);

        ImageView closeImg = dialog.findViewById(R.id.closeImg);
        TextView mTextSmall = dialog.findViewById(R.id.mTextSmall);
        ((TextView) dialog.findViewById(R.id.mTextTitle)).setText(title);
        mTextSmall.setText(message);

        closeImg.setOnClickListener(new HomeFileSizeDialogCloseListener(dialog));

        dialog.show();
    }

    /**
     * Switches the host activity to its folder view with an empty id, name and default flag. The
     * host must be HomeNavigationActivity, otherwise the cast throws ClassCastException.
     */
    public final void openMyFolder() {
        HomeNavigationActivity activity = (HomeNavigationActivity) getActivity();
        activity.openFolder(false, "", "", "");
    }

    /**
     * Recording results return through FILE_REQUEST_CODE, so they are handled like a picked file.
     * EXTRA_LOCAL_ONLY asks for output stored on the device.
     */
    public void recordVideo() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        takeVideoIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(takeVideoIntent, FILE_REQUEST_CODE);
    }

    /**
     * Requests a single location update, delivered to locationCallback on the calling thread's
     * looper, and only when fine or coarse location is granted.
     */
    public final void requestLocationUpdates() {
        LocationRequest locationRequest = TextHelpers.createLocationRequest(100, 0L, 0L);
        locationRequest.setNumUpdates(1);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.setMockMode(false);
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    /**
     * Resolves scanned or linked text. Empty text shows an error. QR-scan, profile and share links
     * are handled locally by type, and text equal to the app_url string does nothing. Anything
     * else is treated as a QR id: its known prefix is stripped and it is sent to getQrShareView,
     * with passCode added only when non-empty. progressHelper shows while that request runs.
     */
    public final void handleScannedLink(final String readStringContent, String passCode) {
        if (readStringContent.equalsIgnoreCase("")) {
            showMessageDialog("", ApiClient.getStrings(sessionManager).getSomethingWentWrongHint());
            return;
        }
        if (sessionManager.isQrScanUrl(readStringContent)) {
            showLinkConfirmDialog();
        } else if (sessionManager.isUserProfileUrl(readStringContent)) {
            sessionManager.openPublicProfile(readStringContent.replace("https://files.example/userprofile/", ""), getActivity());
        } else if (sessionManager.isShareUrl(readStringContent)) {
            sessionManager.openSharedFile(readStringContent.replace("https://files.example/share/", ""));
        } else {
            if (!readStringContent.equalsIgnoreCase(getString(R.string.app_url))) {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("qrId", readStringContent.replace("https://files.example/qrCode?qr=", ""));
                if (!passCode.equalsIgnoreCase("")) {
                    headers.put("passCode", passCode);
                }
                progressHelper.show();
                Call<SharedFileResponse> apiCall = ApiClient.getService().getQrShareView(headers, authToken);
                apiCall.enqueue(new Callback<SharedFileResponse>() {
                    // Feedback runs and the progress dialog closes before the response is
                    // examined, so both happen on success and on error status alike.
                    @Override
                    public void onResponse(Call<SharedFileResponse> call, Response<SharedFileResponse> response) {
                        sessionManager.triggerFeedback(null);
                        progressHelper.dismiss();
                        if (response.isSuccessful()) {
                            SharedFileResponse jsonResponse = response.body();
                            if (jsonResponse.getData() != null) {
                                // More than one item is handed over through the static
                                // AppState.sharedFileResponse, which the multi-item screen reads. This
                                // value must be set before that activity starts.
                                if (jsonResponse.getData().size() > 1) {
                                    AppState.sharedFileResponse = jsonResponse;
                                    startActivity(new Intent(getActivity(), MultiFilesFolderSharedActivity.class));
                                    getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                } else {
                                    // Exactly one item: a folder opens
                                    // SharedWithMeSubFolderActivity and any other type opens file
                                    // details. Zero items show the no-files message.
                                    if (!jsonResponse.getData().isEmpty()) {
                                        SharedFile sharedFile = jsonResponse.getData().get(0);
                                        if (sharedFile.getFileType().equalsIgnoreCase("folder")) {
                                            Activity activity = getActivity();
                                            Context appContext = AppUtils.appContext;
                                            // Started from the application context, which requires
                                            // FLAG_ACTIVITY_NEW_TASK. shareable is turned into
                                            // text by string concatenation before it goes into the
                                            // bundle.
                                            Intent intent = new Intent(appContext, SharedWithMeSubFolderActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("categoryId", jsonResponse.getData().get(0).getRecordId());
                                            bundle.putString("categoryName", jsonResponse.getData().get(0).getName());
                                            bundle.putString("shareable", "" + jsonResponse.getData().get(0).getShareable());
                                            intent.putExtras(bundle);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            AppUtils.appContext.startActivity(intent);
                                            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        } else {
                                            sessionManager.openFileDetails(jsonResponse, false);
                                        }
                                    } else {
                                        showMessageDialog("", ApiClient.getStrings(sessionManager).getNoFiles());
                                    }
                                }
                            }
                        } else {
                            try {
                                // Status 406 is answered with PasscodeDialog, which shows the
                                // parsed error message; HomePasscodeListener is given the original
                                // scanned text. Any other error status shows the parsed message.
                                // If reading the error body throws IOException, the generic error
                                // shows instead.
                                if (response.code() == 406) {
                                    FragmentActivity activity = getActivity();
                                    String message = sessionManager.parseErrorMessage(response.errorBody().string());
                                    HomePasscodeListener listener = new HomePasscodeListener(HomeDashboardFragment.this, readStringContent);
                                    new PasscodeDialog(activity, message, listener).show();
                                    return;
                                }
                                showMessageDialog("", "" + sessionManager.parseErrorMessage(response.errorBody().string()));
                            } catch (IOException e) {
                                showMessageDialog("", "" + ApiClient.getStrings(sessionManager).getSomethingWentWrongHint());
                                e.printStackTrace();
                            }
                        }
                    }

                    // A network failure shows the generic error and closes the progress dialog.
                    @Override
                    public void onFailure(Call<SharedFileResponse> call, Throwable t) {
                        sessionManager.triggerFeedback(null);
                        showMessageDialog("", "" + ApiClient.getStrings(sessionManager).getSomethingWentWrongHint());
                        progressHelper.dismiss();
                    }
                });
            }
        }
    }

    /**
     * The second argument is shown as the title and the first as the message. Called as
     * showPermissionDialog(msg, title), the no-access string becomes the title and the
     * allow-access text the message. The positive button opens app settings through
     * OpenAppSettingsListener.
     */
    public final void showPermissionDialog(String title, String msg) {
        try {
            new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog)
                    .setTitle(msg)
                    .setMessage(title)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(sessionManager).getOpenSettings(), new OpenAppSettingsListener(this))
                    .setNegativeButton(ApiClient.getStrings(sessionManager).getCancel(), null)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the token read from sessionManager at call time, not the authToken field. An empty plan
     * name shows the free_tier string, while a failure or missing data leaves planDetailsText
     * unchanged.
     */
    public void loadCurrentPlan() {
        Call<CurrentPlanResponse> apiCall = ApiClient.getService().getAccessPlan(sessionManager.getPortalToken());
        apiCall.enqueue(new Callback<CurrentPlanResponse>() {
            @Override
            public void onResponse(Call<CurrentPlanResponse> call, Response<CurrentPlanResponse> response) {
                if (response.isSuccessful()) {
                    CurrentPlanResponse pricingResponse = response.body();
                    if (pricingResponse != null) {
                        if (pricingResponse.getData() != null) {
                            planDetailsText.setText(pricingResponse.getData().getCurrentPlanName().equalsIgnoreCase("") ? getActivity().getResources().getString(R.string.free_tier) : pricingResponse.getData().getCurrentPlanName());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CurrentPlanResponse> call, Throwable t) {
                t.getLocalizedMessage();
            }
        });
    }

    /**
     * Opens or closes the circle menu depending on fabMenuOpen. Opening shows circleMenuView at
     * once, posts CircleMenuOpenRunnable after 200 ms, and passes quickAccessCard and the FAB to
     * showViewDelayed with fadeout. Closing passes both views to hideViewThenRun with fadein and
     * hides the menu immediately.
     */
    public final void toggleCircleMenu() {
        if (!fabMenuOpen) {
            fabMenuOpen = true;
            circleMenuView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new CircleMenuOpenRunnable(this), 200L);
            sessionManager.showViewDelayed(quickAccessCard, 0, R.anim.fadeout);
            sessionManager.showViewDelayed(fab, 0, R.anim.fadeout);
        } else {
            sessionManager.hideViewThenRun(quickAccessCard, 0, R.anim.fadein);
            sessionManager.hideViewThenRun(fab, 0, R.anim.fadein);
            fabMenuOpen = false;
            circleMenuView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies a folder's sharing to a newly added file. It reads the folder's share details and
     * turns each listed user into a ShareUpdateRequest carrying id, shareable and downloadable. It
     * then sends that list as JSON under shareduid, along with categoryId and fileId. Both
     * responses are ignored, so nothing is shown to the user on either outcome.
     */
    public final void shareWithCategoryMembers(final String categoryId, final String fileId) {
        HashMap<String, String> headers = new HashMap<>();
        Call<ShareResponse> apiCall = TextHelpers.putAndGetService(TextHelpers.newBuilderWith(categoryId), headers, "categoryId").getShareDetails(headers, authToken);
        apiCall.enqueue(new Callback<ShareResponse>() {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                if (response.isSuccessful()) {
                    ShareResponse categoryListCode = response.body();
                    List<ShareResponse> categoryList = new ArrayList<>();
                    categoryList.add(categoryListCode);
                    // The list holds exactly the one response just added; the loop walks that
                    // response's user list.
                    if (categoryList.size() > 0) {
                        List<ShareUpdateRequest> shareduid = new ArrayList<>();
                        for (int i = 0; i < categoryList.get(0).getData().getUserDetails().size(); i++) {
                            ShareUpdateRequest e = new ShareUpdateRequest();
                            e.setUserId(TextHelpers.getShareEntryAt(categoryList.get(0), i).getId());
                            e.setShareable((long) TextHelpers.getShareEntryAt(categoryList.get(0), i).getShareable());
                            e.setDownloadable((long) TextHelpers.getShareEntryAt(categoryList.get(0), i).getDownloadable());
                            shareduid.add(e);
                        }
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("categoryId", categoryId);
                        headers.put("fileId", fileId);
                        // Gson serializes the list as a JSON array of objects, so two users become
                        // a two-element array.
                        headers.put("shareduid", new Gson().toJson(shareduid));
                        ApiClient.getService().shareFoldersNewFile(headers, authToken).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
            }
        });
    }

    /**
     * setRetainInstance(true) keeps this instance and its fields across configuration changes.
     * cameraImageUri is still restored from saved state for cases where the instance is not
     * retained, such as after process death.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRetainInstance(true);
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
        return inflater.inflate(R.layout.fragment_home_dashboard, container, false);
    }

    /**
     * Saves cameraImageUri so a capture started before recreation can still be found; a null value
     * is stored as null.
     */
    @Override
    public void onSaveInstanceState(Bundle mBundle) {
        super.onSaveInstanceState(mBundle);
        mBundle.putParcelable("cameraImageUri", cameraImageUri);
    }

    /**
     * Loads the sharing graph for currentYear and draws three slices in this order: uploaded,
     * shared by me and shared with me. They are colored from graph_result_color_arr in array
     * order. A 404 clears the chart, while other error statuses and failures only hide the
     * progress bar.
     */
    public final void loadGraph() {
        graphProgress.setVisibility(View.VISIBLE);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("year", currentYear);
        Call<SharingResponse> apiCall = ApiClient.getService().getGraph(headers, authToken);
        apiCall.enqueue(new Callback<SharingResponse>() {
            @Override
            public void onResponse(Call<SharingResponse> call, Response<SharingResponse> response) {
                graphProgress.setVisibility(View.GONE);
                if (response.code() == 404) {
                    if (pieChart != null) {
                        pieChart.clear();
                    }
                } else {
                    if (response.isSuccessful()) {
                        graphResponse = response.body();
                        ArrayList<Integer> pieColors = new ArrayList<Integer>();
                        String[] colorStr = AppUtils.appContext.getResources().getStringArray(R.array.graph_result_color_arr);
                        for (String aColorStr : colorStr) pieColors.add(Color.parseColor(aColorStr));
                        pieEntries = new ArrayList<>();

                        // Each slice is the sum of its list's counts. Example: uploaded counts of
                        // 3, 0 and 2 give a slice of 5 labelled "5". A total of 0 keeps its entry
                        // but with an empty label. The no-data text shows only when none of the
                        // three lists has a nonzero count.
                        int uploadedCounterInt = 0, sharedByMeCounterInt = 0, sharedWithMeCounterInt = 0;
                        boolean uploadedCounter = false, sharedByMeCounter = false, sharedWithMeCounter = false;

                        for (int i = 0; i < graphResponse.getData().getUploaded().size(); i++) {
                            if (graphResponse.getData().getUploaded().get(i).getCount() != 0) {
                                uploadedCounterInt += graphResponse.getData().getUploaded().get(i).getCount();
                                uploadedCounter = true;
                            }
                        }
                        for (int i = 0; i < graphResponse.getData().getSharedByMe().size(); i++) {
                            if (graphResponse.getData().getSharedByMe().get(i).getCount() != 0) {
                                sharedByMeCounterInt += graphResponse.getData().getSharedByMe().get(i).getCount();
                                sharedByMeCounter = true;
                            }
                        }
                        for (int i = 0; i < graphResponse.getData().getSharedWithMe().size(); i++) {
                            if (graphResponse.getData().getSharedWithMe().get(i).getCount() != 0) {
                                sharedWithMeCounterInt += graphResponse.getData().getSharedWithMe().get(i).getCount();
                                sharedWithMeCounter = true;
                            }
                        }

                        if (!uploadedCounter && !sharedByMeCounter && !sharedWithMeCounter) {
                            noTextGraphdata.setVisibility(View.VISIBLE);
                        } else {
                            noTextGraphdata.setVisibility(View.GONE);
                        }
                        pieEntries.add(new PieEntry(uploadedCounterInt, (uploadedCounterInt == 0) ? "" : String.valueOf(uploadedCounterInt)));
                        pieEntries.add(new PieEntry(sharedByMeCounterInt, (sharedByMeCounterInt == 0) ? "" : String.valueOf(sharedByMeCounterInt)));
                        pieEntries.add(new PieEntry(sharedWithMeCounterInt, (sharedWithMeCounterInt == 0) ? "" : String.valueOf(sharedWithMeCounterInt)));
                        pieDataSet = new PieDataSet(pieEntries, "");
                        pieData = new PieData(pieDataSet);
                        pieDataSet.setColors(pieColors);
                        pieDataSet.setSliceSpace(10f);
                        // Values are not drawn on the slices; the entry labels carry the totals
                        // instead, in white at size 12.
                        pieDataSet.setDrawValues(false);
                        pieDataSet.setSelectionShift(2f);

                        pieChart.getLegend().setEnabled(false);
                        pieChart.setEntryLabelColor(Color.WHITE);
                        pieChart.setEntryLabelTypeface(sessionManager.typeface);
                        pieChart.setEntryLabelTextSize(12f);

                        pieChart.setDrawHoleEnabled(true);
                        pieChart.setHoleColor(Color.parseColor("#E4E4E4"));
                        pieChart.setTransparentCircleColor(Color.parseColor("#E4E4E4"));
                        pieChart.setTransparentCircleAlpha(50);
                        pieChart.setHoleRadius(2f);
                        pieChart.setTransparentCircleRadius(10f);
                        pieChart.setDrawCenterText(false);
                        pieChart.setRotationAngle(0);
                        pieChart.setRotationEnabled(true);
                        pieChart.setHighlightPerTapEnabled(true);

                        pieChart.getDescription().setEnabled(false);
                        pieChart.setCenterTextTypeface(sessionManager.typeface);
                        pieChart.setEntryLabelColor(Color.WHITE);
                        pieChart.setEntryLabelTypeface(sessionManager.typeface);
                        pieChart.setEntryLabelTextSize(12f);
                        pieChart.setDrawEntryLabels(true);
                        pieChart.setData(pieData);
                        // animateY reveals the chart over 3000 ms with linear easing.
                        pieChart.animateY(3000, Easing.Linear);
                    }
                }
            }

            @Override
            public void onFailure(Call<SharingResponse> call, Throwable t) {
                graphProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns true when sizeBytes is over either limit and shows one size dialog per limit
     * exceeded, so a file over both limits shows two. The first limit is the
     * SETTINGS_DEFAULT_FILE_UPLOAD_LIMIT preference counted in 1,000,000-byte units: "30" gives
     * 30,000,000, so a 31,000,000-byte file is rejected. The second limit is fileSizeThreshold in
     * bytes. If the preference is not a number, parseLong throws, no dialog is shown and false is
     * returned.
     */
    public final boolean exceedsUploadLimit(long sizeBytes) {
        try {
            boolean exceeded = false;
            if (sizeBytes > Long.parseLong(sessionManager.getSecurePreference("SETTINGS_DEFAULT_FILE_UPLOAD_LIMIT")) * (1000000L)) {
                showFileSizeDialog(ApiClient.getStrings(sessionManager).getFileNotMoreThen30mb(), ApiClient.getStrings(sessionManager).getSizeLimit());
                exceeded = true;
            }
            if (sizeBytes > fileSizeThreshold) {
                String fileSize = sessionManager.formatFileSize(fileSizeThreshold);
                // Only the displayed text changes; the comparison above still used the negative
                // value, so any non-negative size exceeds it.
                if (fileSizeThreshold < 0) {
                    fileSize = "0.00 Bytes";
                }
                showFileSizeDialog(ApiClient.getStrings(sessionManager).getMaxFileSizeLimit() + " " + (fileSize) + " " + ApiClient.getStrings(sessionManager).getFileSizeLimitSuffix(), ApiClient.getStrings(sessionManager).getSizeLimit());
                exceeded = true;
            }
            return exceeded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void afterProfileImageLoad() {
    }

    /**
     * Opens the upload-source sheet or one of two shortcuts. "contractIcon" goes straight to
     * openContractUpload and "folderIcon" to showCreateFolderDialog. Any other value, including ""
     * from the FAB, builds the sheet, with every label taken from ApiClient.getStrings. Each
     * source row gets its own listener, and closeImg is passed to every source listener.
     */
    public final void showFilePicker(final String autoFocusToCategoryDialog) {
        if (autoFocusToCategoryDialog.equalsIgnoreCase("contractIcon")) {
            openContractUpload();
            return;
        }
        if (autoFocusToCategoryDialog.equalsIgnoreCase("folderIcon")) {
            showCreateFolderDialog();
            return;
        }
        pickerDialog = new BottomSheetDialog(getActivity());
        pickerDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (pickerDialog.isShowing()) return;
        pickerDialog.setCancelable(false);
        pickerDialog.setContentView(R.layout.design_file_picker);
        ImageView closeImg = pickerDialog.findViewById(R.id.closeImg);
        ((TextView) pickerDialog.findViewById(R.id.titleText)).setText(ApiClient.getStrings(sessionManager).getSelectSource());
        ((TextView) pickerDialog.findViewById(R.id.createFolderTitle)).setText(ApiClient.getStrings(sessionManager).getCreateFolderTitle());
        ((TextView) pickerDialog.findViewById(R.id.createFolderDesc)).setText(ApiClient.getStrings(sessionManager).getCreateFolderDescription());
        ((TextView) pickerDialog.findViewById(R.id.selectPhotoTitle)).setText(ApiClient.getStrings(sessionManager).getPhotoTitle());
        ((TextView) pickerDialog.findViewById(R.id.selectPhotoDesc)).setText(ApiClient.getStrings(sessionManager).getPhotoDescription());
        ((TextView) pickerDialog.findViewById(R.id.selectVideoTitle)).setText(ApiClient.getStrings(sessionManager).getVideoTitle());
        ((TextView) pickerDialog.findViewById(R.id.selectVideoDesc)).setText(ApiClient.getStrings(sessionManager).getVideoDesc());
        ((TextView) pickerDialog.findViewById(R.id.selectAudioTitle)).setText(ApiClient.getStrings(sessionManager).getAudioTitle());
        ((TextView) pickerDialog.findViewById(R.id.selectAudioDesc)).setText(ApiClient.getStrings(sessionManager).getAudioDesc());
        ((TextView) pickerDialog.findViewById(R.id.selectCameraTitle)).setText(ApiClient.getStrings(sessionManager).getCameraTitle());
        ((TextView) pickerDialog.findViewById(R.id.selectCameraDesc)).setText(ApiClient.getStrings(sessionManager).getCameraDesc());
        ((TextView) pickerDialog.findViewById(R.id.selectFileTitle)).setText(ApiClient.getStrings(sessionManager).getFileTitle());
        ((TextView) pickerDialog.findViewById(R.id.selectFileDesc)).setText(ApiClient.getStrings(sessionManager).getFileDesc());
        ((TextView) pickerDialog.findViewById(R.id.recordVideoTitle)).setText(ApiClient.getStrings(sessionManager).getRecordTitle());
        ((TextView) pickerDialog.findViewById(R.id.recordVideoDesc)).setText(ApiClient.getStrings(sessionManager).getRecordVideoDesc());
        ((TextView) pickerDialog.findViewById(R.id.recordAudioTitle)).setText(ApiClient.getStrings(sessionManager).getRecordTitle());
        ((TextView) pickerDialog.findViewById(R.id.recordAudioDesc)).setText(ApiClient.getStrings(sessionManager).getRecordAudioDesc());
        ((TextView) pickerDialog.findViewById(R.id.googleDriveTitleText)).setText(ApiClient.getStrings(sessionManager).getUploadFromGoogleDrive());
        ((TextView) pickerDialog.findViewById(R.id.googleDriveHintText)).setText(ApiClient.getStrings(sessionManager).getUploadFromDrive());

        final LinearLayout createFolderLayout = pickerDialog.findViewById(R.id.createFolderLayout);
        final LinearLayout bSignLayout = pickerDialog.findViewById(R.id.bSignLayout);

        final LinearLayout sourceImage = pickerDialog.findViewById(R.id.sourceImage);
        final LinearLayout sourceVideo = pickerDialog.findViewById(R.id.sourceVideo);
        final LinearLayout sourceAudio = pickerDialog.findViewById(R.id.sourceAudio);
        final LinearLayout sourceFile = pickerDialog.findViewById(R.id.sourceFile);
        final LinearLayout sourceRecordVideo = pickerDialog.findViewById(R.id.sourceRecordVideo);
        final LinearLayout sourceRecordAudio = pickerDialog.findViewById(R.id.sourceRecordAudio);
        final LinearLayout sourceCaptureImage = pickerDialog.findViewById(R.id.sourceCaptureImage);

        // The Drive row is always shown and starts authorization through DriveAuthClickListener.
        pickerDialog.findViewById(R.id.sourceGoogleDrive).setVisibility(View.VISIBLE);
        pickerDialog.findViewById(R.id.sourceGoogleDrive).setOnClickListener(new DriveAuthClickListener(this));

        createFolderLayout.setVisibility(View.VISIBLE);
        bSignLayout.setVisibility(View.VISIBLE);
        if (autoFocusToCategoryDialog.equalsIgnoreCase("fileIcon")) {
            createFolderLayout.setVisibility(View.GONE);
            bSignLayout.setVisibility(View.GONE);
        }
        // This sets bSignLayout's visibility last, so it depends on isContractEnable alone.
        // createFolderLayout keeps whatever the fileIcon check chose.
        bSignLayout.setVisibility(sessionManager.getSecurePreference("isContractEnable").equalsIgnoreCase("0") ? View.GONE : View.VISIBLE);
        bSignLayout.setOnClickListener(new DismissAndOpenContractUploadListener(this));
        createFolderLayout.setOnClickListener(new DismissAndShowCreateFolderDialogListener(this));
        closeImg.setOnClickListener(new ActionDismissListener(this));

        sourceImage.setOnClickListener(new ImagePickClickListener(this, closeImg));
        sourceVideo.setOnClickListener(new FilePickClickListener(this, closeImg, "video/*"));
        sourceFile.setOnClickListener(new FilePickClickListener(this, closeImg, "*/*"));
        sourceAudio.setOnClickListener(new FilePickClickListener(this, closeImg, "audio/*"));
        sourceRecordVideo.setOnClickListener(new HomeRecordVideoClickListener(this, closeImg));
        sourceRecordAudio.setOnClickListener(new RecordAudioClickListener(this, closeImg));
        sourceCaptureImage.setOnClickListener(new HomeCaptureImageClickListener(this, closeImg));
        pickerDialog.show();
    }

    /**
     * Asks for storage read and write access, then continues in onGranted. If the profile's
     * savefileloc is not "1", the picker opens for categoryType. If it is "1", this callback does
     * not open the picker itself. With location permission held, it checks device location
     * settings through a short-lived GoogleApiClient and reads the last known location through
     * HomeLocationResultListener; without permission, it asks for location access.
     */
    public final void requestStorageAndPick(final String categoryType) {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        PermissionRequester.requestPermissions(getActivity(), permissions, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                String saveFileLoc;
                try {
                    if (sessionManager.getUserProfile() != null) {
                        saveFileLoc = sessionManager.getUserProfile().getString("savefileloc");
                    } else {
                        saveFileLoc = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    saveFileLoc = "";
                }
                if (saveFileLoc.equalsIgnoreCase("1")) {
                    if (sessionManager.hasLocationPermission()) {
                        FragmentActivity activity = getActivity();
                        // The client connects before the settings check and disconnects in the
                        // result callback, before the result is passed on to
                        // LocationPermissionResultCallback.
                        final GoogleApiClient client = new GoogleApiClient.Builder(getActivity())
                                .addApi(LocationServices.API).build();
                        client.connect();
                        LocationRequest request = TextHelpers.createLocationRequest(100, 0L, 0L);
                        request.setNumUpdates(1);
                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                                .addLocationRequest(request);
                        builder.setAlwaysShow(true);
                        final LocationPermissionResultCallback settingsCallback = new LocationPermissionResultCallback(activity);
                        LocationServices.SettingsApi.checkLocationSettings(client, builder.build())
                                .setResultCallback(new ResultCallback<LocationSettingsResult>() {
                                    @Override
                                    public void onResult(LocationSettingsResult result) {
                                        client.disconnect();
                                        settingsCallback.onResult(result);
                                    }
                                });
                        // hasLocationPermission is checked again here. The getLastLocation call is
                        // also guarded by a direct fine-or-coarse grant check, and its failures go
                        // to NoOpFailureListener.
                        if (sessionManager.hasLocationPermission()) {
                            fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                fusedLocationClient.getLastLocation().addOnCompleteListener(new HomeLocationResultListener(HomeDashboardFragment.this)).addOnFailureListener(getActivity(), NoOpFailureListener.INSTANCE);
                            }
                        } else {
                            sessionManager.requestLocationPermission(getActivity());
                        }
                    } else {
                        sessionManager.requestLocationPermission(getActivity());
                    }
                } else {
                    showFilePicker(categoryType);
                }
            }
        });
    }

    /**
     * Slides to ProfileActivity. In this class the avatar, the profile header, the eye icon, the
     * drawer's profile row and the sample message all lead here.
     */
    public final void openProfile() {
        startActivity(new Intent(getActivity(), ProfileActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
