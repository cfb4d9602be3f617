/*
 * Runs a two-level file browser: a paged root list of folders and files, and the paged contents of
 * an opened folder, each in its own RecyclerView. Root data lives in folderList, with a parallel
 * folderItems list of string maps holding ID, TYPE, SELECTED and availability flags. Opened-folder
 * data lives in fileSections and fileItems, and inSubFolder picks which pair the selection, share,
 * favourite, move and delete actions read. Opening a folder pushes onto folderIdStack and
 * folderNameStack, and onBackPressed pops them back toward the root list. Requests go through
 * ApiClient with authToken, so onViewCreated and bindViews must run before any of them, and
 * results return through onRequestPermissionsResult and onActivityResult, matched by request code.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.functions.layoutManager.BanjiCustomListLayoutManager;
import com.welnolia.banjiapp.functions.notification.MyFirebaseMessagingService;
import com.welnolia.banjiapp.ui.ProfileActivity;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;
import com.welnolia.banjiapp.ui.moveFile.MultiFilesFolderSharedActivity;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.share.file.SharedFileResponse;
import app.model.recent.RecentFileItem;
import app.model.recent.RecentFileResponse;
import app.model.category.CategoryItem;
import app.model.category.CategoryResponse;
import app.model.storage.StorageResponse;
import m.e.a.h.i.h0.share.ShareResponse;
import m.e.a.h.i.h0.shareupdate.ShareUpdateRequest;
import m.e.a.h.i.i0.json.JsonResponse;
import app.notification.model.NotificationResponse;
import app.files.dialog.ProgressDialogHelper;
import app.files.dialog.SearchDialog;
import app.files.dialog.UpgradePlanDialog;
import app.files.dialog.ShareQrDialog;
import app.files.dialog.SortFilterDialog;
import app.files.dialog.CategoryDialog;
import app.files.dialog.PasscodeDialog;
import app.files.dialog.PdfViewerDialog;
import app.dashboard.adapter.CategoryDashboardAdapter;
import app.dashboard.adapter.FileListAdapter;
import app.files.listeners.NotificationAdapter;
import api.model.common.LocalizedStrings;
import api.model.settings.SettingsResponse;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

/**
 * Handles its own view clicks, adapter row callbacks and pull-to-refresh. Both Toolbar listener
 * interfaces resolve to the single onMenuItemClick below, which returns false for every item, so
 * menu clicks are left to other handlers.
 */
public class MyFolderFragment extends Fragment implements Toolbar.OnMenuItemClickListener, View.OnClickListener, FileListAdapter.ItemListener, CategoryDashboardAdapter.DashboardItemListener, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    public static final int NO_OFFSET = 0;

    public MaterialCardView headerCard;
    public FloatingActionButton fab;
    public CoordinatorLayout myFolderContainer;

    /**
     * The view fields here are assigned only in bindViews, so they stay null until it has run;
     * code reached from network callbacks assumes the view is still bound.
     */
    public RelativeLayout newUserMessage, headerSelectionView, headerTitleView, progressView;
    public ImageView catArrow, listGridIcon, sortingIcon, clearSelectionIcon, globalSearchIcon, qrScannerIcon, notificationImage;
    public TextView userNameText, progressText, uploadingText, selectedCountText, noProfileText, firstUserText, firstUserTap, contractFabButton, notificationCount;
    public CircleImageView profileImage;
    public ProgressBar progressBar, uploadProgressBar;
    public RecyclerView categoryRecycler, fileRecycler;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout moreDataProgress;
    public LottieAnimationView notificationAnimView;
    /**
     * Created in onViewCreated. Nearly every method reads localized labels, settings and the saved
     * profile through it, so nothing that touches it may run before onViewCreated.
     */
    public AppUtils preferences;

    // Root folder list data
    public List<RecentFileResponse> folderList = new ArrayList<>();
    /**
     * Holds one map per item of folderList.get(0), in the same order, so an adapter position
     * indexes both lists. The keys are SELECTED, ID, TYPE, ISDEFAULT, FILEAVAILABLE,
     * FOLDERAVAILABLE and AllFilesCount, all as strings such as "true" or "3". Rows are replaced
     * with new maps rather than edited in place. folderList itself only ever uses index 0: later
     * pages are merged into that first response.
     */
    public ArrayList<HashMap<String, String>> folderItems = new ArrayList<>();
    public FileListAdapter listAdapter;
    /**
     * Holds the next page loadFolders will ask for. It starts at 1, rises after a page that leaves
     * items to fetch, and returns to 1 when none remain or on a reset.
     */
    public int currentPage = 1;
    public boolean hasMorePages = false;
    /**
     * Counts down by 10 per response, starting from the largest totalCount seen; loadFolders has a
     * worked trace.
     */
    public int remainingCount = 0;
    public int totalCount = 0;
    /**
     * Each loadFolders outcome clears this flag, and so does a reset; the shown code never sets it
     * to true.
     */
    public boolean isLoadingMore = false;

    // Sub folder content data
    public CategoryDashboardAdapter folderAdapter;
    /**
     * Like folderList, only index 0 is read, and later pages of the opened folder are appended to
     * its data list. fileItems mirrors it row for row, like folderItems, but carries no ISDEFAULT
     * key.
     */
    public List<CategoryResponse> fileSections = new ArrayList<>();
    public ArrayList<HashMap<String, String>> fileItems = new ArrayList<>();
    /**
     * Holds the root list's multi-select state; isSubSelectionMode is the opened folder's.
     * buildFolderItems and buildFileItems clear them and reset every row to unselected.
     */
    public boolean isSelectionMode = false;
    public boolean isSubSelectionMode = false;
    /**
     * showFileList sets this to true, and a first root page sets it back to false. Selection,
     * share, move and delete read it to choose between fileItems and folderItems.
     */
    public boolean inSubFolder = false;
    /**
     * An empty string means the root list is shown. onResume and several onActivityResult branches
     * test for that empty value to choose a root reload or a folder reload.
     */
    public String currentFolderId = "";
    public String currentFolderName = "";
    /**
     * Paging state for the opened folder, used by loadFiles the same way loadFolders uses
     * currentPage, hasMorePages, remainingCount and totalCount.
     */
    public int currentFilePage = 1;
    public boolean hasMoreFiles = false;
    public int remainingFiles = 0;
    public int totalFiles = 0;
    public boolean isLoadingFiles = false;
    /**
     * Set from saved preferences when loadFolders finds a pending folder to open. attachmentHash
     * is overwritten with the getFileHash result after each picked, recorded or captured file in
     * onActivityResult.
     */
    public String openFolderId = "", openFolderName = "", authToken = "", attachmentHash = "AttachmentHash";
    /**
     * Set by the constructor. When it equals "upload_now", ignoring case, bindViews clicks the FAB
     * at once. It must not be null, because that comparison calls a method on it.
     */
    public String uploadAction;
    /**
     * Set to true after a video, audio or photo result and to false after a picked document.
     * refreshUi posts its save runnable only while it is true.
     */
    public boolean cameraCaptured = false;
    public ArrayList<String> pendingIds = new ArrayList<>();
    /**
     * Replaced by a new sheet on each showFilePicker call, so it always refers to the sheet opened
     * last.
     */
    public BottomSheetDialog filePickerDialog;
    /**
     * Holds the available storage from fetchStorageQuota, compared with file sizes in bytes. It
     * stays 0 until the first response arrives, so until then isOverUploadLimit rejects any
     * non-empty file.
     */
    public long storageQuota = 0L;
    /**
     * openFolder sets this to the opened folder id when isDefault is "true", and to an empty
     * string otherwise. uploadFile reads it to decide whether to fetch the category's fields
     * first.
     */
    public String defaultCategoryId = "";
    /**
     * Breadcrumb of opened folders, with the newest last. folderNameStack keeps the same length
     * because openFolder pushes to both lists and onBackPressed pops both. A first root page
     * clears both lists.
     */
    public List<String> folderIdStack = new ArrayList<>();
    public List<String> folderNameStack = new ArrayList<>();
    /**
     * Keeps the first-page load to a single call even though bindViews runs twice.
     */
    public boolean initialized = false;
    public String openFolderDefault = "";
    public ProgressDialogHelper networkLoader;

    /**
     * The action string decides whether bindViews opens the upload flow right away. Passing null
     * would make bindViews throw.
     */
    public MyFolderFragment(String uploadActions) {
        uploadAction = uploadActions;
    }

    /**
     * Passes an empty action, so no upload starts. The framework uses this constructor when it
     * recreates the fragment.
     */
    public MyFolderFragment() {
        this("");
    }

    /**
     * Assigned in onAddFileClicked and in startLocationUpdates before it is used for location
     * calls.
     */
    public FusedLocationProviderClient locationClient;
    /**
     * Holds the latest client made for the location settings check, so it can be disconnected
     * before a new one replaces it, and again in onDestroy.
     */
    private GoogleApiClient settingsApiClient;
    /**
     * Filled by locationCallback with the newest fix. The Drive branch of onActivityResult reads
     * it; while it is null that branch sends "0.0" coordinates.
     */
    public Location lastLocation;
    public Uri pendingUri;
    /**
     * Holds the MediaStore row made by captureImage. onSaveInstanceState saves it and onCreate
     * restores it, so result 207 can still find the photo after the fragment is recreated.
     */
    public Uri cameraImageUri = null;
    /**
     * Set to "1" when a picked document is a PDF; the shown code only writes it.
     */
    public String pendingPdfFlag = "";
    /**
     * Marks a camera request made for a photo capture, so that a granted request 208 runs
     * captureImage only in that case.
     */
    public boolean cameraPermissionPending = false;
    /**
     * Set from the version id extras of result 216.
     */
    public String sharedVersionIds = "";
    public SettingsResponse settings;
    /**
     * Set on the first back press at the root; the next press finishes the task. The shown code
     * never resets it, so the warning shows once per fragment instance.
     */
    public boolean exitWarningShown = false;
    /**
     * Keeps only the newest fix of each result batch in lastLocation, overwriting any earlier
     * value.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability availability) {
            super.onLocationAvailability(availability);
        }

        @Override
        public void onLocationResult(LocationResult result) {
            Location location = result.getLastLocation();
            MyFolderFragment.this.lastLocation = location;
        }
    };

    /**
     * The dialog cannot be cancelled, so its login button is the only way out. It can be called
     * from callbacks that only hold the fragment, and getActivity() must not be null when it runs.
     */
    public static void showSessionExpiredDialog(MyFolderFragment fragment) {
        new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog).setTitle(ApiClient.getStrings(fragment.preferences).getSessionExpired()).setMessage(ApiClient.getStrings(fragment.preferences).getSessionExpiredMsg()).setCancelable(false).setPositiveButton(ApiClient.getStrings(fragment.preferences).getLogin(), new MyFolderDismissAndSignOutListener(fragment)).show();
    }

    /**
     * Switches the screen from the root list to the opened folder's list. A new
     * CategoryDashboardAdapter is built over fileItems and fileSections each time, with a
     * two-column grid or the custom list layout manager chosen by the saved layout. fileSections
     * must already hold a response, because the empty check reads index 0 directly.
     */
    public static void showFileList(MyFolderFragment fragment) {
        fragment.inSubFolder = true;
        fragment.fileRecycler.setVisibility(View.GONE);
        fragment.preferences.hideViewThenRun(fragment.catArrow, 200, R.anim.fadein);
        fragment.categoryRecycler.setVisibility(View.VISIBLE);
        fragment.folderAdapter = new CategoryDashboardAdapter(fragment.fileItems, fragment.fileSections, fragment.preferences, fragment, fragment.preferences.isGridLayout());
        fragment.categoryRecycler.setAdapter(fragment.folderAdapter);
        fragment.categoryRecycler.setLayoutManager(fragment.preferences.isGridLayout() ? new GridLayoutManager(fragment.getActivity(), 2) : new BanjiCustomListLayoutManager(fragment.categoryRecycler.getAdapter(), false));
        fragment.categoryRecycler.setHasFixedSize(true);
        // An empty first page shows the empty-state message instead. The list becomes INVISIBLE
        // rather than GONE, so it keeps its place in the layout.
        if (fragment.fileSections.get(0).getData().getResponse().getData().size() > 0) {
            fragment.categoryRecycler.setVisibility(View.VISIBLE);
            fragment.newUserMessage.setVisibility(View.GONE);
        } else {
            fragment.newUserMessage.setVisibility(View.VISIBLE);
            fragment.categoryRecycler.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called when either list request gets a 504. Nothing is shown while the activity is
     * finishing. Cancel goes to FinishActivityListener and Retry to ServerErrorRetryListener.
     */
    public static void showErrorDialog(MyFolderFragment fragment) {
        if (!fragment.getActivity().isFinishing()) {
            new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog).setTitle(ApiClient.getStrings(fragment.preferences).getServerErrorTitle()).setMessage(ApiClient.getStrings(fragment.preferences).getServerErrorMessage()).setCancelable(false).setIcon(R.drawable.ic_error).setNegativeButton(ApiClient.getStrings(fragment.preferences).getCancel(), new FinishActivityListener(fragment)).setPositiveButton(ApiClient.getStrings(fragment.preferences).getRetry(), new ServerErrorRetryListener(fragment)).show();
        }
    }

    /**
     * MyFolderSaveFileRunnable is posted to the UI thread only after a capture or recording
     * (cameraCaptured) and only while the activity exists and is not finishing.
     */
    public static void refreshUi(MyFolderFragment fragment) {
        if (fragment.cameraCaptured && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(new MyFolderSaveFileRunnable(fragment));
        }
    }

    /**
     * true hides the empty-state message and false shows it. loadFolders passes true only when the
     * root list has at least one item.
     */
    public static void setNewUserMessageVisible(MyFolderFragment fragment, boolean isVisible) {
        fragment.newUserMessage.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens an item shared with the user by one of three routes. With openFolderIntent set, the
     * item opens in ViewFilesDetailsActivity for result 212, and that handler reloads the list
     * when the result extra is true. Otherwise a non-folder opens inside this screen through
     * openFolder and returns early, which skips the slide transition. A folder opens
     * SharedWithMeSubFolderActivity with shareable "0".
     */
    public static void openSharedItem(MyFolderFragment fragment, String title, String id, boolean isFolder, boolean openFolderIntent, boolean isPrivate, boolean isFile, String versionId) {
        if (openFolderIntent) {
            Intent intent = new Intent(fragment.getActivity(), ViewFilesDetailsActivity.class);
            Bundle extras = TextHelpers.bundleOfTwoStrings("FILE_DESCRIPTION", "", "FILE_HASH_KEY", "");
            extras.putString("FILE_URL", "");
            extras.putString("SHARE_CONTRACT", "TRUE");
            // isPrivate sets three extras together: onlyOpenFile, FROM_ARCHIVED and FROM_SIGNATURE
            // are all "TRUE" for a private item and all "FALSE" otherwise.
            extras.putString("onlyOpenFile", isPrivate ? "TRUE" : "FALSE");
            extras.putString("FROM_ARCHIVED", isPrivate ? "TRUE" : "FALSE");
            extras.putString("FROM_SIGNATURE", !isPrivate ? "FALSE" : "TRUE");
            extras.putString("FILE_NAME", title);
            extras.putString("FROM_SHARED", TextHelpers.putTwoStringsAndNewBuilder(extras, "FILE_ID", id, "FormattedFileSize", "").append("").append(isFolder).toString());
            extras.putString("DOWNLOAD", "");
            extras.putString("SHARE", "");
            extras.putString("mIsFavourite", "");
            extras.putString("OPEN_SHAREDWITHME_FILE", "true");
            extras.putString("VERSION_ID", versionId);
            intent.putExtras(extras);
            fragment.startActivityForResult(intent, 212);
        } else {
            if (!isFolder) {
                fragment.openFolder(id, title, "false");
                return;
            }
            Intent intent = new Intent(fragment.getActivity(), SharedWithMeSubFolderActivity.class);
            Bundle extras = TextHelpers.bundleOfTwoStrings("categoryId", id, "categoryName", title);
            extras.putString("shareable", "0");
            intent.putExtras(extras);
            fragment.startActivity(intent);
        }
        fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Collects ids to move and opens MoveFileActivity for result 213, whose handler reloads the
     * current list. In multi mode only selected rows of TYPE "file" are taken, so selected folders
     * never move. The ids travel as a JSON array string, for example ["a1","b2"], together with
     * the current folder id as the parent, which is empty at the root.
     */
    public final void moveSelected(String id, boolean isMulti) {
        ArrayList<String> ids = new ArrayList<>();
        if (isMulti) {
            if (inSubFolder) {
                for (int i = 0; i < fileItems.size(); i++) {
                    if (fileItems.get(i).get("TYPE").equalsIgnoreCase("file") && fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        ids.add(fileItems.get(i).get("ID"));
                    }
                }
            } else {
                for (int i = 0; i < folderItems.size(); i++) {
                    if (folderItems.get(i).get("TYPE").equalsIgnoreCase("file") && folderItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        ids.add(folderItems.get(i).get("ID"));
                    }
                }
            }
            // Rebuilding the maps resets SELECTED on every row and leaves selection mode before
            // the move screen opens, so the list is unselected when the user returns.
            if (inSubFolder) {
                buildFileItems();
            } else {
                buildFolderItems();
            }
        }
        Intent intent = new Intent(getActivity(), MoveFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("isMulti", !isMulti ? "false" : "true");
        // A single move sends only the id passed in, as a one-element array.
        if (!isMulti) {
            ids.add(id);
        }
        bundle.putString("FILE_ID", new Gson().toJson(ids));
        bundle.putString("PARENT_CATEGORY_ID", currentFolderId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 213);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Handles a tap on a row of the opened folder. In selection mode the tap toggles the row's
     * SELECTED flag in fileItems and refreshes the selection bar. Outside selection mode it clears
     * any selection and opens the item.
     */
    public void onSubItemClicked(View itemView, int position, CategoryResponse categoryResponse, boolean isFavourite, FrameLayout menuButton, FrameLayout unselectedView) {
        preferences.bounceViewStrong(itemView);
        if (isSubSelectionMode) {
            boolean itemSelected = false;
            String id = ((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), position)).getId();
            int i = 0;
            // Finds out whether the tapped id is selected now; the loop stops at the first match.
            while (true) {
                if (i < fileItems.size()) {
                    if (fileItems.get(i).get("ID").equalsIgnoreCase(id) && fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        itemSelected = true;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            // Deselecting copies the row's other keys into a new map with SELECTED "false",
            // because rows are replaced, never edited in place. Every selected row with that id is
            // changed.
            if (itemSelected) {
                menuButton.setVisibility(View.VISIBLE);
                unselectedView.setVisibility(View.GONE);
                String id2 = ((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), position)).getId();
                ((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), position)).getType();
                for (int j = 0; j < fileItems.size(); j++) {
                    if (fileItems.get(j).get("ID").equalsIgnoreCase(id2) && fileItems.get(j).get("SELECTED").equalsIgnoreCase("true")) {
                        HashMap<String, String> map = TextHelpers.singletonStringMap("SELECTED", "false");
                        map.put("ID", fileItems.get(j).get("ID"));
                        map.put("TYPE", fileItems.get(j).get("TYPE"));
                        map.put("FILEAVAILABLE", fileItems.get(j).get("FILEAVAILABLE"));
                        map.put("FOLDERAVAILABLE", fileItems.get(j).get("FOLDERAVAILABLE"));
                        map.put("AllFilesCount", fileItems.get(j).get("AllFilesCount"));
                        fileItems.set(j, map);
                    }
                }
            } else {
                menuButton.setVisibility(View.GONE);
                unselectedView.setVisibility(View.VISIBLE);
                // A file always counts as having content. A category row has content only when its
                // file or folder count is non-zero, and these flags later decide whether share and
                // QR are offered.
                String fileAvailable = "true";
                String folderAvailable = "true";
                if (((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), position)).getType().equalsIgnoreCase("category")) {
                    fileAvailable = ((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), position)).getFileCount() == 0 ? "false" : "true";
                    folderAvailable = (((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), position)).getFolderCount() == 0) ? "false" : "true";
                }
                updateFileItem("true", ((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), position)).getId(), ((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), position)).getType(), fileAvailable, folderAvailable, ((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), position)).getAllFilesCount());
            }
            // Share and QR are shown after every toggle. updateSubSelectionUi then hides them
            // again if any selected folder is empty.
            getView().findViewById(R.id.selShare).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.selQRCode).setVisibility(View.VISIBLE);
            updateSubSelectionUi();
        } else {
            // Clears any selection state before the item opens.
            buildFileItems();
            if (isFavourite) {
                // With isFavourite true, the item goes to OpenFileDetailsForResultTask after 200
                // ms and folder navigation is skipped.
                new Handler().postDelayed(new OpenFileDetailsForResultTask(this, categoryResponse, position), 200);
                return;
            }
            String isDefault = "false";
            // isDefault is passed on to openFolder. It is "true" only when
            // the response's first default category has an id other than the text "null", and in
            // that case the opened folder becomes defaultCategoryId.
            if (categoryResponse.getData().getResponse().getPath() != null && !categoryResponse.getData().getResponse().getPath().isEmpty() && categoryResponse.getData().getResponse().getPath().get(0).getStaticCategory() != null && categoryResponse.getData().getResponse().getPath().get(0).getStaticCategory() != null && !categoryResponse.getData().getResponse().getPath().get(0).getStaticCategory().equalsIgnoreCase("null")) {
                isDefault = "true";
            }
            // openFolder pushes the folder onto the breadcrumb and loads its first page.
            openFolder(((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getId(), ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getCategoryName(), isDefault);
            categoryResponse.getData().getResponse().getData().get(position).getFileCount();
            categoryResponse.getData().getResponse().getData().get(position).getFolderCount();
        }
    }

    /**
     * Opens the options sheet for a file or a folder of the opened folder. A missing versionId
     * becomes an empty string, and a missing file type or category type counts as private through
     * defaultPrivate. isSharedFolder is passed as false, so showFolderOptions keeps the rename
     * row.
     */
    public void onSubItemOptionsClicked(View itemView, int position, CategoryResponse categoryResponse, boolean isFile, FrameLayout unselectedView, FrameLayout selectedView) {
        boolean defaultPrivate = true;
        String empty = "";
        CategoryItem item = (CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position);
        if (isFile) {
            String id = item.getId();
            String fileName = ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getFileName();
            String favourite = "" + ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getFavourite();
            showFileOptions(((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getVersionId() != null ? ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getVersionId() : empty, id,
                    fileName, favourite,
                    ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getFileType() != null
                            ? ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getFileType().equalsIgnoreCase("private") : defaultPrivate,
                    ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getAllFilesCount());
        } else {
            String categoryName = item.getCategoryName();
            String id = ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getId();
            String favourite = "" + ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getFavourite();
            int fileCount = ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getFileCount();
            int folderCount = ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getFolderCount();
            String versionId = ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getVersionId() != null ? ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getVersionId()
                    : empty;
            showFolderOptions(((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getCategoryType() != null
                    ? ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getCategoryType().equalsIgnoreCase("private") : defaultPrivate, versionId, categoryName, id, favourite, fileCount,
                    folderCount, false, ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getAllFilesCount());
        }
    }

    /**
     * A long press only starts selection mode; while it is already on, further long presses do
     * nothing. It marks the pressed row as selected and shows the selection header and bar. The
     * multiSelectEnabled branch always offers move, share and QR. Otherwise share and QR appear
     * only when the row has files or sub-folders.
     */
    public void onSubItemLongClicked(View v, int position, CategoryResponse categoryResponse, boolean multiSelectEnabled, FrameLayout unselectedView, FrameLayout selectedView) {
        this.preferences.disableClickTemporarily(v);
        if (!isSubSelectionMode) {
            isSubSelectionMode = true;
            unselectedView.setVisibility(View.GONE);
            selectedView.setVisibility(View.VISIBLE);
            preferences.showViewDelayed(fab, 100, R.anim.fadeout);
            preferences.hideViewThenRun(headerSelectionView, 100, R.anim.fadein);
            TextHelpers.hideFragmentViewThenRun(this, R.id.selFavorites, preferences, 100, R.anim.enter);
            preferences.hideViewThenRun(getView().findViewById(R.id.selDelete), 140, R.anim.enter);
            getView().findViewById(R.id.selMove).setVisibility(multiSelectEnabled ? View.VISIBLE : View.GONE);
            if (multiSelectEnabled) {
                TextHelpers.hideFragmentViewThenRun(this, R.id.selShare, preferences, 10, R.anim.enter);
                TextHelpers.hideFragmentViewThenRun(this, R.id.selQRCode, preferences, 10, R.anim.enter);
                updateFileItem("true", ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getId(), ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getType(), "true", "true", ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getAllFilesCount());
            } else {
                boolean fileAvailable = ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getFileCount() == 0 ? false : true;
                boolean folderAvailable = ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getFolderCount() != 0;
                if (((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getFileCount() != 0 || ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getFolderCount() != 0) {
                    TextHelpers.hideFragmentViewThenRun(this, R.id.selShare, preferences, 10, R.anim.enter);
                    TextHelpers.hideFragmentViewThenRun(this, R.id.selQRCode, preferences, 10, R.anim.enter);
                } else {
                    getView().findViewById(R.id.selShare).setVisibility(View.GONE);
                    getView().findViewById(R.id.selQRCode).setVisibility(View.GONE);
                }
                updateFileItem("true", ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getId(), ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getType(), fileAvailable ? "true" : "false", folderAvailable ? "true" : "false", ((CategoryItem) TextHelpers.getItemFromListDescriptor(categoryResponse, position)).getAllFilesCount());
            }
            updateSubSelectionUi();
        }
    }

    /**
     * Handles a tap on a root-list row; with an empty folderList nothing happens.
     * multiSelectEnabled true opens the file options sheet for the row. Otherwise, in selection
     * mode the tap toggles the row, and outside it the item is handed to OpenFileDetailsRunnable
     * after 200 ms.
     */
    public void onFolderClicked(int position, View itemView, FrameLayout unselectedView, FrameLayout selectedView, boolean multiSelectEnabled) {
        this.preferences.bounceViewStrong(itemView);
        if (folderList.size() < 1) {
            return;
        }
        if (!multiSelectEnabled) {
            if (isSelectionMode) {
                // A selected row is deselected through clearSubSelection, which rewrites its map
                // with SELECTED "false" and keeps its other flags.
                if (isFolderSelected(((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getId())) {
                    unselectedView.setVisibility(View.VISIBLE);
                    selectedView.setVisibility(View.GONE);
                    String id = ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getId();
                    ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getType();
                    clearSubSelection(id);
                } else {
                    unselectedView.setVisibility(View.GONE);
                    selectedView.setVisibility(View.VISIBLE);
                    boolean isDefaultCategory;
                    boolean fileAvailable;
                    boolean folderAvailable;
                    // For a category, ISDEFAULT comes from defaultOptions == 1, and the
                    // availability flags from non-zero counts. A file always counts as available
                    // and never as default.
                    if (((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getType().equalsIgnoreCase("category")) {
                        isDefaultCategory = ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getDefaultOptions() == 1;
                        fileAvailable = ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getFileCount() != 0;
                        folderAvailable = ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getFolderCount() != 0;
                    } else {
                        isDefaultCategory = false;
                        fileAvailable = true;
                        folderAvailable = true;
                    }
                    updateFolderItem("true", ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getId(), ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getType(), isDefaultCategory ? "true" : "false", fileAvailable ? "true" : "false", folderAvailable ? "true" : "false", ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getAllFilesCount());
                }
                // Recounts the selection and resets the action buttons. If the toggle left nothing
                // selected, that call also ends selection mode.
                updateFolderSelectionUi();
                return;
            }
            // The runnable runs 200 ms later, after the buildFolderItems call below has already
            // reset every row to unselected.
            new Handler().postDelayed(new OpenFileDetailsRunnable(this, position), 200);
            buildFolderItems();
        } else {
            // An out-of-range position is caught and printed, and no sheet opens. A null file type
            // counts as private, as in onSubItemOptionsClicked.
            try {
                String fileDescription = folderList.get(0).getData().getItems().get(position).getVersionId() == null ? "" : folderList.get(0).getData().getItems().get(position).getVersionId();
                boolean isPrivate = folderList.get(0).getData().getItems().get(position).getFileType() == null || folderList.get(0).getData().getItems().get(position).getFileType().equalsIgnoreCase("private");
                showFileOptions(fileDescription, folderList.get(0).getData().getItems().get(position).getId(), folderList.get(0).getData().getItems().get(position).getFileName(), "" + folderList.get(0).getData().getItems().get(position).getFavourite(), isPrivate, folderList.get(0).getData().getItems().get(position).getAllFilesCount());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts root selection mode, once, and only for a non-empty list. For a row with
     * multiSelectEnabled false, delete is hidden when a default folder still holds content, and
     * share and QR are hidden when the folder is empty. Example: a default folder with 2 files and
     * no sub-folders hides delete but shows share and QR.
     */
    public void onFolderLongClicked(int position, FrameLayout unselectedView, FrameLayout selectedView, boolean multiSelectEnabled) {
        if (!folderList.isEmpty() && !isSelectionMode) {
            isSelectionMode = true;
            preferences.showViewDelayed(fab, 100, R.anim.fadeout);
            preferences.hideViewThenRun(headerSelectionView, 100, R.anim.fadein);
            TextHelpers.hideFragmentViewThenRun(this, R.id.selFavorites, preferences, 100, R.anim.enter);
            if (multiSelectEnabled) {
                TextHelpers.hideFragmentViewThenRun(this, R.id.selShare, preferences, 100, R.anim.enter);
                TextHelpers.hideFragmentViewThenRun(this, R.id.selQRCode, preferences, 120, R.anim.enter);
            }
            if (multiSelectEnabled) {
                TextHelpers.hideFragmentViewThenRun(this, R.id.selMove, preferences, 130, R.anim.enter);
            } else {
                getView().findViewById(R.id.selMove).setVisibility(View.GONE);
            }
            if (!multiSelectEnabled) {
                if (((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getDefaultOptions() == 1) {
                    if (((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getFileCount() > 0 || ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getFolderCount() > 0) {
                        getView().findViewById(R.id.selDelete).setVisibility(View.GONE);
                    } else {
                        TextHelpers.hideFragmentViewThenRun(this, R.id.selDelete, preferences, 10, R.anim.enter);
                    }
                }
                if (((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getFileCount() == 0 && ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getFolderCount() == 0) {
                    getView().findViewById(R.id.selShare).setVisibility(View.GONE);
                    getView().findViewById(R.id.selQRCode).setVisibility(View.GONE);
                } else {
                    TextHelpers.hideFragmentViewThenRun(this, R.id.selShare, preferences, 10, R.anim.enter);
                    TextHelpers.hideFragmentViewThenRun(this, R.id.selQRCode, preferences, 10, R.anim.enter);
                }
            }
            // These flags go into the row's map. With multiSelectEnabled true the row gets
            // isDefault "false" and both availability flags "true".
            boolean isDefaultCategory = false;
            boolean fileAvailable = false;
            boolean folderAvailable = false;
            if (!multiSelectEnabled) {
                isDefaultCategory = ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getDefaultOptions() == 1;
                fileAvailable = ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getFileCount() != 0;
                folderAvailable = ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getFolderCount() != 0;
            } else {
                fileAvailable = true;
                folderAvailable = true;
            }
            updateFolderItem("true", ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getId(), ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getType(), isDefaultCategory ? "true" : "false", fileAvailable ? "true" : "false", folderAvailable ? "true" : "false", ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), position)).getAllFilesCount());
            unselectedView.setVisibility(View.GONE);
            selectedView.setVisibility(View.VISIBLE);
            updateFolderSelectionUi();
        }
    }

    /**
     * Builds the bottom sheet of actions for one file. Each row gets its own listener object that
     * holds the sheet and the ids it needs. The peek height is the value from getScreenDimension
     * divided by 1.5, so 1200 px gives 800. Each call creates a new sheet, so nothing is reused
     * between files.
     */
    public final void showFileOptions(String versionId, String id, String fileName, String favourite, boolean isPrivate, int allFilesCount) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        // FLAG_SECURE on the window keeps this sheet out of screenshots and off
        // non-secure displays. The other dialogs here set it the same way.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setCancelable(true);
        dialog.getBehavior().setDraggable(true);
        dialog.getBehavior().setPeekHeight((int) (preferences.getScreenDimension(true, getActivity()) / 1.5), true);
        dialog.setContentView(R.layout.design_file_options);
        TextView favouritesText = dialog.findViewById(R.id.addFavouritesText);
        TextView sharePeopleText = dialog.findViewById(R.id.sharePeopleText);
        TextView shareQrCodeText = dialog.findViewById(R.id.shareQRCodeText);
        TextView shareLinkText = dialog.findViewById(R.id.shareLinkText);
        TextView fileNameText = dialog.findViewById(R.id.fileNameText);
        TextView renameText = dialog.findViewById(R.id.renameText);
        TextView moveText = dialog.findViewById(R.id.moveText);
        TextView binText = dialog.findViewById(R.id.binText);
        TextView privacyText = dialog.findViewById(R.id.filePrivacyText);
        TextView downloadText = dialog.findViewById(R.id.downloadText);
        favouritesText.setText(ApiClient.getStrings(preferences).getAddToFavourite());
        sharePeopleText.setText(ApiClient.getStrings(preferences).getSharePeople());
        shareLinkText.setText(ApiClient.getStrings(preferences).getShareLink());
        TextHelpers.setFourthTextFromRes(preferences, renameText);
        moveText.setText(ApiClient.getStrings(preferences).getMove());
        binText.setText(ApiClient.getStrings(preferences).getMoveToBin());
        shareQrCodeText.setText(ApiClient.getStrings(preferences).getShareQr());
        downloadText.setText(ApiClient.getStrings(preferences).getDownload());
        fileNameText.setText(fileName);
        // favourite arrives as text, and "1" means the file is already a favourite, so the row
        // offers removal instead.
        if (favourite.equalsIgnoreCase("1")) {
            favouritesText.setText(ApiClient.getStrings(preferences).getRemoveFromFavourites());
        }
        privacyText.setVisibility(View.VISIBLE);
        LocalizedStrings strings = ApiClient.getStrings(preferences);
        // The privacy row offers the opposite state: a private file shows the public label and
        // icon, and a public file shows the private ones. The same isPrivate value is handed to
        // ChangeFilePrivacyClickListener.
        privacyText.setText(isPrivate ? strings.getPublicFile() : strings.getPrivateFile());
        privacyText.setCompoundDrawablesWithIntrinsicBounds(isPrivate ? R.drawable.ic_outline_public
                : R.drawable.ic_outline_public_off, 0, 0, 0);
        privacyText.setOnClickListener(new ChangeFilePrivacyClickListener(this, dialog, isPrivate, id));
        downloadText.setOnClickListener(new PermissionRequestListener(this, dialog, fileName, id));
        shareQrCodeText.setOnClickListener(new FileShareQrCodeClickListener(this, favouritesText, dialog, id, fileName, versionId));
        favouritesText.setOnClickListener(new FileFavouriteClickListener(this, favouritesText, dialog, versionId, id, favourite));
        sharePeopleText.setOnClickListener(new FileOptionsSharePeopleClickListener(this, sharePeopleText, dialog, id, allFilesCount));
        shareLinkText.setOnClickListener(new ShowFileShareDialogListener(this, shareLinkText, dialog, id));
        renameText.setOnClickListener(new ShowRenameFileDialogListener(this, renameText, dialog, id, fileName));
        moveText.setOnClickListener(new BottomSheetOptionClickListener(this, moveText, dialog, id));
        binText.setOnClickListener(new ConfirmDeleteFileClickListener(this, binText, dialog, id));
        dialog.show();
    }

    /**
     * Folder counterpart of showFileOptions, with the same peek height and one listener per row.
     * Share people, share link and QR rows are hidden when both counts are zero or less. For a
     * shared folder the rename row is hidden.
     */
    public final void showFolderOptions(boolean isPrivate, String versionId, String folderName, String id, String favourite, int fileCount, int folderCount, boolean isSharedFolder, int allFilesCount) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setCancelable(true);
        dialog.getBehavior().setDraggable(true);
        dialog.getBehavior().setPeekHeight((int) (preferences.getScreenDimension(true, getActivity()) / 1.5), true);
        dialog.setContentView(R.layout.design_folder_options);
        TextView folderNameText = dialog.findViewById(R.id.folderNameText);
        TextView sharePeopleText = dialog.findViewById(R.id.sharePeopleText);
        TextView shareLinkText = dialog.findViewById(R.id.shareLinkText);
        TextView shareQrCodeText = dialog.findViewById(R.id.shareQRCodeText);
        TextView deleteText = dialog.findViewById(R.id.deleteText);
        TextView renameText = dialog.findViewById(R.id.renameText);
        TextView favouritesText = dialog.findViewById(R.id.addFavouritesText);
        TextView addShortcutText = dialog.findViewById(R.id.addShortCut);
        TextView privacyText = dialog.findViewById(R.id.folderPrivacyText);
        folderNameText.setText(folderName);
        favouritesText.setText(ApiClient.getStrings(preferences).getAddToFavourite());
        sharePeopleText.setText(ApiClient.getStrings(preferences).getSharePeople());
        shareLinkText.setText(ApiClient.getStrings(preferences).getShareLink());
        TextHelpers.setFourthTextFromRes(preferences, renameText);
        deleteText.setText(ApiClient.getStrings(preferences).getMoveToBin());
        shareQrCodeText.setText(ApiClient.getStrings(preferences).getShareQr());
        preferences.hideViewDelayed(folderNameText, 100);
        if (fileCount <= 0 && folderCount <= 0) {
            sharePeopleText.setVisibility(View.GONE);
            shareLinkText.setVisibility(View.GONE);
            shareQrCodeText.setVisibility(View.GONE);
        } else {
            preferences.hideViewDelayed(sharePeopleText, 120);
            preferences.hideViewDelayed(shareLinkText, 140);
            preferences.hideViewDelayed(shareQrCodeText, 160);
        }
        preferences.hideViewDelayed(favouritesText, 160);
        if (!isSharedFolder) {
            preferences.hideViewDelayed(renameText, 180);
        } else {
            renameText.setVisibility(View.GONE);
        }
        if (!isSharedFolder || folderCount <= 0 && (fileCount <= 0 || !isSharedFolder) && isSharedFolder && folderCount == 0 && fileCount == 0) {
            preferences.hideViewThenRun(deleteText, 200, R.anim.enter);
        } else {
            deleteText.setVisibility(View.GONE);
        }
        privacyText.setVisibility(View.VISIBLE);
        LocalizedStrings strings = ApiClient.getStrings(preferences);
        privacyText.setText(isPrivate ? strings.getPublicFile() : strings.getPrivateFile());
        privacyText.setCompoundDrawablesWithIntrinsicBounds(isPrivate ? R.drawable.ic_outline_public
                : R.drawable.ic_outline_public_off, 0, 0, 0);
        privacyText.setOnClickListener(new ChangeFolderPrivacyClickListener(this, dialog, isPrivate, id));
        shareQrCodeText.setOnClickListener(new FolderShareQrCodeClickListener(this, favouritesText, dialog, id, folderName, allFilesCount));
        sharePeopleText.setOnClickListener(new FolderOptionsSharePeopleClickListener(this, sharePeopleText, dialog, id, allFilesCount));
        shareLinkText.setOnClickListener(new ShowFolderShareDialogListener(this, shareLinkText, dialog, id));
        deleteText.setOnClickListener(new ConfirmDeleteFolderClickListener(this, deleteText, dialog, id));
        renameText.setOnClickListener(new ShowRenameCategoryDialogListener(this, renameText, dialog, id, folderName));
        // As in the file sheet, a favourite value of "1" makes the row offer removal instead.
        if (favourite.equalsIgnoreCase("1")) {
            favouritesText.setText(ApiClient.getStrings(preferences).getRemoveFromFavourites());
        }
        favouritesText.setOnClickListener(new FolderFavouriteClickListener(this, favouritesText, dialog, versionId, id, favourite));
        addShortcutText.setOnClickListener(new DismissFolderOptionsSheetListener(this, dialog));
        dialog.show();
    }

    /**
     * Back handling in order: leave root selection, then sub selection, then climb the breadcrumb.
     * At the root the first press only shows a warning, and the second finishes every activity in
     * the task.
     */
    public final void onBackPressed() {
        if (isSelectionMode) {
            buildFolderItems();
            return;
        }
        if (isSubSelectionMode) {
            buildFileItems();
            return;
        }
        if (folderIdStack.size() < 1) {
            if (!exitWarningShown) {
                exitWarningShown = true;
                Toast.makeText(getActivity(), getString(R.string.exit_app), Toast.LENGTH_LONG).show();
                return;
            }
            getActivity().finishAffinity();
            getActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        } else if (folderIdStack.size() == 1) {
            loadFolders(true);
            defaultCategoryId = "";
        } else {
            buildFileItems();
            folderIdStack.remove(folderIdStack.size() - 1);
            folderNameStack.remove(folderNameStack.size() - 1);
            currentFolderId = (String) TextHelpers.getItemFromListEnd(folderIdStack, 1);
            currentFolderName = (String) TextHelpers.getItemFromListEnd(folderNameStack, 1);
            loadFiles(true);
        }
    }

    /**
     * Sheet for creating (isUpdate false) or updating a public link to one file. expiryIndex and
     * the one-element accessibility array are made here and handed to both the pickers and the
     * submit listener, so the values picked earlier are the ones read at submit. The share text
     * row is hidden in this sheet.
     */
    public final void showFileShareDialog(String id, boolean isUpdate) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        TextHelpers.configureSheetDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_file_share);
        dialog.findViewById(R.id.shareText).setVisibility(View.GONE);
        Switch mSwitch = dialog.findViewById(R.id.mSwitch);
        ImageView closeImg = dialog.findViewById(R.id.closeImg);
        TextView selectText = dialog.findViewById(R.id.select);
        TextView titleText = dialog.findViewById(R.id.titleText);
        TextView accessibilityText = dialog.findViewById(R.id.accessibilityText);
        CircularProgressButton submitButton = dialog.findViewById(R.id.btnSubmit);
        closeImg.setOnClickListener(new DismissDialogClickListener(dialog));
        titleText.setText(ApiClient.getStrings(preferences).getShareFile());
        TextView shareText = dialog.findViewById(R.id.shareText);
        TextHelpers.setFirstTextFromRes(preferences, shareText);
        TextHelpers.setFifthTextFromRes(preferences, selectText);
        TextView downloadText = (TextView) TextHelpers.setOtherLabelAndFindView(preferences, accessibilityText, dialog, R.id.downloadText);
        TextView shareWarningText = (TextView) TextHelpers.setLabelAndFindSheetView(preferences, downloadText, dialog, R.id.shareWarningText);
        TextHelpers.setSixthTextFromRes(preferences, shareWarningText);
        LocalizedStrings strings = ApiClient.getStrings(preferences);
        submitButton.setText(isUpdate ? strings.getUpdateLink() : strings.getCreateLink());
        preferences.hideViewDelayed(dialog.findViewById(R.id.title), 100);
        preferences.hideViewDelayed(selectText, 120);
        preferences.hideViewDelayed(dialog.findViewById(R.id.dwld), 140);
        preferences.hideViewDelayed(submitButton, 160);
        ((ImageView) dialog.findViewById(R.id.infoImg)).setOnClickListener(new FileShareInfoClickListener(this));
        // The expiry listener writes the chosen index into expiryIndex. The options are added in
        // the order 5 min, 10 min, 1 h, 2 h, none, so the index runs from 0 to 4, and it starts at
        // 0 until a choice is made.
        AtomicInteger expiryIndex = new AtomicInteger();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);
        TextHelpers.addFourthLabelToAdapter(preferences, adapter);
        TextHelpers.addFirstLabelToAdapter(preferences, adapter);
        TextHelpers.addSecondLabelToAdapter(preferences, adapter);
        TextHelpers.addThirdLabelToAdapter(preferences, adapter);
        adapter.add(ApiClient.getStrings(preferences).getNeverExpire());
        selectText.setOnClickListener(new ShowListDialogClickListener(this, adapter, selectText, expiryIndex));
        // A one-element array lets a listener replace the value that the submit listener later
        // reads; "1" is the starting limit.
        String[] accessibility = {"1"};
        accessibilityText.setOnClickListener(new AccessibilityLimitClickListener(this, accessibilityText, accessibility));
        submitButton.setOnClickListener(new MyFolderShareLinkClickListener(this, submitButton, id, expiryIndex, mSwitch, accessibility, isUpdate, closeImg));
        dialog.show();
    }

    /**
     * Folder counterpart of showFileShareDialog. It always creates a new link, and it keeps the
     * share text row visible. Expiry and limit are held and shared between listeners the same way.
     */
    public final void showFolderShareDialog(String id) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        TextHelpers.configureSheetDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_file_share);
        Switch mSwitch = dialog.findViewById(R.id.mSwitch);
        ImageView closeImg = dialog.findViewById(R.id.closeImg);
        TextView selectText = dialog.findViewById(R.id.select);
        TextView accessibilityText = dialog.findViewById(R.id.accessibilityText);
        ImageView infoImg = dialog.findViewById(R.id.infoImg);
        CircularProgressButton submitButton = dialog.findViewById(R.id.btnSubmit);
        closeImg.setOnClickListener(new MyFolderShareSheetCloseListener(dialog));
        TextView titleText = dialog.findViewById(R.id.titleText);
        infoImg.setOnClickListener(new FolderShareInfoClickListener(this));
        titleText.setText(ApiClient.getStrings(preferences).getShareFolder());
        TextView shareText = dialog.findViewById(R.id.shareText);
        TextHelpers.setFirstTextFromRes(preferences, shareText);
        TextHelpers.setFifthTextFromRes(preferences, selectText);
        TextView downloadText = (TextView) TextHelpers.setOtherLabelAndFindView(preferences, accessibilityText, dialog, R.id.downloadText);
        TextView shareWarningText = (TextView) TextHelpers.setLabelAndFindSheetView(preferences, downloadText, dialog, R.id.shareWarningText);
        TextHelpers.setSixthTextFromRes(preferences, shareWarningText);
        submitButton.setText(ApiClient.getStrings(preferences).getCreateLink());
        preferences.hideViewDelayed(dialog.findViewById(R.id.title), 100);
        preferences.hideViewDelayed(selectText, 120);
        preferences.hideViewDelayed(dialog.findViewById(R.id.dwld), 140);
        preferences.hideViewDelayed(submitButton, 160);
        AtomicInteger expiryIndex = new AtomicInteger();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);
        TextHelpers.addFourthLabelToAdapter(preferences, adapter);
        TextHelpers.addFirstLabelToAdapter(preferences, adapter);
        TextHelpers.addSecondLabelToAdapter(preferences, adapter);
        TextHelpers.addThirdLabelToAdapter(preferences, adapter);
        adapter.add(ApiClient.getStrings(preferences).getNeverExpire());
        selectText.setOnClickListener(new MyFolderExpiryDialogClickListener(this, adapter, selectText, expiryIndex));
        String[] accessibility = {"1"};
        accessibilityText.setOnClickListener(new NumberPickerDialogListener(this, accessibilityText, accessibility));
        submitButton.setOnClickListener(new ShareFolderClickListener(this, submitButton, id, expiryIndex, mSwitch, accessibility, closeImg));
        dialog.show();
    }

    /**
     * Dispatches each click by view id; only one branch runs per click. A click on a view whose id
     * matches none of these does nothing here.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == this.fab.getId()) {
            this.preferences.disableClickTemporarily(view);
            this.preferences.bounceViewStrong(this.catArrow);
            // The FAB starts the add-file flow, which asks for storage permission before anything
            // opens.
            onAddFileClicked();
        } else if (view.getId() == this.catArrow.getId()) {
            this.preferences.disableClickTemporarily(view);
            this.preferences.bounceViewStrong(this.catArrow);
            onBackPressed();
        } else if (view.getId() == this.profileImage.getId()) {
            this.preferences.disableClickTemporarily(view);
            openProfile();
        } else if (view.getId() == this.listGridIcon.getId()) {
            this.preferences.bounceViewStrong(view);
            this.preferences.disableClickTemporarily(view);
            // Toggles the saved layout and mirrors it in AppState.layoutType. The icon shows the
            // layout the next tap switches to. The current list then reloads from page 1, which
            // builds a new adapter and layout manager for the new layout.
            if (this.preferences.isGridLayout()) {
                this.preferences.savePreference("DEFAULT_LAYOUT_TYPE", "list");
                AppState.layoutType = "list";
                this.listGridIcon.setImageResource(R.drawable.ic_grid_img);
            } else {
                this.preferences.savePreference("DEFAULT_LAYOUT_TYPE", "grid");
                AppState.layoutType = "grid";
                this.listGridIcon.setImageResource(R.drawable.ic_list_vertical);
            }
            if (this.inSubFolder) {
                buildFileItems();
                loadFiles(true);
            } else {
                buildFolderItems();
                loadFolders(true);
            }
        } else if (view.getId() == this.clearSelectionIcon.getId()) {
            this.preferences.bounceViewStrong(view);
            // Clearing the selection rebuilds the maps of whichever list is on screen.
            if (this.inSubFolder) {
                buildFileItems();
            } else {
                buildFolderItems();
            }
        } else if (view.getId() == this.globalSearchIcon.getId()) {
            this.preferences.bounceViewStrong(view);
            // The search dialog gets the token and a listener for its results.
            new SearchDialog(getActivity(), this.authToken, this.preferences, new MyFolderSearchResultListener(this)).show();
        } else if (view.getId() == this.notificationImage.getId()) {
            this.preferences.bounceViewStrong(view);
            showNotifications();
        } else if (view.getId() == this.sortingIcon.getId()) {
            this.preferences.disableClickTemporarily(view);
            this.preferences.bounceViewStrong(view);
            new SortFilterDialog(getActivity(), this.preferences, new MyFolderSortListener(this)).show();
        } else if (view.getId() == this.qrScannerIcon.getId()) {
            this.preferences.disableClickTemporarily(view);
            this.preferences.bounceViewStrong(view);
            // The camera permission is requested before scanning, with QrCodeNavigationAction as
            // the callback.
            PermissionRequester.request(getActivity(), "android.permission.CAMERA", (String) null, new QrCodeNavigationAction(this));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Each known request code checks the permission again with ContextCompat instead of reading
     * grantResults. A denied storage, audio, camera or video request falls through to
     * showPermissionDialog. A denied location request (200) calls updateUserDetails instead, and
     * unknown codes return without any action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String header, subtext;
        if (requestCode == 202) {
            // Storage granted under
            // 202 needs no further step.
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                return;
            } else {
                header = ApiClient.getStrings(this.preferences).getStorageSpace();
                subtext = ApiClient.getStrings(this.preferences).getLimitExceed();
            }
        } else if (requestCode == 206) {
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                // A granted 206 passes RECORD_AUDIO through PermissionRequester once more, so that
                // MyFolderStartRecordAudioAction gets the grant.
                PermissionRequester.requestPermissions(getActivity(), new String[]{"android.permission.RECORD_AUDIO"}, (String) null, null, new MyFolderStartRecordAudioAction(this));
                return;
            } else {
                header = ApiClient.getStrings(this.preferences).getNoAudioAccess();
                subtext = ApiClient.getStrings(this.preferences).getAllowAudioAccess();
            }
        } else if (requestCode == 208) {
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                // captureImage runs only when the camera request came from the capture action,
                // which set cameraPermissionPending. The flag is cleared so a later grant does not
                // take another photo.
                if (this.cameraPermissionPending) {
                    captureImage();
                    this.cameraPermissionPending = false;
                    return;
                }
                return;
            }
            header = ApiClient.getStrings(this.preferences).getNoCameraAccess();
            subtext = ApiClient.getStrings(this.preferences).getAllowCameraAccess();
        } else if (requestCode == 210) {
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                // A granted request 210 starts the video recorder straight away.
                recordVideo();
                return;
            }
            header = ApiClient.getStrings(this.preferences).getNoVideoAccess();
            subtext = ApiClient.getStrings(this.preferences).getAllowVideoAccess();
        } else if (requestCode == 200) {
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                // With location granted, the add-file flow starts again and now takes its location
                // branch.
                onAddFileClicked();
                return;
            }
            // updateUserDetails sends savefileloc "0", which turns off the profile setting that
            // makes onAddFileClicked ask for location.
            updateUserDetails();
            return;
        } else {
            return;
        }
        showPermissionDialog(header, subtext);
    }

    /**
     * preferences and networkLoader must be built before bindViews, which reads labels and the
     * token through them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.preferences = new AppUtils(getActivity());
        this.networkLoader = new ProgressDialogHelper(getActivity(), this.preferences);
        this.preferences.isGridLayout();
        bindViews();
    }

    /**
     * Sends the profile's country code and mobile number back with savefileloc "0". Each lookup is
     * wrapped on its own, so a missing key leaves that value empty and the request is still sent.
     * When the body code is "200", the returned profile is saved and a 15-second snackbar confirms
     * it. Failures are ignored.
     */
    public final void updateUserDetails() {
        HashMap<String, String> params = TextHelpers.singletonStringMap("savefileloc", "0");
        AppUtils appUtils = this.preferences;
        String countryCode = "";
        String mobileNumber = "";
        try {
            if (appUtils.getUserProfile() != null) {
                countryCode = appUtils.getUserProfile().getString("country_code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("country_code", countryCode);
        AppUtils appUtils2 = this.preferences;
        try {
            if (appUtils2.getUserProfile() != null) {
                mobileNumber = appUtils2.getUserProfile().getString("mobile_number");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The "mobile" key is tried when the first lookup left the value empty. A missing
            // key throws JSONException, which is printed and skipped.
            if ((mobileNumber == null || mobileNumber.isEmpty()) && appUtils2.getUserProfile() != null) {
                mobileNumber = appUtils2.getUserProfile().getString("mobile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("mobile", mobileNumber);
        ApiClient.getService().updateView(params, this.authToken).enqueue(new Callback<JsonResponse>() {
            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                if (response.isSuccessful()) {
                    JsonResponse jsonResponse = response.body();
                    if (jsonResponse != null && jsonResponse.getCode().equalsIgnoreCase("200")) {
                        MyFolderFragment.this.preferences.saveUserProfile(jsonResponse);
                        Snackbar snack = Snackbar.make(MyFolderFragment.this.myFolderContainer, ApiClient.getStrings(MyFolderFragment.this.preferences).getProfleUpdated(), 15000);
                        snack.setAction(ApiClient.getStrings(MyFolderFragment.this.preferences).getOk(), new SnackbarDismissListener(snack));
                        snack.show();
                    }
                }
            }
        });
    }

    /**
     * Looks up every view, wires the listeners and starts the first load. It runs from both
     * onViewCreated and onActivityCreated, so it must cope with a second call; the initialized
     * flag limits loadFolders(false) to the first run.
     */
    public final void bindViews() {
        this.fab = getView().findViewById(R.id.fab);
        this.myFolderContainer = getView().findViewById(R.id.myFolderContiner);
        this.firstUserText = getView().findViewById(R.id.firstUserText);
        this.firstUserTap = getView().findViewById(R.id.firstUserTap);
        this.contractFabButton = getView().findViewById(R.id.contractFabButton);
        this.categoryRecycler = getView().findViewById(R.id.mCatItemRecyclerView);
        this.fileRecycler = getView().findViewById(R.id.mRecyclerView);
        this.categoryRecycler = getView().findViewById(R.id.mCatItemRecyclerView);
        this.profileImage = getView().findViewById(R.id.profileImageView);
        this.catArrow = getView().findViewById(R.id.catArrow);
        this.qrScannerIcon = getView().findViewById(R.id.QRScannerIcon);
        this.userNameText = getView().findViewById(R.id.userNameText);
        this.headerCard = getView().findViewById(R.id.headerView);
        this.progressBar = getView().findViewById(R.id.progress_bar);
        this.progressText = getView().findViewById(R.id.progresText);
        this.uploadingText = getView().findViewById(R.id.uploadingText);
        this.uploadProgressBar = getView().findViewById(R.id.uploadProgressBar);
        this.moreDataProgress = getView().findViewById(R.id.mMoreDataProgress);
        this.listGridIcon = getView().findViewById(R.id.listGridIcon);
        this.sortingIcon = getView().findViewById(R.id.sortingIcon);
        this.headerSelectionView = getView().findViewById(R.id.headerSelectionView);
        this.headerTitleView = getView().findViewById(R.id.headerTitleView);
        this.clearSelectionIcon = getView().findViewById(R.id.clearSelection);
        this.selectedCountText = getView().findViewById(R.id.selectedCountText);
        this.globalSearchIcon = getView().findViewById(R.id.globalSearchIcon);
        this.notificationImage = getView().findViewById(R.id.notificationImg);
        this.notificationAnimView = getView().findViewById(R.id.notificationAnimView);
        this.notificationCount = getView().findViewById(R.id.notificationCount);
        this.noProfileText = getView().findViewById(R.id.noProfileText);
        this.newUserMessage = getView().findViewById(R.id.newUserMessage);
        this.progressView = getView().findViewById(R.id.ProgressView);

        this.swipeRefreshLayout = getView().findViewById(R.id.mSwipeRefreshLayout);
        this.swipeRefreshLayout.setOnRefreshListener(this);

        // The drawable's constant state is copied and mutated, so tinting the FAB icon white
        // leaves the shared drawable untouched.
        Drawable plusIconDrawable = getResources().getDrawable(R.drawable.add_white).getConstantState().newDrawable();
        plusIconDrawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        this.fab.setImageDrawable(plusIconDrawable);
        this.firstUserText.setText(ApiClient.getStrings(this.preferences).getEnterFolderName());
        this.firstUserTap.setText(ApiClient.getStrings(this.preferences).getTapToUploadFile());
        this.contractFabButton.setText(ApiClient.getStrings(this.preferences).getUploadFromGoogleDrive());

        // fileRecycler holds the root list and categoryRecycler an opened folder's contents, and
        // each gets its own paging scroll listener.
        this.fileRecycler.addOnScrollListener(new FolderPaginationScrollListener(this));
        this.categoryRecycler.addOnScrollListener(new FilePaginationScrollListener(this));

        // The root view takes focus, so its key listener receives hardware key presses such as
        // back.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new MyFolderBackKeyListener(this));
        // authToken is read here, before the first load sends it.
        this.authToken = this.preferences.getPortalToken();

        this.fab.setOnClickListener(this);
        this.profileImage.setOnClickListener(this);
        this.catArrow.setOnClickListener(this);
        this.clearSelectionIcon.setOnClickListener(this);
        this.globalSearchIcon.setOnClickListener(this);
        this.notificationImage.setOnClickListener(this);
        this.qrScannerIcon.setOnClickListener(this);
        if (!this.initialized) {
            this.initialized = true;
            loadFolders(false);
        }
        this.listGridIcon.setOnClickListener(this);
        this.listGridIcon.setImageResource(this.preferences.isGridLayout() ? R.drawable.ic_list_vertical : R.drawable.ic_grid_img);
        this.sortingIcon.setOnClickListener(this);

        getView().findViewById(R.id.contractView).setOnClickListener(this);
        // The selection bar buttons that the selection methods show and hide are wired here, each
        // to its own listener holding this fragment.
        getView().findViewById(R.id.selFavorites).setOnClickListener(new FavouriteSelectedClickListener(this));
        getView().findViewById(R.id.selShare).setOnClickListener(new ShareSelectedWithPeopleClickListener(this));
        getView().findViewById(R.id.selQRCode).setOnClickListener(new ShareSelectedClickListener(this));
        getView().findViewById(R.id.selMove).setOnClickListener(new MoveSelectedClickListener(this));
        getView().findViewById(R.id.selDelete).setOnClickListener(new ConfirmDialogClickListener(this));

        // performClick goes through onClick, so the usual permission step runs before the picker
        // opens.
        if (this.uploadAction.equalsIgnoreCase("upload_now")) {
            this.fab.performClick();
        }

        // LoadDataRunnable runs once on a single background thread and gets a Handler on the main
        // looper. shutdown lets that thread end after its one task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new LoadDataRunnable(this, handler));
        executor.shutdown();
        // The signal object is created on first use and kept in a static field, so it is shared
        // beyond this fragment.
        if (MyFirebaseMessagingService.NotificationSignal.current == null) {
            MyFirebaseMessagingService.NotificationSignal.current = new MyFirebaseMessagingService.NotificationSignal();
        }
        MyFirebaseMessagingService.NotificationSignal.current.signal.observe(getActivity(), new NotificationSignalObserver(this));

        // The first-run flag is written before the showcase is posted, so the showcase is
        // scheduled only while the flag is unset; it starts 1.2 s later.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (!prefs.getBoolean(getString(R.string.PREF_FIRST_TIME), false)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(getString(R.string.PREF_FIRST_TIME), true);
            editor.apply();
            new Handler().postDelayed(new ShowcaseRunnable(this), 1200);
        }

        this.noProfileText.setOnClickListener(new MyFolderOpenProfileClickListener(this));
        this.firstUserTap.setOnClickListener(new ProxyClickListener(this));
    }

    /**
     * Scans folderItems in order and compares ids ignoring case; an id with no row counts as not
     * selected.
     */
    public final boolean isFolderSelected(String id) {
        boolean selected = false;
        for (int i = 0; i < this.folderItems.size(); i++) {
            if (this.folderItems.get(i).get("ID").equalsIgnoreCase(id) && this.folderItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * Checks a size in bytes against two limits and shows a dialog for each limit that is broken.
     * The plan limit is the SETTINGS_DEFAULT_FILE_UPLOAD_LIMIT secure preference in units of
     * 1,000,000 bytes: with "30", a file of 31,000,000 bytes is over. The size is then compared
     * with storageQuota. A parse failure is printed and counts as within the limit.
     */
    public final boolean isOverUploadLimit(long fileSize) {
        boolean exceeded = false;
        try {
            if (fileSize > Long.parseLong(this.preferences.getSecurePreference("SETTINGS_DEFAULT_FILE_UPLOAD_LIMIT")) * 1000000L) {
                showFileSizeDialog(ApiClient.getStrings(this.preferences).getFileNotMoreThen30mb(), ApiClient.getStrings(this.preferences).getLargeFile());
                exceeded = true;
            }
            if (fileSize > this.storageQuota) {
                String remaining = this.preferences.formatFileSize(this.storageQuota);
                // A negative quota is shown as "0.00 Bytes" rather than as a negative size.
                if (this.storageQuota < 0L) {
                    remaining = "0.00 Bytes";
                }
                showFileSizeDialog(ApiClient.getStrings(this.preferences).getAvailStorage() + " " + remaining + " " + ApiClient.getStrings(this.preferences).getAvailable(), ApiClient.getStrings(this.preferences).getStorageExceed());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exceeded;
    }

    /**
     * Deletes either the whole selection (isMulti true) or one item, with isFile choosing file or
     * folder. Each id key is added only when at least one id of that type was collected, so a
     * request can hold categoryId, fileId or both.
     */
    public final void deleteSelected(String id, boolean isMulti, boolean isFile) {
        HashMap<String, String> params = new HashMap<>();
        ArrayList<String> categoryIdList = new ArrayList<>();
        ArrayList<String> fileIdList = new ArrayList<>();
        boolean folderSelected = false;
        boolean fileSelected = false;
        // Rows with a TYPE other than "category" or "file" are ignored. With nothing selected,
        // neither key is added and the request is sent empty.
        if (isMulti) {
            int i = 0;
            if (this.inSubFolder) {
                while (i < this.fileItems.size()) {
                    if (this.fileItems.get(i).get("TYPE").equalsIgnoreCase("category") && this.fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        categoryIdList.add(this.fileItems.get(i).get("ID"));
                        folderSelected = true;
                    } else if (this.fileItems.get(i).get("TYPE").equalsIgnoreCase("file") && this.fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        fileIdList.add(this.fileItems.get(i).get("ID"));
                        fileSelected = true;
                    }
                    i++;
                }
            } else {
                while (i < this.folderItems.size()) {
                    if (this.folderItems.get(i).get("TYPE").equalsIgnoreCase("category") && this.folderItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        categoryIdList.add(this.folderItems.get(i).get("ID"));
                        folderSelected = true;
                    } else if (this.folderItems.get(i).get("TYPE").equalsIgnoreCase("file") && this.folderItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        fileIdList.add(this.folderItems.get(i).get("ID"));
                        fileSelected = true;
                    }
                    i++;
                }
            }
            if (folderSelected) {
                TextHelpers.putJsonOfList(categoryIdList, params, "categoryId");
            }
            if (fileSelected) {
                params.put("fileId", new Gson().toJson((Object) fileIdList));
            }
        } else if (!isFile) {
            TextHelpers.addAndPutJsonList(categoryIdList, id, categoryIdList, params, "categoryId");
        } else {
            fileIdList.add(id);
            params.put("fileId", new Gson().toJson((Object) fileIdList));
        }
        // The selection is cleared before the request is sent, so the screen leaves selection mode
        // even if the delete fails.
        if (this.inSubFolder) {
            buildFileItems();
        } else {
            buildFolderItems();
        }
        this.progressBar.setVisibility(View.VISIBLE);
        // Both outcomes hide the progress bar and show a message. Only a response, successful or
        // not, reloads the list.
        ApiClient.getService().deleteCategories(params, this.authToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                preferences.triggerFeedback(null);
                progressBar.setVisibility(View.GONE);
                preferences.showPersistentSnackbar(myFolderContainer, response.isSuccessful() ? ApiClient.getStrings(preferences).getDeleteSuccess() : ApiClient.getStrings(preferences).getSomethingWentWrong());
                reloadList();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                preferences.triggerFeedback(null);
                progressBar.setVisibility(View.GONE);
                preferences.showPersistentSnackbar(myFolderContainer, ApiClient.getStrings(preferences).getSomethingWentWrong());
            }
        });
    }

    /**
     * Sheet listing the upload sources plus folder creation. It cannot be cancelled, so it closes
     * through its close image or the source listeners. The Drive row is shown and the signature
     * row hidden on every call.
     */
    public final void showFilePicker(String title) {
        this.filePickerDialog = new BottomSheetDialog(getActivity());
        this.filePickerDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (filePickerDialog.isShowing()) {
            return;
        }
        filePickerDialog.setCancelable(false);
        filePickerDialog.setContentView(R.layout.design_file_picker);
        ImageView closeImg = filePickerDialog.findViewById(R.id.closeImg);
        TextView titleText = filePickerDialog.findViewById(R.id.titleText);
        titleText.setText(ApiClient.getStrings(preferences).getUploadFileAction());
        // An empty title keeps the default upload label.
        if (!title.equalsIgnoreCase("")) {
            titleText.setText(title);
        }
        ((TextView) filePickerDialog.findViewById(R.id.createFolderTitle)).setText(ApiClient.getStrings(preferences).getCreateFolderTitle());
        ((TextView) filePickerDialog.findViewById(R.id.createFolderDesc)).setText(ApiClient.getStrings(preferences).getCreateFolderDescription());
        ((TextView) filePickerDialog.findViewById(R.id.selectPhotoTitle)).setText(ApiClient.getStrings(preferences).getPhotoTitle());
        ((TextView) filePickerDialog.findViewById(R.id.selectPhotoDesc)).setText(ApiClient.getStrings(preferences).getPhotoDescription());
        ((TextView) filePickerDialog.findViewById(R.id.selectVideoTitle)).setText(ApiClient.getStrings(preferences).getVideoTitle());
        ((TextView) filePickerDialog.findViewById(R.id.selectVideoDesc)).setText(ApiClient.getStrings(preferences).getVideoDesc());
        ((TextView) filePickerDialog.findViewById(R.id.selectAudioTitle)).setText(ApiClient.getStrings(preferences).getAudioTitle());
        ((TextView) filePickerDialog.findViewById(R.id.selectAudioDesc)).setText(ApiClient.getStrings(preferences).getAudioDesc());
        ((TextView) filePickerDialog.findViewById(R.id.selectCameraTitle)).setText(ApiClient.getStrings(preferences).getCameraTitle());
        ((TextView) filePickerDialog.findViewById(R.id.selectCameraDesc)).setText(ApiClient.getStrings(preferences).getCameraDesc());
        ((TextView) filePickerDialog.findViewById(R.id.selectFileTitle)).setText(ApiClient.getStrings(preferences).getFileTitle());
        ((TextView) filePickerDialog.findViewById(R.id.selectFileDesc)).setText(ApiClient.getStrings(preferences).getFileDesc());
        ((TextView) filePickerDialog.findViewById(R.id.recordVideoTitle)).setText(ApiClient.getStrings(preferences).getRecordTitle());
        ((TextView) filePickerDialog.findViewById(R.id.recordVideoDesc)).setText(ApiClient.getStrings(preferences).getRecordVideoDesc());
        ((TextView) filePickerDialog.findViewById(R.id.recordAudioTitle)).setText(ApiClient.getStrings(preferences).getRecordTitle());
        ((TextView) filePickerDialog.findViewById(R.id.recordAudioDesc)).setText(ApiClient.getStrings(preferences).getRecordAudioDesc());
        ((TextView) filePickerDialog.findViewById(R.id.googleDriveTitleText)).setText(ApiClient.getStrings(preferences).getUploadFromGoogleDrive());
        ((TextView) filePickerDialog.findViewById(R.id.googleDriveHintText)).setText(ApiClient.getStrings(preferences).getUploadFromDrive());
        LinearLayout createFolderLayout = filePickerDialog.findViewById(R.id.createFolderLayout);
        LinearLayout signLayout = filePickerDialog.findViewById(R.id.bSignLayout);
        LinearLayout sourceImage = filePickerDialog.findViewById(R.id.sourceImage);
        LinearLayout sourceVideo = filePickerDialog.findViewById(R.id.sourceVideo);
        LinearLayout sourceAudio = filePickerDialog.findViewById(R.id.sourceAudio);
        LinearLayout sourceFile = filePickerDialog.findViewById(R.id.sourceFile);
        LinearLayout sourceRecordVideo = filePickerDialog.findViewById(R.id.sourceRecordVideo);
        LinearLayout sourceRecordAudio = filePickerDialog.findViewById(R.id.sourceRecordAudio);
        LinearLayout sourceCaptureImage = filePickerDialog.findViewById(R.id.sourceCaptureImage);
        filePickerDialog.findViewById(R.id.sourceGoogleDrive).setVisibility(View.VISIBLE);
        filePickerDialog.findViewById(R.id.sourceGoogleDrive).setOnClickListener(new DriveUploadClickListener(this));
        createFolderLayout.setVisibility(View.VISIBLE);
        signLayout.setVisibility(View.GONE);
        signLayout.setOnClickListener(new SignatureCheckClickListener(this));
        createFolderLayout.setOnClickListener(new DismissPickerAndShowCreateFolderDialogListener(this));
        closeImg.setOnClickListener(new CloseDialogClickListener(this));
        sourceImage.setOnClickListener(new MyFolderPickImageClickListener(this, closeImg));
        sourceVideo.setOnClickListener(new FilePickClickListener(this, closeImg, "video/*"));
        sourceFile.setOnClickListener(new FilePickClickListener(this, closeImg, "*/*"));
        sourceAudio.setOnClickListener(new FilePickClickListener(this, closeImg, "audio/*"));
        sourceRecordVideo.setOnClickListener(new RecordVideoClickListener(this, closeImg));
        sourceRecordAudio.setOnClickListener(new RecordPermissionClickListener(this, closeImg));
        sourceCaptureImage.setOnClickListener(new MyFolderCaptureImageClickListener(this, closeImg));
        filePickerDialog.show();
    }

    /**
     * Asks for storage permissions first. Then the profile's savefileloc value decides the path.
     * "1" runs the location settings check and gets the last known location for
     * MyFolderLocationCompleteListener. Any other value, including a missing profile or a JSON
     * error, opens the picker directly.
     */
    public final void onAddFileClicked() {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        PermissionRequester.requestPermissions(getActivity(), permissions, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                AppUtils appUtils = MyFolderFragment.this.preferences;
                String saveFileLocation;
                try {
                    if (appUtils.getUserProfile() != null) {
                        saveFileLocation = appUtils.getUserProfile().getString("savefileloc");
                    } else {
                        saveFileLocation = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    saveFileLocation = "";
                }
                if (saveFileLocation.equalsIgnoreCase("1")) {
                    if (MyFolderFragment.this.preferences.hasLocationPermission()) {
                        FragmentActivity activity = MyFolderFragment.this.getActivity();
                        GoogleApiClient client = new GoogleApiClient.Builder(MyFolderFragment.this.getActivity())
                                .addApi(LocationServices.API).build();
                        // A client from an earlier tap is disconnected before it is replaced, so
                        // only the newest one stays connected.
                        if (settingsApiClient != null) {
                            settingsApiClient.disconnect();
                        }
                        settingsApiClient = client;
                        client.connect();
                        LocationRequest request = TextHelpers.createLocationRequest(100, 0L, 0L);
                        // The request asks for one update only.
                        request.setNumUpdates(1);
                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                                .addLocationRequest(request);
                        builder.setAlwaysShow(true);
                        LocationServices.SettingsApi.checkLocationSettings(client, builder.build())
                                .setResultCallback(new LocationSettingsResultCallback(activity));
                        MyFolderFragment fragment = MyFolderFragment.this;
                        if (fragment.preferences.hasLocationPermission()) {
                            fragment.locationClient = LocationServices.getFusedLocationProviderClient(fragment.getActivity());
                            if (ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                                fragment.locationClient.getLastLocation().addOnCompleteListener(new MyFolderLocationCompleteListener(fragment))
                                        .addOnFailureListener(fragment.getActivity(), FailureListener.INSTANCE);
                            }
                        } else {
                            // Without location permission, the permission is requested instead and
                            // nothing else runs.
                            fragment.preferences.requestLocationPermission(fragment.getActivity());
                        }
                    } else {
                        MyFolderFragment.this.preferences.requestLocationPermission(MyFolderFragment.this.getActivity());
                    }
                } else {
                    MyFolderFragment.this.showFilePicker("");
                }
            }
        });
    }

    /**
     * Makes id the current folder, pushes id and name onto the stacks and loads the first page.
     * isDefault is compared ignoring case, so "TRUE" also marks the default category; any other
     * text clears defaultCategoryId. isDefault must not be null.
     */
    public final void openFolder(String id, String name, String isDefault) {
        currentFolderId = id;
        currentFolderName = name;
        folderIdStack.add(id);
        folderNameStack.add(name);
        defaultCategoryId = isDefault.equalsIgnoreCase("true") ? currentFolderId : "";
        loadFiles(true);
    }

    public final void openProfile() {
        startActivity(new Intent(getActivity(), ProfileActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Starts the system video recorder with quality extra 1 and local-only storage; the clip
     * returns as request 203.
     */
    public void recordVideo() {
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        intent.putExtra("android.intent.extra.videoQuality", 1);
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        startActivityForResult(intent, 203);
    }

    /**
     * Reloads page 1 of whichever list is on screen, choosing by inSubFolder.
     */
    public final void reloadList() {
        if (inSubFolder) {
            loadFiles(true);
        } else {
            loadFolders(true);
        }
    }

    /**
     * Deselects the root-list row with this id by replacing its map with SELECTED "false" and
     * copying the other keys. Rows that are already unselected are left as they are.
     */
    public final void clearSubSelection(String id) {
        for (int i = 0; i < this.folderItems.size(); i++) {
            if (this.folderItems.get(i).get("ID").equalsIgnoreCase(id) && this.folderItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                HashMap<String, String> map = TextHelpers.singletonStringMap("SELECTED", "false");
                map.put("ID", this.folderItems.get(i).get("ID"));
                map.put("TYPE", this.folderItems.get(i).get("TYPE"));
                map.put("ISDEFAULT", this.folderItems.get(i).get("ISDEFAULT"));
                map.put("FILEAVAILABLE", this.folderItems.get(i).get("FILEAVAILABLE"));
                map.put("FOLDERAVAILABLE", this.folderItems.get(i).get("FOLDERAVAILABLE"));
                map.put("AllFilesCount", this.folderItems.get(i).get("AllFilesCount"));
                this.folderItems.set(i, map);
            }
        }
    }

    /**
     * Asks for one location update delivered to locationCallback on the calling thread's looper.
     * Without fine or coarse permission nothing is requested.
     */
    public final void startLocationUpdates() {
        LocationRequest locationRequest = TextHelpers.createLocationRequest(100, 0L, 0L);
        locationRequest.setNumUpdates(1);
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        this.locationClient.setMockMode(false);
        this.locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        this.locationClient.requestLocationUpdates(locationRequest, this.locationCallback, Looper.myLooper());
    }

    /**
     * Replaces the map of every row whose id matches, ignoring case, with a new map built from the
     * arguments, so duplicate ids all change. allFilesCount is stored as text, for example 4 as
     * "4", and shareSelected and shareWithUsername parse it back.
     */
    public final void updateFolderItem(String selected, String id, String type, String isDefault, String fileAvailable, String folderAvailable, int allFilesCount) {
        for (int i = 0; i < folderItems.size(); i++) {
            if (folderItems.get(i).get("ID").equalsIgnoreCase(id)) {
                HashMap<String, String> map = TextHelpers.stringMapOfTwo("SELECTED", selected, "ID", id);
                map.put("TYPE", type);
                map.put("ISDEFAULT", isDefault);
                map.put("FILEAVAILABLE", fileAvailable);
                map.put("FOLDERAVAILABLE", folderAvailable);
                map.put("AllFilesCount", "" + allFilesCount);
                folderItems.set(i, map);
            }
        }
    }

    /**
     * Same as updateFolderItem but for fileItems, which has no ISDEFAULT key.
     */
    public final void updateFileItem(String selected, String id, String type, String fileAvailable, String folderAvailable, int allFilesCount) {
        for (int i = 0; i < fileItems.size(); i++) {
            if (fileItems.get(i).get("ID").equalsIgnoreCase(id)) {
                HashMap<String, String> map = TextHelpers.stringMapOfTwo("SELECTED", selected, "ID", id);
                map.put("TYPE", type);
                map.put("FILEAVAILABLE", fileAvailable);
                map.put("FOLDERAVAILABLE", folderAvailable);
                map.put("AllFilesCount", "" + allFilesCount);
                fileItems.set(i, map);
            }
        }
    }

    /**
     * Hides the back arrow and sets the header text for the root list. Exceptions are printed
     * instead of thrown.
     */
    public final void showRootTitle() {
        try {
            catArrow.setVisibility(View.GONE);
            userNameText.setText(ApiClient.getStrings(preferences).getSureToVerifyProfile());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the share-link request. With hasSettingItem true, the request covers every selected
     * row. In that case separatorStyle adds up their AllFilesCount on top of the value passed in,
     * and selection mode is ended. Otherwise one item is shared, with the type "File" or
     * "Category" picked by isFile.
     */
    public final void shareSelected(String id, boolean isFile, String name, String fileId, boolean hasSettingItem, int separatorStyle) {
        ArrayList<String> categoryIdList = new ArrayList<>();
        ArrayList<String> fileIdList = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        String type;
        if (hasSettingItem) {
            boolean folderSelected = false;
            boolean fileSelected = false;
            if (this.inSubFolder) {
                for (int i = 0; i < this.fileItems.size(); i++) {
                    if (this.fileItems.get(i).get("TYPE").equalsIgnoreCase("category") && this.fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        categoryIdList.add(this.fileItems.get(i).get("ID"));
                        // Example: two selected rows with AllFilesCount 3 and 5, with
                        // separatorStyle 0 passed in, give a total of 8.
                        separatorStyle = Integer.parseInt(this.fileItems.get(i).get("AllFilesCount")) + separatorStyle;
                        folderSelected = true;
                    } else if (this.fileItems.get(i).get("TYPE").equalsIgnoreCase("file") && this.fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        fileIdList.add(this.fileItems.get(i).get("ID"));
                        separatorStyle = Integer.parseInt(this.fileItems.get(i).get("AllFilesCount")) + separatorStyle;
                        fileSelected = true;
                    }
                }
            } else {
                for (int i = 0; i < this.folderItems.size(); i++) {
                    if (this.folderItems.get(i).get("TYPE").equalsIgnoreCase("category") && this.folderItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        categoryIdList.add(this.folderItems.get(i).get("ID"));
                        separatorStyle = Integer.parseInt(this.folderItems.get(i).get("AllFilesCount")) + separatorStyle;
                        folderSelected = true;
                    } else if (this.folderItems.get(i).get("TYPE").equalsIgnoreCase("file") && this.folderItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        fileIdList.add(this.folderItems.get(i).get("ID"));
                        separatorStyle = Integer.parseInt(this.folderItems.get(i).get("AllFilesCount")) + separatorStyle;
                        fileSelected = true;
                    }
                }
            }
            if (folderSelected) {
                TextHelpers.putJsonOfList(categoryIdList, params, "categoryId");
            }
            if (fileSelected) {
                TextHelpers.putJsonOfList(fileIdList, params, "fileId");
            }
            // The selection is cleared before any limit check, so a blocked share still leaves
            // selection mode.
            if (this.inSubFolder) {
                buildFileItems();
            } else {
                buildFolderItems();
            }
            type = "multi";
        } else {
            // A single share sends empty categoryId and fileId; the item is named by id and type
            // instead.
            categoryIdList.add("");
            fileIdList.add("");
            params.put("categoryId", "");
            params.put("fileId", "");
            type = isFile ? "File" : "Category";
        }
        params.put("type", type);
        params.put("id", id);
        params.put("name", name);
        params.put("versionId", fileId.equalsIgnoreCase("") ? "" : fileId);
        String ownerId = "";
        AppUtils appUtils = this.preferences;
        try {
            if (appUtils.getUserProfile() != null) {
                ownerId = appUtils.getUserProfile().getString("_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ownerId is the profile's _id, or empty when there is no profile or the key is missing.
        params.put("ownerId", ownerId);

        // concurrentShare is parsed only for a multi share, because && skips the parse otherwise.
        // A multi share goes ahead only when its total is at most that value; for example, 8
        // against "10" passes.
        boolean canShare = hasSettingItem && separatorStyle <= Integer.parseInt(this.preferences.getSecurePreference("concurrentShare"));
        boolean sharingLocked = this.preferences.getSecurePreference("concurrentShare").equalsIgnoreCase("0");
        // A single share is blocked only when concurrentShare is "0". In that case, and for a
        // multi share over the limit, the upgrade dialog opens and no request is made.
        if ((!this.preferences.getSecurePreference("concurrentShare").equalsIgnoreCase("-1") && sharingLocked) && !canShare) {
            new UpgradePlanDialog(this.preferences, getActivity());
            return;
        }
        if (hasSettingItem && !canShare) {
            new UpgradePlanDialog(this.preferences, getActivity());
            return;
        }
        // The QR dialog receives the built params and a callback that can reopen the file share
        // sheet for this id.
        new ShareQrDialog(getActivity(), R.style.FilterBottomSheetDialog, this.preferences, params, new ReopenFileShareDialogCallback(this, id));
    }

    /**
     * Opens the share-with-user screen. isMulti means the whole current selection; otherwise isFile
     * picks file (true) or folder (false) for the single id. allFilesCount is the running
     * AllFilesCount total, sent as allFilesCountOfFolder.
     */
    public final void shareWithUsername(String id, boolean isFile, boolean isMulti, int allFilesCount) {
        Intent intent = new Intent(getActivity(), ShareWithUsernameActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> categoryIdList = new ArrayList<>();
        ArrayList<String> fileIdList = new ArrayList<>();
        new ArrayList<>();
        String folderIds;
        String fileIds;
        if (isMulti) {
            boolean folderSelected = false;
            boolean fileSelected = false;
            if (this.inSubFolder) {
                // Rows are counted as in shareSelected: each selected category or file adds its
                // AllFilesCount to the running total.
                for (int i = 0; i < this.fileItems.size(); i++) {
                    if (this.fileItems.get(i).get("TYPE").equalsIgnoreCase("category") && this.fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        categoryIdList.add(this.fileItems.get(i).get("ID"));
                        allFilesCount = Integer.parseInt(this.fileItems.get(i).get("AllFilesCount")) + allFilesCount;
                        folderSelected = true;
                    } else if (this.fileItems.get(i).get("TYPE").equalsIgnoreCase("file") && this.fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        fileIdList.add(this.fileItems.get(i).get("ID"));
                        allFilesCount = Integer.parseInt(this.fileItems.get(i).get("AllFilesCount")) + allFilesCount;
                        fileSelected = true;
                    }
                }
            } else {
                for (int i = 0; i < this.folderItems.size(); i++) {
                    if (this.folderItems.get(i).get("TYPE").equalsIgnoreCase("category") && this.folderItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        categoryIdList.add(this.folderItems.get(i).get("ID"));
                        allFilesCount = Integer.parseInt(this.folderItems.get(i).get("AllFilesCount")) + allFilesCount;
                        folderSelected = true;
                    } else if (this.folderItems.get(i).get("TYPE").equalsIgnoreCase("file") && this.folderItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        fileIdList.add(this.folderItems.get(i).get("ID"));
                        allFilesCount = Integer.parseInt(this.folderItems.get(i).get("AllFilesCount")) + allFilesCount;
                        fileSelected = true;
                    }
                }
            }
            // Only non-empty lists are sent. Otherwise the extra is an empty string, not "[]".
            folderIds = folderSelected ? TextHelpers.toJsonString(categoryIdList) : "";
            fileIds = fileSelected ? TextHelpers.toJsonString(fileIdList) : "";
            if (this.inSubFolder) {
                buildFileItems();
            } else {
                buildFolderItems();
            }
        } else if (!isFile) {
            categoryIdList.add(id);
            folderIds = new Gson().toJson((Object) categoryIdList);
            fileIds = "";
        } else {
            fileIdList.add(id);
            fileIds = new Gson().toJson((Object) fileIdList);
            folderIds = "";
        }
        // The total travels as text, for example "8".
        bundle.putString("allFilesCountOfFolder", "" + allFilesCount);
        bundle.putString("sharingFolderIdsList", folderIds);
        bundle.putString("sharingFileIdsList", fileIds);
        bundle.putString("sharingVersionFileIDsList", "");
        bundle.putString("fileSharingType", "MY_FOLDER");
        bundle.putBoolean("isMulti", isMulti);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Shows the animated badge unless NOTIFICATION_VIEWED is "true" or the text "null". The count
     * is NOTIFICATION_COUNTS when it holds something other than "", "0" or "1", and "1" otherwise,
     * so "5" shows 5 and "0" shows 1. The text is set even while the badge is hidden.
     */
    public void updateNotificationBadge() {
        String count = "1";
        if (!this.preferences.getNotificationViewed().equalsIgnoreCase("null") && !this.preferences.getNotificationViewed().equalsIgnoreCase("true")) {
            this.notificationAnimView.setVisibility(View.VISIBLE);
            this.notificationAnimView.playAnimation();
            this.notificationCount.setVisibility(View.VISIBLE);
            if (this.preferences.getPreference("NOTIFICATION_COUNTS") != null && !this.preferences.getPreference("NOTIFICATION_COUNTS").equalsIgnoreCase("0") && !this.preferences.getPreference("NOTIFICATION_COUNTS").equalsIgnoreCase("1") && !this.preferences.getPreference("NOTIFICATION_COUNTS").equalsIgnoreCase("")) {
                count = this.preferences.getPreference("NOTIFICATION_COUNTS");
            }
        } else {
            this.notificationAnimView.setVisibility(View.INVISIBLE);
            this.notificationCount.setVisibility(View.GONE);
        }
        this.notificationCount.setText(count);
    }

    /**
     * The dialog cannot be cancelled, so its close image or submit listener must dismiss it.
     * privacyRef starts as "private" and is handed to both the privacy menu listener and the
     * submit listener, so the choice made in the menu is the value submit reads.
     */
    public final void showCreateFolderDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomAlertDialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.setContentView(R.layout.design_add_category_dialog);
        dialog.setCancelable(false);
        TextInputEditText nameInput = dialog.findViewById(R.id.mTextInputEditText);
        CircularProgressButton submitButton = dialog.findViewById(R.id.btnSubmit);
        submitButton.setText(ApiClient.getStrings(preferences).getCreate());
        nameInput.requestFocus();
        // The keyboard opens with the name field focused.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ((TextView) dialog.findViewById(R.id.titleText)).setText(ApiClient.getStrings(preferences).getCreateNewFolder());
        ((TextInputLayout) dialog.findViewById(R.id.mTextInputLayout)).setHint(ApiClient.getStrings(preferences).getEnterFolderName());
        AtomicReference<String> privacyRef = new AtomicReference<>("private");
        TextView privacyOption = dialog.findViewById(R.id.folderPrivacyText);
        privacyOption.setVisibility(View.VISIBLE);
        privacyOption.setText(ApiClient.getStrings(preferences).getFolderPrivacy() + ": " + ApiClient.getStrings(preferences).getPrivateFile());
        privacyOption.setOnClickListener(new MyFolderPrivacyMenuClickListener(this, privacyOption, privacyRef));
        dialog.findViewById(R.id.closeImg).setOnClickListener(new MyFolderCreateFolderCloseListener(dialog));
        submitButton.setOnClickListener(new MyFolderCreateCategorySubmitListener(this, nameInput, dialog, submitButton, privacyRef));
        dialog.show();
    }

    /**
     * When the publicFiles secure setting is "0", a call with isPrivate true shows the upgrade
     * dialog and sends nothing. Otherwise the type sent is "private" for true and "public" for
     * false, with the id as a one-item list under fileId or categoryId. The loader shows while the
     * request runs and is dismissed in both outcomes.
     */
    public final void changePrivacy(boolean isPrivate, boolean isFile, String id) {
        AppUtils appUtils = this.preferences;
        boolean publicFilesLocked = appUtils.getSecurePreference("publicFiles").equalsIgnoreCase("0");
        if ((!appUtils.getSecurePreference("publicFiles").equalsIgnoreCase("-1") && publicFilesLocked) && isPrivate) {
            new UpgradePlanDialog(this.preferences, getActivity());
            return;
        }
        HashMap<String, String> params = TextHelpers.showDialogAndNewMap(networkLoader);
        params.put("type", isPrivate ? "private" : "public");
        ArrayList<String> ids = new ArrayList<>();
        ids.add(id);
        TextHelpers.putJsonAndGetService(ids, params, isFile ? "fileId" : "categoryId").updatePrivacy(params, authToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                networkLoader.dismiss();
                preferences.triggerFeedback(null);
                // On error the server's message is parsed from the error body. If reading the body
                // fails, a generic message is shown.
                if (response.isSuccessful()) {
                    preferences.showPersistentSnackbar(getView(), ApiClient.getStrings(preferences).getPrivacyChange());
                    reloadList();
                } else {
                    try {
                        preferences.showPersistentSnackbar(getView(), preferences.parseErrorMessage(response.errorBody().string()));
                    } catch (IOException e) {
                        preferences.showPersistentSnackbar(getView(), ApiClient.getStrings(preferences).getSomethingWentWrong());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                preferences.triggerFeedback(null);
                networkLoader.dismiss();
                TextHelpers.setViewTextFromRes(preferences, preferences, getView());
            }
        });
    }

    /**
     * The dialog cannot be cancelled; only its close image dismisses it.
     */
    public final void showFileSizeDialog(String msg, String title) {
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomAlertDialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.design_file_size_dialog);
        dialog.setCancelable(false);
        ImageView closeImg = dialog.findViewById(R.id.closeImg);
        TextView messageTextView = dialog.findViewById(R.id.mTextSmall);
        ((TextView) dialog.findViewById(R.id.mTextTitle)).setText(title);
        messageTextView.setText(msg);
        closeImg.setOnClickListener(new CloseDialogListener(dialog));
        dialog.show();
    }

    /**
     * Open Settings goes to AppSettingsClickListener and Cancel only dismisses. Any exception
     * while building or showing the dialog is printed.
     */
    public final void showPermissionDialog(String message, String title) {
        try {
            new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog).setTitle((CharSequence) title).setMessage((CharSequence) message).setCancelable(false).setPositiveButton(ApiClient.getStrings(this.preferences).getOpenSettings(), new AppSettingsClickListener(this)).setNegativeButton(ApiClient.getStrings(this.preferences).getCancel(), null).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes storageQuota with the server's available storage. A failed or unsuccessful call
     * leaves the old value. It runs on resume and before every list load.
     */
    public final void fetchStorageQuota() {
        ApiClient.getService().getStorage(this.authToken).enqueue(new Callback<StorageResponse>() {
            @Override
            public void onFailure(Call<StorageResponse> call, Throwable t) {
                t.getLocalizedMessage();
            }

            @Override
            public void onResponse(Call<StorageResponse> call, Response<StorageResponse> response) {
                if (response.isSuccessful()) {
                    StorageResponse storageResponse = response.body();
                    storageResponse.getData().getUsedStorage();
                    storageResponse.getData().getTotalStorage();
                    MyFolderFragment.this.storageQuota = storageResponse.getData().getAvailableStorage();
                }
            }
        });
    }

    /**
     * Recomputes the selection header after a toggle. Example: rows A (file, selected) and B
     * (empty folder, selected) give a count of 2, hide move because a folder is selected, and hide
     * share and QR because B is empty. A count of zero ends selection mode through
     * buildFolderItems.
     */
    public final void updateFolderSelectionUi() {
        boolean categorySet;
        int selectedCount = 0;
        for (int i = 0; i < this.folderItems.size(); i++) {
            if (this.folderItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                selectedCount++;
            }
        }
        TextHelpers.setNumericText(selectedCount, "", this.selectedCountText);
        int index = 0;
        while (true) {
            if (index >= this.folderItems.size()) {
                categorySet = false;
                break;
            } else if (this.folderItems.get(index).get("TYPE").equalsIgnoreCase("category") && this.folderItems.get(index).get("SELECTED").equalsIgnoreCase("true")) {
                categorySet = true;
                break;
            } else {
                index++;
            }
        }
        if (categorySet) {
            getView().findViewById(R.id.selMove).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.selMove).setVisibility(View.VISIBLE);
        }
        // Delete starts visible. It is hidden when a selected default folder still has files or
        // sub-folders, and the loop stops at that folder.
        getView().findViewById(R.id.selDelete).setVisibility(View.VISIBLE);
        for (int i = 0; i < this.folderItems.size(); i++) {
            if (this.folderItems.get(i).get("TYPE").equalsIgnoreCase("category") && this.folderItems.get(i).get("SELECTED").equalsIgnoreCase("true") && this.folderItems.get(i).get("ISDEFAULT").equalsIgnoreCase("true")) {
                if (this.folderItems.get(i).get("FILEAVAILABLE").equalsIgnoreCase("false") && this.folderItems.get(i).get("FOLDERAVAILABLE").equalsIgnoreCase("false")) {
                    getView().findViewById(R.id.selDelete).setVisibility(View.VISIBLE);
                }
                if (this.folderItems.get(i).get("FILEAVAILABLE").equalsIgnoreCase("true") || this.folderItems.get(i).get("FOLDERAVAILABLE").equalsIgnoreCase("true")) {
                    getView().findViewById(R.id.selDelete).setVisibility(View.GONE);
                    break;
                }
            }
        }
        // Share and QR keep their current state when no folder is selected. A selected empty
        // folder hides them and stops the loop.
        for (int i = 0; i < this.folderItems.size(); i++) {
            if (this.folderItems.get(i).get("TYPE").equalsIgnoreCase("category") && this.folderItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                if (this.folderItems.get(i).get("FILEAVAILABLE").equalsIgnoreCase("false") && this.folderItems.get(i).get("FOLDERAVAILABLE").equalsIgnoreCase("false")) {
                    getView().findViewById(R.id.selShare).setVisibility(View.GONE);
                    getView().findViewById(R.id.selQRCode).setVisibility(View.GONE);
                    break;
                } else if (this.folderItems.get(i).get("FILEAVAILABLE").equalsIgnoreCase("true") || this.folderItems.get(i).get("FOLDERAVAILABLE").equalsIgnoreCase("true")) {
                    getView().findViewById(R.id.selShare).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.selQRCode).setVisibility(View.VISIBLE);
                }
            }
        }
        if (selectedCount == 0) {
            buildFolderItems();
        }
    }

    /**
     * Reloads the list on screen. The spinner is stopped in each load's callbacks, not here.
     */
    @Override
    public void onRefresh() {
        this.swipeRefreshLayout.setColorScheme(R.color.colorPrimary, R.color.xls_color, R.color.aqua, R.color.green);
        this.swipeRefreshLayout.setRefreshing(true);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyFolderFragment.this.reloadList();
            }
        });
    }

    /**
     * Sub-folder counterpart of updateFolderSelectionUi. It has no default-folder rule for delete,
     * and it bounces the count text first.
     */
    public final void updateSubSelectionUi() {
        this.preferences.bounceViewStrong(this.selectedCountText);
        int selectedCount = 0;
        for (int i = 0; i < this.fileItems.size(); i++) {
            if (this.fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                selectedCount++;
            }
        }
        TextHelpers.setNumericText(selectedCount, "", this.selectedCountText);
        boolean categorySelected = false;
        int index = 0;
        while (true) {
            if (index >= this.fileItems.size()) {
                break;
            } else if (this.fileItems.get(index).get("TYPE").equalsIgnoreCase("category") && this.fileItems.get(index).get("SELECTED").equalsIgnoreCase("true")) {
                categorySelected = true;
                break;
            } else {
                index++;
            }
        }
        getView().findViewById(R.id.selMove).setVisibility(categorySelected ? View.GONE : View.VISIBLE);
        for (int i = 0; i < this.fileItems.size(); i++) {
            if (this.fileItems.get(i).get("TYPE").equalsIgnoreCase("category") && this.fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                if (this.fileItems.get(i).get("FILEAVAILABLE").equalsIgnoreCase("false") && this.fileItems.get(i).get("FOLDERAVAILABLE").equalsIgnoreCase("false")) {
                    getView().findViewById(R.id.selShare).setVisibility(View.GONE);
                    getView().findViewById(R.id.selQRCode).setVisibility(View.GONE);
                    break;
                } else if (this.fileItems.get(i).get("FILEAVAILABLE").equalsIgnoreCase("true") || this.fileItems.get(i).get("FOLDERAVAILABLE").equalsIgnoreCase("true")) {
                    getView().findViewById(R.id.selShare).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.selQRCode).setVisibility(View.VISIBLE);
                }
            }
        }
        if (selectedCount == 0) {
            buildFileItems();
        }
    }

    /**
     * Second call of bindViews; the initialized flag stops a second first-page load.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        bindViews();
    }

    /**
     * Restores the capture URI, so a photo taken while the fragment was recreated can still be
     * uploaded or deleted by result 207.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.cameraImageUri = bundle.getParcelable("cameraImageUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("cameraImageUri", this.cameraImageUri);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_my_folder_dashboard, viewGroup, false);
    }

    /**
     * The location settings client is disconnected before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        if (settingsApiClient != null) {
            settingsApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Refreshes the storage quota on every resume. At the root (empty currentFolderId) it resets
     * the header text, and it always refreshes the badge. Errors are printed, not thrown.
     */
    @Override
    public void onResume() {
        fetchStorageQuota();
        super.onResume();
        try {
            if (this.currentFolderId != null && this.currentFolderId.equalsIgnoreCase("")) {
                this.userNameText.setText(ApiClient.getStrings(this.preferences).getSureToVerifyProfile());
            }
            updateNotificationBadge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The isFavourite argument is the current state, so true sends "0" and false sends "1". A
     * multi-selection overrides this with "1". The single-item branches choose the id key:
     * "categoryId" when isFolder is set, "fileId" from categoryId when id is empty,
     * and "versionIds" from id otherwise.
     */
    public final void setFavourite(String id, String categoryId, boolean isFavourite, boolean isFolder, boolean isMulti) {
        HashMap<String, String> params = new HashMap<>();
        params.put("isFavourite", isFavourite ? "0" : "1");
        ArrayList<String> categoryIdList = new ArrayList<>();
        ArrayList<String> fileIdList = new ArrayList<>();
        new ArrayList<>();
        if (isMulti) {
            boolean folderSelected = false;
            boolean fileSelected = false;
            if (this.inSubFolder) {
                for (int i = 0; i < this.fileItems.size(); i++) {
                    if (this.fileItems.get(i).get("TYPE").equalsIgnoreCase("category") && this.fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        categoryIdList.add(this.fileItems.get(i).get("ID"));
                        folderSelected = true;
                    } else if (this.fileItems.get(i).get("TYPE").equalsIgnoreCase("file") && this.fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        fileIdList.add(this.fileItems.get(i).get("ID"));
                        fileSelected = true;
                    }
                }
            } else {
                for (int i = 0; i < this.folderItems.size(); i++) {
                    if (this.folderItems.get(i).get("TYPE").equalsIgnoreCase("category") && this.folderItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        categoryIdList.add(this.folderItems.get(i).get("ID"));
                        folderSelected = true;
                    } else if (this.folderItems.get(i).get("TYPE").equalsIgnoreCase("file") && this.folderItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        fileIdList.add(this.folderItems.get(i).get("ID"));
                        fileSelected = true;
                    }
                }
            }
            if (fileSelected) {
                TextHelpers.putJsonOfList(fileIdList, params, "fileId");
            }
            if (folderSelected) {
                TextHelpers.putJsonOfList(categoryIdList, params, "categoryId");
            }
            params.put("isFavourite", "1");
            if (this.inSubFolder) {
                buildFileItems();
            } else {
                buildFolderItems();
            }
        } else if (isFolder) {
            TextHelpers.addAndPutJsonList(categoryIdList, categoryId, categoryIdList, params, "categoryId");
        } else if (id.equalsIgnoreCase("")) {
            TextHelpers.addAndPutJsonList(fileIdList, categoryId, fileIdList, params, "fileId");
        } else {
            TextHelpers.addAndPutJsonList(fileIdList, id, fileIdList, params, "versionIds");
        }
        this.progressBar.setVisibility(View.VISIBLE);
        // The progress bar shows until either callback hides it.
        ApiClient.getService().addFavourite(params, this.authToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                preferences.triggerFeedback(null);
                if (response.isSuccessful()) {
                    reloadList();
                    AppUtils appUtils = preferences;
                    // The message follows the original isFavourite: true means the favourite was
                    // removed. A multi call still sends "1", but the message follows the argument.
                    preferences.showSnackbar(myFolderContainer, isFavourite ? ApiClient.getStrings(appUtils).getRemoveFavSuccess() : ApiClient.getStrings(appUtils).getAddedToFavourite(), 3000);
                    return;
                }
                progressBar.setVisibility(View.GONE);
                AppUtils appUtils2 = preferences;
                preferences.showSnackbar(myFolderContainer, ApiClient.getStrings(appUtils2).getSomethingWentWrong(), 3000);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                preferences.triggerFeedback(null);
                AppUtils appUtils = preferences;
                preferences.showSnackbar(myFolderContainer, ApiClient.getStrings(appUtils).getSomethingWentWrong(), 3000);
            }
        });
    }

    /**
     * Copies a folder's share list onto one file. It reads the folder's share details, turns each
     * user entry into a ShareUpdateRequest with the same shareable and downloadable values and
     * user id, and posts them as shareduid JSON with both ids. Failures of both calls, and the
     * second call's response, are ignored.
     */
    public final void shareFolder(String categoryId, String fileId) {
        HashMap<String, String> params = new HashMap<>();
        TextHelpers.putJsonAndGetService(TextHelpers.singletonArrayList(categoryId), params, "categoryId").getShareDetails(params, this.authToken).enqueue(new Callback<ShareResponse>() {
            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                if (response.isSuccessful()) {
                    ShareResponse shareResponse = response.body();
                    ArrayList<ShareResponse> responses = new ArrayList<>();
                    responses.add(shareResponse);
                    if (responses.size() > 0) {
                        ArrayList<ShareUpdateRequest> shareRequests = new ArrayList<>();
                        for (int i = 0; i < responses.get(0).getData().getUserDetails().size(); i++) {
                            ShareUpdateRequest shareUpdateRequest = new ShareUpdateRequest();
                            shareUpdateRequest.setShareable((long) TextHelpers.getShareEntryAt(responses.get(0), i).getShareable());
                            shareUpdateRequest.setDownloadable((long) TextHelpers.getShareEntryAt(responses.get(0), i).getDownloadable());
                            shareUpdateRequest.setUserId(TextHelpers.getShareEntryAt(responses.get(0), i).getId());
                            shareRequests.add(shareUpdateRequest);
                        }
                        HashMap<String, String> updateParams = new HashMap<>();
                        updateParams.put("categoryId", categoryId);
                        updateParams.put("fileId", fileId);
                        updateParams.put("shareduid", new Gson().toJson((Object) shareRequests));
                        ApiClient.getService().shareFoldersNewFile(updateParams, MyFolderFragment.this.authToken).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                            }

                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Ends root selection mode and rebuilds folderItems from folderList.get(0) with every row
     * unselected, then notifies the adapter and restores the normal header. With a null list
     * nothing changes, not even the header. With an empty one the maps are cleared and the header
     * still resets.
     */
    public final void buildFolderItems() {
        this.isSelectionMode = false;
        this.folderItems.clear();
        List<RecentFileResponse> list = this.folderList;
        if (list != null) {
            if (!list.isEmpty() && !this.folderList.get(0).getData().getItems().isEmpty()) {
                for (int i = 0; i < this.folderList.get(0).getData().getItems().size(); i++) {
                    HashMap<String, String> map = TextHelpers.singletonStringMap("SELECTED", "false");
                    map.put("ID", ((RecentFileItem) TextHelpers.getRecentFileItemAt(this.folderList.get(0), i)).getId());
                    map.put("TYPE", ((RecentFileItem) TextHelpers.getRecentFileItemAt(this.folderList.get(0), i)).getType());
                    map.put("AllFilesCount", "" + ((RecentFileItem) TextHelpers.getRecentFileItemAt(this.folderList.get(0), i)).getAllFilesCount());
                    if (((RecentFileItem) TextHelpers.getRecentFileItemAt(this.folderList.get(0), i)).getType().equalsIgnoreCase("category")) {
                        map.put("ISDEFAULT", ((RecentFileItem) TextHelpers.getRecentFileItemAt(this.folderList.get(0), i)).getDefaultOptions() == 1 ? "true" : "false");
                        map.put("FILEAVAILABLE", ((RecentFileItem) TextHelpers.getRecentFileItemAt(this.folderList.get(0), i)).getFileCount() == 0 ? "false" : "true");
                        map.put("FOLDERAVAILABLE", ((RecentFileItem) TextHelpers.getRecentFileItemAt(this.folderList.get(0), i)).getFolderCount() == 0 ? "false" : "true");
                    } else {
                        map.put("ISDEFAULT", "false");
                        map.put("FILEAVAILABLE", "true");
                        map.put("FOLDERAVAILABLE", "true");
                    }
                    this.folderItems.add(map);
                }
            }
            RecyclerView.Adapter adapter = this.listAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            this.headerTitleView.setVisibility(View.VISIBLE);
            this.fab.setVisibility(View.VISIBLE);
            this.headerSelectionView.setVisibility(View.GONE);
        }
    }

    /**
     * Sub-folder counterpart of buildFolderItems. Here the header resets even when fileSections is
     * null or empty.
     */
    public final void buildFileItems() {
        this.isSubSelectionMode = false;
        this.fileItems.clear();
        List<CategoryResponse> list = this.fileSections;
        if (list != null && !list.isEmpty() && !this.fileSections.get(0).getData().getResponse().getData().isEmpty()) {
            for (int i = 0; i < this.fileSections.get(0).getData().getResponse().getData().size(); i++) {
                HashMap<String, String> map = TextHelpers.singletonStringMap("SELECTED", "false");
                map.put("ID", ((CategoryItem) TextHelpers.getItemFromListDescriptor(this.fileSections.get(0), i)).getId());
                map.put("TYPE", ((CategoryItem) TextHelpers.getItemFromListDescriptor(this.fileSections.get(0), i)).getType());
                map.put("AllFilesCount", "" + ((CategoryItem) TextHelpers.getItemFromListDescriptor(this.fileSections.get(0), i)).getAllFilesCount());
                if (((CategoryItem) TextHelpers.getItemFromListDescriptor(this.fileSections.get(0), i)).getType().equalsIgnoreCase("category")) {
                    map.put("FILEAVAILABLE", ((CategoryItem) TextHelpers.getItemFromListDescriptor(this.fileSections.get(0), i)).getFileCount() == 0 ? "false" : "true");
                    map.put("FOLDERAVAILABLE", ((CategoryItem) TextHelpers.getItemFromListDescriptor(this.fileSections.get(0), i)).getFolderCount() == 0 ? "false" : "true");
                } else {
                    map.put("FILEAVAILABLE", "true");
                    map.put("FOLDERAVAILABLE", "true");
                }
                this.fileItems.add(map);
            }
        }
        this.headerTitleView.setVisibility(View.VISIBLE);
        this.headerSelectionView.setVisibility(View.GONE);
        this.fab.setVisibility(View.VISIBLE);
        RecyclerView.Adapter adapter = this.folderAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inserts a MediaStore image row titled tempImage plus a yyyyMMdd_HHmmss timestamp plus .jpg,
     * and gives its URI to the camera as the output. Result 207 then uploads the photo or, if
     * cancelled, deletes the row.
     */
    public final void captureImage() {
        ContentValues contentValues = TextHelpers.contentValuesOfOne("title", TextHelpers.concatThreeStrings("tempImage", TextHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")), ".jpg"));
        contentValues.put("description", getString(R.string.IMG_CAPTURE));
        this.cameraImageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", this.cameraImageUri);
        intent.putExtra("android.intent.extra.videoQuality", 1);
        startActivityForResult(intent, 207);
    }

    /**
     * Shows one OK button; the dialog cannot be cancelled otherwise. Exceptions are printed.
     */
    public void showMessageDialog(String title, String message) {
        try {
            new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog).setTitle((CharSequence) title).setMessage((CharSequence) message).setCancelable(false).setPositiveButton(ApiClient.getStrings(this.preferences).getOk(), DismissOnClickListener.INSTANCE).setNegativeButton("", EmptyDialogClickListener.INSTANCE).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a 15-item page of the root list, adding the AppState sort and filter when they are
     * set. A reset starts from page 1 with an empty folderList, so the response counts as a first
     * page: a new adapter is built, the navigation state is cleared, and any folder saved under
     * OPEN_FOLDER is opened once. Later pages are merged into folderList.get(0), and the existing
     * adapter is notified.
     */
    public final void loadFolders(boolean reset) {
        fetchStorageQuota();
        // Without a reset, the main spinner shows only when no further page is expected.
        progressBar.setVisibility(hasMorePages ? View.GONE : View.VISIBLE);
        if (reset) {
            progressBar.setVisibility(View.VISIBLE);
            currentPage = 1;
            remainingCount = 0;
            totalCount = 0;
            hasMorePages = false;
            isLoadingMore = false;
            folderList = new ArrayList<>();
        }
        HashMap<String, String> params = TextHelpers.stringMapOfTwo("signedlist", "0", "limit", "15");
        params.put("page", TextHelpers.newBuilderWith("").append(currentPage).toString());
        if (!AppState.sortQuery.equalsIgnoreCase("")) {
            params.put("filter", AppState.sortQuery);
        }
        if (!AppState.filterType.equalsIgnoreCase("")) {
            params.put("filterType", AppState.filterType);
        }
        ApiClient.getService().getCategoryWiseListing(params, authToken).enqueue(new Callback<RecentFileResponse>() {
            @Override
            public void onResponse(Call<RecentFileResponse> call, Response<RecentFileResponse> response) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // A 504 shows the retry dialog and stops without touching the list.
                if (response.code() == 504) {
                    showErrorDialog(MyFolderFragment.this);
                    return;
                }
                if (response.isSuccessful()) {
                    RecentFileResponse body = response.body();
                    if (folderList.isEmpty()) {
                        folderList.add(body);
                        fileRecycler.setVisibility(View.VISIBLE);
                        categoryRecycler.setVisibility(View.GONE);
                        if (newUserMessage.getVisibility() == View.VISIBLE) {
                            newUserMessage.setVisibility(View.GONE);
                        }
                        listAdapter = new FileListAdapter(folderItems, folderList, MyFolderFragment.this, preferences, preferences.isGridLayout());
                        fileRecycler.setAdapter(listAdapter);
                        fileRecycler.setHasFixedSize(true);
                        fileRecycler.setLayoutManager(preferences.isGridLayout() ? new GridLayoutManager(getActivity(), 2)
                                : new BanjiCustomListLayoutManager(fileRecycler.getAdapter(), false));
                        listAdapter.listener = MyFolderFragment.this;
                        // A first root page always resets navigation: the current folder, the
                        // sub-folder flag and both stacks are cleared.
                        currentFolderName = "";
                        currentFolderId = "";
                        inSubFolder = false;
                        folderIdStack.clear();
                        folderNameStack.clear();
                        showRootTitle();
                        // The pending-open keys are cleared before openFolder, so the folder opens
                        // only once even if this first page loads again.
                        if (preferences.getPreference("OPEN_FOLDER").equalsIgnoreCase("true")) {
                            openFolderId = preferences.getPreference("OPEN_FOLDER_categoryId");
                            openFolderName = preferences.getPreference("OPEN_FOLDER_categoryName");
                            openFolderDefault = preferences.getPreference("OPEN_FOLDER_isDefaultCategory");
                            preferences.savePreference("OPEN_FOLDER", "false");
                            preferences.savePreference("OPEN_FOLDER_categoryId", "");
                            preferences.savePreference("OPEN_FOLDER_categoryName", "");
                            preferences.savePreference("OPEN_FOLDER_isDefaultCategory", "");
                            openFolder(openFolderId, openFolderName, openFolderDefault);
                        }
                    } else {
                        // Later pages are merged into a new list that is set back on the first
                        // response, so folderList keeps a single element.
                        ArrayList<RecentFileItem> merged = new ArrayList<>();
                        merged.addAll(folderList.get(0).getData().getItems());
                        merged.addAll(body.getData().getItems());
                        folderList.get(0).getData().setItems(merged);
                        listAdapter.notifyDataSetChanged();
                    }
                    if (folderList.isEmpty()) {
                        setNewUserMessageVisible(MyFolderFragment.this, false);
                        moreDataProgress.setVisibility(View.GONE);
                        fileRecycler.setVisibility(View.INVISIBLE);
                        fileRecycler.suppressLayout(false);
                    } else {
                        // An empty first page shows the empty-state message and returns before the
                        // maps are rebuilt.
                        if (folderList.get(0).getData() != null && folderList.get(0).getData().getItems().isEmpty()) {
                            setNewUserMessageVisible(MyFolderFragment.this, false);
                            moreDataProgress.setVisibility(View.GONE);
                            fileRecycler.setVisibility(View.INVISIBLE);
                            fileRecycler.suppressLayout(false);
                            return;
                        }
                        setNewUserMessageVisible(MyFolderFragment.this, true);
                    }
                    // Keep the selection state of items that are still listed
                    ArrayList<HashMap<String, String>> previous = new ArrayList<>();
                    for (int i = 0; i < folderItems.size(); i++) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("SELECTED", folderItems.get(i).get("SELECTED"));
                        map.put("ID", folderItems.get(i).get("ID"));
                        map.put("TYPE", folderItems.get(i).get("TYPE"));
                        map.put("ISDEFAULT", folderItems.get(i).get("ISDEFAULT"));
                        map.put("FILEAVAILABLE", folderItems.get(i).get("FILEAVAILABLE"));
                        map.put("FOLDERAVAILABLE", folderItems.get(i).get("FOLDERAVAILABLE"));
                        map.put("AllFilesCount", folderItems.get(i).get("AllFilesCount"));
                        previous.add(map);
                    }
                    folderItems.clear();
                    for (int i = 0; i < folderList.get(0).getData().getItems().size(); i++) {
                        HashMap<String, String> map = TextHelpers.singletonStringMap("SELECTED", "false");
                        map.put("ID", ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), i)).getId());
                        map.put("TYPE", ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), i)).getType());
                        map.put("AllFilesCount", "" + ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), i)).getAllFilesCount());
                        // Selection is matched by id, so a row kept across a reload stays selected
                        // and new rows start unselected.
                        for (int j = 0; j < previous.size(); j++) {
                            if (previous.get(j).get("ID")
                                    .equalsIgnoreCase(((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), i)).getId())) {
                                map.put("SELECTED", previous.get(j).get("SELECTED"));
                            }
                        }
                        if (((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), i)).getType().equalsIgnoreCase("category")) {
                            map.put("ISDEFAULT",
                                    ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), i)).getDefaultOptions() == 1 ? "true" : "false");
                            map.put("FILEAVAILABLE",
                                    ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), i)).getFileCount() == 0 ? "false" : "true");
                            map.put("FOLDERAVAILABLE",
                                    ((RecentFileItem) TextHelpers.getRecentFileItemAt(folderList.get(0), i)).getFolderCount() == 0 ? "false" : "true");
                        } else {
                            map.put("ISDEFAULT", "false");
                            map.put("FILEAVAILABLE", "true");
                            map.put("FOLDERAVAILABLE", "true");
                        }
                        folderItems.add(map);
                    }
                    moreDataProgress.setVisibility(View.GONE);
                    // Paging trace: with totalCount 42, the first response gives remaining 42 - 10
                    // = 32, so hasMorePages becomes true and the page becomes 2. Later responses
                    // give 22, 12, 2 and then -8, which ends paging and resets the page to 1. Only
                    // a larger totalCount replaces the stored one.
                    int total = body.getData().getTotalCount();
                    if (total > totalCount) {
                        totalCount = total;
                    }
                    int remaining = remainingCount;
                    if (remaining <= 0) {
                        remaining = totalCount;
                    }
                    remaining -= 10;
                    remainingCount = remaining;
                    if (remaining > 0) {
                        hasMorePages = true;
                        currentPage++;
                    } else {
                        hasMorePages = false;
                        currentPage = 1;
                    }
                    fileRecycler.suppressLayout(false);
                    isLoadingMore = false;
                } else {
                    isLoadingMore = false;
                    fileRecycler.suppressLayout(false);
                    moreDataProgress.setVisibility(View.GONE);
                    setNewUserMessageVisible(MyFolderFragment.this, false);
                    // A 401 status or an "Unauthorized" message opens the session-expired dialog.
                    // Other errors only show the empty state.
                    if (response.raw().code() == 401 || response.raw().message().equalsIgnoreCase("Unauthorized")) {
                        showSessionExpiredDialog(MyFolderFragment.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<RecentFileResponse> call, Throwable t) {
                // A failure clears the spinners and paging flag and hides the list behind the
                // empty-state message.
                swipeRefreshLayout.setRefreshing(false);
                setNewUserMessageVisible(MyFolderFragment.this, false);
                progressBar.setVisibility(View.GONE);
                moreDataProgress.setVisibility(View.GONE);
                fileRecycler.setVisibility(View.INVISIBLE);
                fileRecycler.suppressLayout(false);
                isLoadingMore = false;
                preferences.triggerFeedback(null);
            }
        });
    }

    /**
     * Opened-folder counterpart of loadFolders, keyed by currentFolderId, also with 15 items per
     * page. A first page goes to showFileList, which builds a new adapter. Later pages are
     * appended to fileSections.get(0). The header title becomes currentFolderName after each page.
     */
    public final void loadFiles(boolean reset) {
        fetchStorageQuota();
        progressBar.setVisibility(hasMoreFiles ? View.GONE : View.VISIBLE);
        if (reset) {
            progressBar.setVisibility(View.VISIBLE);
            currentFilePage = 1;
            remainingFiles = 0;
            totalFiles = 0;
            hasMoreFiles = false;
            isLoadingFiles = false;
            fileSections = new ArrayList<>();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId", currentFolderId);
        params.put("signedlist", "0");
        params.put("limit", "15");
        params.put("page", "" + currentFilePage);
        if (!AppState.sortQuery.equalsIgnoreCase("")) {
            params.put("filter", AppState.sortQuery);
        }
        if (!AppState.filterType.equalsIgnoreCase("")) {
            params.put("filterType", AppState.filterType);
        }
        ApiClient.getService().getCategoryWiseItems(params, authToken).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // A 504 shows the retry dialog and stops, like the root list does.
                if (response.code() == 504) {
                    showErrorDialog(MyFolderFragment.this);
                    preferences.triggerFeedback(null);
                    return;
                }
                if (response.isSuccessful()) {
                    CategoryResponse body = response.body();
                    // A null body takes the error path below, like an unsuccessful response: a
                    // generic error shows and the root list reloads from page 1.
                    if (body != null) {
                        if (fileSections.isEmpty()) {
                            fileSections.add(body);
                            showFileList(MyFolderFragment.this);
                        } else {
                            ArrayList<CategoryItem> merged = new ArrayList<>();
                            merged.addAll(fileSections.get(0).getData().getResponse().getData());
                            merged.addAll(body.getData().getResponse().getData());
                            fileSections.get(0).getData().getResponse().setData(merged);
                            folderAdapter.notifyDataSetChanged();
                        }
                        if (fileSections.isEmpty()) {
                            showFileList(MyFolderFragment.this);
                        } else {
                            // Uses the same countdown as loadFolders; for example, totalFiles 25
                            // gives 15, then 5, then -5.
                            int total = body.getData().getTotalCount();
                            if (total > totalFiles) {
                                totalFiles = total;
                            }
                            int remaining = remainingFiles;
                            if (remaining <= 0) {
                                remaining = totalFiles;
                            }
                            remaining -= 10;
                            remainingFiles = remaining;
                            if (remaining > 0) {
                                hasMoreFiles = true;
                                currentFilePage++;
                            } else {
                                hasMoreFiles = false;
                                currentFilePage = 1;
                            }
                            categoryRecycler.suppressLayout(false);
                            preferences.hideViewThenRun(userNameText, 200, R.anim.fadein);
                            userNameText.setText(currentFolderName);
                            moreDataProgress.setVisibility(View.GONE);
                            isLoadingFiles = false;
                        }
                        // Keep the selection state of items that are still listed
                        ArrayList<HashMap<String, String>> previous = new ArrayList<>();
                        for (int i = 0; i < fileItems.size(); i++) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("SELECTED", fileItems.get(i).get("SELECTED"));
                            map.put("ID", fileItems.get(i).get("ID"));
                            map.put("TYPE", fileItems.get(i).get("TYPE"));
                            map.put("FILEAVAILABLE", fileItems.get(i).get("FILEAVAILABLE"));
                            map.put("FOLDERAVAILABLE", fileItems.get(i).get("FOLDERAVAILABLE"));
                            map.put("AllFilesCount", fileItems.get(i).get("AllFilesCount"));
                            previous.add(map);
                        }
                        fileItems.clear();
                        for (int i = 0; i < fileSections.get(0).getData().getResponse().getData().size(); i++) {
                            // folderAvailable starts as "false" for each row. File rows get only
                            // FILEAVAILABLE, and the selection code reads FOLDERAVAILABLE only for
                            // category rows.
                            String folderAvailable = "false";
                            HashMap<String, String> map = TextHelpers.singletonStringMap("SELECTED", "false");
                            map.put("ID", ((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), i)).getId());
                            map.put("TYPE", ((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), i)).getType());
                            map.put("AllFilesCount", "" + ((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), i)).getAllFilesCount());
                            for (int j = 0; j < previous.size(); j++) {
                                if (previous.get(j).get("ID")
                                        .equalsIgnoreCase(((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), i)).getId())) {
                                    map.put("SELECTED", previous.get(j).get("SELECTED"));
                                }
                            }
                            if (((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), i)).getType().equalsIgnoreCase("category")) {
                                map.put("FILEAVAILABLE",
                                        ((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), i)).getFileCount() == 0 ? "false"
                                        : "true");
                                if (((CategoryItem) TextHelpers.getItemFromListDescriptor(fileSections.get(0), i)).getFolderCount() != 0) {
                                    folderAvailable = "true";
                                }
                                map.put("FOLDERAVAILABLE", folderAvailable);
                            } else {
                                map.put("FILEAVAILABLE", "true");
                            }
                            fileItems.add(map);
                        }
                        // Returning here skips the error handling below.
                        return;
                    }
                }
                isLoadingFiles = false;
                categoryRecycler.suppressLayout(false);
                moreDataProgress.setVisibility(View.GONE);
                preferences.showGenericError();
                loadFolders(true);
            }

            // A failure leaves the current list as it is and shows the empty-state message over
            // it.
            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                preferences.showGenericError();
                isLoadingFiles = false;
                moreDataProgress.setVisibility(View.GONE);
                categoryRecycler.suppressLayout(false);
                newUserMessage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Routes a scanned code. Empty text shows the wrong-code message. Codes matched by
     * isQrScanUrl, isUserProfileUrl or isShareUrl, tried in that order, open an upload prompt, a
     * public profile or a shared file. Anything else is sent to the QR share endpoint, with its
     * fixed prefix removed and the passcode added when one is given.
     */
    public final void handleQrResult(String qrCode, String passCode) {
        if (qrCode.equalsIgnoreCase("")) {
            showMessageDialog("", ApiClient.getStrings(this.preferences).getWrongQrCode());
            return;
        }
        if (this.preferences.isQrScanUrl(qrCode)) {
            try {
                new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog).setTitle(ApiClient.getStrings(this.preferences).getUpload()).setMessage(ApiClient.getStrings(this.preferences).getGoodEvening()).setCancelable(false).setPositiveButton(ApiClient.getStrings(this.preferences).getCameraDesc(), new MyFolderCameraPermissionClickListener(this)).setNegativeButton(ApiClient.getStrings(this.preferences).getCancel(), ClosePromptListener.INSTANCE).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (this.preferences.isUserProfileUrl(qrCode)) {
            this.preferences.openPublicProfile(qrCode.replace("https://files.example/userprofile/", ""), getActivity());
            return;
        }
        if (this.preferences.isShareUrl(qrCode)) {
            this.preferences.openSharedFile(qrCode.replace("https://files.example/share/", ""));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("qrId", qrCode.replace("https://files.example/qrCode?qr=", ""));
        // An empty passCode is left out, so the first request goes without one.
        if (!passCode.equalsIgnoreCase("")) {
            params.put("passCode", passCode);
        }
        this.networkLoader.show();
        ApiClient.getService().getQrShareView(params, this.authToken).enqueue(new Callback<SharedFileResponse>() {
            @Override
            public void onResponse(Call<SharedFileResponse> call, Response<SharedFileResponse> response) {
                networkLoader.dismiss();
                if (response.isSuccessful()) {
                    preferences.triggerFeedback(null);
                    SharedFileResponse sharedFileResponse = response.body();
                    if (sharedFileResponse.getData() != null) {
                        // More than one result is handed to MultiFilesFolderSharedActivity through
                        // the static AppState.sharedFileResponse, not through the intent. A single result opens
                        // as a folder or a file, depending on its type.
                        if (sharedFileResponse.getData().size() > 1) {
                            app.ui.text.AppState.sharedFileResponse = sharedFileResponse;
                            startActivity(new Intent(getActivity(), MultiFilesFolderSharedActivity.class));
                            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            return;
                        }
                        if (!sharedFileResponse.getData().isEmpty()) {
                            if (sharedFileResponse.getData().get(0).getFileType().equalsIgnoreCase("folder")) {
                                Intent intent = new Intent(getActivity(), SharedWithMeSubFolderActivity.class);
                                Bundle extras = new Bundle();
                                extras.putString("categoryId", sharedFileResponse.getData().get(0).getRecordId());
                                extras.putString("categoryName", sharedFileResponse.getData().get(0).getName());
                                extras.putString("shareable", "" + sharedFileResponse.getData().get(0).getShareable());
                                intent.putExtras(extras);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            } else {
                                Intent intent = new Intent(getActivity(), ViewFilesDetailsActivity.class);
                                Bundle extras = TextHelpers.bundleOfTwoStrings("FILE_DESCRIPTION", "", "FILE_HASH_KEY", "");
                                extras.putString("FILE_NAME", TextHelpers.newBuilderWith("").append(sharedFileResponse.getData().get(0).getName()).toString());
                                extras.putString("FILE_ID", sharedFileResponse.getData().get(0).getReferenceId());
                                extras.putString("FILE_TYPE", "");
                                extras.putString("FormattedFileSize", "");
                                extras.putString("SHARE", TextHelpers.putTwoStringsAndNewBuilder(extras, "FROM_SHARED", "TRUE", "DOWNLOAD", "0").append("").append(sharedFileResponse.getData().get(0).getShareable()).toString());
                                extras.putString("mIsFavourite", "");
                                extras.putString("OPEN_SHAREDWITHME_FILE", "true");
                                // VERSION_ID is filled only for a versioned item, and stays empty
                                // otherwise.
                                extras.putString("VERSION_ID", sharedFileResponse.getData().get(0).isVersion() ? "" + sharedFileResponse.getData().get(0).getVersionId() : "");
                                intent.putExtras(extras);
                                startActivityForResult(intent, 212);
                                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        } else {
                            showMessageDialog("", ApiClient.getStrings(preferences).getSomethingWentWrong());
                        }
                    }
                } else {
                    try {
                        // A 406 answer opens PasscodeDialog with the server's message, and
                        // MyFolderPasscodeListener receives the same scanned code. Other errors
                        // show the parsed server message.
                        if (response.code() == 406) {
                            new PasscodeDialog(getActivity(), preferences.parseErrorMessage(response.errorBody().string()), new MyFolderPasscodeListener(MyFolderFragment.this, qrCode)).show();
                            return;
                        }
                        showMessageDialog("", "" + preferences.parseErrorMessage(response.errorBody().string()));
                    } catch (IOException e) {
                        showMessageDialog("", "" + ApiClient.getStrings(preferences).getWrongQrCode());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SharedFileResponse> call, Throwable t) {
                preferences.triggerFeedback(null);
                showMessageDialog("", "" + ApiClient.getStrings(preferences).getWrongQrCode());
                networkLoader.dismiss();
            }
        });
    }

    /**
     * Starts an upload for uri. The size check runs first; if the path cannot be resolved, the
     * exception is printed and the flow goes on with imageFile null. When digitalTwin is "1", no
     * category was given and a default category is open, the category's fields are fetched and
     * CategoryFieldsCallback takes over. Otherwise a sheet asks for a description, a category and
     * the privacy.
     */
    public final void uploadFile(Uri uri, String categoryId) {
        File imageFile = null;
        try {
            imageFile = new File(new FileUtils(getActivity()).getPath(uri));
            if (isOverUploadLimit(imageFile.length())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.preferences.getSecurePreference("digitalTwin").equalsIgnoreCase("1") && categoryId.equalsIgnoreCase("") && !this.defaultCategoryId.equalsIgnoreCase("")) {
            HashMap<String, String> params = TextHelpers.showDialogAndNewMap(this.networkLoader);
            params.put("categoryId", this.defaultCategoryId);
            ApiClient.getService().getCategoryFields(params, this.authToken).enqueue(new CategoryFieldsCallback(this, imageFile, uri));
            return;
        }

        // A one-element holder that is written here and handed to the category picker listener.
        final String[] selectedCategoryId = {""};
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.MyBottomSheetDialog);
        bottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setDismissWithAnimation(true);
        bottomSheetDialog.setContentView(R.layout.design_choose_category);
        // The sheet opens fully.
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ImageView closeImg = bottomSheetDialog.findViewById(R.id.closeImg);
        TextView uploadValue = bottomSheetDialog.findViewById(R.id.select);
        TextView mainCat = bottomSheetDialog.findViewById(R.id.selectOne);
        TextView subCat1 = bottomSheetDialog.findViewById(R.id.selectTwo);
        TextView subCat2 = bottomSheetDialog.findViewById(R.id.selectThree);
        TextView titleValue = bottomSheetDialog.findViewById(R.id.titleText);
        CircularProgressButton uploadButton = bottomSheetDialog.findViewById(R.id.btnSubmit);
        TextInputEditText messageValue = bottomSheetDialog.findViewById(R.id.descText);
        messageValue.requestFocus();
        ((TextView) bottomSheetDialog.findViewById(R.id.titleText)).setText(ApiClient.getStrings(this.preferences).getFileTitle());
        messageValue.setHint(ApiClient.getStrings(this.preferences).getDescription());
        uploadButton.setText(ApiClient.getStrings(this.preferences).getUpload());
        // A current folder pre-fills the category only when it appears among the root items. For
        // deeper folders selectedCategoryId stays empty, and the category selector stays visible.
        try {
            if (!this.currentFolderId.equalsIgnoreCase("")) {
                mainCat.setVisibility(View.GONE);
                subCat1.setVisibility(View.GONE);
                subCat2.setVisibility(View.GONE);
                for (int i = 0; i < this.folderList.get(0).getData().getItems().size(); i++) {
                    if (this.currentFolderId.equalsIgnoreCase(this.folderList.get(0).getData().getItems().get(i).getId())) {
                        uploadValue.setVisibility(View.GONE);
                        titleValue.setText(this.folderList.get(0).getData().getItems().get(i).getCategoryName());
                        selectedCategoryId[0] = this.currentFolderId;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        uploadValue.setOnClickListener(new MyFolderCategoryPickClickListener(this, bottomSheetDialog, uploadValue, selectedCategoryId));
        closeImg.setOnClickListener(new BottomSheetClickListener(this, bottomSheetDialog));
        // privacyRef starts as "private" and is handed to both the privacy menu and the upload
        // listener.
        final AtomicReference<String> privacyRef = new AtomicReference<>("private");
        TextView privacyOption = bottomSheetDialog.findViewById(R.id.filePrivacyText);
        privacyOption.setVisibility(View.VISIBLE);
        StringBuilder privacyLabel = new StringBuilder();
        TextHelpers.appendResourceAndString(this.preferences, privacyLabel, ": ");
        privacyOption.setText(privacyLabel.append(ApiClient.getStrings(this.preferences).getPrivateFile()).toString());
        privacyOption.setOnClickListener(new PrivacyMenuListener(this, privacyOption, privacyRef));
        // categoryId as passed in goes to the upload listener, together with the description field
        // and the privacy holder.
        uploadButton.setOnClickListener(new UploadButtonListener(this, uploadButton, bottomSheetDialog, messageValue, uri, categoryId, privacyRef));
        bottomSheetDialog.show();
    }

    /**
     * Marks notifications as viewed and sets the count to zero before refreshing the badge, so the
     * badge hides at once. The dialog opens with a spinner. A non-empty list fills the recycler
     * and reveals Clear all. An empty, unsuccessful or failed load shows the no-data view instead.
     */
    public final void showNotifications() {
        AppUtils appUtils = this.preferences;
        appUtils.savePreference("NOTIFICATION_VIEWED", "true");
        appUtils.savePreference("NOTIFICATION_COUNTS", "0");
        updateNotificationBadge();
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.design_profile_my_notification);
        final RelativeLayout relativeLayout = dialog.findViewById(R.id.parent);
        final TextView clearText = dialog.findViewById(R.id.clearAllButton);
        TextView messageText = dialog.findViewById(R.id.titleText);
        final ProgressBar progressBar = dialog.findViewById(R.id.pbar);
        progressBar.setVisibility(View.VISIBLE);
        final RecyclerView recyclerView = dialog.findViewById(R.id.notificationRecyclerView);
        recyclerView.setHasFixedSize(true);
        ((ImageView) dialog.findViewById(R.id.backImgView)).setOnClickListener(new MyFolderNotificationsCloseListener(dialog));
        messageText.setText(ApiClient.getStrings(this.preferences).getNotifications());
        clearText.setText(ApiClient.getStrings(this.preferences).getClearAll());
        ((TextView) dialog.findViewById(R.id.noNotification)).setText(ApiClient.getStrings(this.preferences).getNoNewNotification());
        clearText.setVisibility(View.INVISIBLE);
        final List<NotificationResponse> notifications = new ArrayList<>();
        ApiClient.getService().getNotifications(this.authToken).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    NotificationResponse notificationResponse = response.body();
                    notifications.add(notificationResponse);
                    if (notificationResponse.getNotifications().size() > 0) {
                        NotificationAdapter notificationAdapter = new NotificationAdapter(notifications, preferences, new MyFolderNotificationItemListener(MyFolderFragment.this, notifications, dialog, response, relativeLayout));
                        recyclerView.setAdapter(notificationAdapter);
                        recyclerView.setLayoutManager(new BanjiCustomListLayoutManager(recyclerView.getAdapter(), false));
                        clearText.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                clearText.setVisibility(View.GONE);
                preferences.hideViewDelayed(dialog.findViewById(R.id.noDataView), 10);
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                preferences.hideViewDelayed(dialog.findViewById(R.id.noDataView), 10);
                progressBar.setVisibility(View.GONE);
                clearText.setVisibility(View.GONE);
            }
        });
        clearText.setOnClickListener(new MyFolderConfirmClearNotificationsListener(this, notifications, dialog));
        dialog.show();
    }

    /**
     * Sorts results by request code. Codes that need data check it first.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1009 && data != null) {
            // A Drive pick is checked against the same size limits, using the size left in
            // AppState.driveFileSize. Location is sent only when the profile's savefileloc is "1".
            if (data.getStringExtra("googleDriveAuthResult") != null) {
                // The size comes from AppState.driveFileSize, not from the returned intent.
                long driveFileSize = app.ui.text.AppState.driveFileSize;
                if (!isOverUploadLimit(driveFileSize)) {
                    Bundle extras = new Bundle();
                    AppUtils appUtils = this.preferences;
                    String saveFileLocation;
                    try {
                        if (appUtils.getUserProfile() != null) {
                            saveFileLocation = appUtils.getUserProfile().getString("savefileloc");
                        } else {
                            saveFileLocation = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        saveFileLocation = "";
                    }
                    // Longitude starts as "0.0" and latitude is set in each branch, so both are
                    // "0.0" when location saving is off or no fix exists.
                    String longitude = "0.0";
                    if (saveFileLocation.equalsIgnoreCase("1")) {
                        extras.putString("lat", this.lastLocation == null ? "0.0" : "" + this.lastLocation.getLatitude());
                        if (this.lastLocation != null) {
                            longitude = "" + this.lastLocation.getLongitude();
                        }
                    } else {
                        extras.putString("lat", "0.0");
                    }
                    extras.putString("long", longitude);
                    extras.putString("fileName", data.getStringExtra("fileName"));
                    extras.putString("googleFileId", data.getStringExtra("googleFileId"));
                    extras.putString("mimeType", data.getStringExtra("mimeType"));
                    extras.putString("webContentLink", data.getStringExtra("webContentLink"));
                    extras.putString("size", "" + driveFileSize);
                    new CategoryDialog(this.preferences, getActivity(), extras, this.currentFolderId, new MyFolderCategorySavedListener(this));
                }
            }
        } else if (requestCode == 204 && data != null) {
            // A picked document is uploaded only when its MIME type is supported. A PDF first
            // opens PdfViewerDialog and sets pendingPdfFlag, then reaches the same check. An
            // unsupported type shows the invalid-file dialog.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            try {
                new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/").mkdir();
                Uri fileUri = data.getData();
                this.preferences.getFileExtension(String.valueOf(fileUri));
                String type = getActivity().getContentResolver().getType(fileUri);
                if (type.equalsIgnoreCase("application/pdf")) {
                    try {
                        this.pendingPdfFlag = "1";
                        new PdfViewerDialog(getActivity(), this.preferences, fileUri, new MyFolderPageCountListener(this)).show();
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
                if (this.preferences.isSupportedMimeType(type)) {
                    uploadFile(fileUri, "");
                    File selectedFile = new File(new FileUtils(getActivity()).getPath(fileUri));
                    // The hash is taken after uploadFile returns. That call may only have opened
                    // its details sheet, or returned early at the size check.
                    this.attachmentHash = this.preferences.getFileHash(selectedFile);
                    this.cameraCaptured = false;
                    return;
                }
                showMessageDialog(ApiClient.getStrings(this.preferences).getInvalidFile(), ApiClient.getStrings(this.preferences).getFileFormatNotAllowed());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 203 && data != null) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            try {
                new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/").mkdir();
                // A recorded video arrives as data.getData() and is marked as captured.
                Uri videoUri = data.getData();
                uploadFile(videoUri, "");
                File selectedFile = new File(new FileUtils(getActivity()).getPath(videoUri));
                this.attachmentHash = this.preferences.getFileHash(selectedFile);
                this.cameraCaptured = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 205) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            try {
                new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/").mkdir();
                // The audio path comes from the AUDIO_FILE_PATH preference, not from the intent,
                // so this branch runs even when data is null.
                String audioPath = this.preferences.getPreference("AUDIO_FILE_PATH");
                Uri uri = Uri.fromFile(new File(audioPath));
                File file = new File(new FileUtils(getActivity()).getPath(uri));
                this.attachmentHash = this.preferences.getFileHash(file);
                uploadFile(uri, "");
                this.cameraCaptured = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 207) {
            // Uses the URI made by captureImage. A cancelled capture deletes the MediaStore row
            // and forgets the URI.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/").mkdir();
                    uploadFile(cameraImageUri, "");
                    this.cameraCaptured = true;
                    File file = new File(new FileUtils(getActivity()).getPath(cameraImageUri));
                    this.attachmentHash = this.preferences.getFileHash(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (this.cameraImageUri != null) {
                getActivity().getContentResolver().delete(this.cameraImageUri, null, null);
                this.cameraImageUri = null;
            }
        } else if (requestCode == 211) {
            // Only a result other than OK updates the profile.
            if (resultCode == Activity.RESULT_OK) {
                return;
            }
            updateUserDetails();
        } else if (requestCode == 1024) {
            // OK clears AppState.isBusy. A cancel shows a toast and then finishes every activity
            // in the task.
            if (resultCode == Activity.RESULT_OK) {
                AppState.isBusy = false;
                return;
            }
            Toast.makeText(getActivity(), "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
            getActivity().finishAffinity();
        } else if (requestCode != 212 || data == null) {
            // After result 213 or 214, the current list reloads from page 1: the root list when
            // currentFolderId is empty, otherwise the folder.
            if (requestCode == 213) {
                if (this.currentFolderId.equalsIgnoreCase("")) {
                    loadFolders(true);
                } else {
                    loadFiles(true);
                }
            } else if (requestCode == 214) {
                if (this.currentFolderId.equalsIgnoreCase("")) {
                    loadFolders(true);
                } else {
                    loadFiles(true);
                }
            } else if (requestCode == 215) {
                // categoryName, categoryId and TYPE must all be present. A TYPE other than NORMAL
                // opens UploadContractSubFolderActivity instead of navigating here.
                if (resultCode != Activity.RESULT_OK || data.getStringExtra("categoryName") == null || data.getStringExtra("categoryId") == null || data.getStringExtra("TYPE") == null) {
                    return;
                }
                final String categoryName = data.getStringExtra("categoryName");
                final String categoryId = data.getStringExtra("categoryId");
                final String categotyType = data.getStringExtra("TYPE");
                final String isDefaultCategory = data.getStringExtra("isDefaultCategory");
                if (!categotyType.equalsIgnoreCase("NORMAL")) {
                    Intent intent = new Intent(getActivity(), UploadContractSubFolderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryId", categoryId);
                    bundle.putString("categoryName", categoryName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    return;
                }
                openFolder(categoryId, categoryName, isDefaultCategory);
            } else if (requestCode == 216) {
                // A "multi" type with all four id extras stops after storing sharedVersionIds.
                // Otherwise a "link" shareType opens a new link sheet for a file or a folder, and
                // other share types do nothing.
                if (resultCode == Activity.RESULT_OK) {
                    this.sharedVersionIds = "";
                    if (data.getStringExtra("from") != null) {
                        data.getStringExtra("from").equalsIgnoreCase("sharedWith");
                    }
                    if (data.getStringExtra("type") != null && data.getStringExtra("sharedByMeFolderIds") != null && data.getStringExtra("sharedByMeFileIds") != null && data.getStringExtra("sharedByMeVersionFileIds") != null) {
                        String type = data.getStringExtra("type");
                        data.getStringExtra("sharedByMeFolderIds");
                        data.getStringExtra("sharedByMeFileIds");
                        this.sharedVersionIds = data.getStringExtra("sharedByMeVersionFileIds");
                        if (type.equalsIgnoreCase("multi")) {
                            return;
                        }
                    }
                    if (data.getStringExtra("type") != null && data.getStringExtra("id") != null && data.getStringExtra("shareType") != null) {
                        String type = data.getStringExtra("type");
                        final String id = data.getStringExtra("id");
                        String shareType = data.getStringExtra("shareType");
                        this.sharedVersionIds = data.getStringExtra("sharedByMeVersionFileIds");
                        if (type.equalsIgnoreCase("file")) {
                            if (shareType.equalsIgnoreCase("link")) {
                                showFileShareDialog(id, false);
                            }
                            return;
                        }
                        if (shareType.equalsIgnoreCase("link")) {
                            showFolderShareDialog(id);
                        }
                    }
                }
            } else if (requestCode != 217) {
                // Only code 101 gets past this check; every other code returns.
                if (requestCode == 1001 || requestCode != 101) {
                    return;
                }
                String scanResult;
                // A result other than OK can still carry decoding-error text, which is passed to
                // handleQrResult in place of a scanned code.
                if (resultCode != Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    scanResult = data.getStringExtra("error_decoding_image");
                    if (scanResult == null) {
                        return;
                    }
                } else {
                    if (requestCode != 101) {
                        return;
                    }
                    scanResult = data.getStringExtra("got_qr_scan_relult");
                }
                handleQrResult(scanResult, "");
            } else if (resultCode == Activity.RESULT_OK) {
                // Code 217 with OK and both extras opens the chosen folder; any other result code
                // reloads the list.
                if (data.getStringExtra("categoryName") != null && data.getStringExtra("categoryId") != null) {
                    String categoryName = data.getStringExtra("categoryName");
                    String categoryId = data.getStringExtra("categoryId");
                    data.getStringExtra("TYPE");
                    String isDefaultCategory = data.getStringExtra("isDefaultCategory");
                    openFolder(categoryId, categoryName, isDefaultCategory);
                }
            } else {
                reloadList();
            }
        } else {
            // Result 212 reloads the list only when its result extra is true.
            if (!data.getBooleanExtra("result", false)) {
                return;
            }
            reloadList();
        }
    }

}
