/*
 * Shows one stored file and the actions a user can take on it. onCreate reads the launch extras,
 * picks one of several file-view endpoints, enqueues the request with FileViewCallback, and shows
 * a stepper dialog until hideProgress closes it. Once localFile holds the content, displayFile
 * picks an image, video, audio, PDF or icon view from the file extension. Clicks reach onClick and
 * lead to share sheets, favourite and privacy requests, rename, version and download flows.
 * Downloads take a plain or a decrypting path. Many handlers read the shared fileResponse without
 * a null check, so the file response must be stored before those views are clicked.
 */
package com.welnolia.banjiapp.ui.details;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.amazonaws.AmazonServiceException;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.functions.Security.decryption.SecurityCrypto;
import com.welnolia.banjiapp.ui.FileLogsActivity;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.welnolia.banjiapp.views.videoPlayer.BetterVideoPlayer;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.source.FileSource;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.File;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import app.contract.model.ContractResponse;
import api.model.common.LocalizedStrings;
import app.details.listeners.AccessibilityLimitClickListener;
import app.details.listeners.BdataLoadListener;
import app.details.listeners.CanvasDrawer;
import app.details.listeners.CleanupRunnable;
import app.details.listeners.DelayedRefreshCallback;
import app.details.listeners.DismissDialogClick;
import app.details.listeners.DismissDialogClickAlt;
import app.details.listeners.StoragePermissionDialogListener;
import app.details.listeners.DismissDialogClickThird;
import app.details.listeners.OpenShareLinkDialogListener;
import app.details.listeners.DismissSheetListener;
import app.details.listeners.DismissOnClickListener;
import app.details.listeners.NoOpResponseCallback;
import app.details.listeners.DownloadResultCallback;
import app.details.listeners.EditDescriptionClickListener;
import app.details.listeners.NoOpDialogListener;
import app.details.listeners.ErrorCallback;
import app.details.listeners.ExpandImageListener;
import app.details.listeners.FavouriteCallback;
import app.details.listeners.ProgressHideListener;
import app.details.listeners.FileViewCallback;
import app.details.listeners.FilePickPermissionCallback;
import app.details.listeners.FileRenameSubmitListener;
import app.details.listeners.FileTouchListener;
import app.details.listeners.DismissClickListener;
import app.details.listeners.DismissAndFinishListener;
import app.details.listeners.NoOpDrawListener;
import app.details.listeners.NoOpPageChangeListener;
import app.details.listeners.NoOpPageScrollListener;
import app.details.listeners.OpenFullscreenRunnable;
import app.details.listeners.OpenMapRunnable;
import app.details.listeners.OptionsClickListener;
import app.details.listeners.PlayerStateListener;
import app.details.listeners.PrivacyCallback;
import app.details.listeners.DownloadFileTask;
import app.details.listeners.SetStatusCallback;
import app.details.listeners.ShareClickListener;
import app.details.listeners.InfoImageClickListener;
import app.details.listeners.OptionSelectedCallback;
import app.details.listeners.ShareLinkClickListener;
import app.details.listeners.ShareOptionListener;
import app.details.listeners.ViewFilesRenameClickListener;
import app.details.listeners.CompleteStepperRunnable;
import app.details.listeners.DownloadProgressListener;
import app.details.listeners.ViewFilesDialogDismissListener;
import app.details.listeners.ViewFilesMenuListener;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.helpers2.MediaPicker;
import app.helpers2.ProfileRequester;
import app.download.DownloadStatus;
import app.download.FileDownloader;
import app.permission.callback.FileCallback;
import app.permission.PermissionRequester;
import m.e.a.i.c0.transfer.ProgressRequestBody;
import m.e.a.i.c0.transfer.UploadTask;
import app.files.dialog.FileVersionsSheet;
import app.files.dialog.ProgressDialogHelper;
import app.files.dialog.ShareQrDialog;
import app.files.dialog.UpgradePlanDialog;
import app.intro.shape.CircleShape;
import app.intro.shape.FocusGravity;
import app.intro.shape.FocusType;
import app.intro.shape.RectShape;
import app.intro.shape.ShapeType;
import app.intro.target.ViewTarget;
import app.intro.view.IntroView;
import stepper.dialog.StepperDialog;
import app.imageview.ImageZoomController;
import app.network.ApiClient;
import app.helpers.TextHelpers;

import io.socket.client.IO;
import io.socket.client.Socket;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.welnolia.banjiapp.functions.notification.MyFirebaseMessagingService;

/**
 * Acts as its own click listener: every view registered in onCreate reaches the single onClick
 * method, which branches on the clicked view's id.
 */
public class ViewFilesDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Same value as the literal id that the download paths pass to showDialog and that
     * onCreateDialog accepts; onCreateDialog builds no other dialog.
     */
    public static final int DIALOG_PROGRESS_ID = 0;
    /**
     * Looked up with findViewById in onCreate rather than bound, so the lifecycle methods check it
     * for null before using it.
     */
    public BetterVideoPlayer videoPlayer;
    @BindView(R.id.backImgView)
    public ImageView backImgView;
    @BindView(R.id.expandImageView)
    public ImageView expandImageView;
    @BindView(R.id.pauseButton)
    public ImageView pauseButton;
    @BindView(R.id.addFavourites)
    public ImageView addFavourites;
    @BindView(R.id.verifyImageView)
    public ImageView verifyImageView;
    @BindView(R.id.fileViewInfoImg)
    public ImageView fileViewInfoImg;
    @BindView(R.id.filePrivacyImg)
    public ImageView filePrivacyImg;
    @BindView(R.id.playerAnimation)
    public LottieAnimationView playerAnimation;
    @BindView(R.id.audioLayout)
    public View audioLayout;
    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;
    @BindView(R.id.ownerCircleImageView)
    public CircleImageView ownerCircleImageView;
    @BindView(R.id.shareArea)
    public LinearLayout shareArea;
    @BindView(R.id.hashArea)
    public LinearLayout hashArea;
    @BindView(R.id.locationArea)
    public LinearLayout locationArea;
    @BindView(R.id.menuArea)
    public LinearLayout menuArea;
    @BindView(R.id.infoArea)
    public LinearLayout infoArea;
    @BindView(R.id.mImageView)
    public ImageView mImageView;
    /**
     * Built by onCreateDialog the first time showDialog(0) runs; the download paths dismiss it
     * only when they were started with showProgress true.
     */
    public ProgressDialog progressDialog;
    @BindView(R.id.mNestedScrollView)
    public ScrollView mNestedScrollView;
    /**
     * Shared helper that the other helpers and most request, preference and string lookups go
     * through; it must exist before any localized text is read.
     */
    public AppUtils fileActionHelper;
    public MediaPicker popupHelper;
    public ProgressDialogHelper shareDialogHelper;
    /**
     * Raw string extras from the launching intent; the boolean flags are derived from them by
     * case-insensitive comparison with "TRUE". favouriteFlag "1" means the file is already a
     * favourite, and downloadFlag "1" selects the download icon in showFileIcon.
     */
    public String fileId, fileName, fileType, formattedFileSize, fromSignature, fromShared, fromArchived, favouriteFlag, downloadFlag, shareFlag;
    /**
     * Set by downloadFile and read again by downloadEncryptedFile and by the permission result
     * handler, which retries a download with the stored value.
     */
    public String downloadUrl;
    /**
     * The file that displayFile and setVideoSource render; the decryption success path assigns it
     * before calling displayFile.
     */
    public File localFile;
    @BindView(R.id.fileNameText)
    public TextView fileNameText;
    @BindView(R.id.fileNameTextView)
    public TextView fileNameTextView;
    @BindView(R.id.infoText)
    public TextView infoText;
    /**
     * The file-view response; shareFile, showContractDetails, downloadFile and the privacy and
     * owner clicks read nested fields of it directly.
     */
    public ContractResponse fileResponse;
    public Bundle extras;
    /**
     * authToken is the portal token added to most API calls; fileHash is the text the contract
     * details sheet shows in its hash field.
     */
    public String authToken = "", emptyText = "", fileHash = "";
    /**
     * Filled in onCreate from the launch extras, except isShareWithMe, which openShareLinkSheet
     * sends as the string "true" or "false".
     */
    public boolean isArchived = false, isFromSignature = false, isShareContract = false,
            isPublicProfileFile = false, isSharedWithMe = false, isSharedByMe = false, isShareWithMe = false;
    /**
     * Compared in displayFile after conversion to kilobytes, to choose the touch handler for
     * images.
     */
    public double fileSizeBytes;
    @BindView(R.id.actionArea)
    public CardView actionArea;
    @BindView(R.id.bottomControls)
    public MaterialCardView bottomControls;
    public StepperDialog stepperDialog;
    /**
     * currentUserId is the "_id" of the stored user profile, or an empty string when there is no
     * profile or it cannot be parsed.
     */
    public String socketConfigPrefix = "SocketConfig_", currentUserId = "";
    /**
     * A non-empty value means a specific version of the file is open; requests then add
     * "isVersion" = "1" and "versionId", and the share and logs screens receive it as well.
     */
    public String versionId = "";
    /**
     * isMultiShare selects the multi-version branch of shareFile, and fileCount is both the count
     * it reports and the count openShareLinkSheet checks against the share limit.
     */
    public boolean isMultiShare = false;
    public int fileCount = 1;
    /**
     * Spinner shown while uploadNewVersion validates a file; both the response and the failure
     * callbacks dismiss it.
     */
    public ProgressDialog loadingDialog;
    public String defaultAmount = "0.0";
    public String defaultRate = "0.0";

    public boolean isExpandDialogShown = false;

    /**
     * Decoded from localFile for images in displayFile and reused by the expand dialog, so the
     * image is decoded once.
     */
    public Bitmap previewBitmap = null;
    /**
     * Set from the result for request code 219 and passed to the version upload.
     */
    public Uri selectedUri = null;
    /**
     * The next four fields come from the result extras for request code 219.
     */
    public boolean moveFile = false;
    public String versionName = "";
    public String versionDescription = "";
    public String pdfPagesCount = "";
    /**
     * Sent as the "type" part of the validation upload.
     */
    public String latitude = "", longitude = "", uploadType = "normal";
    /**
     * Returned to the caller as the "result" extra by onBackPressed.
     */
    public boolean hasChanged = false;
    /**
     * Tells onRequestPermissionsResult whether a storage grant should start a download (true) or
     * the file-pick flow (false).
     */
    public boolean isDownloadRequested = false;

    /**
     * Shows a non-cancelable dialog with the save location and then reports the download to the
     * server. The path is the external storage root followed by /Documents/AppFiles/ and
     * savedName; for savedName "report.pdf" the message ends in "/Documents/AppFiles/report.pdf".
     * NoOpResponseCallback receives the report's response.
     */
    public static void showDownloadedDialog(ViewFilesDetailsActivity activity, String savedName) {
        activity.fileActionHelper.triggerFeedback(null);
        new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog).setCancelable(false)
                .setTitle(ApiClient.getStrings(activity.fileActionHelper).getFileDownloaded())
                .setMessage(TextHelpers.newBuilderWith("").append(Environment.getExternalStorageDirectory())
                        .append("/Documents/AppFiles/").append(savedName).toString())
                .setPositiveButton(ApiClient.getStrings(activity.fileActionHelper).getOk(), DismissOnClickListener.INSTANCE)
                .setNegativeButton("", NoOpDialogListener.INSTANCE)
                .show();
        // The download report names the file and, when a version is open, adds the same isVersion
        // and versionId pair used by the other version-aware requests.
        HashMap<String, String> arguments = new HashMap<>();
        arguments.put("fileId", activity.fileId);
        String versionId = activity.versionId;
        if (versionId != null && !versionId.equalsIgnoreCase("")) {
            arguments.put("isVersion", "1");
            arguments.put("versionId", activity.versionId);
        }
        ApiClient.getApiService().downloadFile(arguments, activity.authToken).enqueue(new NoOpResponseCallback(activity));
    }

    /**
     * Sets up the screen, turns the launch extras into flags, starts the file-view request and
     * opens the socket connection. The activity must be started with extras: every read below uses
     * the bundle without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set before the content view, so screenshots and the recent-apps preview
        // never show the file.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_view_item_detail_new);

        // requireNonNull throws if the theme provides no action bar, so this screen requires a
        // theme that has one.
        Objects.requireNonNull(getSupportActionBar()).hide();

        // Binding has to happen before any @BindView field is used; the listener registrations
        // below depend on it.
        ButterKnife.bind(this, getWindow().getDecorView());

        fileActionHelper = new AppUtils(this);
        Calendar.getInstance(fileActionHelper.getUserTimeZone());

        popupHelper = new MediaPicker(ViewFilesDetailsActivity.this, this, fileActionHelper);
        shareDialogHelper = new ProgressDialogHelper(ViewFilesDetailsActivity.this, fileActionHelper);
        // Reads the user id from the stored profile and falls back to an empty string on a missing
        // profile or a JSON error. shareFile, showContractDetails and openShareLinkSheet use the
        // same fallback.
        String userId;
        try {
            if (fileActionHelper.getUserProfile() != null) {
                userId = fileActionHelper.getUserProfile().getString("_id");
            } else {
                userId = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            userId = "";
        }
        currentUserId = userId;

        ((TextView) findViewById(R.id.uploadInfoText)).setText(ApiClient.getStrings(fileActionHelper).getUploadInfo());
        ((TextView) findViewById(R.id.additionalInfoText)).setText(ApiClient.getStrings(fileActionHelper).getAdditionalInfo());
        ((TextView) findViewById(R.id.hashBottomText)).setText(ApiClient.getStrings(fileActionHelper).getHash());
        ((TextView) findViewById(R.id.shareBottomText)).setText(ApiClient.getStrings(fileActionHelper).getShareLink());
        ((TextView) findViewById(R.id.locationAreaText)).setText(ApiClient.getStrings(fileActionHelper).getLocationPermission());
        ((TextView) findViewById(R.id.menuText)).setText(ApiClient.getStrings(fileActionHelper).getMore());
        // Labels come from the localized string set returned by ApiClient.getStrings instead of
        // from layout resources.
        infoText.setText(ApiClient.getStrings(fileActionHelper).getInfo());

        // INVISIBLE, unlike GONE, keeps the space of the status text in the layout.
        findViewById(R.id.contractStatusText).setVisibility(View.INVISIBLE);
        videoPlayer = findViewById(R.id.videoPlayer);

        authToken = fileActionHelper.getPortalToken();
        // Every extras.getString call below assumes this bundle is non-null.
        extras = getIntent().getExtras();

        // Every view registered here is handled by onClick in this class.
        backImgView.setOnClickListener(this);
        mImageView.setOnClickListener(this);
        expandImageView.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        shareArea.setOnClickListener(this);
        locationArea.setOnClickListener(this);
        hashArea.setOnClickListener(this);
        infoArea.setOnClickListener(this);
        addFavourites.setOnClickListener(this);
        verifyImageView.setOnClickListener(this);
        menuArea.setOnClickListener(this);
        fileViewInfoImg.setOnClickListener(this);
        findViewById(R.id.uploadInfoText).setOnClickListener(this);
        findViewById(R.id.additionalInfoText).setOnClickListener(this);
        findViewById(R.id.versionImg).setOnClickListener(this);
        findViewById(R.id.editNameImageView).setOnClickListener(this);
        findViewById(R.id.downlaodImageView).setOnClickListener(this);
        findViewById(R.id.shareImageView).setOnClickListener(this);
        findViewById(R.id.ownerNameText).setOnClickListener(this);
        filePrivacyImg.setOnClickListener(this);

        String mFileDescription = extras.getString("FILE_DESCRIPTION");
        fileId = extras.getString("FILE_ID");
        fileType = extras.getString("FILE_TYPE");
        fromArchived = extras.getString("FROM_ARCHIVED");
        fromSignature = extras.getString("FROM_SIGNATURE");
        fromShared = extras.getString("FROM_SHARED");
        downloadFlag = extras.getString("DOWNLOAD");
        shareFlag = extras.getString("SHARE");
        favouriteFlag = extras.getString("mIsFavourite");

        String shareLink = extras.getString("onlyOpenFile");
        if (shareLink != null) {
            shareLink.equalsIgnoreCase("TRUE");
        }

        // Any value other than a case-insensitive "TRUE", including a missing extra, leaves the
        // field false.
        String shareOnly = extras.getString("OPENING_PUBLIC_PROFILE_FILE");
        if (shareOnly != null) {
            isPublicProfileFile = shareOnly.equalsIgnoreCase("TRUE");
        }

        if (fromShared != null) {
            fromShared.equalsIgnoreCase("TRUE");
        }

        if (fromArchived != null) {
            isArchived = fromArchived.equalsIgnoreCase("TRUE");
        }

        if (fromSignature != null) {
            isFromSignature = fromSignature.equalsIgnoreCase("TRUE");
        }

        // isShareContract hides the signature showcase and the contract share-link menu item, and
        // selects the edited-by-owner label in the details sheet.
        String shareContract = extras.getString("SHARE_CONTRACT");
        if (shareContract != null) {
            if (shareContract.equalsIgnoreCase("TRUE")) {
                isShareContract = true;
            }
        }

        formattedFileSize = extras.getString("FormattedFileSize");
        fileName = extras.getString("FILE_NAME");
        // The same name appears in the header, which scrolls as a marquee once selected if its
        // layout ellipsizes that way, and in the body text view.
        fileNameText.setText(fileName);
        fileNameText.setSelected(true);
        fileNameTextView.setText(fileName);


        // Files opened from a signature or from the archive hide both the version and privacy
        // controls. Otherwise a shared-with-me file gets a plain file icon on the version button
        // and hides the privacy control.
        if (isFromSignature || isArchived) {
            findViewById(R.id.versionImg).setVisibility(View.GONE);
            filePrivacyImg.setVisibility(View.GONE);
        } else {
            String shareentry = extras.getString("OPEN_SHAREDWITHME_FILE");
            if (shareentry != null && shareentry.equalsIgnoreCase("true")) {
                isSharedWithMe = true;
                ImageView versionImg = findViewById(R.id.versionImg);
                versionImg.setImageResource(R.drawable.file);
                filePrivacyImg.setVisibility(View.GONE);

            }
        }

        // isSharedByMe is passed to the versions sheet and makes openShareLinkSheet skip its owner
        // plan-limit checks.
        String openFile = extras.getString("FROM_SHARED_BY_ME");
        if (openFile != null && openFile.equalsIgnoreCase("true")) {
            isSharedByMe = true;
        }

        Call<ContractResponse> call;
        ArrayList<String> fileIDsArray = new ArrayList<>();
        HashMap<String, String> mArguments = new HashMap<>();
        mArguments.put("fileId", fileId);

        // VERSION ID, IF IN CASE OF LOADING A VERSION FILE
        String enterVersionId = extras.getString("VERSION_ID");
        if (enterVersionId != null && !enterVersionId.equalsIgnoreCase("")) {
            versionId = extras.getString("VERSION_ID");
            mArguments.put("isVersion", "1");
            mArguments.put("versionId", versionId);
            mArguments.put("isActivityLog", "1");
        }

        // Each later check replaces the call chosen before it, so the priority is: public without
        // token, then shared with me, then archived, then the plain view. For example, an archived
        // file opened from a signature uses the plain getFileView call.
        if (isArchived && !isFromSignature) {
            call = ApiClient.getArchivedApiService().viewFile(mArguments, authToken);
        } else {
            call = ApiClient.getApiService().getFileView(mArguments, authToken);
        }

        String enter = extras.getString("OPEN_SHAREDWITHME_FILE");
        if (enter != null && enter.equalsIgnoreCase("true")) {
            call = ApiClient.getApiService().getSharedFileView(mArguments, authToken);
        }

        // This call omits authToken, so the file is requested without the user's credentials.
        if (extras.getString("isPublicSharedFileWithoutToken") != null &&
                extras.getString("isPublicSharedFileWithoutToken").equalsIgnoreCase("true")) {
            call = ApiClient.getApiService().getFileView(mArguments);
        }

        // FileViewCallback receives the file-view response; nothing in this method reads the
        // response directly.
        call.enqueue(new FileViewCallback(this));

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Archived files use their own socket server
        Socket socket;
        // Uses the same condition as the endpoint choice above, so archived files that were not
        // opened from a signature connect to the archive socket server.
        String socketUrl = getString((isArchived && !isFromSignature) ? R.string.archive_socket_url : R.string.socket_url);
        // A malformed URL leaves socket null instead of ending onCreate.
        try {
            socket = IO.socket(socketUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            socket = null;
        }

        // The stepper stays on screen until hideProgress closes it after the file is displayed.
        stepperDialog = new StepperDialog(this, fileActionHelper, null);
        stepperDialog.show();

        // The event listener is registered before connect so an early connection_event is handled.
        // If socket is null, the exception is caught here and the screen continues without a
        // socket.
        try {
            socket.on("connection_event", new BdataLoadListener(this, socket));
            socket.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The Handler is created on the main thread, so CleanupRunnable runs there 20 seconds
        // later and receives the same socket instance.
        new Handler().postDelayed(new CleanupRunnable(this, socket), 20000);
    }

    /**
     * Handles the results of three flows: 204 and 209 validate a chosen file, 1024 is an
     * authentication check, and 219 uploads a new version.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 209 the result must also carry data; for both codes only RESULT_OK starts the
        // validation upload.
        if (requestCode == 204 || (requestCode == 209 && data != null)) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    uploadNewVersion(data.getData());
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception es) {
                        es.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 1024) {
            // A successful authentication clears the global busy flag. A cancelled one shows a
            // toast and finishAffinity closes this task's activities below it too.
            if (resultCode == RESULT_OK) {
                AppState.isBusy = false;

            } else {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        } else if (requestCode == 219) {
            // The result must carry MOVE_FILE: its value is compared without a null check.
            if (resultCode == RESULT_OK) {


                versionName = data.getStringExtra("versionName");
                versionDescription = data.getStringExtra("descText");
                pdfPagesCount = data.getStringExtra("pdfFilePagesCounts");
                String mMoveFile = data.getStringExtra("MOVE_FILE");
                moveFile = mMoveFile.equalsIgnoreCase("true");
                // The new version's coordinates are read from preferences stored under
                // newVersionLat and newVersionLong, not from the result intent.
                latitude = fileActionHelper.getPreference("newVersionLat");
                longitude = fileActionHelper.getPreference("newVersionLong");

                // A URI left in AppState takes priority over the one passed back in the
                // result extras.
                if (app.ui.text.AppState.avatarUri == null) {
                    String stringUri = data.getStringExtra("selectedFileUri");
                    selectedUri = Uri.parse(stringUri);
                } else {
                    selectedUri = app.ui.text.AppState.avatarUri;
                }

                TextView uploadingText = findViewById(R.id.uploadingText);
                TextView progresText = findViewById(R.id.progresText);
                ProgressBar uploadProgressBar = findViewById(R.id.uploadProgressBar);

                // Raw image extensions later get an empty MIME type instead of the one derived
                // from the file.
                String extension = fileActionHelper.getExtensionFromUri(selectedUri);

                File localFile;
                boolean rawImage = fileActionHelper.isRawImageExtension(extension);

                // If the URI cannot be resolved to a path, a corrupted-file snackbar is shown for
                // 5000 ms and no upload starts.
                try {
                    localFile = new File(new FileUtils(this).getPath(selectedUri));
                } catch (Exception e) {
                    e.printStackTrace();
                    this.fileActionHelper.showSnackbar(this.getWindow().getDecorView(), ApiClient.getStrings(fileActionHelper).getCorruptedFile(), 5000);
                    return;
                }
                uploadingText.setText(ApiClient.getStrings(fileActionHelper).getFileUploading() + " " + localFile.getName());

                // The version upload reuses the general UploadTask fields. The version name goes
                // in publicLink, the parent file id in remark, the PDF page count in tag (null
                // when empty), and the coordinates in parentId and versionId.
                UploadTask mUploadHelper = new UploadTask(this, authToken);
                mUploadHelper.file = localFile;
                mUploadHelper.userId = null;
                mUploadHelper.publicLink = versionName;
                mUploadHelper.remark = fileId;
                mUploadHelper.tag = pdfPagesCount.equalsIgnoreCase("") ? null : pdfPagesCount;
                mUploadHelper.folderId = null;
                // Keyed by the file name, so progress for this upload can be told apart from other
                // uploads.
                mUploadHelper.progressKey = localFile.getName();
                mUploadHelper.overwrite = null;
                mUploadHelper.description = versionDescription;
                mUploadHelper.uri = selectedUri;
                mUploadHelper.mimeType = !rawImage ? fileActionHelper.getMimeType(localFile) : "";
                mUploadHelper.hash = null;
                mUploadHelper.shareCode = null;

                mUploadHelper.parentId = latitude;
                mUploadHelper.versionId = longitude;

                mUploadHelper.notificationId = MyFirebaseMessagingService.getNotificationId();
                // DownloadResultCallback is given the progress text and bar views found above to
                // report the upload's progress and result.
                mUploadHelper.viewListener = new DownloadResultCallback(ViewFilesDetailsActivity.this, progresText, uploadProgressBar);
                mUploadHelper.upload();

            }

        }
    }

    /**
     * Renders localFile by checking the extension in a fixed order: image, video, audio, document,
     * then anything else. localFile must be set before the call. Every branch except PDF calls
     * hideProgress here; the PDF branch returns after starting the asynchronous load.
     */
    public static void displayFile(ViewFilesDetailsActivity activity) {
        if (activity.fileActionHelper.isImageFileExtension(activity.fileType)) {
            activity.hideProgress();
            // decodeFile returns null for content it cannot decode, and the image view then simply
            // shows no bitmap.
            activity.previewBitmap = BitmapFactory.decodeFile(activity.localFile.getAbsolutePath());
            activity.mImageView.setImageBitmap(activity.previewBitmap);
            activity.expandImageView.setVisibility(View.VISIBLE);
            activity.mImageView.setVisibility(View.VISIBLE);
            try {
                // Size in KB
                if (Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(activity.fileSizeBytes / 1024.0)) > 50) {
                    ImageZoomController touchListener = new ImageZoomController(activity);
                    activity.mImageView.setOnTouchListener(touchListener);
                } else {
                    activity.mImageView.setOnTouchListener(new FileTouchListener(activity));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (activity.fileActionHelper.isVideoExtension(activity.fileType)) {
            activity.hideProgress();
            activity.expandImageView.setVisibility(View.VISIBLE);
            activity.mImageView.setVisibility(View.GONE);
            activity.audioLayout.setVisibility(View.GONE);
            activity.videoPlayer.setVisibility(View.VISIBLE);
            activity.setVideoSource();
        } else if (activity.fileActionHelper.isAudioExtension(activity.fileType)) {
            activity.hideProgress();
            activity.expandImageView.setVisibility(View.GONE);
            activity.mImageView.setVisibility(View.GONE);
            activity.audioLayout.setVisibility(View.GONE);
            activity.videoPlayer.setVisibility(View.VISIBLE);
            activity.videoPlayer.setHideControlsOnPlay(false);
            activity.videoPlayer.showControls();

            ViewGroup.LayoutParams params = activity.findViewById(R.id.commonFrameLayout).getLayoutParams();
            params.height = ((int) (activity.getResources().getDimension(R.dimen._250sdp)));
            activity.findViewById(R.id.commonFrameLayout).setLayoutParams(params);

            activity.setVideoSource();

        } else if (activity.fileActionHelper.isDocumentExtension(activity.fileType)) {
            activity.expandImageView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = activity.findViewById(R.id.commonFrameLayout).getLayoutParams();
            params.height = ((int) activity.getScreenDimension(true));
            params.width = ((int) activity.getScreenDimension(false));
            if (activity.fileType.equalsIgnoreCase("pdf")) {
                // The expand-button showcase appears only for PDFs opened from a signature outside
                // a share contract, and only while both first-time preferences are still false.
                if (activity.expandImageView.getVisibility() == View.VISIBLE && activity.isFromSignature && !activity.isShareContract) {
                    // First-time showcase on the expand button
                    ShapeType shapeType = ShapeType.CIRCLE;
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                    if (!prefs.getBoolean(activity.getString(R.string.PREF_FIRST_TIME_bSign), false)
                            && !prefs.getBoolean("isSkpBsign", false)) {
                        prefs.edit().apply();
                        try {
                            IntroView introView = new IntroView(activity);
                            introView.dotAnimationEnabled = true;
                            introView.iconEnabled = true;
                            IntroView.setFocusGravity(introView, FocusGravity.CENTER);
                            IntroView.setFocusType(introView, FocusType.MINIMUM);
                            IntroView.setDelay(introView, 200);
                            introView.dismissOnTouch = true;
                            IntroView.setAnimationEnabled(introView, true);
                            IntroView.setPrimaryColor(introView, activity.getResources().getColor(R.color.white));
                            IntroView.setSecondaryColor(introView, activity.getResources().getColor(R.color.material_showcase_text_secondary));
                            String closeText = ApiClient.getStrings(activity.fileActionHelper).getSkip();
                            introView.performClickOnTarget = true;
                            IntroView.setInfoText(introView, closeText);
                            // Because the shape type is set to the same local CIRCLE value, the
                            // comparison below always builds a CircleShape.
                            IntroView.setShapeType(introView, shapeType);
                            ImageView expandImageView = activity.expandImageView;
                            IntroView.setTarget(introView, new ViewTarget(expandImageView));
                            IntroView.setIdempotent(introView, false);
                            IntroView.setUsageId(introView, "expandImageView");
                            IntroView.setListener(introView, ExpandImageListener.INSTANCE);
                            IntroView.setShape(introView,
                                    introView.shapeType == shapeType
                                            ? new CircleShape(introView.target, introView.focusGravity, introView.focusType, introView.padding)
                                            : new RectShape(introView.target, introView.focusGravity, introView.focusType, introView.padding));
                            // Any failure while building or showing the showcase is printed and
                            // the PDF still loads.
                            IntroView.show(introView, activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Pages scroll vertically and snap one at a time. Each page is fitted in both
                // dimensions, and annotation rendering is off.
                PDFView pdfView = activity.findViewById(R.id.pdfView);
                pdfView.setVisibility(View.VISIBLE);
                PDFView.Configurator mConfigurator = pdfView.fromFile(activity.localFile);
                mConfigurator.spacing(10);
                mConfigurator.password(null);
                mConfigurator.enableSwipe(true);
                mConfigurator.swipeHorizontal(false);
                mConfigurator.enableDoubletap(true);
                mConfigurator.enableAntialiasing(true);
                mConfigurator.enableAnnotationRendering(false);
                mConfigurator.defaultPage(0);
                mConfigurator.autoSpacing(true);
                mConfigurator.pageFitPolicy(FitPolicy.BOTH);
                mConfigurator.fitEachPage(true);
                mConfigurator.pageSnap(true);
                mConfigurator.pageFling(false);
                mConfigurator.nightMode(false);
                mConfigurator.onDraw(CanvasDrawer.INSTANCE);
                mConfigurator.onDrawAll(NoOpDrawListener.INSTANCE);
                // The load and error callbacks are registered before load(), since they are the
                // only code here that reacts once the PDF finishes or fails.
                mConfigurator.onLoad(new DelayedRefreshCallback(activity));
                mConfigurator.onPageChange(NoOpPageChangeListener.INSTANCE);
                mConfigurator.onPageScroll(NoOpPageScrollListener.INSTANCE);
                mConfigurator.onError(new ErrorCallback(activity));
                mConfigurator.load();
                // Returning here skips the layout change and the hideProgress call that the
                // non-PDF documents get.
                return;
            } else {
                activity.findViewById(R.id.commonFrameLayout).setLayoutParams(params);
                // Other documents show an icon instead of content. A missing DOWNLOAD flag counts
                // as downloadable; otherwise only "1" does.
                if (activity.downloadFlag != null) {
                    activity.showFileIcon(activity.downloadFlag.equalsIgnoreCase("1"));
                } else {
                    activity.showFileIcon(true);
                }
                activity.hideProgress();
            }

        } else {
            // Unknown file types always get the view-only icon.
            activity.hideProgress();
            activity.showFileIcon(false);
        }


    }

    /**
     * true hides the header and shows the progress view; false reverses both.
     */
    public static void toggleProgress(ViewFilesDetailsActivity activity, boolean show) {
        activity.findViewById(R.id.headerView).setVisibility((show ? View.GONE : View.VISIBLE));
        activity.findViewById(R.id.ProgressView).setVisibility((show ? View.VISIBLE : View.GONE));
    }

    /**
     * Builds the extras for ShareWithUsernameActivity from three cases. A single non-version share
     * sends a one-item file id list and the count from the response. A single version share sends
     * a one-item version list through Gson, for example ["v1"] for versionId "v1". A multi-version
     * share passes versionId unchanged with isMulti true. Other calls set no list and report
     * fileCount.
     */
    public final void shareFile(boolean isSingleFileShare) {
        boolean isContractVersion = versionId != null && !versionId.equalsIgnoreCase("");
        String fileIdMessage = "";

        // 1. Create the Intent
        Intent intent = new Intent(this, ShareWithUsernameActivity.class);
        Bundle mBundle = new Bundle();

        String versionIDsListAsString = "";
        String fileIDs = "";
        ArrayList<String> fileListStr = new ArrayList<>();
        if (isSingleFileShare && !isContractVersion) {
            fileListStr.add(this.fileId);
            mBundle.putBoolean("isMulti", false);
            // The count comes from the allFilesCount field of the response; the other branches use
            // fileCount instead.
            fileIDs = new StringBuilder().append("").append(this.fileResponse.getData().getSecureDetails().getDatabase().getAllFilesCount()).toString();
        } else {
            if (isContractVersion) {
                if (!this.isMultiShare) {
                    ArrayList<String> versionList = new ArrayList<>();
                    versionList.add(versionId);
                    versionIDsListAsString = new Gson().toJson(versionList);
                    mBundle.putString("sharingVersionFileIDsList", versionIDsListAsString);
                    mBundle.putBoolean("isMulti", false);
                } else {
                    mBundle.putString("sharingVersionFileIDsList", versionId);
                    mBundle.putBoolean("isMulti", true);
                }
            }
            fileIDs = TextHelpers.newBuilderWith("").append(this.fileCount).toString();
        }

        mBundle.putString("allFilesCountOfFolder", fileIDs);

        // When the file's owner is someone else, the share screen gets SHARED_WITH_ME plus the
        // permissions the response grants: each flag is true only when its value is 1, and a null
        // value adds no flag. An owned file or an unknown owner gets FILE_DETAILS_VIEW.
        if (TextHelpers.getOwnerIdFromCollection(fileResponse) != null) {
            String versionOwner = TextHelpers.getOwnerIdFromCollection(fileResponse);
            String userId;
            try {
                if (fileActionHelper.getUserProfile() != null) {
                    userId = fileActionHelper.getUserProfile().getString("_id");
                } else {
                    userId = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                userId = "";
            }
            if (!versionOwner.equalsIgnoreCase(userId)) {
                if (fileResponse.getData().getSecureDetails().getDatabase().getShareable() != null) {
                    mBundle.putBoolean("sharedWithMe_shareAble", fileResponse.getData().getSecureDetails().getDatabase().getShareable() == 1);
                }
                if (fileResponse.getData().getSecureDetails().getDatabase().getDownloadable() != null) {
                    mBundle.putBoolean("sharedWithMe_downloadable", fileResponse.getData().getSecureDetails().getDatabase().getDownloadable() == 1);
                }
                if (fileResponse.getData().getSecureDetails().getDatabase().getEditable() != null) {
                    mBundle.putBoolean("sharedWithMe_editable", fileResponse.getData().getSecureDetails().getDatabase().getEditable() == 1);
                }
                mBundle.putString("fileSharingType", "SHARED_WITH_ME");
            } else {
                mBundle.putString("fileSharingType", "FILE_DETAILS_VIEW");
            }
        } else {
            mBundle.putString("fileSharingType", "FILE_DETAILS_VIEW");
        }

        // The file id list is filled only in the single non-version case; otherwise an empty
        // string is sent.
        fileIdMessage = !fileListStr.isEmpty() ? TextHelpers.toJsonString(fileListStr) : "";
        mBundle.putString("sharingFileIdsList", fileIdMessage);
        intent.putExtras(mBundle);

        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        // Reset after the screen is launched, so the next share defaults to the single-version
        // branch unless a caller sets the flag again.
        this.isMultiShare = false;
    }


    /**
     * Always returns RESULT_OK with hasChanged in the "result" extra, so the caller can tell from
     * the flag, not from the result code, whether anything changed.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", hasChanged);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * The clicked view is briefly disabled before dispatch, so a fast double tap does not run the
     * same action twice.
     */
    @Override
    public void onClick(View v) {
        fileActionHelper.disableClickTemporarily(v);
        if (v.getId() == backImgView.getId()) {
            onBackPressed();
        } else if (v.getId() == expandImageView.getId()) {
            // Documents and videos open fullscreen through OpenFullscreenRunnable after 200 ms,
            // which leaves time for the bounce animation. Images open in the in-process dialog
            // below with the already decoded previewBitmap.
            if (fileActionHelper.isDocumentExtension(fileType) || fileActionHelper.isVideoExtension(fileType)) {
                fileActionHelper.disableClickTemporarily(expandImageView);
                fileActionHelper.bounceViewStrong(expandImageView);
                new Handler().postDelayed(new OpenFullscreenRunnable(this),
                        200
                );
                return;
            } else {

                // Built in Dialog for expanding the Image
                Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A dialog has its own window, so FLAG_SECURE is set on it too to keep the
                // expanded image out of screenshots.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                dialog.setContentView(R.layout.design_expand_image_view);
                ImageView mImageView = dialog.findViewById(R.id.mImgView);
                ImageView backImageView = dialog.findViewById(R.id.backImgView);

                // The back button is hidden but still given a dismiss listener; because the dialog
                // is cancelable, the system back action closes it.
                backImageView.setVisibility(View.GONE);
                backImageView.setOnClickListener(new DismissDialogClick(dialog));
                mImageView.setImageBitmap(previewBitmap);
                mImageView.setVisibility(View.VISIBLE);
                // The expanded image is sized to the full display in pixels, using
                // getScreenDimension for both height and width.
                ViewGroup.LayoutParams params = mImageView.getLayoutParams();
                params.height = ((int) getScreenDimension(true));
                params.width = ((int) getScreenDimension(false));
                mImageView.setLayoutParams(params);
                try {
                    ImageZoomController touchListener = new ImageZoomController(this);
                    mImageView.setOnTouchListener(touchListener);
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
                dialog.setCancelable(true);
                dialog.show();
                isExpandDialogShown = false;
            }
        } else if (v.getId() == hashArea.getId()) {
            // The hash area and the info area open the same sheet: the hash view hides the file
            // details, and the info view shows them.
            showContractDetails(true);
        } else if (v.getId() == shareArea.getId() || v.getId() == R.id.shareImageView) {
            showShareOptions();
        } else if (v.getId() == R.id.infoArea) {
            showContractDetails(false);
        } else if (v.getId() == locationArea.getId()) {
            fileActionHelper.bounceViewStrong(locationArea);
            new Handler().postDelayed(new OpenMapRunnable(this),
                    200
            );
        } else if (v.getId() == addFavourites.getId()) {

            fileActionHelper.bounceViewStrong(addFavourites);
            if (favouriteFlag.equalsIgnoreCase("1")) {
                HashMap<String, String> arguments = TextHelpers.singletonStringMap("isFavourite", "0");
                ArrayList<String> fileIDs = new ArrayList<>();
                fileIDs.add(fileId);
                Gson gson = new Gson();
                String fileIdMessage = gson.toJson(fileIDs);
                arguments.put("fileId", fileIdMessage);
                ApiClient.getApiService().addFavourite(arguments, authToken).enqueue(new FavouriteCallback(this));
            } else {
                addFavourites.setImageResource(R.drawable.ic_star_black);
                HashMap<String, String> arguments = new HashMap<>();
                arguments.put("isFavourite", "1");
                ArrayList<String> fileIDs = new ArrayList<>();
                fileIDs.add(fileId);
                Gson gson = new Gson();
                String fileIdMessage = gson.toJson(fileIDs);
                arguments.put("fileId", fileIdMessage);
                ApiClient.getApiService().addFavourite(arguments, authToken).enqueue(new SetStatusCallback(this));
            }
        } else if (v.getId() == verifyImageView.getId()) {
            // The select button hands off to StoragePermissionDialogListener; the cancel button
            // has no listener, so the dialog simply closes.
            new MaterialAlertDialogBuilder(ViewFilesDetailsActivity.this, R.style.RoundedShapeDialog)
                    .setTitle(ApiClient.getStrings(fileActionHelper).getValidateFile())
                    .setIcon(R.drawable.ic_outline_verified_user)
                    .setMessage(ApiClient.getStrings(fileActionHelper).getSelectFromStorageToValidate())
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(fileActionHelper).getSelect(), new StoragePermissionDialogListener(this))
                    .setNegativeButton(ApiClient.getStrings(fileActionHelper).getCancel(), null)
                    .show();

        } else if (v.getId() == menuArea.getId()) {

            PopupMenu popup = new PopupMenu(this, menuArea);
            popup.getMenuInflater().inflate(R.menu.item_detail_menu, popup.getMenu());
            // The save-and-share item is always hidden; the contract share-link item is shown only
            // for files opened from a signature outside a share contract.
            popup.getMenu().findItem(R.id.menu_contract_save_share).setVisible(false);

            if (isFromSignature && !isShareContract) {
                TextHelpers.setMenuItemVisibleById(popup, R.id.menu_contract_share_link, true);
            }
            popup.getMenu().findItem(R.id.menu_open_with).setTitle(ApiClient.getStrings(fileActionHelper).getDownload());
            popup.getMenu().findItem(R.id.menu_rename).setTitle(ApiClient.getStrings(fileActionHelper).getRename());
            popup.getMenu().findItem(R.id.menu_move).setTitle(ApiClient.getStrings(fileActionHelper).getMoveTo());
            popup.getMenu().findItem(R.id.menu_bin).setTitle(ApiClient.getStrings(fileActionHelper).getMoveToBin());
            popup.getMenu().findItem(R.id.menu_contract_share_link).setTitle(ApiClient.getStrings(fileActionHelper).getShareLink());
            popup.setOnMenuItemClickListener(new ViewFilesMenuListener(this));
            popup.show();

        } else if (v.getId() == fileViewInfoImg.getId()) {

            // Opens the activity log for this file, scoped to the open version when there is one.
            Intent intent = new Intent(ViewFilesDetailsActivity.this, FileLogsActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("fileId", fileId);
            if (versionId != null && !versionId.equalsIgnoreCase("")) {
                mBundle.putString("versionId", versionId);
            }

            intent.putExtras(mBundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

        } else if (v.getId() == R.id.versionImg) {
            new FileVersionsSheet(ViewFilesDetailsActivity.this,
                    fileActionHelper, fileId, versionId, isSharedWithMe, isSharedByMe, new ShareOptionListener(this)).show();
        } else if (v.getId() == R.id.uploadInfoText) {
            // Switches to the upload-info tab: it is highlighted in the theme color, the other tab
            // is greyed, and the additional-info area is hidden.
            fileActionHelper.hideViewThenRun(findViewById(R.id.uploadInfoText), 10, R.anim.bounce);
            fileActionHelper.hideViewThenRun(findViewById(R.id.uploadInfoView), 10, R.anim.bounce);
            ((TextView) findViewById(R.id.uploadInfoText)).setTextColor(getResources().getColor(R.color.appThemeColor));
            findViewById(R.id.uploadInfoView).setBackgroundColor(getResources().getColor(R.color.appThemeColor));
            ((TextView) findViewById(R.id.additionalInfoText)).setTextColor(getResources().getColor(R.color.gray));
            findViewById(R.id.additionalInfoView).setBackgroundColor(getResources().getColor(R.color.white));
            findViewById(R.id.additionalInfoArea).setVisibility(View.GONE);

        } else if (v.getId() == R.id.additionalInfoText) {

            // The reverse switch: it highlights additional info and animates its area back in with
            // the enter animation.
            fileActionHelper.hideViewThenRun(findViewById(R.id.additionalInfoText), 10, R.anim.bounce);
            fileActionHelper.hideViewThenRun(findViewById(R.id.additionalInfoView), 10, R.anim.bounce);
            ((TextView) findViewById(R.id.uploadInfoText)).setTextColor(getResources().getColor(R.color.gray));
            findViewById(R.id.uploadInfoView).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.additionalInfoText)).setTextColor(getResources().getColor(R.color.appThemeColor));
            findViewById(R.id.additionalInfoView).setBackgroundColor(getResources().getColor(R.color.appThemeColor));
            fileActionHelper.hideViewThenRun(findViewById(R.id.additionalInfoArea), 10, R.anim.enter);

        } else if (v.getId() == filePrivacyImg.getId()) {
            fileActionHelper.disableClickTemporarily(v);
            fileActionHelper.bounceViewStrong(v);
            // The plan allows public files unless the publicFiles preference is "0". Only the move
            // from private to public is checked: with the preference "0", a private file gets the
            // upgrade dialog, while a public file is sent type "private". The request always asks
            // for the opposite of the current privacy.
            String mType = fileResponse.getData().getSecureDetails().getDatabase().getPrivacy();
            boolean publicFiles = !fileActionHelper.getSecurePreference("publicFiles").equalsIgnoreCase("0");
            publicFiles = fileActionHelper.getSecurePreference("publicFiles").equalsIgnoreCase("-1") || publicFiles;
            if (!publicFiles && mType.equalsIgnoreCase("private")) {
                new UpgradePlanDialog(fileActionHelper, this);
            } else {
                HashMap<String, String> mArguments = TextHelpers.showDialogAndNewMap(shareDialogHelper);
                mArguments.put("type", mType.equalsIgnoreCase("private") ? "public" : "private");
                ArrayList<String> fileIDs = new ArrayList<>();
                fileIDs.add(fileId);
                Gson gson = new Gson();
                String fileIdMessage = gson.toJson(fileIDs);
                mArguments.put("fileId", fileIdMessage);

                // PrivacyCallback gets the sent arguments and the old privacy value, so it can
                // work out the new state.
                ApiClient.getApiService().updatePrivacy(mArguments, authToken).enqueue(new PrivacyCallback(this, mArguments, mType));
            }
        } else if (v.getId() == R.id.editNameImageView) {
            showRenameDialog();
        } else if (v.getId() == R.id.downlaodImageView) {
            // The flag is set before the permission request so that, if the system grant arrives
            // later, onRequestPermissionsResult starts a download instead of the file-pick flow.
            this.isDownloadRequested = true;

            PermissionRequester.requestPermissions(ViewFilesDetailsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    null, null, new DownloadFileTask(ViewFilesDetailsActivity.this));
        } else if (v.getId() == R.id.ownerNameText) {
            // The owner's profile is requested only when the response names an owner;
            // ProgressHideListener receives the result of that request.
            if (fileResponse.getData().getSecureDetails().getDatabase().getOwner() != null) {
                shareDialogHelper.show();
                new ProfileRequester(fileActionHelper, this.fileResponse.getData().getSecureDetails().getDatabase().getOwner().getUsername(), ViewFilesDetailsActivity.this, new ProgressHideListener(ViewFilesDetailsActivity.this));
            }
        }
    }


    /**
     * Handles only request code 202, and only when both storage permissions are granted according
     * to checkSelfPermission rather than grantResults. A denial does nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 202
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            // Without a pending download, the grant leads back into PermissionRequester with
            // FilePickPermissionCallback to continue the validation flow.
            if (!this.isDownloadRequested) {
                PermissionRequester.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        null, null, new FilePickPermissionCallback(this));


            } else {

                // Start download if requested at later stage
                downloadFile(downloadUrl, true);
                // reset flag
                isDownloadRequested = false;
            }
        }

    }


    /**
     * Fills the details bottom sheet from fileResponse. isHashVisible true hides the file-details
     * block so mostly the name and hash remain. The owner id from getOwnerIdFromCollection is
     * compared without a null check, so the response must name an owner.
     */
    public final void showContractDetails(boolean isHashVisible) {

        BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.TransparentSheetDialog);
        bottomSheet.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        bottomSheet.setContentView(R.layout.contract_details_bottomsheet_dialog);
        bottomSheet.setCancelable(true);

        bottomSheet.findViewById(R.id.backImageView).setOnClickListener(new ViewFilesDialogDismissListener(bottomSheet));
        ((TextView) bottomSheet.findViewById(R.id.fileNameText)).setText(fileName);

        // The hash field is filled in every case; only the details block changes visibility.
        bottomSheet.findViewById(R.id.fileDetailsView).setVisibility(isHashVisible ? View.GONE : View.VISIBLE);

        TextView fileDescHintText = bottomSheet.findViewById(R.id.descriptionHint);
        TextView contractDurationHintText = bottomSheet.findViewById(R.id.contractDurationHint);
        TextView cratedTextHint = bottomSheet.findViewById(R.id.cratedTextHint);
        TextView sizeHintText = bottomSheet.findViewById(R.id.sizeHintText);
        TextView contractStatusText = bottomSheet.findViewById(R.id.contractStatusHintText);
        TextView fileHashText = bottomSheet.findViewById(R.id.fileHashText);

        fileDescHintText.setText(ApiClient.getStrings(fileActionHelper).getDescription());
        contractDurationHintText.setText(ApiClient.getStrings(fileActionHelper).getContractDuration());
        cratedTextHint.setText(ApiClient.getStrings(fileActionHelper).getCreatedAt());
        sizeHintText.setText(ApiClient.getStrings(fileActionHelper).getSize());
        contractStatusText.setText(ApiClient.getStrings(fileActionHelper).getStatus());
        fileHashText.setText(this.fileHash);

        TextView fileDescText = bottomSheet.findViewById(R.id.fileDescText);
        TextView contractDurationText = bottomSheet.findViewById(R.id.contractDurationText);
        TextView createdText = bottomSheet.findViewById(R.id.createdText);
        TextView sizeText = bottomSheet.findViewById(R.id.sizeText);
        TextView contractStatusTxt = bottomSheet.findViewById(R.id.contractStatusText);
        View editDescriptionImg = bottomSheet.findViewById(R.id.editDescriptionImg);
        String versionOwner = TextHelpers.getOwnerIdFromCollection(fileResponse);
        String userId;
        try {
            if (fileActionHelper.getUserProfile() != null) {
                userId = fileActionHelper.getUserProfile().getString("_id");
            } else {
                userId = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            userId = "";
        }
        // Only the owner of the file sees the edit-description button;
        // EditDescriptionClickListener gets the description view so the sheet can be updated in
        // place.
        editDescriptionImg.setVisibility(versionOwner.equalsIgnoreCase(userId) ? View.VISIBLE : View.GONE);
        bottomSheet.findViewById(R.id.editDescriptionImg).setOnClickListener(new EditDescriptionClickListener(this, fileDescText, bottomSheet));
        // An empty description is shown as "-".
        fileDescText.setText(fileResponse.getData().getSecureDetails().getDatabase().getDescription().equalsIgnoreCase("") ? "-" : fileResponse.getData().getSecureDetails().getDatabase().getDescription());
        createdText.setText(fileActionHelper.formatDateWithTimezone(fileResponse.getData().getSecureDetails().getDatabase().getCreatedAt()));
        sizeText.setText(formattedFileSize);
        // The status and duration rows are always hidden, even though the duration text is still
        // built and set below.
        contractStatusText.setVisibility(View.GONE);
        contractStatusTxt.setVisibility(View.GONE);
        contractDurationHintText.setVisibility(View.GONE);
        contractDurationText.setVisibility(View.GONE);

        // Start and end dates are formatted as dd-MM-yyyy only when present and non-empty;
        // otherwise they stay empty strings.
        String startDate = "";
        if (fileResponse.getData().getSecureDetails().getDatabase().getStartDate() != null && !fileResponse.getData().getSecureDetails().getDatabase().getStartDate().equalsIgnoreCase("")) {
            startDate = fileActionHelper.formatDate(fileResponse.getData().getSecureDetails().getDatabase().getStartDate(), "dd-MM-yyyy");
        }
        String endDate = "";
        if (fileResponse.getData().getSecureDetails().getDatabase().getEndDate() != null && !fileResponse.getData().getSecureDetails().getDatabase().getEndDate().equalsIgnoreCase("")) {
            endDate = fileActionHelper.formatDate(fileResponse.getData().getSecureDetails().getDatabase().getEndDate(), "dd-MM-yyyy");
        }

        // When an update time exists, this suffix starts with a blank line, then either the
        // edited-by-owner label for share contracts or the edited-at label, then the formatted
        // update time.
        String leftToDoBy = "";
        if (fileResponse.getData().getSecureDetails().getDatabase().getUpdatedAt() != null && !fileResponse.getData().getSecureDetails().getDatabase().getUpdatedAt().equalsIgnoreCase("")) {
            leftToDoBy = TextHelpers.newBuilderWithThree("\n\n", (isShareContract ? TextHelpers.newBuilderWith("").append(ApiClient.getStrings(fileActionHelper).getEditedByOwner()).toString() : TextHelpers.newBuilderWith("").append(ApiClient.getStrings(fileActionHelper).getEditedAt()).toString()), " ").append(fileActionHelper.formatDateWithTimezone(fileResponse.getData().getSecureDetails().getDatabase().getUpdatedAt()))
                    .toString();
        }

        // Without a start date the duration is "-". With a start S and no end it becomes "S - -",
        // followed by the edit suffix.
        String durationValue = "-";
        if (!startDate.equalsIgnoreCase("")) {
            StringBuilder durationBuilder = TextHelpers.newBuilderWithPair(startDate, " - ");
            durationValue = TextHelpers.appendTwoStringsAndReturn(durationBuilder, endDate.equalsIgnoreCase("") ? "-" : endDate, leftToDoBy);
        }

        contractDurationText.setText(durationValue);

        bottomSheet.show();
    }

    /**
     * Builds the share-link request and opens ShareQrDialog with it. A multi share sends type
     * "multi" and no file id. A single share sends the id as a one-item JSON array and type "File"
     * or "Category". fileVersionId must be non-null because it is compared directly.
     */
    public final void openShareLinkSheet(String id, boolean isFile, String name, String fileVersionId, boolean isMulti) {
        ArrayList<String> fileIDs = new ArrayList<>();
        HashMap<String, String> arguments = new HashMap<>();
        String ownerCheckId = "";
        if (isMulti) {
            arguments.put("type", "multi");
            arguments.put("versionId", fileVersionId.equalsIgnoreCase("") ? "" : fileVersionId);
        } else {
            fileIDs.add(id);
            arguments.put("categoryId", "");
            arguments.put("fileId", new Gson().toJson(fileIDs));
            arguments.put("versionId", fileVersionId.equalsIgnoreCase("") ? "" : fileVersionId);
            arguments.put("type", isFile ? "File" : "Category");
        }
        arguments.put("id", id);
        arguments.put("name", name);
        String userId;
        try {
            if (fileActionHelper.getUserProfile() != null) {
                userId = fileActionHelper.getUserProfile().getString("_id");
            } else {
                userId = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            userId = "";
        }
        // ownerId is the current user's id, or an empty string if the profile cannot be read.
        arguments.put("ownerId", userId);
        arguments.put("isShareWithMe", this.isShareWithMe ? "true" : "false");
        // The plan limits apply only when the current user owns the item and it was not opened
        // from shared-by-me.
        if (TextHelpers.getOwnerIdFromCollection(fileResponse) != null && !isSharedByMe) {
            String versionOwner = TextHelpers.getOwnerIdFromCollection(fileResponse);
            try {
                if (fileActionHelper.getUserProfile() != null) {
                    ownerCheckId = fileActionHelper.getUserProfile().getString("_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (versionOwner.equalsIgnoreCase(ownerCheckId)) {
                // parseInt runs only for multi shares, because && skips it when isMulti is false.
                // The concurrentShare preference must be numeric for multi shares, or this line
                // throws.
                boolean withinShareLimit = isMulti && fileCount <= Integer.parseInt(fileActionHelper.getSecurePreference("concurrentShare"));
                // Tracing the checks: a single share with the preference "0" gets the upgrade
                // dialog, and with "5" it is allowed. A multi share of 3 items passes with "5",
                // but gets the upgrade dialog with "-1", since 3 <= -1 is false.
                boolean concurrentShare = !fileActionHelper.getSecurePreference("concurrentShare").equalsIgnoreCase("0");
                concurrentShare = fileActionHelper.getSecurePreference("concurrentShare").equalsIgnoreCase("-1") || concurrentShare;
                if (!concurrentShare && !withinShareLimit) {
                    new UpgradePlanDialog(fileActionHelper, this);
                    return;
                }
                if (isMulti && !withinShareLimit) {
                    new UpgradePlanDialog(fileActionHelper, this);
                    return;
                }
            }
        }
        // The dialog receives the whole argument map; OptionSelectedCallback is told whether the
        // target is a file.
        new ShareQrDialog(this, R.style.FilterBottomSheetDialog, fileActionHelper, arguments, new OptionSelectedCallback(this, isFile));
    }

    /**
     * Sends the chosen file to the validation endpoint with the file id, upload type and optional
     * version fields, then shows a pass or fail dialog. A spinner dialog blocks input until the
     * request ends.
     */
    public final void uploadNewVersion(Uri uri) {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(ApiClient.getStrings(fileActionHelper).getValidatingFile());
        loadingDialog.setIndeterminate(false);
        loadingDialog.setMax(100);
        loadingDialog.setCancelable(false);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.show();
        File file;
        // A path that cannot be resolved leaves file null; the exception this causes in the next
        // try block shows the file_issue snackbar and stops the upload.
        try {
            String path = new FileUtils(this).getPath(uri);
            file = new File(path);
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        boolean rawImage = fileActionHelper.isRawImageExtension(fileActionHelper.getExtensionFromUri(uri));
        HashMap<String, String> arguments = new HashMap<>();
        arguments.put("type", uploadType);
        boolean isVersion = versionId != null && !versionId.equalsIgnoreCase("");
        if (isVersion) {
            arguments.put("isVersion", "1");
            arguments.put("versionId", versionId);
        }
        arguments.put("fileId", TextHelpers.newBuilderWith("").append(fileId).toString());
        String message = ApiClient.getStrings(fileActionHelper).getValidatingFile();
        ProgressRequestBody requestBody;
        try {
            RequestBody.create(MediaType.parse(rawImage ? "" : fileActionHelper.getMimeType(file)), file);
            long fileLength = Long.parseLong("" + file.length());
            String mimeType = rawImage ? "" : fileActionHelper.getMimeType(file);
            // The progress-reporting body wraps the file with its length, MIME type and URI;
            // DownloadProgressListener shows progress with the validating message.
            ProgressRequestBody.UploadInfo fileInfo = new ProgressRequestBody.UploadInfo(file, fileLength, mimeType, uri, this);
            DownloadProgressListener progressListener = new DownloadProgressListener(this, message);
            requestBody = new ProgressRequestBody(this, fileInfo, progressListener);
        } catch (Exception e) {
            loadingDialog.dismiss();
            fileActionHelper.showSnackbar(fileActionHelper.getRootView(this), getString(R.string.file_issue), 1000);
            return;
        }
        // The file goes in the multipart field "attachments" under its own file name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("attachments", file.getName(), requestBody);
        RequestBody fileIdBody = RequestBody.create(MediaType.parse("text/plain"), arguments.get("fileId"));
        RequestBody typeBody = RequestBody.create(MediaType.parse("text/plain"), arguments.get("type"));
        RequestBody mimeTypeBody = RequestBody.create(MediaType.parse("text/plain"), rawImage ? fileActionHelper.getMimeType(file) : "");
        RequestBody isVersionBody;
        RequestBody versionIdBody;
        // The version parts exist only for versions; Retrofit omits a part whose argument is null,
        // so non-version requests send neither part.
        if (isVersion) {
            isVersionBody = RequestBody.create(MediaType.parse("text/plain"), arguments.get("isVersion"));
            versionIdBody = RequestBody.create(MediaType.parse("text/plain"), arguments.get("versionId"));
        } else {
            versionIdBody = null;
            isVersionBody = null;
        }
        // The MIME type part is sent only for raw images, for which the file part itself was built
        // with an empty type.
        ApiClient.getUploadService().validateFile(filePart, authToken, fileIdBody, typeBody,
                        !isVersion ? null : isVersionBody, !isVersion ? null : versionIdBody, !rawImage ? null : mimeTypeBody)
                .enqueue(new Callback<ResponseBody>() {
                    // Runs for any HTTP response. The layout shows success by default, and a
                    // non-2xx status switches it to the fail view.
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewFilesDetailsActivity.this.loadingDialog.dismiss();
                        Activity activity = ViewFilesDetailsActivity.this;
                        boolean successful = response.isSuccessful();
                        Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.design_file_validation);
                        if (!successful) {
                            dialog.findViewById(R.id.FailView).setVisibility(View.VISIBLE);
                            dialog.findViewById(R.id.successView).setVisibility(View.GONE);
                        }
                        dialog.findViewById(R.id.backImgView).setOnClickListener(new DismissDialogClickAlt(dialog));
                        dialog.show();
                        ViewFilesDetailsActivity.this.fileActionHelper.triggerFeedback(null);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewFilesDetailsActivity.this.fileActionHelper.triggerFeedback(null);
                        ViewFilesDetailsActivity.this.loadingDialog.dismiss();
                        ViewFilesDetailsActivity activity = ViewFilesDetailsActivity.this;
                        AppUtils helper = activity.fileActionHelper;
                        View rootView = helper.getRootView(activity);
                        TextHelpers.setViewTextFromRes(ViewFilesDetailsActivity.this.fileActionHelper, helper, rootView);
                    }
                });
    }

    /**
     * Downloads the file or, when the response holds an encrypted key buffer, hands off to
     * downloadEncryptedFile. showProgress true means a user-requested save with a progress dialog;
     * false loads the file for preview. An exception in either path shows the same
     * something-went-wrong message.
     */
    public final void downloadFile(String url, boolean showProgress) {
        try {
            downloadUrl = url;
            if (fileResponse.getData().getSecureDetails().getDatabase().getEncryptedBuffer() != null
                    && !fileResponse.getData().getSecureDetails().getDatabase().getEncryptedBuffer().equalsIgnoreCase("")) {
                downloadEncryptedFile(showProgress);
                return;
            }
            if (showProgress) {
                // showDialog(0) calls onCreateDialog on first use and reuses the managed dialog
                // afterwards, so progressDialog may already exist; it is reset to 0 before each
                // download.
                showDialog(0);
                ProgressDialog dialog = this.progressDialog;
                if (dialog != null) {
                    dialog.setMessage(ApiClient.getStrings(fileActionHelper).getFileDownloading());
                    this.progressDialog.setProgress(0);
                }
            }
            // appendExtension above 0 adds the type: fileName "report" with fileType "pdf" gives
            // "report.pdf".
            String displayName = fileResponse.getData().getSecureDetails().getDatabase().getAppendExtension() > 0 ? fileName + "." + fileType : fileName;
            // The object key is the URL without a fixed storage prefix; a URL without that prefix
            // passes through unchanged.
            String objectKey = downloadUrl.replace("https://files-temp.storage.example/", "");
            // DownloadCallback gets the same showProgress and display name, so its error path
            // closes the right dialog and the save dialog names the file.
            new FileDownloader(fileActionHelper, this, objectKey, downloadUrl, displayName, showProgress, new DownloadCallback(this, showProgress, displayName));
        } catch (AmazonServiceException e) {
            if (showProgress) {
                this.progressDialog.dismiss();
            }
            e.printStackTrace();
            e.getLocalizedMessage();
            // isPreview is the inverse of showProgress, so the OK button handler knows whether the
            // failure happened while loading a preview.
            showMessageDialog("", "" + ApiClient.getStrings(fileActionHelper).getSomethingWentWrong(), !showProgress);
        } catch (Exception e) {
            if (showProgress) {
                this.progressDialog.dismiss();
            }
            showMessageDialog("", TextHelpers.newBuilderWith("").append(ApiClient.getStrings(fileActionHelper).getSomethingWentWrong()).toString(), !showProgress);
            e.printStackTrace();
            e.getLocalizedMessage();
        }
    }

    /**
     * The listener FileDownloader and DownloadListener read when a download ends: item is the
     * display name the saved-file dialog shows.
     */
    public static final class DownloadCallback implements DownloadStatus {
        /**
         * The activity whose progress dialog and message dialog the callback uses.
         */
        public final ViewFilesDetailsActivity activity;
        public final boolean showProgress;
        public final String item;

        public DownloadCallback(ViewFilesDetailsActivity activity, boolean showProgress, String item) {
            this.activity = activity;
            this.showProgress = showProgress;
            this.item = item;
        }

        /**
         * Dismisses the progress dialog only if this download opened one, then shows the message
         * with the same preview flag rule as downloadFile.
         */
        public final void showError(String message) {
            if (showProgress) {
                activity.progressDialog.dismiss();
            }
            activity.showMessageDialog("", TextHelpers.concatStringAndString("", message), !showProgress);
        }
    }

    /**
     * Decrypts the download with a key decoded from the Base64 encryptedBuffer. As in
     * downloadFile, showProgress separates a user-requested save from a preview load.
     */
    public final void downloadEncryptedFile(boolean showProgress) {
        if (showProgress) {
            showDialog(0);
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.setMessage(ApiClient.getStrings(fileActionHelper).getFileDownloading());
                // The progress dialog is switched to indeterminate because this path reports no
                // percentage.
                this.progressDialog.setIndeterminate(true);
            }
        }
        String displayName = fileResponse.getData().getSecureDetails().getDatabase().getAppendExtension() > 0 ? fileName + "." + fileType : fileName;
        byte[] keyBytes = Base64.decode(fileResponse.getData().getSecureDetails().getDatabase().getEncryptedBuffer(), Base64.DEFAULT);
        // SecurityCrypto gets the key, display name and stored downloadUrl; decryptAndSave starts
        // the work and the callback below handles the outcome.
        new SecurityCrypto(fileActionHelper, this, keyBytes, displayName, downloadUrl, showProgress, new FileCallback() {
            @Override
            public void onError(String message) {
                if (showProgress) {
                    ViewFilesDetailsActivity.this.progressDialog.dismiss();
                }
                ViewFilesDetailsActivity.this.showMessageDialog("",
                        TextHelpers.newBuilderWith("").append(ApiClient.getStrings(ViewFilesDetailsActivity.this.fileActionHelper).getSomethingWentWrong()).toString(), !showProgress);
            }

            @Override
            public void onSuccess(File decryptedFile) {
                decryptedFile.getPath();
                // A requested save closes the progress dialog and shows the saved-file dialog. A
                // preview instead stores the decrypted file as localFile and renders it through
                // displayFile.
                if (showProgress) {
                    ViewFilesDetailsActivity.this.progressDialog.dismiss();
                    ViewFilesDetailsActivity.showDownloadedDialog(ViewFilesDetailsActivity.this, displayName);
                } else {
                    ViewFilesDetailsActivity activity = ViewFilesDetailsActivity.this;
                    activity.localFile = decryptedFile;
                    ViewFilesDetailsActivity.displayFile(activity);
                }
            }
        }).decryptAndSave();
    }

    /**
     * Builds the download progress dialog for id 0 and returns null for any other id: a horizontal
     * bar from 0 to 100 that cannot be cancelled.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        if (id != 0) {
            return null;
        }
        progressDialog = new ProgressDialog(this, R.style.RoundedShapeDialog);
        progressDialog.setMessage(ApiClient.getStrings(fileActionHelper).getFileDownloading());
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * The player is paused when the activity is destroyed or paused, but only if it exists and is
     * playing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    /**
     * The player is resumed whenever it exists, without checking whether it was playing before.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
    }

    /**
     * Closes the stepper and, 400 ms later, runs CompleteStepperRunnable on the main thread.
     */
    public final void hideProgress() {
        stepperDialog.finish(false);
        new Handler().postDelayed(new CompleteStepperRunnable(this), 400);
    }

    /**
     * Shows a non-cancelable message dialog whose OK button runs DismissAndFinishListener with the
     * isPreview flag. Any failure to show it is printed instead of thrown.
     */
    public void showMessageDialog(String title, String message, boolean isPreview) {
        try {
            new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle(title).setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(fileActionHelper).getOk(), new DismissAndFinishListener(this, isPreview))
                    .setNegativeButton("", DismissClickListener.INSTANCE)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the default display's height or width in pixels as a double; callers cast it to int
     * for layout params. On a 1080 by 2340 display, true gives 2340.0 and false gives 1080.0.
     */
    public final double getScreenDimension(boolean height) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        return height ? (double) heightPixels : widthPixels;
    }

    /**
     * Offers share to people, share link and share by QR code; the three options are staggered 10,
     * 20 and 30 ms through hideViewDelayed.
     */
    public final void showShareOptions() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setCancelable(true);
        dialog.getBehavior().setDraggable(true);
        dialog.setContentView(R.layout.design_home_navigation_options);
        TextView sharePeopleText = dialog.findViewById(R.id.sharePeopleText);
        TextView shareLinkText = dialog.findViewById(R.id.shareLinkText);
        TextView shareQRCodeText = dialog.findViewById(R.id.shareQRCodeText);
        sharePeopleText.setText(ApiClient.getStrings(fileActionHelper).getSharePeople());
        shareLinkText.setText(ApiClient.getStrings(fileActionHelper).getShareLink());
        shareQRCodeText.setText(ApiClient.getStrings(fileActionHelper).getShareQr());
        fileActionHelper.hideViewDelayed(sharePeopleText, 10);
        fileActionHelper.hideViewDelayed(shareLinkText, 20);
        fileActionHelper.hideViewDelayed(shareQRCodeText, 30);
        sharePeopleText.setOnClickListener(new ShareClickListener(this, sharePeopleText, dialog));
        shareLinkText.setOnClickListener(new OpenShareLinkDialogListener(this, shareLinkText, dialog));
        shareQRCodeText.setOnClickListener(new ViewFilesRenameClickListener(this, shareLinkText, dialog));
        dialog.show();
    }

    /**
     * Replaces this screen with a new instance for the same file, started for result with request
     * code 212. keepVersion false sends an empty VERSION_ID, which onCreate treats as no version.
     * The archive, signature and share-contract flags are not passed on, so the new instance opens
     * the file through the non-archive paths.
     */
    public final void reopenFile(boolean keepVersion) {
        finish();
        Intent intent = new Intent(this, ViewFilesDetailsActivity.class);
        Bundle bundle = new Bundle();
        if (versionId != null && !versionId.equalsIgnoreCase("")) {
            bundle.putString("VERSION_ID", keepVersion ? versionId : "");
        }
        bundle.putString("FILE_DESCRIPTION", "");
        bundle.putString("FILE_HASH_KEY", "");
        bundle.putString("FILE_NAME", fileName);
        bundle.putString("FILE_ID", fileId);
        bundle.putString("FILE_TYPE", fileType);
        bundle.putString("FormattedFileSize", formattedFileSize);
        bundle.putString("DOWNLOAD", downloadFlag);
        bundle.putString("mIsFavourite", favouriteFlag);
        // Shared-with-me files pass OPEN_SHAREDWITHME_FILE again, so the new instance uses the
        // shared-file endpoint.
        if (isSharedWithMe) {
            bundle.putString("OPEN_SHAREDWITHME_FILE", "TRUE");
            bundle.putString("FROM_SHARED", "TRUE");
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 212);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * localFile must already be set. PlayerStateListener gets the buffer text view to report
     * player state.
     */
    public final void setVideoSource() {
        TextView bufferText = findViewById(R.id.bufferText);
        videoPlayer.setSource(Uri.fromFile(localFile));
        videoPlayer.setCallback(new PlayerStateListener(this, bufferText));
    }

    /**
     * Replaces any preview with a download or view-only icon and hides the expand button
     * (INVISIBLE keeps its space) and both players.
     */
    public final void showFileIcon(boolean canDownload) {
        mImageView.setImageResource(canDownload ? R.drawable.ic_view_download : R.drawable.ic_only_view);
        mImageView.setVisibility(View.VISIBLE);
        expandImageView.setVisibility(View.INVISIBLE);
        audioLayout.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.GONE);
    }

    /**
     * Opens the rename dialog pre-filled with the current name, with the cursor at the end and the
     * soft keyboard shown. FileRenameSubmitListener gets the input, its layout, the button and the
     * dialog to check and submit the name.
     */
    public final void showRenameDialog() {
        Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setContentView(R.layout.design_rename_file);
        TextInputEditText nameInput = dialog.findViewById(R.id.mTextInputEditText);
        TextInputLayout nameLayout = dialog.findViewById(R.id.mTextInputLayout);
        CircularProgressButton submitButton = dialog.findViewById(R.id.btnSubmit);
        nameInput.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        TextView titleText = dialog.findViewById(R.id.titleText);
        TextHelpers.setFourthTextFromRes(fileActionHelper, titleText);
        submitButton.setText(ApiClient.getStrings(fileActionHelper).getRename());
        dialog.findViewById(R.id.closeImg).setOnClickListener(new DismissDialogClickThird(dialog));
        nameInput.setText(fileNameText.getText());
        nameInput.setSelection(nameInput.getText().length());
        nameLayout.setHint(ApiClient.getStrings(fileActionHelper).getEnterFileName());
        submitButton.setOnClickListener(new FileRenameSubmitListener(this, nameInput, nameLayout, submitButton, dialog));
        dialog.show();
    }

    /**
     * Builds the share-link bottom sheet; isUpdate only switches the submit label between
     * update-link and create-link. The submit listener reads the expiry choice and access limit
     * gathered by the other listeners.
     */
    public final void showShareLinkDialog(boolean isFile, boolean isUpdate) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        TextHelpers.configureSheetDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_file_share);
        dialog.findViewById(R.id.shareText).setVisibility(View.GONE);
        Switch downloadSwitch = dialog.findViewById(R.id.mSwitch);
        ImageView closeImg = dialog.findViewById(R.id.closeImg);
        TextView selectText = dialog.findViewById(R.id.select);
        TextView titleText = dialog.findViewById(R.id.titleText);
        TextView accessibilityText = dialog.findViewById(R.id.accessibilityText);
        CircularProgressButton submitButton = dialog.findViewById(R.id.btnSubmit);
        closeImg.setOnClickListener(new DismissSheetListener(dialog));
        // The title, selector, download row and submit button are staggered from 100 to 160 ms
        // through hideViewDelayed.
        fileActionHelper.hideViewDelayed(dialog.findViewById(R.id.title), 100);
        fileActionHelper.hideViewDelayed(selectText, 120);
        fileActionHelper.hideViewDelayed(dialog.findViewById(R.id.dwld), 140);
        fileActionHelper.hideViewDelayed(submitButton, 160);
        ImageView infoImg = dialog.findViewById(R.id.infoImg);
        titleText.setText(ApiClient.getStrings(fileActionHelper).getShareFile());
        TextView shareText = dialog.findViewById(R.id.shareText);
        TextHelpers.setFirstTextFromRes(fileActionHelper, shareText);
        TextHelpers.setFifthTextFromRes(fileActionHelper, selectText);
        TextView downloadText = (TextView) TextHelpers.setOtherLabelAndFindView(fileActionHelper, accessibilityText, dialog, R.id.downloadText);
        TextView shareWarningText = (TextView) TextHelpers.setLabelAndFindSheetView(fileActionHelper, downloadText, dialog, R.id.shareWarningText);
        TextHelpers.setSixthTextFromRes(fileActionHelper, shareWarningText);
        LocalizedStrings strings = ApiClient.getStrings(fileActionHelper);
        submitButton.setText(isUpdate ? strings.getUpdateLink() : strings.getCreateLink());
        infoImg.setOnClickListener(new InfoImageClickListener(this));
        // The AtomicInteger acts as a mutable holder shared by the options listener that writes
        // the chosen expiry and the submit listener that reads it.
        AtomicInteger selectedOption = new AtomicInteger();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item);
        // The option order set here is the index space for selectedOption: four localized labels,
        // then never-expire.
        TextHelpers.addFourthLabelToAdapter(fileActionHelper, adapter);
        TextHelpers.addFirstLabelToAdapter(fileActionHelper, adapter);
        TextHelpers.addSecondLabelToAdapter(fileActionHelper, adapter);
        TextHelpers.addThirdLabelToAdapter(fileActionHelper, adapter);
        adapter.add(ApiClient.getStrings(fileActionHelper).getNeverExpire());
        selectText.setOnClickListener(new OptionsClickListener(this, adapter, selectText, selectedOption));
        // Holds the chosen accessibility value for the listeners
        String[] accessibility = {"1"};
        accessibilityText.setOnClickListener(new AccessibilityLimitClickListener(this, accessibilityText, accessibility));
        submitButton.setOnClickListener(new ShareLinkClickListener(this, submitButton, selectedOption, downloadSwitch, accessibility, isFile, isUpdate, closeImg));
        dialog.show();
    }
}
