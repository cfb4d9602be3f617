/*
 * Shows the contents of a folder the user has shared with others and loads them page by page from
 * the server. The user can open subfolders and files, select several items to favourite, share or
 * make a QR code for, scan QR codes, and upload a photo taken with the camera. loadData is the
 * hub: it fetches a page for currentCategoryId, folds it into the single FileResponse held in
 * fileList, and rebuilds selectionItems so its entries line up by index with the loaded items.
 * Opening a folder, going back, switching layout and changing favourites reload through loadData.
 * Leaving selection mode goes through rebuildSelectionList. Camera capture runs launchCamera, then
 * onActivityResult, then uploadCapturedImage, with captureUri carried between them and across
 * recreation.
 */
package com.welnolia.banjiapp.ui.share.sharedByMe;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.moveFile.MultiFilesFolderSharedActivity;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.helpers.TextHelpers;
import m.e.a.h.i.h0.file.FileAttachment;
import m.e.a.h.i.h0.file.FileEntry;
import m.e.a.h.i.h0.file.FileResponse;
import m.e.a.h.i.h0.file.ItemPage;
import m.e.a.h.i.h0.file.PagedResponse;
import app.share.file.SharedFileResponse;
import app.share.dialog.CameraPermissionClickListener;
import app.share.dialog.DismissAlertListener;
import app.share.dialog.DismissClickListener;
import app.share.dialog.DismissDialogListener;
import app.share.dialog.FolderMenuClickListener;
import app.share.dialog.FolderSelectListener;
import app.share.dialog.InfiniteScrollListener;
import app.share.dialog.LinkShareClickListener;
import app.share.dialog.NoOpDialogListener;
import app.permission.OpenSettingsListener;
import app.share.dialog.ProgressUpdateRunnable;
import app.share.dialog.QrCodeOpenAction;
import app.share.dialog.SubFolderRefreshRunnable;
import app.share.dialog.ShareIntentClickListener;
import app.share.dialog.ShareItemClickListener;
import app.share.dialog.ShareOptionsDialog;
import app.share.dialog.SharedByMeLoadCallback;
import app.share.dialog.SubFolderRefreshCallback;
import app.share.sharedwithme.adapter.SharedByMeGroupAdapter;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.permission.PermissionRequester;
import app.files.dialog.ChooseCategoryDialog;
import app.files.dialog.PasscodeDialog;
import app.files.dialog.ProgressDialogHelper;
import app.files.dialog.ShareQrDialog;
import app.files.dialog.SortFilterDialog;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

/**
 * Acts as the click listener for its own header and selection buttons, the item listener for
 * SharedByMeGroupAdapter, and the swipe layout's refresh listener, so all three kinds of event
 * come back into this one object and share its fields.
 */
public class SharedByMeSubFolderActivity
        extends AppCompatActivity
        implements View.OnClickListener,
        SharedByMeGroupAdapter.GroupItemListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Helper used for stored preferences, the portal token, view animations, snackbars and error
     * parsing; created in onCreate, so it is null before then.
     */
    public AppUtils prefs;
    public ProgressDialogHelper progressHelper;
    /**
     * Read once in onCreate and passed to every API call made here, so a token change after
     * creation is not seen by this screen.
     */
    public String accessToken = "";
    public SharedByMeGroupAdapter adapter;
    /**
     * The BindView fields are filled by ButterKnife.bind in onCreate and stay null until that
     * call.
     */
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshW)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.backImgView)
    public ImageView backImgView;
    @BindView(R.id.sortIcon)
    public ImageView sortingIcon;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.selectedCountText)
    public TextView selectedCountText;
    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;
    @BindView(R.id.noDataView)
    public RelativeLayout noDataView;
    @BindView(R.id.mMoreDataProgress)
    public LinearLayout mMoreDataProgress;
    @BindView(R.id.headerSelectionView)
    public RelativeLayout headerSelectionView;
    @BindView(R.id.subHeader)
    public RelativeLayout header;

    @BindView(R.id.clearSelection)
    public ImageView clearSelection;
    @BindView(R.id.gridView)
    public ImageView listGridIcon;
    @BindView(R.id.QRScannerIcon)
    public ImageView QRScannerIcon;
    /**
     * Root folder taken from the intent. These two never change afterwards, and onBackPressed
     * returns to them when the navigation stack has one entry left.
     */
    public String categoryId = "";
    public String categoryName = "";
    /**
     * Folder now on screen; loadData sends its id as the categoryId parameter, and the title shows
     * its name.
     */
    public String currentCategoryId = "";
    public String currentCategoryName = "";
    /**
     * Path of folders opened below the root, pushed in handleItemClick and popped in
     * onBackPressed; the two stacks always change together, so equal indices describe the same
     * folder. Example: root R, open A then B gives [A, B]; back once leaves [A] and shows A.
     */
    public List<String> categoryIdStack = new ArrayList<String>();
    public List<String> categoryNameStack = new ArrayList<String>();
    /**
     * Items still expected from the server for the current folder; loadData subtracts ten per
     * response and stops paging once it reaches zero or below.
     */
    public int remainingItems = 0;
    /**
     * Largest total count reported by any response since the last reset.
     */
    public int totalCount = 0;
    /**
     * Page number sent with the next request; reset to 1 when a load starts fresh or the last page
     * has arrived.
     */
    public int currentPage = 1;
    /**
     * True while more pages remain. loadData uses it to hide the main spinner and to decide
     * whether a response is merged onto the loaded items or replaces them.
     */
    public boolean isPaging = false;
    /**
     * Cleared on reset and after each successful response; nothing in this class sets it to true.
     */
    public boolean isLoading = false;
    public static final int initialOffset = 0;
    /**
     * True while the user is ticking items; item clicks then toggle selection instead of opening,
     * and back leaves selection mode instead of navigating.
     */
    public boolean selectionMode = false;
    /**
     * Holds the loaded listing as one FileResponse whose nested data list carries every loaded
     * entry; the code reads only index 0 of this list.
     */
    public List<FileResponse> fileList;
    /**
     * One map per loaded item, in the same order as fileList's entries, with string values under
     * SELECTED ("true"/"false"), ID, TYPE, IS_VERSION_FILE ("TRUE"/"FALSE"), VERSION_FILE_ID and
     * AllFilesCount (a decimal number).
     */
    public ArrayList<HashMap<String, String>> selectionItems = new ArrayList();
    /**
     * When set and permission request 208 ends with the camera granted, onRequestPermissionsResult
     * launches the camera and clears this flag.
     */
    public boolean pendingCameraPermission = false;
    /**
     * MediaStore row created by launchCamera for the photo. It is saved across recreation, deleted
     * again when the capture is abandoned, and read by uploadCapturedImage.
     */
    public Uri captureUri = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending photo location so a camera result that arrives after the activity
        // was recreated can still be found.
        if (savedInstanceState != null) {
            this.captureUri = savedInstanceState.getParcelable("captureUri");
        }
        // FLAG_SECURE keeps this window out of screenshots and blanks it in the recent-apps
        // preview.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        this.setContentView(R.layout.activity_shared_by_me_sub_folder);
        // Throws if the theme supplies no action bar.
        Objects.requireNonNull(this.getSupportActionBar()).hide();
        // Must run after setContentView and before the listener setup below, which uses the bound
        // views.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        this.prefs = new AppUtils(this);
        this.accessToken = this.prefs.getPortalToken();
        this.progressHelper = new ProgressDialogHelper(this, this.prefs);
        this.backImgView.setOnClickListener(this);
        listGridIcon.setOnClickListener(this);
        // The icon shows the layout the user would switch to: the list icon in grid mode, the grid
        // icon in list mode.
        listGridIcon.setImageResource(prefs.isGridLayout()? R.drawable.ic_list_vertical:R.drawable.ic_grid_img);
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
        this.sortingIcon.setOnClickListener(this);
        clearSelection.setOnClickListener(this);
        QRScannerIcon.setOnClickListener(this);
        findViewById(R.id.selFavorites).setOnClickListener(this);
        findViewById(R.id.selShare).setOnClickListener(this);
        findViewById(R.id.selQRCode).setOnClickListener(this);
        ((TextView)findViewById(R.id.noDataText)).setText(ApiClient.getStrings(this.prefs).getNoData());
        // The intent must carry extras with categoryId and categoryName; with no extras, getExtras
        // returns null and the next line throws.
        Bundle bundle = this.getIntent().getExtras();
        this.categoryId = bundle.getString("categoryId");
        this.categoryName = bundle.getString("categoryName");
        // The current folder starts as the root folder, with an empty stack.
        this.currentCategoryId = bundle.getString("categoryId");
        this.currentCategoryName = bundle.getString("categoryName");
        this.title.setText(this.currentCategoryName);
        // The scroll listener receives this activity, so it can trigger further page loads.
        this.mRecyclerView.addOnScrollListener(new InfiniteScrollListener(this));
        // Starts a fresh load of page 1 for the root folder.
        this.loadData(true);
        TextView textView = this.findViewById(R.id.storageText);
        ProgressBar progressBar = this.findViewById(R.id.storageProgress);
        ProgressBar redProgressBar = this.findViewById(R.id.storageProgressRed);
        // Requests storage figures; SharedByMeLoadCallback handles the reply.
        ApiClient.getApiService().getStorage(this.accessToken).enqueue(new SharedByMeLoadCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1024 carries an authentication result. RESULT_OK clears the busy flag.
        // Any other result closes every activity in this task through finishAffinity.
        if (requestCode == 1024) {
            if (resultCode == Activity.RESULT_OK) {
                AppState.isBusy = false;
            } else {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                this.finishAffinity();
            }
        } else if (requestCode == 101) {
            String scanResult;
            if (resultCode == Activity.RESULT_OK && requestCode == 101) {
                scanResult = data.getStringExtra("got_qr_scan_relult");
            } else {
                if (data == null) return;
                scanResult = data.getStringExtra("error_decoding_image");
                if (scanResult == null) return;
            }
            // A scan result never carries a passcode, so an empty one is passed here; a passcode
            // comes later through the 406 path in handleScanResult.
            this.handleScanResult(scanResult, "");
        } else if (requestCode == 207 && resultCode == Activity.RESULT_OK) {
            try {
                // mkdir creates only the last path level and returns false without throwing when
                // the folder already exists; any exception from here or from the upload is printed
                // and otherwise ignored.
                File directory = new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/");
                directory.mkdir();
                this.uploadCapturedImage();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 207 && this.captureUri != null) {
            this.getContentResolver().delete(this.captureUri, null, null);
            this.captureUri = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("captureUri", this.captureUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 208 is the camera permission. The current permission state is checked directly,
        // not grantResults.
        if (requestCode == 208) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                String message = ApiClient.getStrings(this.prefs).getAllowCameraAccess();
                String dialogTitle = ApiClient.getStrings(this.prefs).getNoCameraAccess();
                // A denial shows a dialog that cannot be dismissed by tapping outside it, with
                // buttons to open settings or cancel.
                new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle(dialogTitle).setMessage(message)
                        .setCancelable(false).setPositiveButton(ApiClient.getStrings(this.prefs).getOpenSettings(), new OpenSettingsListener(this))
                        .setNegativeButton(ApiClient.getStrings(this.prefs).getCancel(), null).show();
            } else if (this.pendingCameraPermission) {
                this.launchCamera();
                this.pendingCameraPermission = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; each branch first plays the bounce animation on the
        // view.
        if (view.getId() == this.backImgView.getId()) {
            this.prefs.bounceViewStrong(this.backImgView);
            // Leaving is delayed by 200 ms, which gives the bounce on the back arrow time to play.
            new Handler().postDelayed(this::onBackPressed, 200L);
        } else if (view.getId() == this.listGridIcon.getId()) {
            this.prefs.bounceViewStrong(view);
            this.prefs.disableClickTemporarily(view);
            // Flips the stored layout between list and grid in both the saved preference and
            // AppState.layoutType, and swaps the icon to show the other choice.
            if (this.prefs.isGridLayout()){
                this.prefs.savePreference("DEFAULT_LAYOUT_TYPE", "list");
                AppState.layoutType = "list";
                this.listGridIcon.setImageResource(R.drawable.ic_grid_img);
            }else {
                this.prefs.savePreference("DEFAULT_LAYOUT_TYPE", "grid");
                AppState.layoutType = "grid";
                this.listGridIcon.setImageResource(R.drawable.ic_list_vertical);

            }
            // A reset reload ends in initRecyclerView, which reads isGridLayout again and builds a
            // new adapter and layout manager for the chosen layout.
            this.loadData(true);
        } else if (view.getId() == this.clearSelection.getId()) {
            this.prefs.bounceViewStrong(view);
            // Clearing leaves selection mode and resets every entry to unselected.
            this.rebuildSelectionList();
        } else if (view.getId() == R.id.selFavorites) {
            this.prefs.bounceViewStrong(view);
            this.prefs.disableClickTemporarily(view);
            // Multi-select favouriting takes its ids from selectionItems, so the id arguments are
            // empty; passing false for isFavourite makes the success snackbar show the added text.
            this.markFavourite("", "", false, false, true);
        } else if (view.getId() == R.id.selShare) {
            this.prefs.bounceViewStrong(view);
            this.prefs.disableClickTemporarily(view);
            // For multi sharing, position is ignored and the file count starts at zero before the
            // selected items are added.
            this.shareSelected(0, true, 0);
        } else if (view.getId() == R.id.selQRCode) {
            this.prefs.bounceViewStrong(view);
            this.prefs.disableClickTemporarily(view);
            // Multi QR builds its parameters from the selection, so the id, name and version are
            // empty.
            this.showQRCodeSheet("", false, "", "", true, 0);
        } else if (view.getId() == this.sortingIcon.getId()) {
            this.prefs.bounceViewStrong(view);
            this.prefs.disableClickTemporarily(view);
            // FolderSelectListener receives the outcome of the sort and filter dialog.
            SortFilterDialog sortFilterDialog = new SortFilterDialog(this, this.prefs, new FolderSelectListener(this));
            sortFilterDialog.show();
        } else if (view.getId() == this.QRScannerIcon.getId()) {
            this.prefs.bounceViewStrong(view);
            this.prefs.disableClickTemporarily(view);
            // QrCodeOpenAction runs when the camera permission request goes through
            // PermissionRequester.
            PermissionRequester.request(this, "android.permission.CAMERA", null, new QrCodeOpenAction(this));
        }
    }

    /**
     * Builds a fresh adapter around the activity's current selectionItems and fileList objects,
     * and uses a two-column grid or a vertical list depending on the stored layout. It also shows
     * the list and hides the empty view. loadData calls this unless it is only adding a further
     * page to a long list.
     */
    public static void initRecyclerView(SharedByMeSubFolderActivity sharedByMeSubFolderActivity) {
        sharedByMeSubFolderActivity.adapter = new SharedByMeGroupAdapter(sharedByMeSubFolderActivity.selectionItems, sharedByMeSubFolderActivity.fileList, sharedByMeSubFolderActivity, sharedByMeSubFolderActivity.prefs,sharedByMeSubFolderActivity.prefs.isGridLayout());
        sharedByMeSubFolderActivity.mRecyclerView.setAdapter(sharedByMeSubFolderActivity.adapter);
        sharedByMeSubFolderActivity.mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = sharedByMeSubFolderActivity.prefs.isGridLayout() ? new GridLayoutManager(sharedByMeSubFolderActivity,2) : new LinearLayoutManager(sharedByMeSubFolderActivity);
        sharedByMeSubFolderActivity.mRecyclerView.setLayoutManager(layoutManager);
        sharedByMeSubFolderActivity.mRecyclerView.setVisibility(View.VISIBLE);
        sharedByMeSubFolderActivity.noDataView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Shows the spinner at once, then posts SubFolderRefreshRunnable to the UI thread to do
        // the reload.
        this.mSwipeRefreshLayout.setColorScheme(R.color.colorPrimary, R.color.xls_color, R.color.aqua, R.color.green);
        this.mSwipeRefreshLayout.setRefreshing(true);
        this.runOnUiThread(new SubFolderRefreshRunnable(this));
    }

    /**
     * Position indexes the entries of fileList's single response through
     * TextHelpers.getFileItemAt. Returns early when nothing is loaded.
     */
    public void handleItemClick(int position, boolean isFolder, FrameLayout uncheckedView, FrameLayout checkedView) {
        if (this.fileList.size() < 1) {
            return;
        }
        // In selection mode a click toggles the item. It scans selectionItems for an entry with
        // the same id (ignoring case) that is already selected.
        if (this.selectionMode) {
            boolean isAlreadyFavourite = false;
            String clickedItemId = TextHelpers.getFileItemAt(this.fileList.get(0), position).getId();
            int j=0;
            while (true) {
                if (j >= this.selectionItems.size()) {
                    break;
                }
                String existingItemId = this.selectionItems.get(j).get("ID");

                boolean isSame = existingItemId.equalsIgnoreCase(clickedItemId);
                boolean isSelected = this.selectionItems.get(j)
                        .get("SELECTED")
                        .equalsIgnoreCase("true");

                if (isSame && isSelected) {
                    isAlreadyFavourite = true;
                    break;
                }

                j++;
            }
            // Already selected: shows the unticked view and marks every selected entry with this
            // id as unselected.
            if (isAlreadyFavourite){
                uncheckedView.setVisibility(View.VISIBLE);
                checkedView.setVisibility(View.GONE);
                String categoryId = "";
                categoryId = TextHelpers.getFileItemAt(this.fileList.get(0), position).getId();
                String type = "";
                type = TextHelpers.getFileItemAt(this.fileList.get(0), position).getType();
                this.deselectItem(categoryId);
            }else {
                uncheckedView.setVisibility(View.GONE);
                checkedView.setVisibility(View.VISIBLE);
                String type =TextHelpers.getFileItemAt(this.fileList.get(0), position).getType();
                String isVersionFile = TextHelpers.getFileItemAt(this.fileList.get(0), position).getIsVersion() == 1 ? "TRUE" : "FALSE";
                String versionFileId = TextHelpers.getFileItemAt(this.fileList.get(0), position).getVersionId();
                int allFilesCount = TextHelpers.getFileItemAt(this.fileList.get(0), position).getAllFilesCount();
                this.updateItemSelection("true",TextHelpers.getFileItemAt(this.fileList.get(0), position).getId(), type, isVersionFile, versionFileId, allFilesCount);
            }
            // Updating the count also leaves selection mode when this click removed the last
            // selected item.
            this.updateSelectionCount();
            return;
        }
        // Opening a folder pushes it onto both stacks and reloads from page 1 for it.
        if (isFolder) {
            this.currentCategoryId = TextHelpers.getFileItemAt(this.fileList.get(0), position).getId();
            this.currentCategoryName = TextHelpers.getFileItemAt(this.fileList.get(0), position).getCategoryName();
            this.categoryIdStack.add(this.currentCategoryId);
            this.categoryNameStack.add(this.currentCategoryName);
            this.title.setText(this.currentCategoryName);
            this.loadData(true);
        } else {
            // Each value is built with "" + so a null becomes the text "null". The attachment
            // fields read index 0, so a file entry needs at least one attachment.
            String description = "" + TextHelpers.getFileItemAt(this.fileList.get(0), position).getDescription();
            String fileHash = "" + TextHelpers.getFileItemAt(this.fileList.get(0), position).getFile().get(0).getFileType();
            String fileName = "" + TextHelpers.getFileItemAt(this.fileList.get(0), position).getFileName();
            String fileId = "" + TextHelpers.getFileItemAt(this.fileList.get(0), position).getId();
            String fileType = "" + TextHelpers.getFileItemAt(this.fileList.get(0), position).getFile().get(0).getFileType();
            String formattedFileSize = TextHelpers.appendFormattedValue(this.prefs, TextHelpers.getFileItemAt(this.fileList.get(0), position).getFile().get(0).getFileSize(), new StringBuilder(""));
            String isFavourite = "" + TextHelpers.getFileItemAt(this.fileList.get(0), position).getIsFavourite();
            // A version id is passed only for entries flagged as versions (getIsVersion() == 1);
            // other files get an empty string.
            String versionId = TextHelpers.getFileItemAt(this.fileList.get(0), position).getIsVersion() == 1 ? TextHelpers.getFileItemAt(this.fileList.get(0), position).getVersionId(): "";
            this.openFileDetails(description, fileHash, fileName, fileId, fileType, formattedFileSize, "FALSE", isFavourite, versionId);
        }
        // Reached only outside selection mode, after opening a folder or a file, so the selection
        // is reset every time.
        this.rebuildSelectionList();
    }

    public void showItemMenu(int position, View view, boolean isFolder) {
        if (this.fileList.size() < 1) {
            return;
        }
        PopupMenu mPop = new PopupMenu(this, view);
        mPop.getMenuInflater().inflate(R.menu.menu_shared_by_me, mPop.getMenu());
        // Share is always offered. The favourite entry is hidden at first, but its title is still
        // set and may be swapped below.
        mPop.getMenu().findItem(R.id.menu_share).setVisible(true);
        mPop.getMenu().findItem(R.id.menu_add_fev).setVisible(false);
        mPop.getMenu().findItem(R.id.menu_add_fev).setTitle(ApiClient.getStrings(this.prefs).getAddToFavourite());
        mPop.getMenu().findItem(R.id.menu_share).setTitle(ApiClient.getStrings(this.prefs).getShare());
        // Favourite items (getIsFavourite() == 1) get the remove title instead of the add title.
        if (TextHelpers.getFileItemAt(this.fileList.get(0), position).getIsFavourite() == 1) {
            mPop.getMenu().findItem(R.id.menu_add_fev).setTitle(ApiClient.getStrings(this.prefs).getRemoveFavourite());
        }
        // Version entries never offer favouriting.
        if (TextHelpers.getFileItemAt(this.fileList.get(0), position).getIsVersion() == 1) {
            TextHelpers.setMenuItemVisibleById(mPop, R.id.menu_add_fev, false);
        }
        mPop.getMenu().findItem(R.id.menu_view_user).setVisible(false);
        mPop.getMenu().findItem(R.id.menu_download).setTitle(ApiClient.getStrings(this.prefs).getDownload());
        // Download is offered for everything except entries whose type is Category, ignoring case.
        mPop.getMenu().findItem(R.id.menu_download).setVisible(!TextHelpers.getFileItemAt(this.fileList.get(0), position).getType().equalsIgnoreCase("Category"));

        // FolderMenuClickListener gets the position and folder flag to act on the chosen entry.
        mPop.setOnMenuItemClickListener(new FolderMenuClickListener(this, isFolder, position));
        mPop.show();
    }

    /**
     * Sorts the scanned text in order, and the first match wins: an empty scan shows an error; a
     * scanner link shows a warning; a profile link opens that profile; a share link opens the
     * shared item; anything else is treated as a QR share id and sent to the server. The passcode
     * is sent only when not empty.
     */
    public final void handleScanResult(String scannedText, String passCode) {
        if (scannedText.equalsIgnoreCase("")) {
            this.showErrorDialog("", ApiClient.getStrings(this.prefs).getSomethingWentWrongHint());
            return;
        }
        if (this.prefs.isQrScanUrl(scannedText)) {
            try {
                // The warning's OK button runs CameraPermissionClickListener, and cancel only
                // closes the dialog; any exception while building or showing it is printed.
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle(ApiClient.getStrings(this.prefs).getWarning()).setMessage(ApiClient.getStrings(this.prefs).getScanWarning()).setCancelable(false).setPositiveButton(ApiClient.getStrings(this.prefs).getOk(), new CameraPermissionClickListener(this)).setNegativeButton(ApiClient.getStrings(this.prefs).getCancel(), DismissAlertListener.INSTANCE);
                materialAlertDialogBuilder.show();
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        }
        if (this.prefs.isUserProfileUrl(scannedText)) {
            // The profile id is what remains after the fixed prefix is removed; text without that
            // prefix is passed on unchanged.
            String profileId = scannedText.replace("https://files.example/userprofile/", "");
            this.prefs.openPublicProfile(profileId, this);
            return;
        }
        if (this.prefs.isShareUrl(scannedText)) {
            String shareId = scannedText.replace("https://files.example/share/", "");
            this.prefs.openSharedFile(shareId);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // Removes the QR link prefix if present, so a bare id also works as the qrId parameter.
        String qrId = scannedText.replace("https://files.example/qrCode?qr=", "");
        params.put("qrId", qrId);
        if (!passCode.equalsIgnoreCase("")) {
            params.put("passCode", passCode);
        }
        // The progress dialog stays up until the response or failure callback dismisses it.
        this.progressHelper.show();
        Call<SharedFileResponse> call = ApiClient.getApiService().getQrShareView(params, this.accessToken);
        call.enqueue(new Callback<SharedFileResponse>() {

            @Override
            public void onResponse(Call<SharedFileResponse> call, Response<SharedFileResponse> response) {
                SharedByMeSubFolderActivity.this.prefs.triggerFeedback(null);
                SharedByMeSubFolderActivity.this.progressHelper.dismiss();
                if (response.isSuccessful()) {
                    SharedFileResponse sharedFileResponse = response.body();
                    // A successful response with null data dismisses the progress and shows
                    // nothing more.
                    if (sharedFileResponse.getData() != null) {
                        // More than one returned item goes to the multi-item screen; exactly one
                        // opens either a folder or a file; an empty list shows a generic error.
                        if (sharedFileResponse.getData().size() > 1) {
                            // More than one item goes to the multi-item screen, which is handed
                            // the response through the static AppState.sharedFileResponse field rather than the
                            // intent.
                            app.ui.text.AppState.sharedFileResponse = sharedFileResponse;
                            Activity activity = SharedByMeSubFolderActivity.this;
                            SharedByMeSubFolderActivity sharedByMeSubFolderActivity = SharedByMeSubFolderActivity.this;
                            Objects.requireNonNull(sharedByMeSubFolderActivity);
                            Intent intent = new Intent(sharedByMeSubFolderActivity, MultiFilesFolderSharedActivity.class);
                            activity.startActivity(intent);
                            SharedByMeSubFolderActivity.this.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        } else {
                            if (!sharedFileResponse.getData().isEmpty()) {
                                // A folder opens the shared-with-me folder screen with its record
                                // id, name and shareable flag; any other file type opens the
                                // details screen.
                                if (sharedFileResponse.getData().get(0).getFileType().equalsIgnoreCase("folder")) {
                                    Activity activity = SharedByMeSubFolderActivity.this;
                                    Objects.requireNonNull(activity);
                                    Intent intent = new Intent(activity, SharedWithMeSubFolderActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("categoryId", sharedFileResponse.getData().get(0).getRecordId());
                                    bundle.putString("categoryName", sharedFileResponse.getData().get(0).getName());
                                    bundle.putString("shareable", "" + sharedFileResponse.getData().get(0).getShareable());
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                } else {
                                    Activity activity = SharedByMeSubFolderActivity.this;
                                    Objects.requireNonNull(activity);
                                    Intent intent = new Intent(activity, ViewFilesDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    // Opening from a scan passes empty description, hash, type,
                                    // size and favourite values, the reference id as FILE_ID, and
                                    // downloading off ("0").
                                    bundle.putString("FILE_DESCRIPTION", "");
                                    bundle.putString("FILE_HASH_KEY", "");
                                    bundle.putString("FILE_NAME",
                                            new StringBuilder("")
                                                    .append(sharedFileResponse.getData().get(0).getName())
                                                    .toString());
                                    bundle.putString("FILE_ID",
                                            sharedFileResponse.getData().get(0).getReferenceId());
                                    bundle.putString("FILE_TYPE", "");
                                    bundle.putString("FormattedFileSize", "");
                                    bundle.putString("FROM_SHARED", "TRUE");
                                    bundle.putString("DOWNLOAD", "0");
                                    bundle.putString("SHARE", "" + sharedFileResponse.getData().get(0).getShareable());
                                    bundle.putString("mIsFavourite", "");
                                    bundle.putString("OPEN_SHAREDWITHME_FILE", "true");
                                    // VERSION_ID is filled only when the shared item is a version.
                                    bundle.putString("VERSION_ID", sharedFileResponse.getData().get(0).isVersion() ? "" + sharedFileResponse.getData().get(0).getVersionId() : "");
                                    intent.putExtras(bundle);
                                    // Request code 212 is not handled in onActivityResult here, so
                                    // its result changes nothing on this screen.
                                    activity.startActivityForResult(intent, 212);
                                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            } else {
                                SharedByMeSubFolderActivity activity = SharedByMeSubFolderActivity.this;
                                activity.showErrorDialog("", ApiClient.getStrings(activity.prefs).getSomethingWentWrongHint());
                            }
                        }
                    }
                } else {
                    try {
                        // Status 406 asks for a passcode. The dialog shows the server's message
                        // and hands a SubFolderRefreshCallback holding the scanned text, so the
                        // code entered can be tied back to this scan.
                        if (response.code() == 406) {
                            SharedByMeSubFolderActivity activity = SharedByMeSubFolderActivity.this;
                            Objects.requireNonNull(activity);
                            String responseMessage = SharedByMeSubFolderActivity.this.prefs.parseErrorMessage(response.errorBody().string());
                            String scannedValue = scannedText;
                            SubFolderRefreshCallback passcodeCallback = new SubFolderRefreshCallback(SharedByMeSubFolderActivity.this, scannedValue);
                            new PasscodeDialog(activity, responseMessage, passcodeCallback)
                                    .show();
                            return;
                        }
                        // Any other error status shows the server's parsed message; reading the
                        // error body can throw IOException, which falls back to the generic
                        // message.
                        SharedByMeSubFolderActivity activity = SharedByMeSubFolderActivity.this;
                        activity.showErrorDialog("", "" + activity.prefs.parseErrorMessage(response.errorBody().string()));
                    }
                    catch (IOException iOException) {
                        SharedByMeSubFolderActivity activity = SharedByMeSubFolderActivity.this;
                        activity.showErrorDialog("", new StringBuilder("").append(ApiClient.getStrings(activity.prefs).getSomethingWentWrongHint()).toString());
                        iOException.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SharedFileResponse> call, Throwable throwable) {
                // A network failure gives feedback, shows the generic error and then dismisses the
                // progress.
                SharedByMeSubFolderActivity.this.prefs.triggerFeedback(null);
                SharedByMeSubFolderActivity.this.showErrorDialog("", new StringBuilder("").append(ApiClient.getStrings(SharedByMeSubFolderActivity.this.prefs).getSomethingWentWrongHint()).toString());
                SharedByMeSubFolderActivity.this.progressHelper.dismiss();
            }

        });
    }

    /**
     * Builds the request parameters for a share QR code and hands them to ShareQrDialog. In multi
     * mode the ids come from the selection and the selection is then reset. Otherwise a single
     * item is described by itemId, itemName, isFile and versionId.
     */
    public final void showQRCodeSheet(String itemId, boolean isFile, String itemName, String versionId, boolean isMulti, int count) {
        ArrayList<String> categoryIds = new ArrayList<String>();
        ArrayList<String> fileIds = new ArrayList<String>();
        ArrayList<String> versionIds = new ArrayList<String>();
        HashMap<String, String> params = new HashMap<String, String>();
        if (isMulti) {
            boolean hasCategories = false;
            boolean hasVersions = false;
            boolean hasFiles = false;
            // Selected entries are sorted into folders (TYPE category), version files
            // (IS_VERSION_FILE compared to "true" ignoring case, so the stored "TRUE" matches) and
            // plain files; unselected entries and other types are skipped.
            for (int i = 0; i < this.selectionItems.size(); ++i) {
                if (this.selectionItems.get(i).get("TYPE").equalsIgnoreCase("category") && this.selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                    categoryIds.add(this.selectionItems.get(i).get("ID"));
                    // Parsing AllFilesCount throws NumberFormatException if the stored text is not
                    // a number.
                    Integer.parseInt(this.selectionItems.get(i).get("AllFilesCount"));
                    hasCategories = true;
                    continue;
                }
                if (this.selectionItems.get(i).get("TYPE").equalsIgnoreCase("file") && this.selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                    if (this.selectionItems.get(i).get("IS_VERSION_FILE").equalsIgnoreCase("true")) {
                        versionIds.add(this.selectionItems.get(i).get("VERSION_FILE_ID"));
                        hasVersions = true;
                        continue;
                    }
                    fileIds.add(this.selectionItems.get(i).get("ID"));
                    hasFiles = true;
                    continue;
                }
            }
            // Each group is written as a JSON list under its key only when it has at least one id,
            // so empty groups add no key at all.
            if (hasVersions) {
                TextHelpers.putJsonOfList(versionIds, params, "versionId");
            }
            if (hasCategories) {
                TextHelpers.putJsonOfList(categoryIds, params, "categoryId");
            }
            if (hasFiles) {
                TextHelpers.putJsonOfList(fileIds, params, "fileId");
            }
            // The selection is cleared only after the ids have been copied out.
            this.rebuildSelectionList();
        }
        String ownerId = "";
        if (isMulti) {
            params.put("type", "multi");
        } else {
            categoryIds.add("");
            fileIds.add("");
            params.put("categoryId", "");
            params.put("fileId", "");
            // A single item sends empty categoryId and fileId values, its version id, and type
            // File or Category.
            params.put("versionId", versionId.equalsIgnoreCase("") ? "" : versionId);
            params.put("type", isFile ? "File" : "Category");
        }
        // id and name are always sent; in multi mode these are whatever the caller passed, which
        // is empty from the header button.
        params.put("id", itemId);
        params.put("name", itemName);
        try {
            // The owner id is the _id field of the stored user profile; a missing profile or a
            // JSON error leaves it empty.
            if (this.prefs.getUserProfile() != null) {
                ownerId = this.prefs.getUserProfile().getString("_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("ownerId", ownerId);
        // The ShareOptionsDialog passed here gets the same item id, file flag and version id.
        new ShareQrDialog(this, R.style.FilterBottomSheetDialog, this.prefs, params, new ShareOptionsDialog(this, isFile, itemId, versionId));

    }

    /**
     * Multi mode collects the selected ids and opens ShareWithUsernameActivity directly. Single
     * mode shows a bottom sheet of share choices for the item at position, and the choice
     * listeners get the prepared intent and bundle.
     */
    public final void shareSelected(int position, boolean isMulti, int filesCount) {
        int index;
        Intent intent = new Intent(this, ShareWithUsernameActivity.class);
        Bundle bundle = new Bundle();
        String versionFileId = "";
        if (isMulti) {
            ArrayList<String> categoryIds = new ArrayList<String>();
            ArrayList<String> fileIds = new ArrayList<String>();
            ArrayList<String> versionIds = new ArrayList<String>();
            boolean hasCategories = false;
            boolean hasFiles = false;
            boolean hasVersions = false;
            // Adds up files being shared: each selected folder adds its AllFilesCount and each
            // selected file or version adds one. Example: starting at 0, a folder holding 4 files
            // plus two single files gives 0 + 4 + 1 + 1 = 6.
            for (index = 0; index < this.selectionItems.size(); ++index) {
                if (this.selectionItems.get(index).get("TYPE").equalsIgnoreCase("category") && this.selectionItems.get(index).get("SELECTED").equalsIgnoreCase("true")) {
                    categoryIds.add(this.selectionItems.get(index).get("ID"));
                    filesCount += Integer.parseInt(this.selectionItems.get(index).get("AllFilesCount"));
                    hasCategories = true;
                    continue;
                }
                if (!this.selectionItems.get(index).get("TYPE").equalsIgnoreCase("file") || !this.selectionItems.get(index).get("SELECTED").equalsIgnoreCase("true")) continue;
                if (this.selectionItems.get(index).get("IS_VERSION_FILE").equalsIgnoreCase("true")) {
                    versionIds.add(this.selectionItems.get(index).get("VERSION_FILE_ID"));
                    hasVersions = true;
                } else {
                    fileIds.add(this.selectionItems.get(index).get("ID"));
                    hasFiles = true;
                }
                ++filesCount;
            }
            // Each id group becomes a JSON string, or stays empty when nothing of that kind was
            // selected, so the receiving screen always finds all three keys.
            String fileIdsJson = "";
            if (hasFiles) {
                fileIdsJson = TextHelpers.toJsonString(fileIds);

            }
            String categoryIdsJson = "";
            if (hasCategories) {
                categoryIdsJson = TextHelpers.toJsonString(categoryIds);
            }
            String versionIdsJson = "";
            if (hasVersions) {
                versionIdsJson = TextHelpers.toJsonString(versionIds);
            }
            // The count is passed as text and the sharing type is fixed to SHARED_BY_ME.
            bundle.putString("allFilesCountOfFolder", "" + filesCount);
            bundle.putString("sharingFolderIdsList", categoryIdsJson);
            bundle.putString("sharingFileIdsList", fileIdsJson);
            bundle.putString("sharingVersionFileIDsList", versionIdsJson);
            bundle.putString("fileSharingType", "SHARED_BY_ME");
            bundle.putBoolean("isMulti", true);
            intent.putExtras(bundle);
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            return;
        }
        // Only items whose type is not Category get the QR flag set.
        boolean isOpenQR = !TextHelpers.getFileItemAt(this.fileList.get(0), position).getType().equalsIgnoreCase("Category");
        String itemId = TextHelpers.getFileItemAt(this.fileList.get(0), position).getId();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // FLAG_SECURE is set again on the activity window before the sheet opens.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog .getBehavior().setDraggable(true);
        bottomSheetDialog.setContentView(R.layout.design_home_navigation_options);
        TextView sharePeopleText = bottomSheetDialog.findViewById(R.id.sharePeopleText);
        TextView shareLinkText = bottomSheetDialog.findViewById(R.id.shareLinkText);
        TextView shareQRCodeText = bottomSheetDialog.findViewById(R.id.shareQRCodeText);
        sharePeopleText.setText(ApiClient.getStrings(this.prefs).getSharePeople());
        shareLinkText.setText(ApiClient.getStrings(this.prefs).getShareLink());
        shareQRCodeText.setText(ApiClient.getStrings(this.prefs).getShareQr());
        // The three options are passed to hideViewDelayed with delays of 10, 20 and 30.
        this.prefs.hideViewDelayed(sharePeopleText, 10);
        this.prefs.hideViewDelayed(shareLinkText, 20);
        this.prefs.hideViewDelayed(shareQRCodeText, 30);
        // The version id is filled only for version entries and stays empty otherwise.
        if (TextHelpers.getFileItemAt(this.fileList.get(0), position).getIsVersion() == 1) {
            versionFileId = TextHelpers.getFileItemAt(this.fileList.get(0), position).getVersionId();
        }
        String versionId = versionFileId;
        sharePeopleText.setOnClickListener(new ShareIntentClickListener(this, sharePeopleText, bottomSheetDialog, isOpenQR, itemId, bundle, versionId, filesCount, intent));
        shareLinkText.setOnClickListener(new LinkShareClickListener(this, shareLinkText, bottomSheetDialog, itemId, isOpenQR, versionId));
        // The QR choice gets the item position and file count along with the id and version.
        shareQRCodeText.setOnClickListener(new ShareItemClickListener(this, shareLinkText, bottomSheetDialog, isOpenQR, position, itemId, versionId, filesCount));

        bottomSheetDialog.show();
    }

    /**
     * Leaves selection mode and rebuilds selectionItems with one unselected entry per loaded item,
     * in fileList's order, so indices match the adapter again. It then refreshes the adapter and
     * runs the AppUtils animations on the header and headerSelectionView.
     */
    public final void rebuildSelectionList() {
        this.selectionMode = false;
        this.selectionItems.clear();
        // With nothing loaded (null list, no response, or an empty entry list), selectionItems
        // stays empty but the adapter and header updates still run.
        if (this.fileList != null && !this.fileList.isEmpty() && !this.fileList.get(0).getData().getResponse().getData().isEmpty()) {
            for (int i = 0; i < this.fileList.get(0).getData().getResponse().getData().size(); ++i) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("SELECTED", "false");
                map.put("ID", TextHelpers.getFileItemAt(this.fileList.get(0), i).getId());
                map.put("TYPE", TextHelpers.getFileItemAt(this.fileList.get(0), i).getType());
                map.put("IS_VERSION_FILE", TextHelpers.getFileItemAt(this.fileList.get(0), i).getIsVersion() == 1 ? "TRUE" : "FALSE");
                // A null version id is stored as an empty string, so later equality checks on the
                // map never meet null here.
                map.put("VERSION_FILE_ID", TextHelpers.getFileItemAt(this.fileList.get(0), i).getVersionId() == null ? "" : TextHelpers.getFileItemAt(this.fileList.get(0), i).getVersionId());
                map.put("AllFilesCount", "" + TextHelpers.getFileItemAt(this.fileList.get(0), i).getAllFilesCount());
                this.selectionItems.add(map);
            }

        }
        this.adapter.notifyDataSetChanged();
        this.prefs.hideViewThenRun(this.header, 0, R.anim.fadein);
        this.prefs.showViewDelayed(this.headerSelectionView, 0, R.anim.fadeout);
    }

    public final void launchCamera() {
        // Inserts a MediaStore image row first and gives the camera that row's uri as the output.
        // The title is tempImage plus a yyyyMMdd_HHmmss timestamp plus .jpg. onActivityResult
        // either uploads or deletes that row.
        ContentValues contentValues = new ContentValues();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        contentValues.put("title", TextHelpers.concatThreeStrings("tempImage", TextHelpers.formatCurrentDate(simpleDateFormat), ".jpg"));
        contentValues.put("description", this.getString(R.string.IMG_CAPTURE));
        // The uri is kept in a field because the result arrives later, possibly after recreation.
        this.captureUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", this.captureUri);
        intent.putExtra("android.intent.extra.videoQuality", 1);
        // Result code 207 routes the camera result back to the capture branch of onActivityResult.
        this.startActivityForResult(intent, 207);
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back only clears the selection.
        if (this.selectionMode) {
            this.rebuildSelectionList();
            return;
        }
        // An empty stack means the root folder is shown, so back closes the screen with a
        // slide-out.
        if (this.categoryIdStack.size() < 1) {
            super.onBackPressed();
            this.finish();
            this.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        } else if (this.categoryIdStack.size() == 1) {
            this.currentCategoryId = this.categoryId;
            this.currentCategoryName = this.categoryName;
            this.title.setText(this.currentCategoryName);
            this.loadData(true);
            this.categoryIdStack.clear();
            this.categoryNameStack.clear();
        } else {
            // Deeper down, back pops the current folder and shows the new last entry from each
            // stack. Example: [A, B, C] becomes [A, B] and shows B.
            this.categoryIdStack.remove(this.categoryIdStack.size() - 1);
            this.categoryNameStack.remove(this.categoryNameStack.size() - 1);
            this.currentCategoryId = (String)TextHelpers.getItemFromListEnd(this.categoryIdStack,1);
            this.currentCategoryName = (String)TextHelpers.getItemFromListEnd(this.categoryNameStack,1);
            this.title.setText(this.currentCategoryName);
            this.loadData(true);
        }
    }

    /**
     * Shows a modal dialog that cannot be cancelled by tapping outside, with a dismiss button and
     * an empty-label negative button. Any exception while building or showing it is printed
     * instead of thrown.
     */
    public void showErrorDialog(String dialogTitle, String message) {
        try {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle(dialogTitle).setMessage(message).setCancelable(false).setPositiveButton(ApiClient.getStrings(this.prefs).getDismiss(), DismissDialogListener.DISMISS_LISTENER).setNegativeButton("", NoOpDialogListener.NO_OP_LISTENER);
            materialAlertDialogBuilder.show();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Fetches one page for currentCategoryId with the sort and filter from AppState. With reset
     * true it first clears the paging counters, the selection and fileList, so page 1 is requested
     * and the response replaces everything; with reset false it asks for currentPage and the reply
     * is merged onto the items already loaded.
     */
    public final void loadData(boolean reset) {
        // 8 is View.GONE and 0 is View.VISIBLE: the main spinner is hidden while paging, but a
        // reset shows it again just below.
        this.mProgressBar.setVisibility(this.isPaging ? 8 : 0);
        if (reset) {
            this.mProgressBar.setVisibility(View.VISIBLE);
            this.currentPage = 1;
            this.remainingItems = 0;
            this.totalCount = 0;
            this.selectionMode = false;
            this.isPaging = false;
            this.isLoading = false;
            // A reset assigns a brand-new list, so an adapter built earlier keeps the previous
            // list object until initRecyclerView runs.
            this.fileList = new ArrayList<FileResponse>();
            this.selectionItems.clear();
        }
        // Always sends type byme; filter and filterType are added only when AppState holds
        // non-empty values.
        HashMap<String,String> params = TextHelpers.singletonStringMap("type", "byme");
        params.put("categoryId", this.currentCategoryId);
        params.put("page", "" + this.currentPage);
        if (!AppState.sortQuery.equalsIgnoreCase("")) {
            params.put("filter", AppState.sortQuery);
        }
        if (!AppState.filterType.equalsIgnoreCase("")) {
            params.put("filterType", AppState.filterType);
        }
        Call<FileResponse> call = ApiClient.getApiService().getSharedFolderContents(params, this.accessToken);
        call.enqueue(new Callback<FileResponse>() {

            @Override
            public void onResponse(Call<FileResponse> call, Response<FileResponse> response) {
                if (response.isSuccessful()) {
                    SharedByMeSubFolderActivity.this.mProgressBar.setVisibility(View.GONE);
                    SharedByMeSubFolderActivity.this.mSwipeRefreshLayout.setRefreshing(false);
                    FileResponse fetchedResponse = response.body();
                    // Wraps the fetched response so TextHelpers.getFileItemAt can read it through
                    // index 0, the same way it reads fileList.
                    ArrayList<FileResponse> existingList = new ArrayList<FileResponse>();
                    existingList.add(fetchedResponse);
                    FileResponse activityFileList = new FileResponse();
                    PagedResponse pagedResponse = new PagedResponse();
                    ItemPage itemPage = new ItemPage();
                    ArrayList<FileEntry> mergedEntries = new ArrayList<FileEntry>();
                    // If items are already loaded, copies each old entry and then each new one
                    // into mergedEntries. Only the listed fields are copied, and only the first
                    // attachment of an entry survives; entries without attachments stay without
                    // one.
                    if (SharedByMeSubFolderActivity.this.fileList.size() > 0) {
                        for (int i= 0; i < SharedByMeSubFolderActivity.this.fileList.get(0).getData().getResponse().getData().size(); ++i) {
                            FileEntry fileEntry = new FileEntry();
                            fileEntry.setId(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getId());
                            fileEntry.setCategoryName(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getCategoryName());
                            fileEntry.setOwnerId(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getOwnerId());
                            fileEntry.setIsFavourite(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getIsFavourite());
                            fileEntry.setCategoryLevel(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getCategoryLevel());
                            fileEntry.setUpdatedAt(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getUpdatedAt());
                            fileEntry.setCreatedAt(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getCreatedAt());
                            fileEntry.setFileSize(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getFileSize());
                            fileEntry.setFileCount(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getFileCount());
                            fileEntry.setType(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getType());
                            fileEntry.setContractStatus(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getContractStatus());
                            fileEntry.setFileName(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getFileName());
                            fileEntry.setIsSignDoc(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getIsSignDoc());
                            fileEntry.setDescription(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getDescription());
                            fileEntry.setVersionId(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getVersionId());
                            fileEntry.setVersionName(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getVersionName());
                            fileEntry.setIsVersion(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getIsVersion());
                            fileEntry.setAllFilesCount(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getAllFilesCount());
                            fileEntry.setOwnerId(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getOwnerId());
                            if (TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getFile() != null) {
                                ArrayList<FileAttachment> attachments = new ArrayList<FileAttachment>();
                                FileAttachment fileAttachment = new FileAttachment();
                                fileAttachment.setId(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getFile().get(0).getId());
                                fileAttachment.setFileName(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getFile().get(0).getFileName());
                                fileAttachment.setFileType(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getFile().get(0).getFileType());
                                fileAttachment.setUrl(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getFile().get(0).getUrl());
                                fileAttachment.setFileSize(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getFile().get(0).getFileSize());
                                fileAttachment.setMimetype(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), i).getFile().get(0).getMimetype());
                                attachments.add(fileAttachment);
                                fileEntry.setFile(attachments);
                            }

                            mergedEntries.add(fileEntry);
                        }
                        for (int j = 0; j < existingList.get(0).getData().getResponse().getData().size(); ++j) {
                            FileEntry fileEntry = new FileEntry();
                            fileEntry.setId(TextHelpers.getFileItemAt(existingList.get(0), j).getId());
                            fileEntry.setCategoryName(TextHelpers.getFileItemAt(existingList.get(0), j).getCategoryName());
                            fileEntry.setOwnerId(TextHelpers.getFileItemAt(existingList.get(0), j).getOwnerId());
                            fileEntry.setIsFavourite(TextHelpers.getFileItemAt(existingList.get(0), j).getIsFavourite());
                            fileEntry.setCategoryLevel(TextHelpers.getFileItemAt(existingList.get(0), j).getCategoryLevel());
                            fileEntry.setUpdatedAt(TextHelpers.getFileItemAt(existingList.get(0), j).getUpdatedAt());
                            fileEntry.setCreatedAt(TextHelpers.getFileItemAt(existingList.get(0), j).getCreatedAt());
                            fileEntry.setFileSize(TextHelpers.getFileItemAt(existingList.get(0), j).getFileSize());
                            fileEntry.setFileCount(TextHelpers.getFileItemAt(existingList.get(0), j).getFileCount());
                            fileEntry.setType(TextHelpers.getFileItemAt(existingList.get(0), j).getType());
                            fileEntry.setContractStatus(TextHelpers.getFileItemAt(existingList.get(0), j).getContractStatus());
                            fileEntry.setFileName(TextHelpers.getFileItemAt(existingList.get(0), j).getFileName());
                            fileEntry.setIsSignDoc(TextHelpers.getFileItemAt(existingList.get(0), j).getIsSignDoc());
                            fileEntry.setDescription(TextHelpers.getFileItemAt(existingList.get(0), j).getDescription());
                            fileEntry.setVersionId(TextHelpers.getFileItemAt(existingList.get(0), j).getVersionId());
                            fileEntry.setVersionName(TextHelpers.getFileItemAt(existingList.get(0), j).getVersionName());
                            fileEntry.setIsVersion(TextHelpers.getFileItemAt(existingList.get(0), j).getIsVersion());
                            fileEntry.setAllFilesCount(TextHelpers.getFileItemAt(existingList.get(0), j).getAllFilesCount());
                            fileEntry.setOwnerId(TextHelpers.getFileItemAt(existingList.get(0), j).getOwnerId());
                            if (TextHelpers.getFileItemAt(existingList.get(0), j).getFile() != null) {
                                ArrayList<FileAttachment> attachments = new ArrayList<FileAttachment>();
                                FileAttachment fileAttachment = new FileAttachment();
                                fileAttachment.setId(TextHelpers.getFileItemAt(existingList.get(0), j).getFile().get(0).getId());
                                fileAttachment.setFileName(TextHelpers.getFileItemAt(existingList.get(0), j).getFile().get(0).getFileName());
                                fileAttachment.setFileType(TextHelpers.getFileItemAt(existingList.get(0), j).getFile().get(0).getFileType());
                                fileAttachment.setUrl(TextHelpers.getFileItemAt(existingList.get(0), j).getFile().get(0).getUrl());
                                fileAttachment.setFileSize(TextHelpers.getFileItemAt(existingList.get(0), j).getFile().get(0).getFileSize());
                                fileAttachment.setMimetype(TextHelpers.getFileItemAt(existingList.get(0), j).getFile().get(0).getMimetype());
                                attachments.add(fileAttachment);
                                fileEntry.setFile(attachments);
                            }

                            mergedEntries.add(fileEntry);
                        }
                        itemPage.setData(mergedEntries);
                        pagedResponse.setResponse(itemPage);
                        activityFileList.setData(pagedResponse);
                        // When a further page was expected, fileList is replaced by the merged
                        // listing. Otherwise it is replaced by the fetched response alone, which
                        // drops the earlier entries.
                        if (SharedByMeSubFolderActivity.this.isPaging) {
                            if (SharedByMeSubFolderActivity.this.fileList != null) {
                                SharedByMeSubFolderActivity.this.fileList.clear();
                            }
                            SharedByMeSubFolderActivity.this.fileList.add(activityFileList);
                        } else {
                            if (SharedByMeSubFolderActivity.this.fileList != null) {
                                SharedByMeSubFolderActivity.this.fileList.clear();
                            }
                            SharedByMeSubFolderActivity.this.fileList.add(fetchedResponse);
                        }
                    } else {
                        // After a reset the list is empty, so the response is used as is.
                        SharedByMeSubFolderActivity.this.fileList.add(fetchedResponse);
                    }
                    // Copies the selection before rebuilding it, so ticks survive a page append.
                    // Each new entry starts unselected and takes SELECTED from any copied entry
                    // with the same id (ignoring case). After a reset the copy is empty, so every
                    // entry starts unselected.
                    ArrayList<HashMap<String,String>> selectionSnapshot = new ArrayList<HashMap<String,String>>();
                    for (int k= 0; k < SharedByMeSubFolderActivity.this.selectionItems.size(); ++k) {
                        HashMap<String,String> entry = new HashMap<String,String>();
                        entry.put("SELECTED", SharedByMeSubFolderActivity.this.selectionItems.get(k).get("SELECTED"));
                        entry.put("ID", SharedByMeSubFolderActivity.this.selectionItems.get(k).get("ID"));
                        entry.put("TYPE", SharedByMeSubFolderActivity.this.selectionItems.get(k).get("TYPE"));
                        entry.put("IS_VERSION_FILE", SharedByMeSubFolderActivity.this.selectionItems.get(k).get("IS_VERSION_FILE"));
                        entry.put("VERSION_FILE_ID", SharedByMeSubFolderActivity.this.selectionItems.get(k).get("VERSION_FILE_ID"));
                        entry.put("AllFilesCount", SharedByMeSubFolderActivity.this.selectionItems.get(k).get("AllFilesCount"));
                        selectionSnapshot.add(entry);
                    }
                    SharedByMeSubFolderActivity.this.selectionItems.clear();
                    for (int l = 0; l < SharedByMeSubFolderActivity.this.fileList.get(0).getData().getResponse().getData().size(); ++l) {
                        HashMap<String,String> entry = TextHelpers.singletonStringMap("SELECTED", "false");
                        entry.put("ID", TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), l).getId());
                        entry.put("TYPE", TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), l).getType());
                        entry.put("IS_VERSION_FILE", TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), l).getIsVersion() == 1 ? "TRUE" : "FALSE");
                        entry.put("VERSION_FILE_ID", TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), l).getVersionId() == null ? "" : TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), l).getVersionId());
                        entry.put("AllFilesCount", "" + TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), l).getAllFilesCount());
                        for (int m = 0; m < selectionSnapshot.size(); ++m) {
                            if (selectionSnapshot.get(m).get("ID").equalsIgnoreCase(TextHelpers.getFileItemAt(SharedByMeSubFolderActivity.this.fileList.get(0), l).getId())) {
                                entry.put("SELECTED", selectionSnapshot.get(m).get("SELECTED"));
                            }
                        }
                        SharedByMeSubFolderActivity.this.selectionItems.add(entry);
                    }
                    // No entries shows the empty view and hides the list.
                    if (SharedByMeSubFolderActivity.this.fileList.get(0).getData().getResponse().getData().size() == 0) {
                        SharedByMeSubFolderActivity.this.noDataView.setVisibility(View.VISIBLE);
                        SharedByMeSubFolderActivity.this.mMoreDataProgress.setVisibility(View.GONE);
                        SharedByMeSubFolderActivity.this.mRecyclerView.setVisibility(View.GONE);
                        SharedByMeSubFolderActivity.this.mRecyclerView.suppressLayout(false);
                    } else {
                        // When appending to a list of more than ten entries, the existing adapter
                        // is only refreshed; otherwise a new adapter and layout manager are built.
                        if (SharedByMeSubFolderActivity.this.fileList.size() > 0 && SharedByMeSubFolderActivity.this.isPaging && SharedByMeSubFolderActivity.this.fileList.get(0).getData().getResponse().getData().size() > 10) {
                            SharedByMeSubFolderActivity.this.adapter.notifyDataSetChanged();
                        } else {
                            SharedByMeSubFolderActivity.initRecyclerView(SharedByMeSubFolderActivity.this);
                        }
                        SharedByMeSubFolderActivity.this.mMoreDataProgress.setVisibility(View.GONE);
                    }
                    // totalCount only grows, keeping the largest total reported.
                    int totalInt = fetchedResponse.getData().getTotalCount();
                    if (totalInt > SharedByMeSubFolderActivity.this.totalCount) {
                        SharedByMeSubFolderActivity.this.totalCount = totalInt;
                    }
                    // The first response after a reset starts remainingItems from the total, and
                    // each response then takes ten off. Example: total 25 gives 15 and page 2,
                    // then 5 and page 3, then -5, which ends paging and sets the page back to 1.
                    if (SharedByMeSubFolderActivity.this.remainingItems <= 0) {
                        SharedByMeSubFolderActivity.this.remainingItems = SharedByMeSubFolderActivity.this.totalCount;
                    }
                    SharedByMeSubFolderActivity.this.remainingItems -= 10;
                    if (SharedByMeSubFolderActivity.this.remainingItems > 0) {
                        SharedByMeSubFolderActivity.this.isPaging = true;
                        SharedByMeSubFolderActivity.this.currentPage = SharedByMeSubFolderActivity.this.currentPage + 1;
                    } else {
                        SharedByMeSubFolderActivity.this.isPaging = false;
                        SharedByMeSubFolderActivity.this.currentPage = 1;
                    }
                    SharedByMeSubFolderActivity.this.mRecyclerView.suppressLayout(false);
                    SharedByMeSubFolderActivity.this.isLoading = false;
                } else {
                    SharedByMeSubFolderActivity.this.prefs.triggerFeedback(null);
                    SharedByMeSubFolderActivity.this.mProgressBar.setVisibility(View.GONE);
                    SharedByMeSubFolderActivity.this.mSwipeRefreshLayout.setRefreshing(false);
                    SharedByMeSubFolderActivity activity = SharedByMeSubFolderActivity.this;
                    AppUtils appUtils = activity.prefs;
                    View view = appUtils.getRootView(SharedByMeSubFolderActivity.this);

                    TextHelpers.setViewTextFromRes(SharedByMeSubFolderActivity.this.prefs, appUtils, view);
                }
            }

            @Override
            public void onFailure(Call<FileResponse> call, Throwable throwable) {
                SharedByMeSubFolderActivity.this.prefs.triggerFeedback(null);
                SharedByMeSubFolderActivity.this.mSwipeRefreshLayout.setRefreshing(false);
                SharedByMeSubFolderActivity sharedByMeSubFolderActivity = SharedByMeSubFolderActivity.this;
                AppUtils appUtils = sharedByMeSubFolderActivity.prefs;
                View view = appUtils.getRootView(SharedByMeSubFolderActivity.this);

                TextHelpers.setViewTextFromRes(SharedByMeSubFolderActivity.this.prefs, appUtils, view);
                SharedByMeSubFolderActivity.this.mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Entering selection mode when it is already on does nothing. Otherwise it shows the selection
     * header and the favourite, share and QR buttons with staggered delays, marks the long-pressed
     * item selected, and updates the count.
     */
    public final void enterSelectionMode(int position, FrameLayout uncheckedView, FrameLayout checkedView) {
        if (this.selectionMode) {
            return;
        }
        this.selectionMode = true;
        this.prefs.hideViewThenRun(this.headerSelectionView, 100, R.anim.fadein);
        this.prefs.hideViewThenRun(this.findViewById(R.id.selFavorites), 100, R.anim.enter);
        this.prefs.hideViewThenRun(this.findViewById(R.id.selShare), 120, R.anim.enter);
        this.prefs.hideViewThenRun(this.findViewById(R.id.selQRCode), 120, R.anim.enter);
        // Rewrites the entry with the item's type, version flag ("TRUE"/"FALSE"), version id and
        // folder file count, so the multi actions can later sort it by kind.
        this.updateItemSelection("true", TextHelpers.getFileItemAt(this.fileList.get(0), position).getId(),
                TextHelpers.getFileItemAt(this.fileList.get(0), position).getType(),
                TextHelpers.getFileItemAt(this.fileList.get(0), position).getIsVersion() == 1 ? "TRUE" : "FALSE",
                TextHelpers.getFileItemAt(this.fileList.get(0), position).getVersionId(),
                TextHelpers.getFileItemAt(this.fileList.get(0), position).getAllFilesCount());
        uncheckedView.setVisibility(View.GONE);
        checkedView.setVisibility(View.VISIBLE);
        this.updateSelectionCount();
    }

    public final void showFileSizeDialog(String message, String title) {
        // A custom secure dialog with a transparent background; it cannot be cancelled, so only
        // the close image dismisses it.
        final Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.design_file_size_dialog);
        dialog.setCancelable(false);
        ImageView closeImg = dialog.findViewById(R.id.closeImg);
        TextView textView = dialog.findViewById(R.id.mTextSmall);
        ((TextView)dialog.findViewById(R.id.mTextTitle)).setText(title);
        textView.setText(message);
        closeImg.setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    /**
     * Opens the details screen for a file with request code 212. Each value is stored with "" + so
     * a null argument arrives as the text "null".
     */
    public final void openFileDetails(String description, String fileHash, String fileName,
                                 String fileId, String fileType, String formattedFileSize,
                                 String fromShared, String isFavourite, String versionId) {
        Intent intent = new Intent(this, ViewFilesDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("FILE_DESCRIPTION", "" + description);
        bundle.putString("FILE_HASH_KEY", "" + fileHash);
        bundle.putString("FILE_NAME", "" + fileName);
        bundle.putString("FILE_ID", "" + fileId);
        bundle.putString("FILE_TYPE", "" + fileType);
        bundle.putString("FormattedFileSize", "" + formattedFileSize);
        bundle.putString("FROM_SHARED", "" + fromShared);
        bundle.putString("mIsFavourite", "" + isFavourite);
        bundle.putString("VERSION_ID", "" + versionId);
        // Bundle.putString replaces the earlier FROM_SHARED value, so the screen always receives
        // FALSE for it, together with FROM_SHARED_BY_ME set to TRUE.
        bundle.putString("FROM_SHARED", "FALSE");
        bundle.putString("FROM_SHARED_BY_ME", "TRUE");
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 212);
        this.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Replaces every selected entry whose id matches (ignoring case) with a copy marked
     * unselected, keeping the other fields. Unselected matches and non-matching entries are left
     * alone, and no entry is added if the id is absent.
     */
    public final void deselectItem(String id) {
        for (int i = 0; i < this.selectionItems.size(); ++i) {
            if (!this.selectionItems.get(i).get("ID").equalsIgnoreCase(id) || !this.selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) continue;
            HashMap<String, String> map = TextHelpers.singletonStringMap("SELECTED", "false");
            map.put("ID", this.selectionItems.get(i).get("ID"));
            map.put("TYPE", this.selectionItems.get(i).get("TYPE"));
            map.put("IS_VERSION_FILE", this.selectionItems.get(i).get("IS_VERSION_FILE"));
            map.put("VERSION_FILE_ID", this.selectionItems.get(i).get("VERSION_FILE_ID"));
            map.put("AllFilesCount", this.selectionItems.get(i).get("AllFilesCount"));
            this.selectionItems.set(i, map);
        }
    }

    /**
     * Replaces every entry whose id matches (ignoring case) with a new map built from the
     * arguments, whatever its current state; count is stored as decimal text. If no entry has the
     * id, nothing is added.
     */
    public final void updateItemSelection(String selected, String id, String type, String isVersionFile, String versionFileId, int count) {
        for (int i = 0; i < this.selectionItems.size(); ++i) {
            if (!this.selectionItems.get(i).get("ID").equalsIgnoreCase(id)) continue;
            HashMap<String, String> map = TextHelpers.stringMapOfTwo("SELECTED", selected, "ID", id);
            map.put("TYPE", type);
            map.put("IS_VERSION_FILE", isVersionFile);
            map.put("VERSION_FILE_ID", versionFileId);
            map.put("AllFilesCount", "" + count);
            this.selectionItems.set(i, map);
        }
    }

    /**
     * Sends a favourite change to the server and reloads from page 1 on success. isFavourite names
     * the item's current state: true sends isFavourite 0 to remove it, false sends 1 to add it.
     * Multi mode takes ids from the selection; single mode sends one id as a folder, a file or a
     * version.
     */
    public final void markFavourite(String versionId, String itemId, boolean isFavourite, boolean isCategory, boolean isMulti) {
        HashMap<String, String> params = new HashMap<>();
        params.put("isFavourite", isFavourite ? "0" : "1");
        ArrayList<String> categoryIds = new ArrayList<>();
        ArrayList<String> fileIds = new ArrayList<>();
        ArrayList<String> versionIds = new ArrayList<>();
        if (isMulti) {
            boolean hasCategories = false;
            boolean hasFiles = false;
            boolean hasVersions = false;
            for (int i = 0; i < this.selectionItems.size(); ++i) {
                // Selected entries are sorted by kind the same way showQRCodeSheet does; version
                // ids go under the key versionIds here.
                if (this.selectionItems.get(i).get("TYPE").equalsIgnoreCase("category") && this.selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                    categoryIds.add(this.selectionItems.get(i).get("ID"));
                    hasCategories = true;
                    continue;
                }
                if (this.selectionItems.get(i).get("TYPE").equalsIgnoreCase("file") && this.selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                    if (this.selectionItems.get(i).get("IS_VERSION_FILE").equalsIgnoreCase("true")) {
                        versionIds.add(this.selectionItems.get(i).get("VERSION_FILE_ID"));
                        hasVersions = true;
                        continue;
                    }
                    fileIds.add(this.selectionItems.get(i).get("ID"));
                    hasFiles = true;
                    continue;
                }
            }
            if (hasCategories) {
                TextHelpers.putJsonOfList(categoryIds, params, "categoryId");
            }
            if (hasFiles) {
                TextHelpers.putJsonOfList(fileIds, params, "fileId");
            }
            if (hasVersions) {
                TextHelpers.putJsonOfList(versionIds, params, "versionIds");
            }
            // In multi mode isFavourite is sent as 1 whatever was passed, and the selection is
            // cleared once the ids are copied.
            params.put("isFavourite", "1");
            this.rebuildSelectionList();
        } else {
            // A single item is sent as a one-element JSON list: under categoryId for a folder,
            // under fileId for a plain file, or under versionIds when a version id is given.
            if (isCategory) {
                TextHelpers.addAndPutJsonList(categoryIds, itemId, categoryIds, params, "categoryId");
            } else if (versionId.equalsIgnoreCase("")) {
                TextHelpers.addAndPutJsonList(fileIds, itemId, fileIds, params, "fileId");
            } else {
                TextHelpers.addAndPutJsonList(fileIds, versionId, fileIds, params, "versionIds");
            }
        }
        // The small progress row stays visible until the response or failure callback hides it.
        this.mMoreDataProgress.setVisibility(View.VISIBLE);
        Call<Object> call = ApiClient.getApiService().addFavourite(params, this.accessToken);
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                SharedByMeSubFolderActivity.this.mMoreDataProgress.setVisibility(View.GONE);
                SharedByMeSubFolderActivity.this.prefs.triggerFeedback(null);
                SharedByMeSubFolderActivity sharedByMeSubFolderActivity;
                AppUtils appUtils;
                View view;
                String message;
                // On success the list reloads and the snackbar reports removal or addition from
                // the isFavourite argument; on an error status it shows the generic message.
                if (response.isSuccessful()) {
                    SharedByMeSubFolderActivity.this.loadData(true);
                    appUtils = SharedByMeSubFolderActivity.this.prefs;
                    sharedByMeSubFolderActivity = SharedByMeSubFolderActivity.this;
                    view = appUtils.getRootView(sharedByMeSubFolderActivity);

                    message = isFavourite ? ApiClient.getStrings(SharedByMeSubFolderActivity.this.prefs).getRemoveFavourite()
                            : ApiClient.getStrings(SharedByMeSubFolderActivity.this.prefs).getAddedToFavourite();

                } else {
                    appUtils = SharedByMeSubFolderActivity.this.prefs;
                    sharedByMeSubFolderActivity = SharedByMeSubFolderActivity.this;
                    view = appUtils.getRootView(sharedByMeSubFolderActivity);

                    message = ApiClient.getStrings(SharedByMeSubFolderActivity.this.prefs).getSomethingWentWrongHint();
                }
                appUtils.showSnackbar(view, message, 3000);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable throwable) {
                SharedByMeSubFolderActivity.this.mMoreDataProgress.setVisibility(View.GONE);
                SharedByMeSubFolderActivity.this.prefs.triggerFeedback(null);
                SharedByMeSubFolderActivity sharedByMeSubFolderActivity = SharedByMeSubFolderActivity.this;
                AppUtils appUtils = sharedByMeSubFolderActivity.prefs;
                View view = appUtils.getRootView(SharedByMeSubFolderActivity.this);


                TextHelpers.setViewTextWithIndex(SharedByMeSubFolderActivity.this.prefs, appUtils, view, 3000);
            }
        });
    }

    /**
     * Counts entries whose SELECTED is "true" (ignoring case) and shows that number. A count of
     * zero leaves selection mode, so removing the last tick ends it.
     */
    public final void updateSelectionCount() {
        int selectedCount = 0;
        this.prefs.bounceViewStrong(this.selectedCountText);
        for (int i = 0; i < this.selectionItems.size(); ++i) {
            if (!this.selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) continue;
            ++selectedCount;
        }
        TextHelpers.setNumericText(selectedCount, "", this.selectedCountText);
        if (selectedCount == 0) {
            this.rebuildSelectionList();
        }
    }

    /**
     * INVISIBLE keeps the top view's space in the layout while the upload progress view is shown;
     * hiding the progress uses GONE.
     */
    public static void toggleProgressView(SharedByMeSubFolderActivity activity, boolean showProgress) {
        View topView = activity.findViewById(R.id.topView);
        View progressView = activity.findViewById(R.id.ProgressView);
        topView.setVisibility(showProgress ? View.INVISIBLE : View.VISIBLE);
        progressView.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks the captured photo's size before opening the category chooser that uploads it. The
     * limit is a stored number of megabytes times 1,000,000 bytes: with a limit of 30, a
     * 31,000,000-byte photo is refused. A zero-byte photo is refused too. If the checks throw, the
     * exception is printed and the chooser still opens.
     */
    public final void uploadCapturedImage() {
        try {
            File file = new File(new FileUtils(this).getPath(this.captureUri));
            long fileSize = file.length();
            if (fileSize > Long.parseLong(this.prefs.getSecurePreference("SETTINGS_DEFAULT_FILE_UPLOAD_LIMIT")) * 1000000L) {
                this.showFileSizeDialog(ApiClient.getStrings(this.prefs).getFileNotMoreThen30mb(), ApiClient.getStrings(this.prefs).getLargeFile());
                return;
            }
            if (fileSize <= 0L) {
                // The size-limit message is built around a formatted size of zero bytes.
                String formattedSize = this.prefs.formatFileSize(0L);
                String message = ApiClient.getStrings(this.prefs).getMaxFileSizeLimit() + " " + formattedSize + " " + ApiClient.getStrings(this.prefs).getFileSizeLimitSuffix();
                this.showFileSizeDialog(message, ApiClient.getStrings(this.prefs).getSizeLimit());
                return;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        TextView progressText = findViewById(R.id.progresText);
        ProgressBar progressBar = findViewById(R.id.uploadProgressBar);
        // ChooseCategoryDialog gets the capture uri and reports back through this listener: errors
        // hide the progress and show a message, progress shows the progress view, and success
        // hides it and shows a snackbar that stays up.
        ChooseCategoryDialog chooseCategoryDialog = new ChooseCategoryDialog(this, this.prefs, this.captureUri, new ChooseCategoryDialog.UploadListener() {
            @Override
            public void onError(String errorMessage) {
                SharedByMeSubFolderActivity.toggleProgressView(SharedByMeSubFolderActivity.this, false);
                AppUtils appUtils = SharedByMeSubFolderActivity.this.prefs;
                View rootView = appUtils.getRootView(SharedByMeSubFolderActivity.this);
                TextHelpers.setViewTextFromRes(SharedByMeSubFolderActivity.this.prefs, appUtils, rootView);
            }
            @Override
            public void onProgress(int progress, String message) {
                SharedByMeSubFolderActivity.toggleProgressView(SharedByMeSubFolderActivity.this, true);
                // The text and bar updates are posted with runOnUiThread, so progress reports from
                // any thread reach the views on the UI thread.
                SharedByMeSubFolderActivity.this.runOnUiThread(new ProgressUpdateRunnable(progressText,
                        message, progressBar, progress));
            }
            @Override
            public void onSuccess() {
                SharedByMeSubFolderActivity.toggleProgressView(SharedByMeSubFolderActivity.this, false);
                AppUtils appUtils = SharedByMeSubFolderActivity.this.prefs;
                appUtils.showPersistentSnackbar(appUtils.getRootView(SharedByMeSubFolderActivity.this),
                        ApiClient.getStrings(SharedByMeSubFolderActivity.this.prefs).getUploadSuccess());
            }
        });
        chooseCategoryDialog.show();
    }
}
