/*
 * Lists the contents of a folder that another user shared with the signed-in user, fetched page by
 * page from the shared-folder API and shown through SharedFilesAdapter as a list or a two-column
 * grid. Opening a sub-folder pushes its id and name onto two parallel stacks and reloads, and back
 * pops them until the root folder from the launching intent is reached, then closes the screen. A
 * long press enters selection mode, in which selectionItems holds one string map per loaded item
 * that drives the bulk favourite, share and QR actions. loadFiles and clearSelection rebuild
 * selectionItems from folderResults in item order, so positions in both lists line up. The screen
 * also routes scanned QR codes to the matching view and can take a camera photo and hand it to an
 * upload dialog.
 */
package com.welnolia.banjiapp.ui.share.sharedWithMe;

import android.Manifest;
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
import android.view.MenuInflater;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.moveFile.MultiFilesFolderSharedActivity;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.helpers.TextHelpers;
import app.share.file.SharedFileResponse;
import app.drive.model.files.ApiResponse;
import app.drive.model.files.FileAttachment;
import app.drive.model.files.FileItem;
import app.drive.model.files.FileListData;
import app.drive.model.files.FileListResponse;
import app.files.dialog.ChooseCategoryDialog;
import app.files.dialog.PasscodeDialog;
import app.files.dialog.ProgressDialogHelper;
import app.files.dialog.ShareQrDialog;
import app.files.dialog.SortFilterDialog;
import app.share.sharedwithme.adapter.SharedFilesAdapter;
import app.share.sharedwithme.CopyLinkClickListener;
import app.share.sharedwithme.DismissDialogClickListener;
import app.share.sharedwithme.CameraPermissionClickListener;
import app.share.sharedwithme.DismissSharedWithMeListener;
import app.share.sharedwithme.EmptyActionCallback;
import app.share.sharedwithme.SubFolderFileMenuListener;
import app.share.sharedwithme.FolderRefreshListener;
import app.share.sharedwithme.ForwardResultListener;
import app.share.sharedwithme.NoOpDialogListener;
import app.permission.OpenSettingsListener;
import app.share.sharedwithme.EmptyDialogClickListener;
import app.share.sharedwithme.RefreshFolderRunnable;
import app.share.sharedwithme.ShareInfoCallback;
import app.share.sharedwithme.ShareQrCodeAction;
import app.share.sharedwithme.ShareWithPermissionClickListener;
import app.share.sharedwithme.ShareWithUsernameClickListener;
import app.share.sharedwithme.SharedListScrollListener;
import app.share.sharedwithme.UpdateProgressRunnable;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.permission.PermissionRequester;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

/**
 * All state lives in public fields, and the activity passes itself as `this` to the listener and
 * runnable classes it creates, such as the scroll, refresh and menu listeners. It receives view
 * clicks, adapter callbacks and swipe-to-refresh through the three interfaces it implements.
 */
public class SharedWithMeSubFolderActivity extends AppCompatActivity implements View.OnClickListener, SharedFilesAdapter.AdapterListener, SwipeRefreshLayout.OnRefreshListener {



    public static final int NO_FLAG = 0;

    /**
     * ButterKnife fills these view fields during onCreate, when ButterKnife.bind runs. They are
     * null until then, so no code may touch them before that call.
     */
    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;

    @BindView(R.id.ivBack)
    public ImageView backImgView;

    @BindView(R.id.ivListIcon)
    public ImageView listGridIcon;

    @BindView(R.id.ivClear)
    public ImageView clearSelection;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.header)
    public RelativeLayout header;

    @BindView(R.id.headerSelection)
    public RelativeLayout headerSelectionView;

    @BindView(R.id.noDataView)
    public RelativeLayout noDataView;

    @BindView(R.id.ivSort)
    public ImageView sortingIcon;

    @BindView(R.id.ivQrCode)
    public ImageView QRScannerIcon;

    @BindView(R.id.selectedCount)
    public TextView selectedCountText;

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.mMoreDataProgress)
    public LinearLayout mMoreDataProgress;

    @BindView(R.id.mTitle)
    public TextView title;

    /**
     * Preference store and UI helper, created in onCreate. Almost every method goes through it for
     * strings, animations, snackbars and the layout setting.
     */
    public AppUtils prefs;
    /**
     * Portal token read once in onCreate. Every API call in this class sends it.
     */
    public String accessToken ="";
    /**
     * Folder given by the launching intent. Going back from one level below it restores this id
     * and name.
     */
    public String rootCategoryId = "";
    public String rootCategoryName = "";
    public String shareable = "";
    /**
     * Folder whose contents are listed now. loadFiles sends it as categoryId, and the title shows
     * currentCategoryName.
     */
    public String currentCategoryId = "";
    public String currentCategoryName = "";
    /**
     * Ids of the folders opened below the root, in order, with the newest last. The root itself is
     * never on the stack, so an empty stack means the root is shown. categoryNameStack is pushed
     * and popped together with it and always has the same length.
     */
    public List<String> categoryIdStack = new ArrayList<>();
    public List<String> categoryNameStack = new ArrayList<>();
    public SharedFilesAdapter adapter;
    /**
     * Number of items still to fetch. Each page response subtracts 10 from it. While it is 0 or
     * less, the next response starts counting from maxItemCount instead.
     */
    public int remainingItems = 0;
    /**
     * Largest total count any page response has reported for the current folder. A fresh load
     * resets it to 0.
     */
    public int maxItemCount = 0;
    /**
     * One-based page number sent with the next request. It is reset to 1 on a fresh load and after
     * the last page.
     */
    public int pageNumber = 1;
    /**
     * True while the server reports more pages. A response that arrives while this is true is
     * merged with the items already loaded instead of replacing them.
     */
    public boolean loadingMore = false;
    /**
     * Cleared whenever a fresh load starts and whenever any load response or failure arrives.
     */
    public boolean requestInFlight = false;
    public boolean selectionMode = false;
    /**
     * Loaded folder contents. The code expects one ApiResponse at index 0 that holds every page
     * loaded so far. It stays null until the first loadFiles call.
     */
    public List<ApiResponse> folderResults;
    /**
     * One map per loaded item with the keys SELECTED, ID, TYPE, SHARE, IS_VERSION_FILE,
     * VERSION_FILE_ID and isEditor, all stored as strings. Selection state is read from these
     * flags rather than from the views.
     */
    public ArrayList<HashMap<String, String>> selectionItems = new ArrayList<>();
    public ProgressDialogHelper loadingHelper;

    /**
     * Camera permission request code, checked in onRequestPermissionsResult.
     * REQUEST_IMAGE_CAPTURE_VALUE ties launchCamera to the capture branch of onActivityResult.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 208;
    private static final int REQUEST_IMAGE_CAPTURE_VALUE = 207;

    /**
     * When true, a camera permission grant reported to onRequestPermissionsResult launches the
     * camera once, and the flag is then cleared.
     */
    public boolean pendingCameraPermission = false;
    /**
     * MediaStore entry that launchCamera creates for the photo. It is kept across activity
     * recreation through the saved-state bundle and deleted again if the capture is cancelled.
     */
    public Uri captureImageUri = null;



    /**
     * Builds the screen and starts the first load. The views must be bound and the token read
     * before loadFiles runs, because loadFiles uses both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending photo URI, so an activity recreated while the camera app was open
        // can still find the photo when the result arrives.
        if (savedInstanceState != null) {
            captureImageUri = savedInstanceState.getParcelable("captureImageUri");
        }
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_shared_with_me_sub_folder);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the theme provides no action bar, rather than failing later on
        // a null.
        Objects.requireNonNull(actionBar).hide();
        ButterKnife.bind(this, getWindow().getDecorView());
        prefs = new AppUtils(this);

        accessToken = prefs.getPortalToken();
        loadingHelper = new ProgressDialogHelper(this, prefs);
        ((TextView) findViewById(R.id.noDataText)).setText(ApiClient.getStrings(prefs).getNoData());
        mRecyclerView.addOnScrollListener(new SharedListScrollListener(this));
        backImgView.setOnClickListener(this);
        listGridIcon.setOnClickListener(this);
        // The icon shows the layout the user would switch to, so grid mode shows the list icon and
        // list mode shows the grid icon.
        if (prefs.isGridLayout())
            listGridIcon.setImageResource(R.drawable.ic_list_vertical);
        else
            listGridIcon.setImageResource(R.drawable.ic_grid_img);
        clearSelection.setOnClickListener(this);
        sortingIcon.setOnClickListener(this);
        QRScannerIcon.setOnClickListener(this);
        findViewById(R.id.selFavorites).setOnClickListener(this);
        findViewById(R.id.selShare).setOnClickListener(this);
        findViewById(R.id.selQRCode).setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The extras are required. categoryId and categoryName seed both the root and the current
        // folder, so at the start the stacks are empty and back leaves the screen.
        Bundle extras = getIntent().getExtras();
        rootCategoryId = extras.getString("categoryId");
        rootCategoryName = extras.getString("categoryName");
        currentCategoryId = extras.getString("categoryId");
        currentCategoryName = extras.getString("categoryName");
        shareable = extras.getString("shareable");

        title.setText(currentCategoryName);
        // A fresh load: page 1, with pagination and selection reset.
        loadFiles(true);

        TextView storageText = findViewById(R.id.storageText);
        ProgressBar storageProgress = findViewById(R.id.storageProgress);
        ProgressBar storageProgressRed = findViewById(R.id.storageProgressRed);

        // Storage usage is requested separately, and ShareInfoCallback handles the response.
        ApiClient.getApiService().getStorage(accessToken).enqueue(new ShareInfoCallback(this));


    }





    /**
     * Request codes for authentication, the QR scanner and the file details screen. Only the first
     * two of these, and the image-capture code, are handled in onActivityResult.
     */
    private static final int RC_HANDLE_GMS = 1024;
    private static final int REQUEST_QR_CODE_VALUE = 101;

    private static final int REQ_FILE_DETAILS = 212;

    /**
     * Handles three kinds of results: authentication, QR scanning and camera capture. Other
     * request codes only reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {

        super.onActivityResult(requestCode, resultCode, dataIntent);
        // A successful authentication clears the global busy flag. A cancelled one shows a toast
        // and finishAffinity closes every activity below this one in the task.
        if(requestCode == RC_HANDLE_GMS)
        {
            if(resultCode == RESULT_OK)
            {
                AppState.isBusy = false;
            }
            else
            {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        }
        else if(requestCode == REQUEST_QR_CODE_VALUE)
        {

            // On success the scanned text comes from the "got_qr_scan_relult" extra. On any other
            // result the code falls back to the "error_decoding_image" extra and stops if the data
            // or that extra is missing.
            String barcodeValue;
            if(resultCode == RESULT_OK) {
                barcodeValue = dataIntent.getStringExtra("got_qr_scan_relult");
            } else {
                if (dataIntent == null)
                    return;
                barcodeValue = dataIntent.getStringExtra("error_decoding_image");
                if (barcodeValue == null)
                    return;
            }
            // The first attempt passes an empty pass code. A protected code then answers 406, and
            // the pass-code dialog calls back with the code the user entered.
            handleScannedCode(barcodeValue, "");
        } else if (requestCode == REQUEST_IMAGE_CAPTURE_VALUE) {
            // After a successful capture the code creates the Documents/BanjiFiles folder under
            // external storage before it uploads. mkdir creates only the last path segment and
            // returns false if that folder already exists. Any exception is printed and the upload
            // is skipped.
            if(resultCode == Activity.RESULT_OK) {

                try {
                    File file = new File(Environment.getExternalStorageDirectory().toString()+"/Documents/BanjiFiles/");
                    file.mkdir();

                    uploadCapturedImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (captureImageUri != null) {
                getContentResolver().delete(captureImageUri, null, null);
                captureImageUri = null;
            }
        }
    }

    /**
     * Pairs with the restore in onCreate, so the photo URI survives the process being killed while
     * the camera app is in front.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("captureImageUri", captureImageUri);
    }




    /**
     * Dispatches every click by view id. Most branches call bounceViewStrong for visual feedback
     * and disableClickTemporarily against double taps before they act.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == backImgView.getId()) {
            prefs.bounceViewStrong(backImgView);
            // The back action is delayed 200 ms so the bounce animation can play first. The
            // no-argument Handler posts to the looper of the current thread, which here is the
            // main thread.
            new Handler().postDelayed(this::onBackPressed, 200);
        } else if (v.getId() == listGridIcon.getId()) {
            prefs.bounceViewStrong(v);
            prefs.disableClickTemporarily(v);
            // Flips the saved layout between list and grid in both the preferences and AppState,
            // then reloads fully. The reload rebuilds the adapter and its layout manager from the
            // new setting.
            if (prefs.isGridLayout()){
                prefs.savePreference("DEFAULT_LAYOUT_TYPE", "list");
                AppState.layoutType = "list";
                listGridIcon.setImageResource(R.drawable.ic_grid_img);
            } else {
                prefs.savePreference("DEFAULT_LAYOUT_TYPE", "grid");
                AppState.layoutType = "grid";
                listGridIcon.setImageResource(R.drawable.ic_list_vertical);
            }
            loadFiles(true);
        } else if (v.getId() == clearSelection.getId()) {
            prefs.bounceViewStrong(v);
            clearSelection();
        } else if (v.getId() == R.id.selFavorites) {
            prefs.bounceViewStrong(v);
            prefs.disableClickTemporarily(v);
            // Favourites the whole selection. In multi mode updateFavourite takes its ids from
            // selectionItems, so the empty id arguments are not read.
            updateFavourite("", "", false, false, true);
        }  else if (v.getId() == R.id.selShare) {
            prefs.bounceViewStrong(v);
            prefs.disableClickTemporarily(v);
            // In multi mode showShareOptions reads only selectionItems, so position 0 is not used.
            showShareOptions(0, true);
        } else if (v.getId() == R.id.selQRCode) {
            prefs.bounceViewStrong(v);
            prefs.disableClickTemporarily(v);
            openShareDialog("", false, "", "", true, false);
        } else if (v.getId() == sortingIcon.getId()) {
            prefs.bounceViewStrong(v);
            prefs.disableClickTemporarily(v);
            // Sort and filter choices reach loadFiles through AppState.sortQuery and
            // AppState.filterType, and FolderRefreshListener is the callback given to the dialog.
            new SortFilterDialog(this, prefs,  new FolderRefreshListener(this)).show();
        } else if (v.getId() == QRScannerIcon.getId()) {

            prefs.bounceViewStrong(v);
            prefs.disableClickTemporarily(v);


            // Asks for the camera permission first, and the QR scan starts through
            // ShareQrCodeAction.
            PermissionRequester.request(
                    this,
                    Manifest.permission.CAMERA,
                    null,
                    new ShareQrCodeAction(this)
            );
        }

    }


    /**
     * Checks the real permission state with checkSelfPermission instead of reading grantResults.
     * While the permission is missing, the user is offered a shortcut to the app settings. Once it
     * is granted, the camera launches only if a launch was waiting for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_HANDLE_CAMERA_PERM) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                String message = ApiClient.getStrings(prefs).getAllowCameraAccess();
                String title = ApiClient.getStrings(prefs).getPermission();
                new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(ApiClient.getStrings(prefs).getOpenSettings(),
                                new OpenSettingsListener(this))
                        .setNegativeButton(ApiClient.getStrings(prefs).getCancel(), null)
                        .show();
            } else if (pendingCameraPermission) {
                launchCamera();
                pendingCameraPermission = false;
            }
        }
    }





    /**
     * Builds the request map for ShareQrDialog. In multi mode the ids come from the selected
     * entries of selectionItems. For example, a selection of folder A and version file v7 gives
     * categoryId as a JSON list [A], versionId as a JSON list [v7], no fileId key, and type
     * "multi". In single mode the item is given by drivePath, fileName and versionId, with empty
     * category and file ids and type "File" or "Category".
     */
    public final void openShareDialog(final String drivePath, boolean isFile, final String fileName, final String versionId, boolean isMulti, boolean isEditor) {

        String shareType = isFile ? "File" : "Category";
        ArrayList<String> categoryIdsList = new ArrayList<>();
        final ArrayList<String> fileIdsList = new ArrayList<>();
        final ArrayList<String> versionFileIDsList = new ArrayList<>();
        boolean sharingCategory = false;
        boolean sharingFile = false;
        boolean sharingVersionFile = false;

        HashMap<String, String> mData = new HashMap<>();
        if(isMulti)
        {
            // Sorts the selected entries into three lists. A file entry goes to the version list
            // when IS_VERSION_FILE is "TRUE" or "true", because the comparison ignores case, and
            // to the plain file list otherwise.
            for(int i = 0; i < selectionItems.size(); i++)
            {
                if(selectionItems.get(i).get("TYPE").equalsIgnoreCase("category") && selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true"))
                {
                    sharingCategory = true;
                    categoryIdsList.add(selectionItems.get(i).get("ID"));
                }
                else if(selectionItems.get(i).get("TYPE").equalsIgnoreCase("file") && selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true"))
                {
                    if(selectionItems.get(i).get("IS_VERSION_FILE").equalsIgnoreCase("true"))
                    {
                        sharingVersionFile = true;
                        versionFileIDsList.add(selectionItems.get(i).get("VERSION_FILE_ID"));
                    }
                    else
                    {
                        sharingFile = true;
                        fileIdsList.add(selectionItems.get(i).get("ID"));
                    }
                }
            }

            // A single selected item without editor rights disables editing for the whole selection
            for(int i = 0; i < selectionItems.size(); i++)
            {
                if(selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true"))
                {
                    if(selectionItems.get(i).get("isEditor").equalsIgnoreCase("false"))
                    {
                        isEditor = false;
                        break;
                    }
                    else
                    {
                        isEditor = true;
                    }
                }
            }

            // Each key is added only when its list has entries. isEditor is sent only when it is
            // true.
            if(sharingVersionFile)
            {
                TextHelpers.putJsonOfList(versionFileIDsList, mData, "versionId");
            }

            if(sharingCategory)
            {
                TextHelpers.putJsonOfList(categoryIdsList, mData, "categoryId");
            }

            if(sharingFile)
            {
                TextHelpers.putJsonOfList(fileIdsList, mData, "fileId");
            }

            if(isEditor)
                mData.put("isEditor", "true");


            shareType = "multi";

            // The selection is cleared before the dialog opens, after all the ids have been copied
            // out of selectionItems.
            clearSelection();
            mData.put("type", shareType);
        }
        else
        {
            categoryIdsList.add("");
            fileIdsList.add("");
            mData.put("categoryId", "");
            mData.put("fileId", "");
            mData.put("versionId", versionId.equalsIgnoreCase("") ? "" : versionId);
            mData.put("type", shareType);
            if(isEditor)
                mData.put("isEditor", "true");
            else
                mData.put("isEditor", "false");
        }

        mData.put("id", drivePath);
        mData.put("name", fileName);

        // The owner id is the "_id" field of the stored user profile. It stays empty when there is
        // no profile or the field cannot be read.
        String ownerId = "";
        try {
            if (prefs.getUserProfile() != null)
                ownerId = prefs.getUserProfile().getString("_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mData.put("ownerId", ownerId);


        // The dialog receives the finished map. No show call is made here, and
        // EmptyActionCallback.INSTANCE is the callback it receives.
        new ShareQrDialog(this, R.style.FilterBottomSheetDialog, prefs, mData, EmptyActionCallback.INSTANCE);
    }


    /**
     * Back first leaves selection mode, then climbs one folder level, and finishes only at the
     * root. For example, with the root R and the stack [A, B], back shows A, then R with an empty
     * stack, and then closes the screen with a slide animation.
     */
    @Override
    public void onBackPressed() {
        if (selectionMode) {
            clearSelection();
        }
        else if (categoryIdStack.size() < 1) {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
        else if(categoryIdStack.size() == 1)
        {
            currentCategoryId = rootCategoryId;
            currentCategoryName = rootCategoryName;
            title.setText(currentCategoryName);
            loadFiles(true);

            categoryIdStack.clear();
            categoryNameStack.clear();
        }
        else {
            // Both stacks drop their top entry, and the current folder becomes the new last entry
            // of the shortened stacks.
            categoryIdStack.remove(categoryIdStack.size()-1);
            categoryNameStack.remove(categoryNameStack.size()-1);
            currentCategoryId = (String) TextHelpers.getItemFromListEnd(categoryIdStack, 1);
            currentCategoryName = (String) TextHelpers.getItemFromListEnd(categoryNameStack, 1);
            title.setText(currentCategoryName);
            loadFiles(true);
        }
    }

    /**
     * Adapter callback for a tap. In selection mode it toggles the item. Otherwise it opens a
     * folder by pushing it onto the stacks, or opens a file in the details screen. It does nothing
     * while no page is loaded.
     */
    public void onItemClicked(int position, boolean isFolder, FrameLayout selectionIcon, FrameLayout unselectedIcon) {


        if(folderResults.size() < 1)
            return;

        if(selectionMode)
        {
            // TextHelpers.getNestedItemFromGroup reads the FileItem at this position from
            // folderResults[0]. The same call recurs throughout the class.
            String id = ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getDocumentId();
            boolean isIdAlreadyAdded = false;
            // An item counts as selected only if an entry with the same id, compared without case,
            // has SELECTED set to true.
            for(int i = 0; i < selectionItems.size(); i++)
            {
                if(selectionItems.get(i).get("ID").equalsIgnoreCase(id)
                        &&
                        selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true"))
                {
                    isIdAlreadyAdded = true;
                    break;
                }
            }
            if(isIdAlreadyAdded)
            {
                selectionIcon.setVisibility(View.VISIBLE);
                unselectedIcon.setVisibility(View.GONE);
                deselectItem(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getDocumentId());
            }
            else
            {
                selectionIcon.setVisibility(View.GONE);
                unselectedIcon.setVisibility(View.VISIBLE);
                // Here a folder is shareable only when its shareable flag is non-zero, and a
                // file is always treated as shareable.
                boolean isShareable = ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getShareable() == 0 && ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getShareable() == 0 ? false : true;
                if(!isFolder)
                    isShareable = true;

                updateItemSelection(
                        "true",
                        ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getDocumentId(),
                        ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getType(),
                        isShareable ? "true" : "false",
                        ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getIsVersion() == 1 ? "TRUE" : "FALSE",
                        ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getVersionId(),
                        ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getEditable() == 1 ? true : false);
            }
            // updateSelectionCount also leaves selection mode when this tap deselected the last
            // item.
            updateSelectionCount();
        }
        else
        {
            if(isFolder)
            {
                currentCategoryId = ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getDocumentId();
                currentCategoryName = ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getCategoryName();
                // Pushing onto both stacks before loading makes a later back return to the folder
                // that is shown now.
                categoryIdStack.add(currentCategoryId);
                categoryNameStack.add(currentCategoryName);
                title.setText(currentCategoryName);
                loadFiles(true);
            }
            else
            {
                // File items are expected to have at least one attachment, because the hash key,
                // type and size all come from getFiles().get(0).
                String fileDescription = TextHelpers.newBuilderWith("").append(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getDescription()).toString();
                String fileHashKey = TextHelpers.newBuilderWith("").append(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getFiles().get(0).getFileType()).toString();
                String fileName = TextHelpers.newBuilderWith("").append(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getFileName()).toString();
                String fileId = TextHelpers.newBuilderWith("").append(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getDocumentId()).toString();
                String fileType = TextHelpers.newBuilderWith("").append(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getFiles().get(0).getFileType()).toString();
                StringBuilder formattedSize = TextHelpers.newBuilderWith("");
                // The size text comes from TextHelpers.appendFormattedValue, applied to the first
                // attachment's size.
                String size = TextHelpers.appendFormattedValue(prefs, ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getFiles().get(0).getFileSize(), formattedSize);
                String shareable = "TRUE";
                String isFavourite = TextHelpers.newBuilderWith("").append(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getIsFavourite()).toString();
                // A version id is passed only for version items, where getIsVersion() is 1. Other
                // items get an empty string.
                String versionId = ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getIsVersion() == 1 ? ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getVersionId() : "";

                openFileDetails(fileDescription, fileHashKey, fileName, fileId, fileType, size, shareable, isFavourite, versionId);
            }

            // Opening anything also resets the selection state.
            clearSelection();
        }
    }

    /**
     * Packs the file fields into string extras for ViewFilesDetailsActivity. The "" + prefix turns
     * a null argument into the text "null", while mIsFavourite and versionId are stored as given
     * and may be null. DOWNLOAD and SHARE are sent empty, and OPEN_SHAREDWITHME_FILE is "true".
     */
    public final void openFileDetails(String fileDescription, String fileHashKey, String fileName, String fileId, String fileType, String FormattedFileSize, String FROM_SHARED, String mIsFavourite, String versionId) {
        Intent intent = new Intent(BaseApp.appContext, ViewFilesDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("FILE_DESCRIPTION", ""+fileDescription);
        bundle.putString("FILE_HASH_KEY", ""+fileHashKey);
        bundle.putString("FILE_NAME", ""+fileName);
        bundle.putString("FILE_ID", ""+fileId);
        bundle.putString("FILE_TYPE", ""+fileType);
        bundle.putString("FormattedFileSize", ""+FormattedFileSize);
        bundle.putString("FROM_SHARED", ""+FROM_SHARED);
        bundle.putString("DOWNLOAD", "");
        bundle.putString("SHARE", "");
        bundle.putString("mIsFavourite", mIsFavourite);
        bundle.putString("OPEN_SHAREDWITHME_FILE", "true");
        bundle.putString("VERSION_ID", versionId);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_FILE_DETAILS);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }


    /**
     * Adapter callback for a long press. It enters selection mode and marks the pressed item as
     * selected, but only when selection mode is off, so a long press during selection changes
     * nothing. The position must point at a loaded item.
     */
    public void enterSelectionMode(int position, FrameLayout selectionIcon, FrameLayout unselectedIcon, boolean isFolder) {
        if(!selectionMode)
        {
            selectionMode = true;
            // Brings in the selection header and the favourites button with their animations.
            prefs.hideViewThenRun(headerSelectionView, 100, R.anim.fadein);
            prefs.hideViewThenRun(findViewById(R.id.selFavorites), 100, R.anim.enter);

            // Here a file needs a non-zero shareable flag to count as shareable, and a folder always
            // counts as shareable.
            boolean isShareable = ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getShareable() == 0 && ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getShareable() == 0 ? false : true;
            if(isFolder)
                isShareable = true;

            updateItemSelection(
                    "true",
                    ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getDocumentId(),
                    ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getType(),
                    isShareable ? "true" : "false",
                    ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getIsVersion() == 1 ? "TRUE" : "FALSE",
                    ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getVersionId(),
                    ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getEditable() == 1 ? true : false);
            // updateSelectionCount shows the count and sets the share and QR buttons from the
            // SHARE flag of the new entry.
            selectionIcon.setVisibility(View.GONE);
            unselectedIcon.setVisibility(View.VISIBLE);
            updateSelectionCount();
        }
    }

    /**
     * Builds the overflow menu for one item. The favourite entry's title switches between add and
     * remove from getIsFavourite(). The entry is hidden for version items. Share appears only for
     * folders with a non-zero shareable flag. Download is set visible only for files when
     * getDownloadable() is 1, and otherwise keeps the visibility from the menu XML.
     */
    public void showItemMenu(final int position, final View view, final boolean isFolder) {
        if(folderResults.size() < 1)
            return;

        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_shared_by_me, popup.getMenu());
        popup.getMenu().findItem(R.id.menu_add_fev).setVisible(true);
        popup.getMenu().findItem(R.id.menu_add_fev).setTitle(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getIsFavourite() == 1 ? ApiClient.getStrings(prefs).getRemoveFromFavourites() : ApiClient.getStrings(prefs).getAddToFavourite());
        if(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getIsVersion() == 1)
            TextHelpers.setMenuItemVisibleById(popup, R.id.menu_add_fev, false);
        popup.getMenu().findItem(R.id.menu_view_user).setVisible(false);
        popup.getMenu().findItem(R.id.menu_share).setVisible(false);

        if(isFolder && (((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getShareable() != 0 || ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getShareable() != 0))
        {
            TextHelpers.setMenuItemVisibleById(popup, R.id.menu_share, true);
        }

        popup.getMenu().findItem(R.id.menu_download).setTitle(ApiClient.getStrings(prefs).getDownload());
        if(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getDownloadable() == 1)
            popup.getMenu().findItem(R.id.menu_download).setVisible(!isFolder);

        // SubFolderFileMenuListener receives the position and the folder flag, and handles the
        // chosen entry.
        popup.setOnMenuItemClickListener(new SubFolderFileMenuListener(this, isFolder, position));
        popup.show();
    }

    /**
     * Routes a scanned string by kind, checked in this order: empty, validation link, user profile
     * link, share link, and finally a QR-share id looked up on the server. Each of the first four
     * cases returns before any network call. The passCode argument is sent only when it is not
     * empty.
     */
    public final void handleScannedCode(String code, final String passCode) {

        String authenticityId = code;
        String cleanStep = "";

        if(authenticityId.equalsIgnoreCase(""))
        {
            showErrorDialog("", ApiClient.getStrings(prefs).getWrongQrCode());
            return;
        }


        // A validation link opens a dialog whose positive button goes through
        // CameraPermissionClickListener. Any exception raised while building the dialog is only
        // printed.
        if (prefs.isQrScanUrl(authenticityId)) {
            try {
                new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog)
                        .setTitle(ApiClient.getStrings(prefs).getValidateFile())
                        .setMessage(ApiClient.getStrings(prefs).getSelectFromStorageToValidate())
                        .setCancelable(false)
                        .setPositiveButton(ApiClient.getStrings(prefs).getValidate(),
                                new CameraPermissionClickListener(this))
                        .setNegativeButton(ApiClient.getStrings(prefs).getCancel(),
                                EmptyDialogClickListener.INSTANCE)
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Profile and share links have their fixed prefix removed, and the rest is passed to the
        // matching prefs helper.
        if (prefs.isUserProfileUrl(authenticityId)) {
            cleanStep = authenticityId.replace("https://files.example/userprofile/", "");
            prefs.openPublicProfile(cleanStep, this);
            return;
        }

        if (prefs.isShareUrl(authenticityId)) {
            cleanStep = authenticityId.replace("https://files.example/share/", "");
            prefs.openSharedFile(cleanStep);
            return;
        }

        HashMap<String, String> mData = new HashMap<>();
        // Anything else is treated as a QR-share id. replace removes the known prefix if it is
        // there and leaves a bare id unchanged.
        cleanStep = authenticityId.replace("https://files.example/qrCode?qr=", "");
        mData.put("qrId", cleanStep);
        if (!passCode.equalsIgnoreCase("")) {
            mData.put("passCode", passCode);
        }

        // The loading dialog stays up until the response or failure callback dismisses it.
        loadingHelper.show();

        Call<SharedFileResponse> callShareFile = ApiClient.getApiService().getQrShareView(mData, accessToken);
        callShareFile.enqueue(new Callback<SharedFileResponse>() {
            @Override
            public void onResponse(Call<SharedFileResponse> call, Response<SharedFileResponse> response) {
                loadingHelper.dismiss();
                prefs.triggerFeedback(null);
                if (response.isSuccessful()) {
                    SharedFileResponse responseValue = response.body();
                    if (responseValue.getData() != null) {
                        // With more than one item, the response is handed over through
                        // AppState.sharedFileResponse, not through the intent.
                        if (responseValue.getData().size() > 1) {
                            app.ui.text.AppState.sharedFileResponse = responseValue;
                            startActivity(new Intent(SharedWithMeSubFolderActivity.this, MultiFilesFolderSharedActivity.class));
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        } else {
                            // With exactly one item, a folder opens a new instance of this
                            // activity rooted at that folder, passing the same three extras that
                            // onCreate reads, and a file opens the details screen.
                            if (!responseValue.getData().isEmpty()) {
                                if (responseValue.getData().get(0).getFileType().equalsIgnoreCase("folder")) {
                                    Intent intent = new Intent(SharedWithMeSubFolderActivity.this, SharedWithMeSubFolderActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("categoryId", responseValue.getData().get(0).getRecordId());
                                    bundle.putString("categoryName", responseValue.getData().get(0).getName());
                                    bundle.putString("shareable", responseValue.getData().get(0).getShareable() + "");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                } else {
                                    // Only the name, reference id, shareable flag and version id
                                    // come from the response. The other detail extras are fixed
                                    // values.
                                    Intent intent = new Intent(SharedWithMeSubFolderActivity.this, ViewFilesDetailsActivity.class);
                                    String fileDescription = "";
                                    String fileHashKey = "";
                                    String fileName = TextHelpers.newBuilderWith("").append(responseValue.getData().get(0).getName()).toString();
                                    String fileId = responseValue.getData().get(0).getReferenceId();
                                    String fileType = "";
                                    String FormattedFileSize = "";
                                    String FROM_SHARED = "TRUE";
                                    String DOWNLOAD = "0";
                                    String SHARE = TextHelpers.newBuilderWith("").append(responseValue.getData().get(0).getShareable()).toString();
                                    String mIsFavourite = "";
                                    String openSharedWithMeFile = "true";
                                    // The version id is sent only when the item reports
                                    // isVersion(), and it is turned into a string by appending "".
                                    String VERSION_ID = responseValue.getData().get(0).isVersion() ? responseValue.getData().get(0).getVersionId() + "" : "";
                                    Bundle bundle = TextHelpers.bundleOfTwoStrings("FILE_DESCRIPTION", fileDescription, "FILE_HASH_KEY", "");
                                    bundle.putString("FILE_NAME", fileName);
                                    bundle.putString("FILE_ID", fileId);
                                    bundle.putString("FILE_TYPE", fileType);
                                    bundle.putString("FormattedFileSize", FormattedFileSize);
                                    bundle.putString("SHARE", TextHelpers.putTwoStringsAndNewBuilder(bundle, "FROM_SHARED", FROM_SHARED, "DOWNLOAD", DOWNLOAD).append(fileHashKey).append(SHARE).toString());
                                    bundle.putString("mIsFavourite", mIsFavourite);
                                    bundle.putString("OPEN_SHAREDWITHME_FILE", openSharedWithMeFile);
                                    bundle.putString("VERSION_ID", VERSION_ID);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, REQ_FILE_DETAILS);
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            } else {
                                // A successful response with an empty item list is shown as a
                                // generic error.
                                showErrorDialog("", ApiClient.getStrings(prefs).getSomethingWentWrong());
                            }
                        }
                    }
                }
                else
                {
                    try {
                        // 406 means the QR code is protected by a pass code
                        if(response.code() == 406)
                        {
                            // ForwardResultListener keeps the scanned code, so the code can be
                            // sent again together with the pass code the user types.
                            String errorMessage = prefs.parseErrorMessage(response.errorBody().string());
                            new PasscodeDialog(
                                    SharedWithMeSubFolderActivity.this,
                                    errorMessage,
                                    new ForwardResultListener(SharedWithMeSubFolderActivity.this, authenticityId)).show();
                        }
                        else
                        {
                            // Other error codes show the server's parsed message. If reading the
                            // error body throws an IOException, the wrong-QR-code text is shown
                            // instead.
                            String errorMessage = "" + prefs.parseErrorMessage(response.errorBody().string());
                            showErrorDialog("", errorMessage);
                        }
                    } catch (IOException e) {
                        String errorMessage = TextHelpers.newBuilderWith("").append(ApiClient.getStrings(prefs).getWrongQrCode()).toString();
                        showErrorDialog("", errorMessage);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SharedFileResponse> call, Throwable t) {
                prefs.triggerFeedback(null);
                String errorMessage = TextHelpers.newBuilderWith("").append(ApiClient.getStrings(prefs).getWrongQrCode()).toString();
                showErrorDialog("", errorMessage);
                loadingHelper.dismiss();
            }
        });
    }


    /**
     * Shows the refresh spinner and posts RefreshFolderRunnable on the UI thread. The loadFiles
     * callbacks call setRefreshing(false) on both success and failure.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setColorScheme(R.color.colorPrimary, R.color.xls_color, R.color.aqua, R.color.green);
        mSwipeRefreshLayout.setRefreshing(true);
        runOnUiThread(new RefreshFolderRunnable(this));
    }

    /**
     * Counts the selected entries and shows the number. It then decides whether bulk sharing is
     * offered: the share and QR buttons are shown first, and both are hidden as soon as any
     * selected entry has SHARE set to false. For example, three selected entries with SHARE true,
     * false and true hide both buttons.
     */
    public final void updateSelectionCount()
    {
        prefs.bounceViewStrong(selectedCountText);
        int count = 0;
        for(int i = 0; i < selectionItems.size(); i++)
        {
            if(selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true"))
                count++;
        }
        selectedCountText.setText(""+count);

        findViewById(R.id.selShare).setVisibility(View.VISIBLE);
        findViewById(R.id.selQRCode).setVisibility(View.VISIBLE);
        for (int i = 0; i < selectionItems.size(); i++) {
            if (selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true") && selectionItems.get(i).get("SHARE").equalsIgnoreCase("true")) {
                findViewById(R.id.selShare).setVisibility(View.VISIBLE);
                findViewById(R.id.selQRCode).setVisibility(View.VISIBLE);
            }
            if (selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true") && selectionItems.get(i).get("SHARE").equalsIgnoreCase("false")) {
                findViewById(R.id.selShare).setVisibility(View.GONE);
                findViewById(R.id.selQRCode).setVisibility(View.GONE);
                break;
            }
        }

        // Deselecting the last item leaves selection mode completely.
        if(count == 0)
            clearSelection();
    }


    /**
     * Checks the size of the captured photo and then opens ChooseCategoryDialog to upload it. The
     * dialog's callbacks toggle the full-screen progress view.
     */
    public final void uploadCapturedImage() {
        try {
            FileUtils filePath = new FileUtils(SharedWithMeSubFolderActivity.this);
            String filePathStr = filePath.getPath(captureImageUri);
            long fileSize = new File(filePathStr).length();
            // The upload limit setting is given in MB
            if (fileSize > Long.parseLong(prefs.getPreference("SETTINGS_DEFAULT_FILE_UPLOAD_LIMIT")) * 1000000L) {
                String fileLimit = ApiClient.getStrings(prefs).getFileNotMoreThen30mb();
                String title = ApiClient.getStrings(prefs).getLargeFile();
                showFileSizeDialog(fileLimit, title);
                return;
            } else if (fileSize == 0) {
                String sizeForHuman = prefs.formatFileSize(0L);
                String fileLimit = ApiClient.getStrings(prefs).getMaxFileSizeLimit() + " " + sizeForHuman + " " + ApiClient.getStrings(prefs).getFileSizeLimitSuffix();
                String title = ApiClient.getStrings(prefs).getSizeLimit();
                showFileSizeDialog(fileLimit, title);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final TextView textView = findViewById(R.id.progresText);
        final ProgressBar mProgressBar = findViewById(R.id.uploadProgressBar);
        final ChooseCategoryDialog chooseCategoryDialog = new ChooseCategoryDialog(SharedWithMeSubFolderActivity.this,prefs, captureImageUri, new ChooseCategoryDialog.UploadListener() {
            @Override
            public void onError(String error) {
                toggleProgressView(SharedWithMeSubFolderActivity.this, false);
                View view = prefs.getRootView(SharedWithMeSubFolderActivity.this);
                TextHelpers.setViewTextFromRes(SharedWithMeSubFolderActivity.this.prefs, prefs, view);
            }

            @Override
            public void onProgress(int percent, String message) {
                toggleProgressView(SharedWithMeSubFolderActivity.this, true);
                // The update goes through runOnUiThread so the progress text and bar change on the
                // main thread, whichever thread reports the progress.
                runOnUiThread(new UpdateProgressRunnable(textView, message, mProgressBar, percent));
            }

            @Override
            public void onSuccess() {
                // On success the progress view is hidden and a persistent snackbar reports the
                // upload.
                toggleProgressView(SharedWithMeSubFolderActivity.this, false);
                String message = ApiClient.getStrings(prefs).getUploadSuccess();
                prefs.showPersistentSnackbar(prefs.getRootView(SharedWithMeSubFolderActivity.this), message);
            }
        });
        chooseCategoryDialog.show();
    }

    /**
     * Sends a favourite change. isFavourite describes the current state, so true sends "0" to
     * remove the item and false sends "1" to add it. In multi mode the ids come from the selected
     * entries and "1" is always sent. A single item goes under categoryId, fileId or versionIds,
     * depending on whether it is a folder, a plain file or a version file.
     */
    public final void updateFavourite(final String versionId, final String id, final boolean isFavourite, boolean isFile, boolean isMulti) {
        HashMap<String, String> mData = new HashMap<>();
        mData.put("isFavourite", isFavourite ? "0" : "1");

        ArrayList<String> categoryIds = new ArrayList<>();
        ArrayList<String> fileIds = new ArrayList<>();
        ArrayList<String> versionIds = new ArrayList<>();

        if(isMulti)
        {
            boolean shouldUpdateCategory = false;
            boolean shouldUpdateFile = false;
            boolean shouldUpdateVersionFile = false;
            // Same three-way split as in openShareDialog, except that version ids go under the key
            // "versionIds" here.
            for(int i = 0; i < selectionItems.size(); i++)
            {
                if(selectionItems.get(i).get("TYPE").equalsIgnoreCase("category") && selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true"))
                {
                    shouldUpdateCategory = true;
                    categoryIds.add(selectionItems.get(i).get("ID"));
                }
                else if(selectionItems.get(i).get("TYPE").equalsIgnoreCase("file") && selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true"))
                {
                    if(selectionItems.get(i).get("IS_VERSION_FILE").equalsIgnoreCase("true"))
                    {
                        shouldUpdateVersionFile = true;
                        versionIds.add(selectionItems.get(i).get("VERSION_FILE_ID"));
                    }
                    else
                    {
                        shouldUpdateFile = true;
                        fileIds.add(selectionItems.get(i).get("ID"));
                    }
                }
            }

            if(shouldUpdateCategory)
            {
                TextHelpers.putJsonOfList(categoryIds, mData, "categoryId");
            }

            if(shouldUpdateFile)
            {
                TextHelpers.putJsonOfList(fileIds, mData, "fileId");
            }

            if(shouldUpdateVersionFile)
            {
                TextHelpers.putJsonOfList(versionIds, mData, "versionIds");
            }
            mData.put("isFavourite", "1");

            clearSelection();
        }
        else
        {
            // TextHelpers.addAndPutJsonList writes the single id under the given key. A version
            // file uses its versionId instead of its item id.
            if (!isFile) {
                TextHelpers.addAndPutJsonList(categoryIds, id, categoryIds, mData, "categoryId");
            } else {
                if (versionId.equalsIgnoreCase("")) {
                    TextHelpers.addAndPutJsonList(fileIds, id, fileIds, mData, "fileId");
                } else {
                    TextHelpers.addAndPutJsonList(fileIds, versionId, fileIds, mData, "versionIds");
                }
            }
        }

        mProgressBar.setVisibility(View.VISIBLE);
        Call<Object> call = ApiClient.getApiService().addFavourite(mData, accessToken);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                mProgressBar.setVisibility(View.GONE);
                prefs.triggerFeedback(null);
                // A successful change reloads page 1, which also resets pagination and selection.
                // The snackbar text follows the isFavourite argument.
                if (response.isSuccessful()) {
                    loadFiles(true);
                    View view = prefs.getRootView(SharedWithMeSubFolderActivity.this);
                    String message = isFavourite ? ApiClient.getStrings(prefs).getRemoveFavSuccess() : ApiClient.getStrings(prefs).getAddedToFavourite();
                    prefs.showSnackbar(view, message, 3000);
                }
                else
                {
                    View view = prefs.getRootView(SharedWithMeSubFolderActivity.this);
                    String message = ApiClient.getStrings(prefs).getSomethingWentWrong();
                    prefs.showSnackbar(view, message, 3000);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                prefs.triggerFeedback(null);
                mProgressBar.setVisibility(View.GONE);
                View view = prefs.getRootView(SharedWithMeSubFolderActivity.this);
                TextHelpers.setViewTextWithIndex(SharedWithMeSubFolderActivity.this.prefs, prefs, view, 3000);
            }
        });
    }








    /**
     * Requests one page of the current folder, sorted and filtered by AppState. With clearOfline
     * set, it first resets pagination, selection and the result list, so page 1 replaces
     * everything shown. Without it, the next page is appended to the items already loaded. The
     * response rebuilds selectionItems and advances pageNumber.
     */
    public final void loadFiles(boolean clearOfline) {
        // A next-page load keeps the full-screen progress bar hidden, and a fresh load always
        // shows it.
        mProgressBar.setVisibility(loadingMore ? View.GONE : View.VISIBLE);
        if (clearOfline) {
            mProgressBar.setVisibility(View.VISIBLE);
            pageNumber = 1;
            remainingItems = 0;
            maxItemCount = 0;
            selectionMode = false;
            loadingMore = false;
            requestInFlight = false;
            // A new list object is created here, so the current adapter keeps showing the old list
            // until bindRecyclerView replaces the adapter.
            folderResults = new ArrayList<>();
            selectionItems.clear();
            headerSelectionView.setVisibility(View.GONE);
        }
            // The request always asks for the "withme" listing. filter and filterType are added
            // only when AppState holds non-empty values.
            HashMap<String, String> mData = TextHelpers.singletonStringMap("type", "withme");
            mData.put("categoryId", currentCategoryId);
            mData.put("page", pageNumber + "");
            if (!AppState.sortQuery.equalsIgnoreCase(""))
                mData.put("filter", AppState.sortQuery);
            if (!AppState.filterType.equalsIgnoreCase(""))
                mData.put("filterType", AppState.filterType);
            Call<ApiResponse> callFeeds = ApiClient.getApiService().getSharedFolderFiles(mData, accessToken);
            callFeeds.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    mProgressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        ApiResponse apiResponse = response.body();

                        List<ApiResponse> newFilesResult = new ArrayList<>();
                        newFilesResult.add(apiResponse);

                        ApiResponse updatedResults = new ApiResponse();
                        FileListResponse newFileListResponse = new FileListResponse();
                        FileListData newDataNew = new FileListData();
                        ArrayList<FileItem> newResultsData = new ArrayList<>();
                        // Copies the already loaded items and the new page into one merged result
                        if (folderResults.size() > 0) {
                            // Each copied item keeps only its first attachment, even when
                            // getFiles() has more. Items without attachments are copied without
                            // any.
                            for (int i = 0; i < folderResults.get(0).getData().getResponse().getItems().size(); i += 1) {
                                FileItem newData = new FileItem();
                                newData.setDocumentId(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getDocumentId());
                                newData.setCategoryName(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getCategoryName());
                                newData.setFileCount(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getFileCount());
                                newData.setFavourite(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getIsFavourite());
                                newData.setCreatedAt(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getCreatedAt());
                                newData.setUpdatedAt(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getUpdatedAt());
                                newData.setUserId(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getUserId());
                                newData.setParentCategoryId(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getParentCategoryId());
                                newData.setShareable(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getShareable());
                                newData.setType(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getType());
                                newData.setCategoryId(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getCategoryId());
                                newData.setFileName(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getFileName());
                                newData.setOwnerId(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getOwnerId());
                                newData.setDescription(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getDescription());
                                newData.setOwnerId(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getOwnerId());
                                newData.setDownloadable(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getDownloadable());
                                newData.setVersionId(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getVersionId());
                                newData.setVersionName(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getVersionName());
                                newData.setIsVersion(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getIsVersion());
                                newData.setEditable(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getEditable());
                                newData.setFolderCount(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getFolderCount());
                                newData.setContractStatus(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getContractStatus());
                                if (((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getFiles() != null) {
                                    ArrayList<FileAttachment> newFilesData = new ArrayList<>();
                                    FileAttachment newFileData = new FileAttachment();
                                    newFileData.setFileName(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getFiles().get(0).getFileName());
                                    newFileData.setUrl(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getFiles().get(0).getUrl());
                                    newFileData.setFileType(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getFiles().get(0).getFileType());
                                    newFileData.setDocumentId(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getFiles().get(0).getDocumentId());
                                    newFileData.setFileSize(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getFiles().get(0).getFileSize());
                                    newFileData.setMimetype(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getFiles().get(0).getMimetype());
                                    newFilesData.add(newFileData);
                                    newData.setFiles(newFilesData);
                                }
                                newResultsData.add(newData);
                            }
                            for (int i = 0; i < newFilesResult.get(0).getData().getResponse().getItems().size(); i += 1) {
                                FileItem newData = new FileItem();
                                newData.setDocumentId(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getDocumentId());
                                newData.setCategoryName(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getCategoryName());
                                newData.setFileCount(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getFileCount());
                                newData.setFavourite(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getIsFavourite());
                                newData.setCreatedAt(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getCreatedAt());
                                newData.setUpdatedAt(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getUpdatedAt());
                                newData.setUserId(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getUserId());
                                newData.setParentCategoryId(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getParentCategoryId());
                                newData.setShareable(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getShareable());
                                newData.setType(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getType());
                                newData.setCategoryId(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getCategoryId());
                                newData.setFileName(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getFileName());
                                newData.setOwnerId(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getOwnerId());
                                newData.setDescription(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getDescription());
                                newData.setOwnerId(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getOwnerId());
                                newData.setDownloadable(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getDownloadable());
                                newData.setVersionId(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getVersionId());
                                newData.setVersionName(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getVersionName());
                                newData.setIsVersion(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getIsVersion());
                                newData.setEditable(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getEditable());
                                newData.setFolderCount(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getFolderCount());
                                newData.setContractStatus(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getContractStatus());
                                if (((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getFiles() != null) {
                                    ArrayList<FileAttachment> newFilesData = new ArrayList<>();
                                    FileAttachment newFileData = new FileAttachment();
                                    newFileData.setFileName(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getFiles().get(0).getFileName());
                                    newFileData.setUrl(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getFiles().get(0).getUrl());
                                    newFileData.setFileType(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getFiles().get(0).getFileType());
                                    newFileData.setDocumentId(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getFiles().get(0).getDocumentId());
                                    newFileData.setFileSize(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getFiles().get(0).getFileSize());
                                    newFileData.setMimetype(((FileItem) TextHelpers.getNestedItemFromGroup(newFilesResult.get(0), i)).getFiles().get(0).getMimetype());
                                    newFilesData.add(newFileData);
                                    newData.setFiles(newFilesData);
                                }
                                newResultsData.add(newData);
                            }

                            newDataNew.setItems(newResultsData);
                            newFileListResponse.setResponse(newDataNew);
                            updatedResults.setData(newFileListResponse);

                            // While more pages are expected, the merged copy replaces the list
                            // contents. Otherwise only the raw page is kept and the earlier items
                            // are dropped. Clearing and adding keep the same list object the
                            // adapter already holds.
                            if (loadingMore) {
                                if (folderResults != null && !folderResults.isEmpty())
                                    folderResults.clear();
                                folderResults.add(updatedResults);
                            } else {
                                if (folderResults != null && !folderResults.isEmpty())
                                    folderResults.clear();
                                folderResults.add(apiResponse);
                            }
                        }
                        else
                        {
                            folderResults.add(apiResponse);
                        }






                        // Takes a snapshot of the old selection before selectionItems is rebuilt,
                        // so selections made before this page arrived can be carried over.
                        List<Map<String, String>> oldSelectionItems = new ArrayList<>();
                        for (int i = 0; i < selectionItems.size(); i++) {
                            Map<String, String> mData = new HashMap<>();
                            mData.put("SELECTED", selectionItems.get(i).get("SELECTED"));
                            mData.put("ID", selectionItems.get(i).get("ID"));
                            mData.put("TYPE", selectionItems.get(i).get("TYPE"));
                            mData.put("SHARE", selectionItems.get(i).get("SHARE"));
                            mData.put("IS_VERSION_FILE", selectionItems.get(i).get("IS_VERSION_FILE"));
                            mData.put("VERSION_FILE_ID", selectionItems.get(i).get("VERSION_FILE_ID"));
                            mData.put("isEditor", selectionItems.get(i).get("isEditor"));
                            oldSelectionItems.add(mData);
                        }
                        selectionItems.clear();

                        // Adds one entry per item in folderResults order. Each starts unselected,
                        // SHARE follows a non-zero shareable flag, and a null version id becomes
                        // "".
                        for (int i = 0; i < folderResults.get(0).getData().getResponse().getItems().size(); i++) {
                            HashMap<String, String> mData = TextHelpers.singletonStringMap("SELECTED", "false");
                            mData.put("ID", ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getDocumentId());
                            mData.put("TYPE", ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getType());
                            mData.put("SHARE", "false");
                            if (((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getShareable() != 0 || ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getShareable() != 0)
                                mData.put("SHARE", "true");
                            mData.put("IS_VERSION_FILE", ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getIsVersion() == 1 ? "TRUE" : "FALSE");
                            mData.put("VERSION_FILE_ID", ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getVersionId() == null ? "" : ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getVersionId());
                            mData.put("isEditor", ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getEditable() == 1 ? "true" : "false");

                            // Keep the selection state of items that were already listed
                            for (int j = 0; j < oldSelectionItems.size(); j++) {
                                // Matching is by id and ignores case. If several old entries
                                // match, the last one decides.
                                if (oldSelectionItems.get(j).get("ID").equalsIgnoreCase(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getDocumentId())) {
                                    mData.put("SELECTED", oldSelectionItems.get(j).get("SELECTED"));
                                }
                            }
                            selectionItems.add(mData);
                        }








                        if (folderResults.get(0).getData().getResponse().getItems().size() == 0) {
                            noDataView.setVisibility(View.VISIBLE);
                            mMoreDataProgress.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.GONE);
                            mRecyclerView.suppressLayout(false);
                        } else {
                            // loadingMore still has its value from before this response. On a
                            // later page the adapter already points at the same folderResults and
                            // selectionItems objects, so a data-changed notification is enough. A
                            // first page, or a list of 10 items or fewer, builds a new adapter.
                            if (folderResults.size() > 0 && loadingMore && folderResults.get(0).getData().getResponse().getItems().size() > 10) {
                                adapter.notifyDataSetChanged();
                            } else {
                                bindRecyclerView(SharedWithMeSubFolderActivity.this);
                            }
                            mMoreDataProgress.setVisibility(View.GONE);
                        }

                        // For example, a total of 25: page 1 leaves 15 and asks for page 2, page 2
                        // leaves 5 and asks for page 3, and page 3 gives -5, which stops paging
                        // and resets pageNumber to 1. A total of 10 stops after one page.
                        int apiMaxCount = apiResponse.getData().getTotalCount();
                        if(apiMaxCount > maxItemCount)
                        {
                            maxItemCount = apiMaxCount;
                        }
                        // Pages hold 10 items each
                        remainingItems = (remainingItems > 0 ? remainingItems : maxItemCount ) - 10;
                        if(remainingItems > 0)
                        {
                            loadingMore = true;
                            pageNumber++;

                        } else {
                            loadingMore = false;
                            pageNumber = 1;
                        }
                        mRecyclerView.suppressLayout(false);
                    } else {
                        // A failed response hides the list but leaves the pagination fields
                        // unchanged.
                        prefs.triggerFeedback(null);
                        mRecyclerView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    // Cleared in every outcome, including the failure callback, so another request
                    // can start.
                    requestInFlight = false;
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    prefs.triggerFeedback(null);
                    View view = prefs.getRootView(SharedWithMeSubFolderActivity.this);
                    TextHelpers.setViewTextFromRes(SharedWithMeSubFolderActivity.this.prefs, prefs, view);
                    requestInFlight = false;
                }
            });


    }


    /**
     * The first argument is the activity to update. Showing progress makes topView INVISIBLE,
     * which keeps its space in the layout, and shows the progress view.
     */
    public static void toggleProgressView(SharedWithMeSubFolderActivity systemFeed, boolean show) {
        systemFeed.findViewById(R.id.topView).setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        systemFeed.findViewById(R.id.ProgressView).setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * Leaves selection mode and rebuilds an unselected entry for every loaded item. The header and
     * selection-header animations then switch the bar back. adapter must already exist, which
     * means bindRecyclerView must have run once.
     */
    public final void clearSelection()
    {
        int fadeInAnim = R.anim.fadein;
        int fadeOutAnim = R.anim.fadeout;
        selectionMode = false;
        selectionItems.clear();
        if (folderResults != null && !folderResults.isEmpty() && !folderResults.get(0).getData().getResponse().getItems().isEmpty()) {
            for(int i = 0; i < folderResults.get(0).getData().getResponse().getItems().size(); i++)
            {
                HashMap<String, String> mData = TextHelpers.singletonStringMap("SELECTED", "false");
                mData.put("ID", ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getDocumentId());
                mData.put("TYPE", ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getType());
                mData.put("SHARE", "false");
                if(((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getShareable() != 0 || ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getShareable() != 0)
                    mData.put("SHARE", "true");
                mData.put("IS_VERSION_FILE", ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getIsVersion() == 1 ? "TRUE" : "FALSE");
                mData.put("VERSION_FILE_ID", ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getVersionId() == null ? "" : ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getVersionId());
                mData.put("isEditor", ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), i)).getEditable() == 1 ? "true" : "false");
                selectionItems.add(mData);
            }
        }
        adapter.notifyDataSetChanged();
        prefs.hideViewThenRun(header, 1, fadeInAnim);
        prefs.showViewDelayed(headerSelectionView, 1, fadeOutAnim);
    }


    /**
     * Replaces each selected entry with this id by a copy whose SELECTED is "false", keeping the
     * other fields. Entries that are already unselected are left untouched.
     */
    public final void deselectItem(final String id)
    {
        for(int i = 0; i < selectionItems.size(); i++)
        {
            if(selectionItems.get(i).get("ID").equalsIgnoreCase(id) && selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true"))
            {
                HashMap<String, String> mData = TextHelpers.singletonStringMap("SELECTED", "false");
                mData.put("ID", selectionItems.get(i).get("ID"));
                mData.put("TYPE", selectionItems.get(i).get("TYPE"));
                mData.put("SHARE", selectionItems.get(i).get("SHARE"));
                mData.put("IS_VERSION_FILE", selectionItems.get(i).get("IS_VERSION_FILE"));
                mData.put("VERSION_FILE_ID", selectionItems.get(i).get("VERSION_FILE_ID"));
                mData.put("isEditor", selectionItems.get(i).get("isEditor"));

                selectionItems.set(i, mData);
            }
        }
    }

    /**
     * Replaces every entry with a matching id, compared without case, by a new map built from the
     * arguments. If no entry has the id, nothing is added.
     */
    public final void updateItemSelection(final String value, final String id, final String type, final String share, final String isVersionFile, final String versionFileId, final boolean isEditor)
    {
        for(int i = 0; i < selectionItems.size(); i++)
        {
            if(selectionItems.get(i).get("ID").equalsIgnoreCase(id))
            {

                HashMap<String, String> mData = TextHelpers.stringMapOfTwo("SELECTED", value, "ID", id);
                mData.put("TYPE", type);
                mData.put("SHARE", share);
                mData.put("IS_VERSION_FILE", isVersionFile);
                mData.put("VERSION_FILE_ID", versionFileId);
                mData.put("isEditor", isEditor ? "true" : "false");

                selectionItems.set(i, mData);
            }
        }
    }

    /**
     * In multi mode it opens ShareWithUsernameActivity with the selected ids as three JSON
     * strings, each empty when no ids of that kind are selected. All the sharedWithMe_ permission
     * extras are set to false there. In single mode it shows a bottom sheet with three options:
     * share with people, share a link, or share a QR code.
     */
    public final void showShareOptions(final int position, boolean isMulti)
    {
        if(isMulti)
        {
            ArrayList<String> categoryIds = new ArrayList<>();
            ArrayList<String> fileIds = new ArrayList<>();
            ArrayList<String> versionFileID = new ArrayList<>();
            boolean sharingCategory = false;
            boolean sharingFile = false;
            boolean sharingVersionFile = false;

            for(int i = 0; i < selectionItems.size(); i++)
            {
                if(selectionItems.get(i).get("TYPE").equalsIgnoreCase("category") && selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true"))
                {
                    categoryIds.add(selectionItems.get(i).get("ID"));
                    sharingCategory = true;
                }
                else if(selectionItems.get(i).get("TYPE").equalsIgnoreCase("file") && selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true"))
                {
                    if(selectionItems.get(i).get("IS_VERSION_FILE").equalsIgnoreCase("true"))
                    {
                        sharingVersionFile = true;
                        versionFileID.add(selectionItems.get(i).get("VERSION_FILE_ID"));
                    }
                    else
                    {
                        sharingFile = true;
                        fileIds.add(selectionItems.get(i).get("ID"));
                    }
                }
            }

            String files_ids = "";
            if(sharingFile)
            {
                files_ids = TextHelpers.toJsonString(fileIds);
            }

            String categories_ids = "";
            if(sharingCategory)
            {
                categories_ids = TextHelpers.toJsonString(categoryIds);
            }

            String versionFileIds = "";
            if(sharingVersionFile)
            {
                versionFileIds = TextHelpers.toJsonString(versionFileID);
            }

            Intent intent = new Intent(this, ShareWithUsernameActivity.class);
            Bundle bundle = TextHelpers.bundleOfTwoStrings("sharingFolderIdsList", categories_ids, "sharingFileIdsList", files_ids);
            bundle.putString("sharingVersionFileIDsList", versionFileIds);
            bundle.putString("fileSharingType", "SHARED_WITH_ME");
            bundle.putBoolean("isMulti", true);
            bundle.putBoolean("sharedWithMe_shareAble", false);
            bundle.putBoolean("sharedWithMe_downloadable", false);
            bundle.putBoolean("sharedWithMe_editable", false);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        else {
            // Any type other than "Category", compared without case, counts as a file.
            final String type = ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getType();
            final String id = ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getDocumentId();
            final boolean isFile = !type.equalsIgnoreCase("Category");
            final BottomSheetDialog dialog = new BottomSheetDialog(SharedWithMeSubFolderActivity.this);
            // These flags are set on the activity window, not on the bottom sheet dialog.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setCancelable(true);
            dialog.getBehavior().setDraggable(true);
            dialog.setContentView(R.layout.design_home_navigation_options);

            TextView sharePeopleText = dialog.findViewById(R.id.sharePeopleText);
            TextView shareLinkText = dialog.findViewById(R.id.shareLinkText);
            TextView shareQRCodeText = dialog.findViewById(R.id.shareQRCodeText);

            sharePeopleText.setText(ApiClient.getStrings(prefs).getSharePeople());
            shareLinkText.setText(ApiClient.getStrings(prefs).getShareLink());
            shareQRCodeText.setText(ApiClient.getStrings(prefs).getShareQr());

            // The three options are animated in one after another, with delays of 10, 20 and 30.
            prefs.hideViewDelayed(sharePeopleText, 10);
            prefs.hideViewDelayed(shareLinkText, 20);
            prefs.hideViewDelayed(shareQRCodeText, 30);

            // The version id goes to the listeners only for version items, and is empty otherwise.
            final String versionId = ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getIsVersion() == 1 ? ((FileItem) TextHelpers.getNestedItemFromGroup(folderResults.get(0), position)).getVersionId() : "";
            sharePeopleText.setOnClickListener(new ShareWithUsernameClickListener(this, sharePeopleText, dialog, isFile, id, versionId, position));
            shareLinkText.setOnClickListener(new CopyLinkClickListener(this, shareLinkText, dialog, id, isFile, versionId));
            shareQRCodeText.setOnClickListener(new ShareWithPermissionClickListener(this, shareLinkText, dialog, isFile, position, id, versionId));
            dialog.show();
        }
    }


    /**
     * Shows a dialog that can only be closed with its OK button. Any exception raised while
     * showing it is only printed, for example when the activity window is no longer valid.
     */
    public void showErrorDialog(String title, String message) {
        try {
            new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(prefs).getOk(),
                            DismissSharedWithMeListener.INSTANCE)
                    .setNegativeButton("",
                            NoOpDialogListener.INSTANCE)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Creates an empty MediaStore image row titled "tempImage" plus a yyyyMMdd_HHmmss timestamp
     * and ".jpg", and keeps its URI. The URI goes to the camera app as EXTRA_OUTPUT, so the
     * full-size photo is written there. onActivityResult then uploads it or deletes the row.
     */
    public final void launchCamera() {
        ContentValues values = TextHelpers.contentValuesOfOne("title", TextHelpers.concatThreeStrings("tempImage", TextHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")), ".jpg"));
        values.put(MediaStore.Images.Media.DESCRIPTION, getString(R.string.IMG_CAPTURE));
        captureImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureImageUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE_VALUE);
    }

    /**
     * The dialog is non-cancelable, so the close image is the only way to dismiss it.
     * A Color.TRANSPARENT ColorDrawable makes the window background transparent.
     */
    public final void showFileSizeDialog(String msg, String title) {
        // The dialog window gets FLAG_SECURE as well, because the flag on the activity does not
        // cover separate dialog windows.
        final Dialog dialogFileSize = new Dialog(SharedWithMeSubFolderActivity.this, R.style.CustomAlertDialog);
        dialogFileSize.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        dialogFileSize.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogFileSize.setContentView(R.layout.design_file_size_dialog);
        dialogFileSize.setCancelable(false);
        ImageView closeImg = dialogFileSize.findViewById(R.id.closeImg);
        TextView mTextSmall = dialogFileSize.findViewById(R.id.mTextSmall);
        TextView mTextTitle = dialogFileSize.findViewById(R.id.mTextTitle);
        mTextTitle.setText(title);
        mTextSmall.setText(msg);
        closeImg.setOnClickListener(new DismissDialogClickListener(dialogFileSize));
        dialogFileSize.show();

    }



    /**
     * Creates a new adapter over the same selectionItems and folderResults objects, so later
     * in-place changes to those lists appear after notifyDataSetChanged. The layout manager
     * follows the saved layout: one column for a list, two columns for a grid. It also shows the
     * list and hides the empty view.
     */
    public static void bindRecyclerView(SharedWithMeSubFolderActivity systemFeed) {
        systemFeed.adapter = new SharedFilesAdapter( systemFeed.selectionItems, systemFeed.folderResults, systemFeed, systemFeed.prefs, systemFeed.prefs.isGridLayout());
        systemFeed.mRecyclerView.setAdapter(systemFeed.adapter);
        systemFeed.mRecyclerView.setHasFixedSize(true);
        systemFeed.mRecyclerView.setLayoutManager(
                !systemFeed.prefs.isGridLayout() ? (new LinearLayoutManager(systemFeed)):
                        (new GridLayoutManager(systemFeed, 2))
        );
        systemFeed.mRecyclerView.setVisibility(View.VISIBLE);
        systemFeed.noDataView.setVisibility(View.GONE);
    }



}
