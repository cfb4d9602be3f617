/*
 * Lists the files of one category, loaded page by page from the archive API, and lets the user
 * upload a new file into it. onCreate reads the category id and calls loadFiles. loadFiles keeps
 * one merged FolderResponse in pages, then either rebuilds the adapter or refreshes it. The upload
 * button runs prepareUpload: storage permission first, then a location step when the profile's
 * savefileloc is "1", then the source sheet built by showFilePicker. Each pick or capture comes
 * back through onActivityResult into showExpiryPicker, which checks the file size and hands an
 * expiry index, a description and the Uri to SubmitFileClickListener. Permission answers come back
 * through onRequestPermissionsResult, which either resumes the step that asked or offers the
 * settings screen.
 */
package com.welnolia.banjiapp.ui.archive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import m.e.a.h.i.i.folder.FolderEntry;
import m.e.a.h.i.i.folder.FolderFileAttachment;
import m.e.a.h.i.i.folder.FolderPage;
import m.e.a.h.i.i.folder.FolderResponse;
import app.archive.folder.actions.AddFolderClickListener;
import app.archive.folder.actions.ArchiveItemMenuListener;
import app.archive.folder.actions.BottomSheetDismissListener;
import app.archive.folder.actions.CameraPermissionClickListener;
import app.archive.folder.actions.DelayedPickAudioListener;
import app.archive.folder.actions.DelayedCameraClickListener;
import app.archive.folder.actions.DelayedPickImageListener;
import app.archive.folder.actions.DelayedPickVideoListener;
import app.archive.folder.actions.AlertOkClickListener;
import app.archive.folder.actions.FileSizeCloseClickListener;
import app.archive.folder.actions.DismissFolderDialogListener;
import app.archive.folder.actions.IgnoreFailureListener;
import app.archive.folder.actions.DelayedPickDocumentListener;
import app.archive.folder.actions.PageCountUpdater;
import app.archive.folder.actions.LastLocationCompleteListener;
import app.archive.folder.actions.LocationSettingsCallback;
import app.archive.folder.actions.NoOpDialogClickListener;
import app.permission.OpenSettingsListener;
import app.archive.folder.actions.ProgressCallback;
import app.archive.folder.actions.ResultSnackbarCallback;
import app.archive.folder.actions.ScrollStateListener;
import app.archive.folder.actions.ShowAdapterDialogListener;
import app.archive.folder.actions.SubmitFileClickListener;
import app.archive.folder.actions.DelayedRecordAudioListener;
import m.e.a.j.r5.filelist.FileListAdapter;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.helpers2.MediaPicker;
import app.files.dialog.PdfViewerDialog;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

/**
 * Acts as its own click listener for the back, layout and upload controls. It is also the
 * FileListListener that the adapter calls on long presses and more-clicks.
 */
public class ArchiveFolderDetailActivity extends AppCompatActivity implements
        View.OnClickListener, FileListAdapter.FileListListener {

    public static final int zero;
    /**
     * Bundle key for the category id read in onCreate. It is also the query parameter name that
     * loadFiles sends with every page request.
     */
    private static final String ARG_CATEGORY_ID = "categoryId";
    private static final String ARG_CATEGORY_NAME = "categoryName";
    /**
     * Extra that openFileDetails sends as "TRUE" to the details screen.
     */
    private static final String EXTRA_ARCHIVED = "FROM_ARCHIVED";
    /**
     * Preference key that the layout toggle in onClick writes, with VIEW_TYPE_GRID or
     * VIEW_TYPE_LIST as the value. The toggle picks the next value from isGridLayout.
     */
    private static final String PREF_LAYOUT_TYPE = "DEFAULT_LAYOUT_TYPE";
    private static final String VIEW_TYPE_GRID = "grid";
    private static final String VIEW_TYPE_LIST = "list";

    /**
     * onRequestPermissionsResult branches on REQUEST_STORAGE, REQUEST_IMAGE_PERMISSION,
     * REQUEST_AUDIO_PERMISSION, REQUEST_CAMERA and the literal 200. onActivityResult branches on
     * the picker and capture codes plus REQUEST_DETAIL, 200 and 1024. Both callbacks branch on the
     * code alone, so every value has to stay distinct.
     */
    private static final int REQUEST_STORAGE = 202;
    private static final int REQUEST_DETAIL = 212;
    private static final int REQUEST_CAMERA = 210;
    private static final int REQUEST_AUDIO_PERMISSION = 206;
    private static final int REQUEST_CAPTURE_IMAGE = 207;
    private static final int REQUEST_IMAGE_PERMISSION = 208;
    private static final int REQUEST_AUDIO_CAPTURE = 205;
    /**
     * Results for REQUEST_SELECTED_FILE get a MIME check in onActivityResult, while results for
     * REQUEST_SELECTED_FILE2 go straight to the expiry sheet.
     */
    private static final int REQUEST_SELECTED_FILE = 204;
    private static final int REQUEST_SELECTED_FILE2 = 203;

    static {
        zero = 0;
    }

    @BindView(R.id.backImgView)
    public ImageView backImgView;
    @BindView(R.id.listGridIcon)
    public ImageView listGridIcon;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.progressText)
    public TextView progressText;
    @BindView(R.id.uploadingText)
    public TextView uploadingText;
    @BindView(R.id.progress_bar)
    public ProgressBar uploadProgressBar;
    @BindView(R.id.pb_more_data)
    public LinearLayout mMoreDataProgress;
    @BindView(R.id.uploadFilesFab)
    public ExtendedFloatingActionButton uploadFab;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar;
    @BindView(R.id.fileProgressView)
    public RelativeLayout fileProgressView;
    @BindView(R.id.NoDataView)
    public RelativeLayout NoDataView;
    /**
     * Countdown used by loadFiles. Starting from the largest total reported, it drops by 10 with
     * each successful response, and reaching zero or below ends paging.
     */
    public int loadedCount = 0;
    /**
     * Largest total count any response has reported since the last reset.
     */
    public int totalItems = 0;
    /**
     * Whether another page remains. loadFiles reads the previous response's value when choosing
     * how to merge and whether to only notify the adapter.
     */
    public boolean hasMoreData = false;
    /**
     * Reset to false when the list is cleared and after each successful response.
     */
    public boolean isLoading = false;
    /**
     * Holds exactly one FolderResponse after a successful load, and every read in this class goes
     * through pages.get(0). The adapter is built over this list object, so notifyDataSetChanged
     * only shows new data while the adapter and this field share the same instance.
     */
    public List<FolderResponse> pages;
    public AppUtils preferences;
    public FileListAdapter adapter;
    /**
     * Created anew on every showFilePicker call.
     */
    public BottomSheetDialog filePickerDialog;
    public MediaPicker mediaPicker;
    /**
     * Token read in onCreate and passed to every API call made here.
     */
    public String accessToken = "";
    /**
     * MediaStore row that captureImage inserts before starting the camera. It survives recreation
     * through onSaveInstanceState and is deleted if the capture is cancelled.
     */
    public Uri cameraImageUri = null;
    public String attachmentHashKey = "AttachmentHash";
    public String categoryId = "";
    /**
     * Allowance in bytes that showExpiryPicker compares with the picked file's length. A negative
     * value is displayed as "0.00 Bytes".
     */
    public long currentFileSize = 0;
    /**
     * Next page number to request. It starts at 1 and goes back to 1 when the countdown in
     * loadFiles reaches zero or below.
     */
    public int page = 1;
    /**
     * Assigned in prepareUpload and in requestLocationUpdates before any location is read from it.
     */
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Receives the single fix that requestLocationUpdates asks for and keeps that result's latest
     * location in lastLocation.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location mLastLocation = locationResult.getLastLocation();
            lastLocation = mLastLocation;
        }
    };
    /**
     * Set to "1" when the picked document is a PDF, just before its page-count dialog opens.
     */
    public String pdfFlag = "";
    public Location lastLocation;
    /**
     * GoogleApiClient used for the location settings check. prepareUpload disconnects any earlier
     * client before replacing it, and onDestroy disconnects and clears it.
     */
    private GoogleApiClient locationApiClient;

    /**
     * Builds a fresh adapter over the current pages list. isGridLayout chooses both the adapter's
     * mode and the layout manager: a two-column grid or a vertical list. It also shows the list
     * and hides the empty view, so loadFiles calls it only when entries exist. The adapter's grid
     * flag is fixed at construction, which is why the layout toggle only takes effect through this
     * rebuild.
     */
    public static void setupRecyclerView(ArchiveFolderDetailActivity archiveFolderDetailActivity) {
        archiveFolderDetailActivity.adapter = new FileListAdapter(archiveFolderDetailActivity.pages,
                archiveFolderDetailActivity, archiveFolderDetailActivity.preferences, archiveFolderDetailActivity.preferences.isGridLayout());
        archiveFolderDetailActivity.mRecyclerView.setAdapter(archiveFolderDetailActivity.adapter);
        archiveFolderDetailActivity.mRecyclerView.setHasFixedSize(true);
        archiveFolderDetailActivity.mRecyclerView.setLayoutManager(!archiveFolderDetailActivity.preferences.isGridLayout() ?
                (RecyclerView.LayoutManager) new LinearLayoutManager(archiveFolderDetailActivity) : new GridLayoutManager(archiveFolderDetailActivity, 2));
        archiveFolderDetailActivity.mRecyclerView.setVisibility(View.VISIBLE);
        archiveFolderDetailActivity.NoDataView.setVisibility(View.GONE);
    }

    /**
     * Routes each result by request code. REQUEST_SELECTED_FILE with data is type-checked first,
     * and REQUEST_SELECTED_FILE2 with data falls through to the last block. Every other
     * combination enters the middle branch, where an unmatched code just returns. Example: code
     * 204 with a null intent skips the first test, passes the second because 204 is not
     * REQUEST_SELECTED_FILE2, matches no inner case and returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A document picked with REQUEST_SELECTED_FILE has its type
        // checked before the expiry sheet opens.
        if (requestCode == REQUEST_SELECTED_FILE && intent != null) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            } else {
                Uri selectedUri;
                try {
                    // Creates the Documents subfolder on external storage when it is missing.
                    // mkdir returns false without throwing if the folder exists, so repeating this
                    // step in every branch changes nothing. It creates only the last folder, so it
                    // does nothing if Documents itself is absent.
                    new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/").mkdir();

                    selectedUri = intent.getData();
                    this.preferences.getFileExtension(String.valueOf(selectedUri));
                    // The MIME type from the content resolver drives both the PDF step and the
                    // support check. A null type throws on equalsIgnoreCase, lands in the catch
                    // below and returns without opening a sheet.
                    String bandName = getContentResolver().getType(selectedUri);
                    // PDFs first open PdfViewerDialog with a PageCountUpdater. show() returns at
                    // once, so the flow goes on to the support check and the expiry sheet while
                    // that dialog is up.
                    if (bandName.equalsIgnoreCase("application/pdf")) {
                        try {
                            this.pdfFlag = "1";
                            new PdfViewerDialog(this, preferences, selectedUri, new PageCountUpdater(this)).show();
                        } catch (Exception pdfPageCount) {
                            pdfPageCount.getLocalizedMessage();
                        }
                    }

                    // An unsupported type stops here with an alert, so the expiry sheet never
                    // opens for it.
                    if (!(this.preferences.isSupportedMimeType(bandName))) {
                        this.showAlertDialog(ApiClient.getStrings(this.preferences).getInvalidFile(), ApiClient.getStrings(this.preferences).getFileFormatNotAllowed());
                        return;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }

                try {
                    this.showExpiryPicker(selectedUri);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
        } else if (requestCode != REQUEST_SELECTED_FILE2 || intent == null) {

            if (requestCode == REQUEST_AUDIO_CAPTURE) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                } else {
                    try {
                        new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/").mkdir();

                        // The recording's path comes from the AUDIO_FILE_PATH preference rather
                        // than from the result intent. It is turned into a file Uri for the expiry
                        // sheet.
                        String audioPath = this.preferences.getPreference("AUDIO_FILE_PATH");

                        File file = new File(audioPath);
                        Uri audioUri = Uri.fromFile(file);
                        this.showExpiryPicker(audioUri);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return;
                }
            } else if (requestCode == REQUEST_CAPTURE_IMAGE) {
                // On a cancelled or failed capture, the MediaStore row inserted by captureImage is
                // deleted and the field is cleared, so no empty image entry remains.
                if (resultCode != Activity.RESULT_OK) {
                    if (this.cameraImageUri != null) {
                        this.getContentResolver().delete(this.cameraImageUri, null, null);
                        this.cameraImageUri = null;
                    }
                    return;
                } else {
                    try {
                        new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/").mkdir();

                        // The photo was written to cameraImageUri, which was passed as
                        // EXTRA_OUTPUT, so the result intent is not read.
                        this.showExpiryPicker(this.cameraImageUri);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return;
                }
            } else if (requestCode == REQUEST_DETAIL) {
                // Coming back from the details screen reloads from page 1, whatever the result
                // code.
                this.loadFiles(true);
            } else if (requestCode == 1024) {
                // Success only clears AppState.isBusy. A cancel shows a toast and closes every
                // activity in the task through finishAffinity.
                if (resultCode == Activity.RESULT_OK) {
                    AppState.isBusy = false;
                } else {
                    Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                    finishAffinity();
                }
            } else if (requestCode == 200) {
                // Without fine location permission, savefileloc is reported as "0" through
                // updateView, along with the profile's country code and mobile number, and the
                // upload does not continue from here. With the permission, prepareUpload runs
                // again.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    HashMap<String, String> saveLocation = new HashMap<>();
                    saveLocation.put("savefileloc", "0");
                    String accountCountryCode = "";

                    try {
                        if (this.preferences.getUserProfile() != null) {
                            accountCountryCode = this.preferences.getUserProfile().getString("country_code");
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }

                    saveLocation.put("country_code", accountCountryCode);
                    // The same variable is reused for the mobile number: mobile_number is tried
                    // first, then mobile when that is empty. A missing key makes getString throw
                    // JSONException, which is only logged, so "" is sent when neither key exists.
                    accountCountryCode = "";
                    try {
                        if (this.preferences.getUserProfile() != null) {
                            accountCountryCode = this.preferences.getUserProfile().getString("mobile_number");
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    try {
                        if (accountCountryCode == null || accountCountryCode.isEmpty()) {
                            if (this.preferences.getUserProfile() != null) {
                                accountCountryCode = this.preferences.getUserProfile().getString("mobile");
                            }
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }

                    saveLocation.put("mobile", accountCountryCode);
                    // ResultSnackbarCallback handles the reply to this update.
                    ApiClient.getApiService().updateView(saveLocation, this.accessToken).enqueue(new ResultSnackbarCallback(this));
                    return;
                }

                // Permission is now held, so the whole upload flow restarts, including the storage
                // check.
                this.prepareUpload();
            }

            return;
        }
        // Only REQUEST_SELECTED_FILE2 with non-null data reaches this block. Its Uri goes to
        // showExpiryPicker without the MIME check that the other picker code gets.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else {
            Uri selectedUri;
            try {
                new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/").mkdir();

                selectedUri = intent.getData();
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }

            try {
                this.showExpiryPicker(selectedUri);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Dispatches on the view id for the three controls registered in onCreate. Any other view is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == this.uploadFab.getId()) {
            this.preferences.disableClickTemporarily(v);
            this.prepareUpload();
        } else if (v.getId() == this.backImgView.getId()) {
            this.preferences.bounceViewStrong(this.backImgView);

            // onBackPressed runs 200 ms after the bounce starts, so the animation plays before the
            // screen slides away.
            new Handler().postDelayed(this::onBackPressed, 200);
        } else if (v.getId() == this.listGridIcon.getId()) {
            this.preferences.bounceViewStrong(v);
            this.preferences.disableClickTemporarily(v);

            // The icon always shows the layout the next tap switches to: the list icon in grid
            // mode, the grid icon in list mode. AppState.layoutType mirrors the saved value.
            if (this.preferences.isGridLayout()) {
                this.preferences.savePreference(PREF_LAYOUT_TYPE, VIEW_TYPE_LIST);
                AppState.layoutType = VIEW_TYPE_LIST;

                this.listGridIcon.setImageResource(R.drawable.ic_grid_img);
            } else {
                this.preferences.savePreference(PREF_LAYOUT_TYPE, VIEW_TYPE_GRID);
                AppState.layoutType = VIEW_TYPE_GRID;
                this.listGridIcon.setImageResource(R.drawable.ic_list_vertical);
            }
            // Reloading from page 1 resets hasMoreData. setupRecyclerView then rebuilds the
            // adapter and layout manager with the newly saved layout, provided entries exist.
            this.loadFiles(true);
        }
    }

    /**
     * Restores the camera Uri, secures the window and binds the views. It then sets localized
     * labels, wires listeners and starts both the first page load and the storage request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved camera Uri is restored first, so a capture result that arrives after
        // recreation still finds its MediaStore row.
        if (savedInstanceState != null) {
            this.cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. The sheets and
        // dialogs opened here set the same flag on their own windows.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        this.setContentView(R.layout.activity_archive);
        this.getSupportActionBar().hide();
        ButterKnife.bind(this, this.getWindow().getDecorView());
        this.preferences = new AppUtils(this);
        this.mediaPicker = new MediaPicker(this, this, this.preferences);
        this.accessToken = this.preferences.getPortalToken();
        // getExtras is used without a null check, so the starting intent must carry the extras.
        // categoryId is sent with every page request.
        Bundle extras = this.getIntent().getExtras();
        this.categoryId = extras.getString(ARG_CATEGORY_ID);
        this.title.setText(extras.getString(ARG_CATEGORY_NAME));
        ((TextView) this.findViewById(R.id.title)).setText(ApiClient.getStrings(this.preferences).getArchive());
        ((TextView) this.findViewById(R.id.noDataText)).setText(ApiClient.getStrings(this.preferences).getNoData());
        this.uploadFab.setText(ApiClient.getStrings(this.preferences).getUpload());

        this.mRecyclerView.addOnScrollListener(new ScrollStateListener(this));


        this.backImgView.setVisibility(View.VISIBLE);
        this.uploadFab.setOnClickListener(this);
        this.backImgView.setOnClickListener(this);
        this.listGridIcon.setOnClickListener(this);
        // The icon starts out showing the layout a tap would switch to, matching the toggle in
        // onClick.
        this.listGridIcon.setImageResource(this.preferences.isGridLayout() ? R.drawable.ic_list_vertical : R.drawable.ic_grid_img);

        // The first load and the storage request below are sent independently. Retrofit delivers
        // both callbacks on the main thread.
        this.loadFiles(true);

        // ProgressCallback receives the activity plus a one-element int array that it can write to
        // while handling the storage response.
        int[] isGeofencing = new int[1];
        ApiClient.getApiService().getStorage(this.accessToken).enqueue(new ProgressCallback(this, isGeofencing));
    }

    /**
     * Disconnects the location settings client that prepareUpload created, so it does not outlive
     * the activity.
     */
    @Override
    protected void onDestroy() {
        if (this.locationApiClient != null) {
            this.locationApiClient.disconnect();
            this.locationApiClient = null;
        }
        super.onDestroy();
    }

    /**
     * Taps on an item do nothing. Files open through the more button or the long-press menu.
     */
    @Override
    public void onItemClick(int position, View view) {
    }

    /**
     * Shows a popup in which delete, details and rename are hidden, leaving open and update expiry
     * with localized titles. ArchiveItemMenuListener receives the position and the selected flag
     * to act on the chosen entry.
     */
    @Override
    public void onItemLongClick(int position, boolean selected, View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_archived_folder, popupMenu.getMenu());

        if (!selected) {
            this.pages.get(0).getData().getData().get(position).getFileCount();
        }

        popupMenu.getMenu().findItem(R.id.menu_delete)
                .setVisible(false);
        popupMenu.getMenu().findItem(R.id.menu_details)
                .setVisible(false);
        popupMenu.getMenu().findItem(R.id.menu_rename)
                .setVisible(false);

        popupMenu.getMenu().findItem(R.id.menu_update_expiry).setVisible(true);
        MenuItem viewFileMenuItem = popupMenu.getMenu().findItem(R.id.menu_open).setVisible(true);

        viewFileMenuItem.setTitle(ApiClient.getStrings(this.preferences).getOpen());
        popupMenu.getMenu().findItem(R.id.menu_update_expiry).setTitle(ApiClient.getStrings(this.preferences).getUpdateExpiryTime());


        popupMenu.setOnMenuItemClickListener(new ArchiveItemMenuListener(this, selected, position));
        popupMenu.show();
    }

    /**
     * Looks up the entry at the adapter position in the single merged page and opens its details
     * with its id and file name.
     */
    @Override
    public void onMoreClick(int position, View view) {

        this.openFileDetails(position, this.pages.get(0).getData().getData().get(position).getId(), this.pages.get(0).getData().getData().get(position).getFileName());
    }

    /**
     * Rejects a file that exceeds the configured upload limit or currentFileSize before building
     * the upload sheet. Any exception in these checks is only logged and the sheet still opens,
     * for example a path FileUtils cannot resolve or a limit that is not a number.
     */
    public final void showExpiryPicker(Uri uri) {
        try {
            String realPath = (new FileUtils(this)).getPath(uri);
            File file = new File(realPath);

            long length = file.length();

            // The limit preference is parsed as a whole number and multiplied by 1,000,000. For
            // example, a stored "25" gives 25,000,000 bytes, so a 26,000,000-byte file gets the
            // large-file dialog.
            if (length > (Long.parseLong(preferences.getSecurePreference("SETTINGS_DEFAULT_FILE_UPLOAD_LIMIT")) * 1000 * 1000)) {
                this.showFileSizeDialog(ApiClient.getStrings(this.preferences).getFileNotMoreThen30mb(), ApiClient.getStrings(this.preferences).getLargeFile());
                return;
            } else if (length > this.currentFileSize) {
                // Example: with an allowance of 5,000,000 and a 6,000,000-byte file, the message
                // is the max-size text, the formatted allowance and the suffix, joined by spaces.
                String formattedSize = this.preferences.formatFileSize(this.currentFileSize);
                if (this.currentFileSize < 0) {
                    formattedSize = "0.00 Bytes";
                }

                this.showFileSizeDialog(ApiClient.getStrings(this.preferences).getMaxFileSizeLimit() + " " +
                        formattedSize + " " + ApiClient.getStrings(this.preferences).getFileSizeLimitSuffix(), ApiClient.getStrings(this.preferences).getSizeLimit());
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.MyBottomSheetDialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Not cancelable, so back and outside taps leave the sheet open. closeImg is wired to
        // BottomSheetDismissListener.
        dialog.setCancelable(false);
        dialog.setDismissWithAnimation(true);
        dialog.setContentView(R.layout.design_choose_category);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ImageView closeImage = dialog.findViewById(R.id.closeImg);
        TextView select = dialog.findViewById(R.id.select);
        TextView selectOne = dialog.findViewById(R.id.selectOne);
        TextView selectTwo = dialog.findViewById(R.id.selectTwo);
        TextView selectThree = dialog.findViewById(R.id.selectThree);
        TextView titleText = dialog.findViewById(R.id.titleText);
        final TextView selectExpiryText = dialog.findViewById(R.id.selectExpiryText);
        final CircularProgressButton btnCategorySubmit = dialog.findViewById(R.id.btnSubmit);
        final TextInputEditText fileDescEditText = dialog.findViewById(R.id.descText);
        TextInputLayout descTextInputLayout = dialog.findViewById(R.id.descTextInputLayout);

        descTextInputLayout.setHint(ApiClient.getStrings(this.preferences).getAddDescription());
        btnCategorySubmit.setText(ApiClient.getStrings(this.preferences).getUpload());
        titleText.setText(ApiClient.getStrings(this.preferences).getUpload());

        // The area selector and the plain select label are hidden. The sheet uses only the expiry
        // selector and the description field.
        View tempAreaSelection = dialog.findViewById(R.id.tempAreaSelection);
        tempAreaSelection.setVisibility(View.GONE);
        select.setVisibility(View.GONE);
        selectExpiryText.setVisibility(View.VISIBLE);

        closeImage.setOnClickListener(new BottomSheetDismissListener(this, dialog));


        // The same AtomicInteger goes to both ShowAdapterDialogListener and
        // SubmitFileClickListener, so a value one writes is what the other reads. It starts at 0,
        // the first label.
        AtomicInteger expiryIndex = new AtomicInteger();
        expiryIndex.set(0);

        // Twenty expiry labels in fixed order, from getMonth6 up to getMonth120 in steps of six.
        // Both listeners pair this order with expiryIndex, so reordering the labels changes which
        // expiry a given index means.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.select_dialog_item);
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth6());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth12());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth18());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth24());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth30());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth36());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth42());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth48());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth54());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth60());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth66());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth72());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth78());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth84());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth90());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth96());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth102());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth108());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth114());
        arrayAdapter.add(ApiClient.getStrings(this.preferences).getMonth120());
        selectExpiryText.setOnClickListener(new ShowAdapterDialogListener(this, arrayAdapter, selectExpiryText, expiryIndex));
        // The submit listener receives the sheet, its progress button, the description field, the
        // shared index and the Uri to upload.
        btnCategorySubmit.setOnClickListener(new SubmitFileClickListener(this, expiryIndex, btnCategorySubmit, dialog, fileDescEditText, uri));
        dialog.show();
    }

    /**
     * Inserts an image row titled with a yyyyMMdd_HHmmss timestamp into MediaStore. Its Uri goes
     * to the camera as EXTRA_OUTPUT, so the photo is written there.
     */
    public final void captureImage() {
        ContentValues values = new ContentValues();
        values.put("title", "tempImage" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
        values.put("description", getString(R.string.IMG_CAPTURE));

        // Stored in the field before the camera starts, because onActivityResult reads the Uri
        // from the field rather than from the result.
        cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Non-cancelable alert with an OK button and an empty negative label. Any exception while
     * building or showing it is logged and nothing is shown.
     */
    public void showAlertDialog(String title, String message) {
        try {
        AlertDialog.Builder alertDialogBuilder = new MaterialAlertDialogBuilder(ArchiveFolderDetailActivity.this,
                R.style.RoundedShapeDialog).setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(ApiClient.getStrings(preferences).getOk(), AlertOkClickListener.INSTANCE)
                .setNegativeButton("", NoOpDialogClickListener.INSTANCE);

            alertDialogBuilder.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests one page for categoryId and stores the result in pages. With shouldClear, the
     * counters reset and pages becomes a new empty list, so the response is stored as it arrives.
     * Otherwise the existing entries and the new ones are copied into one combined response.
     * onCreate, the layout toggle and the return from details all pass true.
     */
    public final void loadFiles(final boolean shouldClear) {
        // Without a reset, the full-screen spinner shows only when no further page was expected. A
        // reset always shows it.
        mProgressBar.setVisibility(hasMoreData ? View.GONE : View.VISIBLE);

        if (shouldClear) {
            mProgressBar.setVisibility(View.VISIBLE);
            page = 1;
            loadedCount = 0;
            totalItems = 0;
            hasMoreData = false;
            isLoading = false;

            pages = new ArrayList<>();
        }


        HashMap<String, String> params = new HashMap<>();
        // The category id and page number are sent as strings, with the page taken from the field
        // as it stands before the response updates it.
        params.put(ARG_CATEGORY_ID, "" + categoryId);
        params.put("page", "" + page);
        ApiClient.getArchiveApi().listCategoryWiseFilesCopy(params, this.accessToken).enqueue(new Callback<FolderResponse>() {
            @Override
            public void onResponse(Call<FolderResponse> call, Response<FolderResponse> response) {
                mProgressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    FolderResponse resp = response.body();
                    // Wrapping the body in a list lets the second merge loop read it the same way
                    // the first loop reads pages.
                    List<FolderResponse> responseList = new ArrayList<FolderResponse>();
                    responseList.add(resp);

                    FolderResponse dummyResponse = new FolderResponse();
                    FolderPage pageData = new FolderPage();
                    ArrayList<FolderEntry> folderEntryArrayList = new ArrayList<FolderEntry>();

                    // A non-empty pages means this is a follow-up page. Copies of the existing
                    // entries come first, then copies of the new ones. Only each entry's first
                    // attachment is carried over, and entries without attachments get no file list
                    // set.
                    if (pages.size() > 0) {
                        for (int j = 0; j < pages.get(0).getData().getData().size(); j++) {
                            FolderEntry fileDetailData = new FolderEntry();
                            fileDetailData.setId(pages.get(0).getData().getData().get(j).getId());
                            fileDetailData.setCategoryName(pages.get(0).getData().getData().get(j).getCategoryName());
                            fileDetailData.setUpdatedAt(pages.get(0).getData().getData().get(j).getUpdatedAt());
                            fileDetailData.setCreatedAt(pages.get(0).getData().getData().get(j).getCreatedAt());
                            fileDetailData.setFileSize(pages.get(0).getData().getData().get(j).getFileSize());
                            fileDetailData.setFileCount(pages.get(0).getData().getData().get(j).getFileCount());
                            fileDetailData.setType(pages.get(0).getData().getData().get(j).getType());
                            fileDetailData.setFileName(pages.get(0).getData().getData().get(j).getFileName());
                            fileDetailData.setDescription(pages.get(0).getData().getData().get(j).getDescription());
                            if (pages.get(0).getData().getData().get(j).getFile() != null) {
                                ArrayList<FolderFileAttachment> folderFileAttachmentArrayList = new ArrayList<FolderFileAttachment>();
                                FolderFileAttachment folderFileAttachment = new FolderFileAttachment();
                                folderFileAttachment.setId(pages.get(0).getData().getData().get(j).getFile().get(0).getId());
                                folderFileAttachment.setFileName(pages.get(0).getData().getData().get(j).getFile().get(0).getFileName());
                                folderFileAttachment.setFileType(pages.get(0).getData().getData().get(j).getFile().get(0).getFileType());
                                folderFileAttachment.setUrl(pages.get(0).getData().getData().get(j).getFile().get(0).getUrl());
                                folderFileAttachment.setFileSize(pages.get(0).getData().getData().get(j).getFile().get(0).getFileSize());
                                folderFileAttachment.setMimetype(pages.get(0).getData().getData().get(j).getFile().get(0).getMimetype());
                                folderFileAttachmentArrayList.add(folderFileAttachment);
                                fileDetailData.setFile(folderFileAttachmentArrayList);
                            }
                            folderEntryArrayList.add(fileDetailData);
                        }

                        for (int j = 0; j < responseList.get(0).getData().getData().size(); j++) {
                            FolderEntry fileDetailData = new FolderEntry();
                            fileDetailData.setId(responseList.get(0).getData().getData().get(j).getId());
                            fileDetailData.setCategoryName(responseList.get(0).getData().getData().get(j).getCategoryName());
                            fileDetailData.setUpdatedAt(responseList.get(0).getData().getData().get(j).getUpdatedAt());
                            fileDetailData.setCreatedAt(responseList.get(0).getData().getData().get(j).getCreatedAt());
                            fileDetailData.setFileSize(responseList.get(0).getData().getData().get(j).getFileSize());
                            fileDetailData.setFileCount(responseList.get(0).getData().getData().get(j).getFileCount());
                            fileDetailData.setType(responseList.get(0).getData().getData().get(j).getType());
                            fileDetailData.setFileName(responseList.get(0).getData().getData().get(j).getFileName());
                            fileDetailData.setDescription(responseList.get(0).getData().getData().get(j).getDescription());
                            if (responseList.get(0).getData().getData().get(j).getFile() != null) {
                                ArrayList<FolderFileAttachment> folderFileAttachmentArrayList = new ArrayList<FolderFileAttachment>();
                                FolderFileAttachment folderFileAttachment = new FolderFileAttachment();
                                folderFileAttachment.setId(responseList.get(0).getData().getData().get(j).getFile().get(0).getId());
                                folderFileAttachment.setFileName(responseList.get(0).getData().getData().get(j).getFile().get(0).getFileName());
                                folderFileAttachment.setFileType(responseList.get(0).getData().getData().get(j).getFile().get(0).getFileType());
                                folderFileAttachment.setUrl(responseList.get(0).getData().getData().get(j).getFile().get(0).getUrl());
                                folderFileAttachment.setFileSize(responseList.get(0).getData().getData().get(j).getFile().get(0).getFileSize());
                                folderFileAttachment.setMimetype(responseList.get(0).getData().getData().get(j).getFile().get(0).getMimetype());
                                folderFileAttachmentArrayList.add(folderFileAttachment);
                                fileDetailData.setFile(folderFileAttachmentArrayList);
                            }
                            folderEntryArrayList.add(fileDetailData);
                        }

                        pageData.setData(folderEntryArrayList);
                        dummyResponse.setData(pageData);
                        // hasMoreData still holds the previous response's value here. When true,
                        // the merged list replaces pages. Otherwise the new response alone
                        // replaces it and the copied entries are dropped. Either way pages ends
                        // with one element.
                        if (hasMoreData) {
                            if (pages != null) {
                                pages.clear();
                            }
                            pages.add(dummyResponse);
                        } else {
                            if (pages != null) {
                                pages.clear();
                            }
                            pages.add(resp);
                        }
                    } else {
                        pages.add(resp);
                    }

                    // An empty first page hides the list and shows the no-data view.
                    if (pages.get(0).getData().getData().size() == 0) {
                        NoDataView.setVisibility(View.VISIBLE);
                        mMoreDataProgress.setVisibility(View.GONE);
                        mRecyclerView.suppressLayout(false);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        // The existing adapter is only notified when another page was expected and
                        // more than ten entries are merged; otherwise a new adapter is built.
                        // Example: a first load with 25 total has hasMoreData false here, so
                        // setupRecyclerView runs. A second load with hasMoreData true and 20
                        // merged entries only notifies.
                        if (pages.size() > 0 && hasMoreData && pages.get(0).getData().getData().size() > 10) {
                            adapter.notifyDataSetChanged();
                        } else {
                            setupRecyclerView(ArchiveFolderDetailActivity.this);
                        }
                        mMoreDataProgress.setVisibility(View.GONE);
                    }

                    // Example with a total of 25: the first response gives 25-10=15, so page
                    // becomes 2. The second gives 5, so page becomes 3. The third gives -5, so
                    // hasMoreData turns false and page returns to 1.
                    int res = resp.getData().getTotalCount();
                    if (res > totalItems) totalItems = res;
                    int previousLoaded = loadedCount > 0 ? loadedCount : totalItems;
                    loadedCount = previousLoaded - 10;

                    if (loadedCount > 0) {
                        hasMoreData = true;
                        page++;
                    } else {
                        hasMoreData = false;
                        page = 1;
                    }
                    // Layout suppression is lifted and isLoading is cleared, leaving the list
                    // ready for another request.
                    mRecyclerView.suppressLayout(false);
                    isLoading = false;

                } else {
                    // An unsuccessful HTTP response triggers feedback and swaps the list for the
                    // empty view. The paging counters stay as they were.
                    preferences.triggerFeedback(null);
                    mRecyclerView.setVisibility(View.GONE);
                    NoDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FolderResponse> call, Throwable t) {
                // A network failure is handled like an error response, and the spinner is hidden
                // as well.
                preferences.triggerFeedback(null);
                mProgressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                NoDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Takes the description first and the title second, the reverse order of showAlertDialog. Not
     * cancelable, so it closes only through FileSizeCloseClickListener on closeImg.
     */
    public final void showFileSizeDialog(String description, String title) {
        final Dialog alertDialog = new Dialog(ArchiveFolderDetailActivity.this, R.style.CustomAlertDialog);
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setContentView(R.layout.design_file_size_dialog);
        alertDialog.setCancelable(false);

        ImageView clearImage = alertDialog.findViewById(R.id.closeImg);
        TextView mTextSmall = alertDialog.findViewById(R.id.mTextSmall);
        TextView mTextTitle = alertDialog.findViewById(R.id.mTextTitle);
        mTextTitle.setText(title);
        mTextSmall.setText(description);

        clearImage.setOnClickListener(new FileSizeCloseClickListener(alertDialog));

        alertDialog.show();
    }

    /**
     * Saves cameraImageUri so that a camera result delivered after recreation still refers to the
     * inserted row.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImageUri", this.cameraImageUri);
    }

    /**
     * The result is set before super.onBackPressed finishes the activity. The caller therefore
     * gets RESULT_OK with result "reload" whenever this screen is left by back or by the back
     * icon.
     */
    @Override
    public void onBackPressed() {
        Intent dataIntent = new Intent();
        dataIntent.putExtra("result", "reload");
        ArchiveFolderDetailActivity.this.setResult(Activity.RESULT_OK, dataIntent);
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * When the permission is now granted, each code resumes the action that asked for it.
     * Otherwise the matching localized texts go to showPermissionDialog. Example: a granted
     * REQUEST_IMAGE_PERMISSION calls captureImage directly, while a denial shows the no-camera
     * dialog with an Open Settings button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String message = "";
        String dialogTitle = message;
        // A granted location permission
        // restarts the upload flow; a denial does nothing further.
        if (requestCode == 200) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                this.prepareUpload();
            }

            return;
        }

        if (requestCode == REQUEST_STORAGE) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // A granted storage permission re-clicks the upload button, which goes through
                // onClick back to prepareUpload.
                this.uploadFab.performClick();
                return;
            }

            message = ApiClient.getStrings(this.preferences).getAllowStorageAccess();
            dialogTitle = ApiClient.getStrings(this.preferences).getNoStorageAccess();
        } else if (requestCode == REQUEST_IMAGE_PERMISSION) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                this.captureImage();
                return;
            }

            message = ApiClient.getStrings(this.preferences).getAllowCameraAccess();
            dialogTitle = ApiClient.getStrings(this.preferences).getNoCameraAccess();
        } else if (requestCode == REQUEST_AUDIO_PERMISSION) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                this.mediaPicker.startAudioRecorder();
                return;
            }

            message = ApiClient.getStrings(this.preferences).getAllowAudioAccess();
            dialogTitle = ApiClient.getStrings(this.preferences).getNoAudioAccess();
        } else if (requestCode == REQUEST_CAMERA) {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                this.mediaPicker.startVideoCapture();
                return;
            }

            message = ApiClient.getStrings(this.preferences).getAllowVideoAccess();
            dialogTitle = ApiClient.getStrings(this.preferences).getNoVideoAccess();
        } else {
            // Unknown codes return without a dialog.
            return;
        }

        this.showPermissionDialog(message, dialogTitle);
    }

    /**
     * Builds the details extras from the entry at position and reads its type and size from the
     * first attachment, so that entry needs at least one attachment. The result comes back as
     * REQUEST_DETAIL, which reloads the list.
     */
    public final void openFileDetails(int position, String fileId, String fileName) {
        Intent intent = new Intent(this, ViewFilesDetailsActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("FILE_DESCRIPTION", "");
        bundle.putString("FILE_HASH_KEY", "");
        bundle.putString("FILE_NAME", fileName);
        bundle.putString("FILE_ID", fileId);
        bundle.putString("FILE_TYPE", "" + this.pages.get(0).getData().getData().get(position).getFile().get(0).getFileType());
        bundle.putString(EXTRA_ARCHIVED, "TRUE");
        // The attachment size is turned into text and parsed as a long before formatFileSize
        // produces the displayed string.
        bundle.putString("FormattedFileSize", "" + this.preferences.formatFileSize(Long.parseLong(String.valueOf(this.pages.get(0).getData().getData().get(position).getFile().get(0).getFileSize()))));
        bundle.putString("mIsFavourite", "");
        bundle.putString("FROM_SIGNATURE", "FALSE");
        bundle.putBoolean("IS_FROM_ARCHIVED", true);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, REQUEST_DETAIL);
        this.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Builds the source sheet with localized texts and one listener per source. A false result
     * from requestStoragePermission ends the call before any sheet is created.
     */
    public final void showFilePicker() {
        if (!this.preferences.requestStoragePermission()) {
            return;
        }

        this.filePickerDialog = new BottomSheetDialog(this);
        this.filePickerDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        if (this.filePickerDialog.isShowing()) {
            return;
        }

        this.filePickerDialog.setContentView(R.layout.design_file_picker);

        ImageView closeImage = this.filePickerDialog.findViewById(R.id.closeImg);
        LinearLayout createFolderLayout = this.filePickerDialog.findViewById(R.id.createFolderLayout);
        LinearLayout sourceImage = this.filePickerDialog.findViewById(R.id.sourceImage);
        LinearLayout sourceVideo = this.filePickerDialog.findViewById(R.id.sourceVideo);
        LinearLayout sourceAudio = this.filePickerDialog.findViewById(R.id.sourceAudio);
        LinearLayout sourceFile = this.filePickerDialog.findViewById(R.id.sourceFile);
        LinearLayout sourceRecordVideo = this.filePickerDialog.findViewById(R.id.sourceRecordVideo);
        LinearLayout sourceRecordAudio = this.filePickerDialog.findViewById(R.id.sourceRecordAudio);
        LinearLayout sourceCaptureImage = this.filePickerDialog.findViewById(R.id.sourceCaptureImage);
        TextView titleText = this.filePickerDialog.findViewById(R.id.titleText);
        TextView createFolderTitle = this.filePickerDialog.findViewById(R.id.createFolderTitle);
        TextView createFolderDesc = this.filePickerDialog.findViewById(R.id.createFolderDesc);
        TextView selectPhotoTitle = this.filePickerDialog.findViewById(R.id.selectPhotoTitle);
        TextView selectPhotoDesc = this.filePickerDialog.findViewById(R.id.selectPhotoDesc);
        TextView selectVideoTitle = this.filePickerDialog.findViewById(R.id.selectVideoTitle);
        TextView selectVideoDesc = this.filePickerDialog.findViewById(R.id.selectVideoDesc);
        TextView selectAudioTitle = this.filePickerDialog.findViewById(R.id.selectAudioTitle);
        TextView selectAudioDesc = this.filePickerDialog.findViewById(R.id.selectAudioDesc);
        TextView selectCameraTitle = this.filePickerDialog.findViewById(R.id.selectCameraTitle);
        TextView selectCameraDesc = this.filePickerDialog.findViewById(R.id.selectCameraDesc);
        TextView selectFileTitle = this.filePickerDialog.findViewById(R.id.selectFileTitle);
        TextView selectFileDesc = this.filePickerDialog.findViewById(R.id.selectFileDesc);
        TextView recordVideoTitle = this.filePickerDialog.findViewById(R.id.recordVideoTitle);
        TextView recordVideoDesc = this.filePickerDialog.findViewById(R.id.recordVideoDesc);
        TextView recordAudioTitle = this.filePickerDialog.findViewById(R.id.recordAudioTitle);
        TextView recordAudioDesc = this.filePickerDialog.findViewById(R.id.recordAudioDesc);

        titleText.setText(ApiClient.getStrings(this.preferences).getSelectSource());
        createFolderTitle.setText(ApiClient.getStrings(this.preferences).getCreateFolderTitle());
        createFolderDesc.setText(ApiClient.getStrings(this.preferences).getCreateFolderDescription());
        selectPhotoTitle.setText(ApiClient.getStrings(this.preferences).getPhotoTitle());
        selectPhotoDesc.setText(ApiClient.getStrings(this.preferences).getPhotoDescription());
        selectVideoTitle.setText(ApiClient.getStrings(this.preferences).getVideoTitle());
        selectVideoDesc.setText(ApiClient.getStrings(this.preferences).getVideoDesc());
        selectAudioTitle.setText(ApiClient.getStrings(this.preferences).getAudioTitle());
        selectAudioDesc.setText(ApiClient.getStrings(this.preferences).getAudioDesc());
        selectCameraTitle.setText(ApiClient.getStrings(this.preferences).getCameraTitle());
        selectCameraDesc.setText(ApiClient.getStrings(this.preferences).getCameraDesc());
        selectFileTitle.setText(ApiClient.getStrings(this.preferences).getFileTitle());
        selectFileDesc.setText(ApiClient.getStrings(this.preferences).getFileDesc());
        recordVideoTitle.setText(ApiClient.getStrings(this.preferences).getRecordTitle());
        recordVideoDesc.setText(ApiClient.getStrings(this.preferences).getRecordVideoDesc());
        recordAudioTitle.setText(ApiClient.getStrings(this.preferences).getRecordTitle());
        recordAudioDesc.setText(ApiClient.getStrings(this.preferences).getRecordAudioDesc());

        // The source rows get delays 20 ms apart, from 120 to 240 ms, in the order they appear in
        // the sheet.
        this.preferences.hideViewDelayed(sourceImage, 120);
        this.preferences.hideViewDelayed(sourceVideo, 140);
        this.preferences.hideViewDelayed(sourceAudio, 160);
        this.preferences.hideViewDelayed(sourceFile, 180);
        this.preferences.hideViewDelayed(sourceRecordVideo, 200);
        this.preferences.hideViewDelayed(sourceRecordAudio, 220);
        this.preferences.hideViewDelayed(sourceCaptureImage, 240);

        // Each source listener receives closeImage along with the activity. The close icon and the
        // create-folder row receive only the activity.
        closeImage.setOnClickListener(new DismissFolderDialogListener(this));
        createFolderLayout.setOnClickListener(new AddFolderClickListener(this));
        sourceImage.setOnClickListener(new DelayedPickImageListener(this, closeImage));
        sourceVideo.setOnClickListener(new DelayedPickVideoListener(this, closeImage));
        sourceFile.setOnClickListener(new DelayedPickDocumentListener(this, closeImage));
        sourceAudio.setOnClickListener(new DelayedPickAudioListener(this, closeImage));
        sourceRecordVideo.setOnClickListener(new CameraPermissionClickListener(this, closeImage));
        sourceRecordAudio.setOnClickListener(new DelayedRecordAudioListener(this, closeImage));
        sourceCaptureImage.setOnClickListener(new DelayedCameraClickListener(this, closeImage));

        this.filePickerDialog.show();
    }

    /**
     * Asks for exactly one high-accuracy fix with zero intervals. The fix is delivered to
     * locationCallback on the calling thread's looper.
     */
    @SuppressLint(value = {"MissingPermission"})
    public final void requestLocationUpdates() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(0L);
        mLocationRequest.setFastestInterval(0L);
        mLocationRequest.setNumUpdates(1);

        // The request is skipped when neither fine nor coarse location permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        this.fusedLocationClient.setMockMode(false);
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        this.fusedLocationClient.requestLocationUpdates(mLocationRequest, this.locationCallback, Looper.myLooper());
    }

    /**
     * Non-cancelable dialog. Open Settings goes to OpenSettingsListener, and Cancel only closes
     * it.
     */
    public final void showPermissionDialog(String description, String title) {
        AlertDialog.Builder alertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog)
                .setTitle(title)
                .setMessage(description)
                .setCancelable(false)
                .setPositiveButton(ApiClient.getStrings(this.preferences).getOpenSettings(), new OpenSettingsListener(this))
                .setNegativeButton(ApiClient.getStrings(this.preferences).getCancel(), null);

        alertDialogBuilder.show();
    }

    /**
     * Starts the upload flow: storage permission first, then the profile's savefileloc decides
     * whether location is needed. Any value other than "1" opens the file picker directly. That
     * includes a missing profile and a missing key, since the JSONException leaves "".
     */
    public final void prepareUpload() {
        if (!this.preferences.requestStoragePermission()) {
            return;
        }

        String SAVE_LOCATION = "";
        try {
            if (this.preferences.getUserProfile() != null) {
                SAVE_LOCATION = this.preferences.getUserProfile().getString("savefileloc");
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        if (SAVE_LOCATION.equalsIgnoreCase("1")) {
            if (this.preferences.hasLocationPermission()) {
                GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(LocationServices.API)
                        .build();

                // An earlier client is disconnected before the new one replaces it, so repeated
                // upload taps keep only one connection.
                if (this.locationApiClient != null) {
                    this.locationApiClient.disconnect();
                }
                this.locationApiClient = mGoogleApiClient;
                mGoogleApiClient.connect();

                LocationRequest mLocationRequest = LocationRequest.create();
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                mLocationRequest.setInterval(0L);
                mLocationRequest.setFastestInterval(0L);
                mLocationRequest.setNumUpdates(1);

                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(mLocationRequest);

                // setAlwaysShow makes the settings dialog appear without a never option when
                // location settings need changing.
                builder.setAlwaysShow(true);

                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                        .checkLocationSettings(mGoogleApiClient, builder.build());

                // LocationSettingsCallback receives the outcome of the device settings check.
                result.setResultCallback(new LocationSettingsCallback(this));

                if (this.preferences.hasLocationPermission()) {
                    this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // The last known location goes to LastLocationCompleteListener. Failures
                        // go to IgnoreFailureListener, which is registered with the activity so it
                        // is removed when the activity stops.
                        fusedLocationClient.getLastLocation()
                                .addOnCompleteListener(new LastLocationCompleteListener(this))
                                .addOnFailureListener(this, IgnoreFailureListener.INSTANCE);
                    }
                } else {
                    this.preferences.requestLocationPermission(this);
                }
            } else this.preferences.requestLocationPermission(this);
        } else {
            // Uploads that do not save a location skip every location step and open the source
            // sheet directly.
            this.showFilePicker();
        }
    }

}
