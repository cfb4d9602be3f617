/*
 * Lists one contract folder page by page and lets the user enter sub folders, select, delete,
 * share, sign, decline and upload contracts. loadFiles merges pages into the single
 * DocumentListResponse in fileList, and buildSelectionStates rebuilds selectionStates to match it
 * row for row. The adapter calls back through FolderItemListener. folderIdStack and
 * folderNameStack keep the way down, with the open folder at the top. An upload runs in steps: the
 * FAB checks the profile, checkPermissionsAndPick may fetch a location, onLocationAvailable shows
 * the picker, and the picked PDF goes through handlePickedFile and showUploadOptions. uploadFile
 * then either calls sendUpload directly or goes through ContractAddUserActivity and
 * showSaveShareSheet. The pending* fields, coordinates and the date fields carry the upload
 * between these steps.
 */
package com.welnolia.banjiapp.ui.contract;

import static com.welnolia.banjiapp.ui.contract.ContractFlow.textPart;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import api.model.document.DocumentListResponse;
import api.model.document.SignedDocument;
import api.model.documentlist.DocumentsResponse;
import app.contract.folder.list.FolderFileListAdapter;
import app.contract.listeners.AccessibilityLimitDialogOpener;
import app.contract.listeners.AddFolderDialogListener;
import app.contract.listeners.BitmapLoadListener;
import app.contract.listeners.BottomSheetCancelClickListener;
import app.contract.listeners.BottomSheetDismissClickListener;
import app.contract.listeners.CloseFolderDialogListener;
import app.contract.listeners.UpdateProfileConfirmListener;
import app.contract.listeners.ConfirmUploadDialogListener;
import app.contract.listeners.ContractDatePickerListener;
import app.contract.listeners.ContractInfoCallback;
import app.contract.listeners.ContractSavedListener;
import app.contract.listeners.ContractSubmitClickListener;
import app.contract.listeners.ContractSubmitConfirmListener;
import app.contract.listeners.DelayedImageClickListener;
import app.contract.listeners.DismissAndOpenProfileListener;
import app.contract.listeners.SignatureDialogBackClickListener;
import app.contract.listeners.FolderConfirmClickListener;
import app.contract.listeners.FolderSelectedCallback;
import app.contract.listeners.IgnoreClickListener;
import app.contract.listeners.IgnoreFailureListener;
import app.contract.listeners.InfiniteScrollListener;
import app.contract.listeners.LocationCompleteListener;
import app.contract.listeners.LocationSettingsResultCallback;
import app.contract.listeners.PickerClickListener;
import app.contract.listeners.ShareLinkClickListener;
import app.contract.listeners.ShareSelectedFileListener;
import app.contract.listeners.ShareUnsignedFileListener;
import app.contract.listeners.ShowDurationPickerListener;
import app.contract.listeners.ShowcaseSaveListener;
import app.contract.listeners.SignConfirmListener;
import app.contract.listeners.SubFolderCountListener;
import app.contract.listeners.SubFolderNoOpDialogListener;
import app.contract.listeners.SubmitClickListener;
import app.contract.listeners.UploadCallback;
import app.contract.listeners.SubFolderProgressHideListener;
import app.contract.listeners.UploadContractCallback;
import app.contract.listeners.UploadDatePickerListener;
import app.contract.listeners.UploadDismissListener;
import app.contract.listeners.UploadProgressListener;
import app.contract.listeners.UploadSubmitClickListener;
import app.files.dialog.FilterBottomSheetDialog;
import app.files.dialog.PdfViewerDialog;
import app.files.dialog.ProgressDialogHelper;
import app.files.dialog.SortFilterDialog;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.helpers2.ProfileRequester;
import app.network.ApiClient;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.share.sharedwithme.adapter.SharedByMeDetailsAdapter;
import m.e.a.h.i.h0.share.ShareResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A contract folder (extras "categoryId", "categoryName"): its sub folders and contracts page by
 * page, with the same selection, sharing, signing and upload as the contracts tab. Opening a sub
 * folder stays on this screen; back returns to the parent.
 */
public class UploadContractSubFolderActivity extends AppCompatActivity implements View.OnClickListener, FolderFileListAdapter.FolderItemListener {

    public static final int DEFAULT_VALUE = 0;
    public static final int INIT_MARKER = 0;
    public static final int REQUEST_CODE = 0;
    public static final int requestCode = 0;
    /**
     * onActivityResult branches on these three codes. RC_FILE_DETAILS reloads the list whatever
     * the result.
     */
    private static final int RC_FILE_SELECT = 204;
    private static final int RC_ADD_USER = 100;
    private static final int RC_FILE_DETAILS = 212;

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.uploadFab) public ExtendedFloatingActionButton uploadFab;
    @BindView(R.id.backImgView) public ImageView backImgView;
    @BindView(R.id.mRecyclerView) public RecyclerView mRecyclerView;
    @BindView(R.id.NoDataView) public RelativeLayout NoDataView;
    @BindView(R.id.mProgressBar) public ProgressBar mProgressBar;
    @BindView(R.id.progresText) public TextView progressText;
    @BindView(R.id.uploadProgressBar) public ProgressBar uploadProgressBar;
    @BindView(R.id.fileProgressView) public RelativeLayout fileProgressView;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.mMoreDataProgress) public LinearLayout mMoreDataProgress;
    @BindView(R.id.filterImageView) public ImageView filterImageView;
    @BindView(R.id.selDelete) public ImageView selDelete;
    @BindView(R.id.header) public RelativeLayout header;
    @BindView(R.id.headerSelectionView) public RelativeLayout headerSelectionView;
    @BindView(R.id.selectedCountText) public TextView selectedCountText;
    @BindView(R.id.clearSelection) public ImageView clearSelection;
    @BindView(R.id.sortingIcon) public ImageView sortingIcon;

    public AppUtils session;
    public ProgressDialogHelper loadingDialog;
    /**
     * The portal token read in onCreate and sent with every API call on this screen.
     */
    public String accessToken = "";
    /**
     * A calendar in the user's time zone rather than the device's.
     */
    public Calendar calendar;
    /**
     * After a load this holds one DocumentListResponse whose documents are every row loaded so
     * far in the open folder.
     */
    public List<DocumentListResponse> fileList = new ArrayList<>();
    public FolderFileListAdapter adapter;
    /**
     * One state map per loaded row, at the same index as the documents in fileList element 0. It
     * is rebuilt, with all selections cleared, after each successful load.
     */
    public ArrayList<HashMap<String, String>> selectionStates = new ArrayList<>();
    public boolean isSelectionMode = false;
    // The filter sheet's choices and search text.
    public ArrayList<HashMap<String, String>> folderList = new ArrayList<>();
    /**
     * When non-empty, this is sent as "search" with each page. loadFiles clears it after the last
     * page arrives.
     */
    public String selectedFolderName = "";
    /**
     * The next page to request. A first-page load resets it to 1, and it grows only while more
     * rows remain.
     */
    public int page = 1;
    public boolean hasMoreData = false;
    public boolean isUserScrolling = false;
    /**
     * handlePickedFile refuses any file longer than this many bytes. At the initial 0, every
     * non-empty file is refused.
     */
    public long fileSizeLimit = 0L;
    /**
     * The open folder and the way down to it; the top of the stacks is the open folder.
     */
    public String currentFolderId = "";
    public String currentFolderName = "";
    /**
     * Index 0 holds the folder from the intent. Both stacks are pushed and popped together, so
     * they keep the same length.
     */
    public List<String> folderIdStack = new ArrayList<>();
    public List<String> folderNameStack = new ArrayList<>();

    // The contract being uploaded: its file, chosen options and signatories.
    public BottomSheetDialog bottomSheet;
    /**
     * Stays null until a fix arrives, and sendUpload then sends "0.0" for latitude and longitude.
     */
    public Location currentLocation;
    public FusedLocationProviderClient locationClient;
    /**
     * Built once, on the first location-settings check, and disconnected in onDestroy.
     */
    private GoogleApiClient settingsApiClient;
    /**
     * Each delivered result replaces currentLocation with the newest fix.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            currentLocation = result.getLastLocation();
        }
    };
    public Uri pendingUri;
    public String pendingCategoryId = "";
    public String pendingDescription = "";
    /**
     * Sent as the page-count part of the upload. Every new pick resets it to "".
     */
    public String pageCountText = "";
    /**
     * The JSON list of placed signatories returned by ContractAddUserActivity. It is "" when an
     * upload has no signatories.
     */
    public String coordinates = "";
    /**
     * A year of 0 means the date is unset, and datePart then sends an empty part.
     */
    public int startDay = 0, startMonth = 0, startYear = 0, endDay = 0, endMonth = 0, endYear = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_upload_contract_sub_folder);
        Objects.requireNonNull(getSupportActionBar()).hide();
        ButterKnife.bind(this, getWindow().getDecorView());
        session = new AppUtils(this);
        loadingDialog = new ProgressDialogHelper(this, session);
        accessToken = session.getPortalToken();
        // The calendar uses the user's stored time zone.
        calendar = Calendar.getInstance(session.getUserTimeZone());

        // getExtras() must be non-null. The folder from the intent becomes the bottom of both
        // stacks.
        currentFolderId = getIntent().getExtras().getString("categoryId");
        currentFolderName = getIntent().getExtras().getString("categoryName");
        folderIdStack.add(currentFolderId);
        folderNameStack.add(currentFolderName);
        title.setText(currentFolderName);
        ((TextView) findViewById(R.id.uploadingText)).setText(ApiClient.getStrings(session).getFileUploading());
        uploadFab.setText(ApiClient.getStrings(session).getUpload());
        uploadFab.setOnClickListener(this);
        backImgView.setOnClickListener(this);
        filterImageView.setOnClickListener(this);
        sortingIcon.setOnClickListener(this);
        selDelete.setOnClickListener(this);
        clearSelection.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The scroll listener is given this activity, so it can request later pages through
        // loadFiles.
        mRecyclerView.addOnScrollListener(new InfiniteScrollListener(this));
        // The storage request runs in parallel with the first page load, and ContractInfoCallback
        // handles its reply.
        ApiClient.getApiService().getStorage(accessToken).enqueue(new ContractInfoCallback(this));
        loadFiles(true);
    }

    @Override
    public void onClick(View view) {
        session.disableClickTemporarily(view);
        if (view.getId() == uploadFab.getId()) {
            // An upload needs both a name and a signature in the stored profile. Otherwise the
            // dialog offers to update the profile.
            if (profileValue("name").equalsIgnoreCase("") || profileValue("usersignature").equalsIgnoreCase("")) {
                new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle("")
                        .setMessage(ApiClient.getStrings(session).getUpdateProfileToCreateContract()).setCancelable(false)
                        .setPositiveButton(ApiClient.getStrings(session).getUpdateProfile(), new UpdateProfileConfirmListener(this))
                        .setNegativeButton(ApiClient.getStrings(session).getCancel(), SubFolderNoOpDialogListener.INSTANCE).show();
                return;
            }
            // Past the profile check, the upload goes through permissions and the optional
            // location before the picker.
            checkPermissionsAndPick();
        } else if (view.getId() == backImgView.getId()) {
            onBackPressed();
        } else if (view.getId() == filterImageView.getId()) {
            new FilterBottomSheetDialog(this, session, true, folderList, new FolderSelectedCallback(this)).show();
        } else if (view.getId() == sortingIcon.getId()) {
            new SortFilterDialog(this, session, new ContractSavedListener(this)).show();
        } else if (view.getId() == selDelete.getId()) {
            new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle("")
                    .setMessage(ApiClient.getStrings(session).getSureToDelete()).setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(session).getDelete(), new ConfirmUploadDialogListener(this))
                    .setNegativeButton(ApiClient.getStrings(session).getCancel(), UploadDismissListener.instance).show();
        } else if (view.getId() == clearSelection.getId()) {
            clearSelection();
        } else if (view.getId() == R.id.selectFileImg) {
            // ACTION_GET_CONTENT with type application/pdf lets the user choose a PDF, which
            // returns with RC_FILE_SELECT.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            startActivityForResult(intent, RC_FILE_SELECT);
        }
    }

    /**
     * Reads a key of the stored profile as text; a missing profile or key gives "".
     */
    public final String profileValue(String key) {
        // JSONObject.optString returns "" for a missing key, so callers can compare with ""
        // without checking for null.
        return session.getUserProfile() != null ? session.getUserProfile().optString(key) : "";
    }

    /**
     * firstPage starts the open folder again from page 1; later pages are appended to the
     * documents of element 0. A search term goes with each page and is cleared once the last
     * page has loaded.
     */
    public final void loadFiles(boolean firstPage) {
        // A first-page load shows the main spinner and resets paging and scroll state before the
        // request.
        if (firstPage) {
            mProgressBar.setVisibility(View.VISIBLE);
            page = 1;
            hasMoreData = false;
            isUserScrolling = false;
        }
        // Only signed entries of the open folder are requested, one page at a time.
        HashMap<String, String> params = new HashMap<>();
        params.put("issigned", "1");
        params.put("categoryId", currentFolderId);
        params.put("page", String.valueOf(page));
        // The search parameter is sent only while a term is set.
        if (!selectedFolderName.equalsIgnoreCase("")) {
            params.put("search", selectedFolderName);
        }
        ApiClient.getApiService().getCategoryWiseEntries(params, accessToken).enqueue(new Callback<DocumentListResponse>() {
            @Override
            public void onResponse(Call<DocumentListResponse> call, Response<DocumentListResponse> response) {
                mProgressBar.setVisibility(View.GONE);
                mMoreDataProgress.setVisibility(View.GONE);
                // Layout is enabled again, whether the response succeeded or failed.
                mRecyclerView.suppressLayout(false);
                DocumentListResponse body = response.body();
                // On an error the rows already shown are kept, and the empty view appears only
                // when nothing has been loaded.
                if (!response.isSuccessful() || body == null || body.getData() == null) {
                    session.handleErrorCode(response.code(), UploadContractSubFolderActivity.this);
                    NoDataView.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
                    return;
                }
                // A first page or an empty list replaces everything. Setting adapter to null makes
                // a new adapter get built below.
                if (firstPage || fileList.isEmpty()) {
                    fileList = new ArrayList<>();
                    fileList.add(body);
                    adapter = null;
                } else {
                    // A later page is appended to a copy of the rows loaded so far. With 20 rows
                    // loaded and 20 received, element 0 ends with 40.
                    List<SignedDocument> rows = new ArrayList<>(fileList.get(0).getData().getResponse().getDocuments());
                    rows.addAll(body.getData().getResponse().getDocuments());
                    fileList.get(0).getData().getResponse().setDocuments(rows);
                }
                int loaded = fileList.get(0).getData().getResponse().getDocuments().size();
                // With 40 of 45 rows loaded, hasMoreData is true and page moves from 2 to 3. At 45
                // of 45 the search term is cleared instead.
                hasMoreData = loaded < body.getData().getTotalCount();
                if (hasMoreData) {
                    page++;
                } else {
                    selectedFolderName = "";
                }
                // Rebuilding clears every selection and leaves selection mode, so a reload always
                // starts unselected.
                buildSelectionStates();
                if (adapter == null) {
                    adapter = new FolderFileListAdapter(fileList, session, selectionStates, UploadContractSubFolderActivity.this);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The empty view and the list swap on the total loaded count, not on the size of
                // this page.
                NoDataView.setVisibility(loaded == 0 ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(loaded == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DocumentListResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mMoreDataProgress.setVisibility(View.GONE);
                mRecyclerView.suppressLayout(false);
                NoDataView.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    public final SignedDocument itemAt(int position) {
        // This requires fileList to hold a loaded response. Positions index the merged document
        // list of element 0.
        return (SignedDocument) TextHelpers.getDocumentItemAt(fileList.get(0), position);
    }

    public final void buildSelectionStates() {
        isSelectionMode = false;
        selectionStates.clear();
        // Each row gets a fresh map at its own index, so selection states and rows stay aligned.
        for (int i = 0; i < fileList.get(0).getData().getResponse().getDocuments().size(); i++) {
            selectionStates.add(ContractFlow.selectionState(itemAt(i).getId(), itemAt(i).getType(), itemAt(i).getIsDeleted(),
                    itemAt(i).getFileCount(), itemAt(i).getFolderCount()));
        }
    }

    public final boolean isItemSelected(String id) {
        return ContractFlow.isSelected(selectionStates, id);
    }

    public final void updateSelectionState(String selected, String id, String type, String isDeleted, String hasFiles, String hasFolders) {
        ContractFlow.updateState(selectionStates, selected, id, type, isDeleted, hasFiles, hasFolders);
    }

    public final void deselectItem(String id) {
        // A null type changes only SELECTED and keeps the row's other values.
        ContractFlow.updateState(selectionStates, "false", id, null, null, null, null);
    }

    /**
     * Shows how many rows are selected; none left ends selection mode.
     */
    public final void updateSelectedCount() {
        int count = ContractFlow.selectedIds(selectionStates).size();
        // When the last selected row is dropped, selection mode ends through clearSelection.
        if (count == 0) {
            clearSelection();
            return;
        }
        selectedCountText.setText(count + " " + ApiClient.getStrings(session).getSelected());
    }

    /**
     * A long press starts selection mode on a folder or a deleted contract.
     */
    public final void onItemLongClick(int position, FrameLayout unselectedFrame, FrameLayout selectedFrame, boolean isFile) {
        // A long press does nothing before any data is loaded or while selection mode is already
        // on.
        if (fileList.isEmpty() || isSelectionMode) {
            return;
        }
        // An active contract cannot be selected. Only "category" rows and rows whose isDeleted is
        // nonzero pass this check.
        if (!itemAt(position).getType().equalsIgnoreCase("category") && itemAt(position).getIsDeleted() == 0) {
            session.showSnackbarAboveView(session.getRootView(this), ApiClient.getStrings(session).getContractNotSelectable(), 3000, uploadFab);
            return;
        }
        isSelectionMode = true;
        header.setVisibility(View.GONE);
        headerSelectionView.setVisibility(View.VISIBLE);
        uploadFab.setVisibility(View.GONE);
        unselectedFrame.setVisibility(View.GONE);
        selectedFrame.setVisibility(View.VISIBLE);
        // For a file both availability flags become "true". For a folder they follow its counts,
        // so 0 files and 2 folders give "false" and "true".
        boolean isFolder = !isFile;
        updateSelectionState("true", itemAt(position).getId(), itemAt(position).getType(),
                itemAt(position).getIsDeleted() == 1 ? "true" : "false", String.valueOf(!isFolder || itemAt(position).getFileCount() != 0),
                String.valueOf(!isFolder || itemAt(position).getFolderCount() != 0));
        updateSelectedCount();
    }

    public final void clearSelection() {
        isSelectionMode = false;
        // Every row is unselected, not just the visible ones, and the adapter is refreshed only if
        // one exists.
        for (HashMap<String, String> state : selectionStates) {
            state.put("SELECTED", "false");
        }
        header.setVisibility(View.VISIBLE);
        headerSelectionView.setVisibility(View.GONE);
        uploadFab.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes the folder id, or every selected row when isMulti; isFile removes files instead.
     */
    public final void deleteItem(String id, boolean isMulti, boolean isFile) {
        ArrayList<String> ids = new ArrayList<>();
        if (isMulti) {
            // The selected ids are read before clearSelection, because clearing sets every
            // SELECTED to "false".
            ids.addAll(ContractFlow.selectedIds(selectionStates));
            clearSelection();
        } else {
            ids.add(id);
        }
        mProgressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        // The ids go as one JSON array string, such as ["a","b"], under "fileId" for files and
        // "categoryId" for folders.
        params.put(isFile ? "fileId" : "categoryId", new Gson().toJson(ids));
        (isFile ? ApiClient.getApiService().removeFile(params, accessToken) : ApiClient.getApiService().deleteCategories(params, accessToken))
                .enqueue(new UploadCallback(this));
    }

    /**
     * isFileOpen "FALSE" lets the details screen submit the contract on opening.
     */
    public final void openFileScreen(int position, String fileId, String fileName, boolean isFileOpen) {
        // The size shown on the details screen is the row's file size, formatted through the
        // session.
        startActivityForResult(ContractFlow.detailsIntent(this, fileId, fileName,
                session.formatFileSize(itemAt(position).getFileSize()), isFileOpen), RC_FILE_DETAILS);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Opens a contract just uploaded or shared, and reads the profile again for its new storage
     * figures.
     */
    public static void openUploadedDocument(UploadContractSubFolderActivity activity, String fileId, String fileName) {
        // The size is left out and the file opens in plain mode. Its result reloads this list
        // through RC_FILE_DETAILS.
        activity.startActivityForResult(ContractFlow.detailsIntent(activity, fileId, fileName, null, true), RC_FILE_DETAILS);
        ApiClient.getApiService().getProfileView(activity.accessToken).enqueue(new UploadContractCallback(activity));
    }

    public final void openProfileForEdit() {
        Intent intent = new Intent(this, ProfileActivity.class);
        Bundle bundle = new Bundle();
        // EDIT_SIGN "TRUE" is passed to the profile screen.
        bundle.putString("EDIT_SIGN", "TRUE");
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public final void showMessageDialog(String title, String message) {
        // The negative button has empty text, so only OK can be seen.
        new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(ApiClient.getStrings(session).getOk(), UploadDismissListener.instance)
                .setNegativeButton("", IgnoreClickListener.INSTANCE).show();
    }

    /**
     * decline asks for a reason; otherwise the user's signature is shown before signing.
     */
    public final void handleSignature(int position, boolean decline) {
        if (decline) {
            BottomSheetDialog sheet = ContractFlow.declineSheet(this, session);
            CircularProgressButton declineButton = sheet.findViewById(R.id.declineButton);
            sheet.findViewById(R.id.closeImg).setOnClickListener(new BottomSheetDismissClickListener(this, sheet));
            // The submit listener receives the reason field itself and the row position, so it
            // reads the reason when pressed.
            declineButton.setOnClickListener(new ContractSubmitConfirmListener(this, declineButton, sheet, position, sheet.findViewById(R.id.reasonText)));
            sheet.show();
            return;
        }
        // BitmapLoadListener::new serves as the BiFunction, building the download callback from
        // the dialog's image and progress bar.
        Dialog dialog = ContractFlow.signatureDialog(this, session, profileValue("name"), profileValue("usersignature"), BitmapLoadListener::new);
        dialog.findViewById(R.id.backImgView).setOnClickListener(new SignatureDialogBackClickListener(dialog));
        dialog.findViewById(R.id.goToProfile).setOnClickListener(new DismissAndOpenProfileListener(this, dialog));
        // The add-sign button's listener carries the row position on to the signing step.
        dialog.findViewById(R.id.addSignButton).setOnClickListener(new FolderConfirmClickListener(this, dialog, position));
        dialog.show();
    }

    /**
     * Without decline the contract opens for signing; a decline is sent with its reason.
     */
    public final void submitSignStatus(int position, boolean decline, String reason) {
        if (!decline) {
            // Opening with isFileOpen false puts the details screen on its signing path.
            openFileScreen(position, itemAt(position).getId(), itemAt(position).getFileName(), false);
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("fileId", itemAt(position).getId());
        // Status "2" is sent with every decline. The reason goes along only when it is not empty.
        params.put("contractsignstatus", "2");
        if (!reason.equalsIgnoreCase("")) {
            params.put("contractdeclinereason", reason);
        }
        ApiClient.getApiService().updateContractStatus(params, accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mProgressBar.setVisibility(View.GONE);
                session.showSnackbarAboveView(session.getRootView(UploadContractSubFolderActivity.this), response.isSuccessful()
                        ? ApiClient.getStrings(session).getContractDeclined() : ApiClient.getStrings(session).getSomethingWentWrong(), 4000, uploadFab);
                // A reply reloads the list from page 1 even when the server refused the decline. A
                // network failure only shows the message.
                loadFiles(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                session.showSnackbarAboveView(session.getRootView(UploadContractSubFolderActivity.this), ApiClient.getStrings(session).getSomethingWentWrong(), 4000, uploadFab);
            }
        });
    }

    /**
     * The share-link sheet: how long the link lives, how often it may be viewed, and whether it
     * may be downloaded.
     */
    public final void shareLink(boolean isFolder, String id) {
        BottomSheetDialog dialog = ContractFlow.shareLinkSheet(this, session);
        Switch downloadSwitch = dialog.findViewById(R.id.mSwitch);
        ImageView closeImg = dialog.findViewById(R.id.closeImg);
        TextView selectText = dialog.findViewById(R.id.select);
        TextView accessibilityText = dialog.findViewById(R.id.accessibilityText);
        CircularProgressButton submitButton = dialog.findViewById(R.id.btnSubmit);
        // One holder is shared by the expiry picker and the submit listener, so the chosen
        // position reaches the submit.
        AtomicInteger expireTime = new AtomicInteger();
        // A one-element array lets the limit listener replace the value that the submit listener
        // later reads. It starts at "1".
        String[] viewLimits = {"1"};
        closeImg.setOnClickListener(new BottomSheetDismissClickListener(this, dialog));
        dialog.findViewById(R.id.infoImg).setOnClickListener(new ContractSubmitClickListener(this));
        selectText.setOnClickListener(new PickerClickListener(this, ContractFlow.expiryChoices(this, session), selectText, expireTime));
        accessibilityText.setOnClickListener(new AccessibilityLimitDialogOpener(this, accessibilityText, viewLimits));
        submitButton.setOnClickListener(new ShareLinkClickListener(this, submitButton, id, isFolder, expireTime, downloadSwitch, viewLimits, closeImg));
        dialog.show();
    }

    /**
     * Who the contract is shared with, from the share details.
     */
    public final void showDetails(int position) {
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // The file id is sent as a JSON list holding that single id.
        params.put("fileId", new Gson().toJson(Collections.singletonList(itemAt(position).getId())));
        ApiClient.getApiService().getShareDetails(params, accessToken).enqueue(new ShareDetailsCallback(this, position));
    }

    public final void checkPermissionsAndPick() {
        // The picker is reached only after the storage permissions are granted through this
        // callback.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionRequester.requestPermissions(this, permissions, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                // The file's location is recorded only when the user asked for it.
                if (!profileValue("savefileloc").equalsIgnoreCase("1")) {
                    onLocationAvailable();
                } else if (!session.hasLocationPermission()) {
                    // After the user answers, onRequestPermissionsResult calls this method again
                    // once fine location has been granted.
                    session.requestLocationPermission(UploadContractSubFolderActivity.this);
                } else {
                    if (settingsApiClient == null) {
                        settingsApiClient = new GoogleApiClient.Builder(UploadContractSubFolderActivity.this).addApi(LocationServices.API).build();
                    }
                    GoogleApiClient apiClient = settingsApiClient;
                    apiClient.connect();
                    // Priority 100 is LocationRequest.PRIORITY_HIGH_ACCURACY.
                    LocationRequest request = TextHelpers.createLocationRequest(100, 0L, 0L);
                    // setAlwaysShow asks the user to turn on location settings if they do not meet
                    // the request.
                    LocationServices.SettingsApi.checkLocationSettings(apiClient, new LocationSettingsRequest.Builder().addLocationRequest(request).setAlwaysShow(true).build())
                            .setResultCallback(new LocationSettingsResultCallback(UploadContractSubFolderActivity.this));
                    locationClient = LocationServices.getFusedLocationProviderClient(UploadContractSubFolderActivity.this);
                    // A failed last-location lookup is ignored. The complete listener is given
                    // this activity to carry the flow on.
                    locationClient.getLastLocation().addOnCompleteListener(new LocationCompleteListener(UploadContractSubFolderActivity.this)).addOnFailureListener(IgnoreFailureListener.INSTANCE);
                }
            }
        });
    }

    /**
     * No last fix yet: one fresh fix is asked for, and the picker opens at once.
     */
    public final void onLocationUnavailable() {
        LocationRequest request = TextHelpers.createLocationRequest(100, 0L, 0L);
        // The request is limited to a single update, after which the provider stops delivering.
        request.setNumUpdates(1);
        // requestLocationUpdates needs the fine-location permission at the time of the call, so
        // the request is skipped without it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.requestLocationUpdates(request, locationCallback, Looper.myLooper());
        }
        // A fix that arrives after this point still reaches currentLocation through
        // locationCallback, provided it comes before sendUpload reads it.
        onLocationAvailable();
    }

    /**
     * The picker: a PDF to upload, or a new sub folder.
     */
    public final void onLocationAvailable() {
        // Stored in a field so its close and folder listeners can reach the sheet.
        bottomSheet = ContractFlow.filePickerSheet(this, session);
        ImageView selectFileImg = bottomSheet.findViewById(R.id.selectFileImg);
        bottomSheet.findViewById(R.id.closeImg).setOnClickListener(new CloseFolderDialogListener(this));
        bottomSheet.findViewById(R.id.createFolderLayout).setOnClickListener(new AddFolderDialogListener(this));
        bottomSheet.findViewById(R.id.sourceFile).setOnClickListener(new DelayedImageClickListener(this, selectFileImg));
        // The file image has this activity as its listener, so its click lands in the
        // selectFileImg branch of onClick.
        selectFileImg.setOnClickListener(this);
        bottomSheet.show();
    }

    /**
     * Checks the size, previews the PDF (which reports its page count) and asks for the options.
     */
    public final void handlePickedFile(Uri uri) {
        String path;
        try {
            // The picked content is copied to a local file under "Documents". A RuntimeException
            // during the copy shows an error and stops the upload.
            path = session.saveUriToFile(uri, "Documents");
        } catch (RuntimeException e) {
            showMessageDialog("", ApiClient.getStrings(session).getFileSaveFailed());
            return;
        }
        // With a limit of 1000 bytes, a 1200-byte file is refused and a 900-byte file goes on.
        if (new File(path).length() > fileSizeLimit) {
            showMessageDialog(ApiClient.getStrings(session).getLargeFile(), ApiClient.getStrings(session).getFileNotMoreThen30mb());
            return;
        }
        // A file URI is kept so that later steps can take its path with getPath().
        pendingUri = Uri.fromFile(new File(path));
        // The count is reset so a previous pick's page count is not sent. The viewer's listener
        // receives this activity.
        pageCountText = "";
        new PdfViewerDialog(this, session, pendingUri, new SubFolderCountListener(this)).show();
        // The options sheet opens right after the preview dialog, so both are showing at once.
        showUploadOptions(pendingUri);
    }

    /**
     * Description and contract period for the upload into the open folder. Save uploads at once;
     * the other button first places the signatories.
     */
    public final void showUploadOptions(Uri uri) {
        BottomSheetDialog sheet = ContractFlow.uploadOptionsSheet(this, session);
        // The category field is hidden because the upload always goes into the open folder.
        sheet.findViewById(R.id.categoryText).setVisibility(View.GONE);
        TextInputEditText descText = sheet.findViewById(R.id.descText);
        TextView durationText = sheet.findViewById(R.id.durationText);
        TextView startDateText = sheet.findViewById(R.id.startDateText);
        TextView endDateText = sheet.findViewById(R.id.endDateText);
        TextView periodText = sheet.findViewById(R.id.periodText);

        // All these holders start at 0, meaning unset. The date and duration listeners fill them,
        // and both submit listeners receive the same instances.
        AtomicInteger sDay = new AtomicInteger(), sMonth = new AtomicInteger(), sYear = new AtomicInteger();
        AtomicInteger eDay = new AtomicInteger(), eMonth = new AtomicInteger(), eYear = new AtomicInteger();
        AtomicInteger durationMonths = new AtomicInteger();
        sheet.findViewById(R.id.closeImg).setOnClickListener(new BottomSheetDismissClickListener(this, sheet));
        durationText.setOnClickListener(new ShowDurationPickerListener(this, ContractFlow.durationChoices(this, session), durationText, durationMonths,
                startDateText, endDateText, sDay, sMonth, sYear, eDay, eMonth, eYear));
        startDateText.setOnClickListener(new UploadDatePickerListener(this, sDay, sMonth, sYear, startDateText, endDateText, periodText, eDay, eMonth, eYear));
        endDateText.setOnClickListener(new ContractDatePickerListener(this, sYear, sMonth, sDay, endDateText, eDay, eMonth, eYear, periodText));
        sheet.findViewById(R.id.saveButton).setOnClickListener(new UploadSubmitClickListener(this, sYear, sMonth, sDay, eYear, eMonth, eDay, sheet, descText, uri));
        sheet.findViewById(R.id.saveShareButton).setOnClickListener(new SubmitClickListener(this, sYear, sMonth, sDay, eYear, eMonth, eDay, sheet, descText, uri));
        sheet.show();
    }

    /**
     * withSignatories first places the signatories on the pages; the upload then follows the
     * confirm sheet.
     */
    public final void uploadFile(boolean withSignatories, String categoryId, String description, Uri uri) {
        // Cleared first, so signatories placed for an earlier upload are never sent with this one.
        coordinates = "";
        pendingCategoryId = categoryId;
        pendingDescription = description;
        pendingUri = uri;
        if (!withSignatories) {
            sendUpload(false);
            return;
        }
        Intent intent = new Intent(this, ContractAddUserActivity.class);
        Bundle bundle = new Bundle();
        // ContractAddUserActivity reads "fileUri" as a filesystem path to load the PDF.
        bundle.putString("fileUri", uri.getPath());
        bundle.putString("view_type", "add_user");
        intent.putExtras(bundle);
        // Only a non-empty "coordinates" result moves on, to showSaveShareSheet in
        // onActivityResult.
        startActivityForResult(intent, RC_ADD_USER);
    }

    /**
     * Save keeps the placed signatories on the contract; save and share also sends it to them.
     */
    public final void showSaveShareSheet() {
        BottomSheetDialog sheet = ContractFlow.saveShareSheet(this, session);
        MaterialButton saveShareButton = sheet.findViewById(R.id.saveShareButton);
        sheet.findViewById(R.id.closeImg).setOnClickListener(new BottomSheetCancelClickListener(this, sheet));
        // Both buttons dismiss the sheet before starting the upload, and they differ only in the
        // share flag.
        sheet.findViewById(R.id.saveButton).setOnClickListener(v -> {
            sheet.dismiss();
            sendUpload(false);
        });
        saveShareButton.setOnClickListener(v -> {
            sheet.dismiss();
            sendUpload(true);
        });
        sheet.show();
        // The "save" guide step is given the save-and-share button as its target.
        new ShowcaseSaveListener(this, saveShareButton, sheet).onUserEvent("save");
    }

    /**
     * The multipart upload of the pending contract with its options and signatories; the result
     * goes to UploadResponseCallback, which shares it when asked and opens it.
     */
    public final void sendUpload(boolean share) {
        // Without a fix, both coordinates are sent as "0.0".
        String latitude = currentLocation == null ? "0.0" : String.valueOf(currentLocation.getLatitude());
        String longitude = currentLocation == null ? "0.0" : String.valueOf(currentLocation.getLongitude());
        // The header is replaced by the upload progress view while the request runs.
        header.setVisibility(View.GONE);
        fileProgressView.setVisibility(View.VISIBLE);
        // The parts are positional, in the order of the API method's parameters: file, token,
        // folder, description, a fixed "AttachmentHash" text, latitude, longitude, "1", file name,
        // page count, start date, end date, signatories.
        ApiClient.getMultipartApi().addPagedSignedFileCopy(ContractFlow.filePart(this, pendingUri, new UploadProgressListener(this)), accessToken,
                textPart(pendingCategoryId), textPart(pendingDescription), textPart("AttachmentHash"), textPart(latitude), textPart(longitude),
                textPart("1"), textPart(new File(pendingUri.getPath()).getName()), textPart(pageCountText), ContractFlow.datePart(session, startYear, startMonth, startDay),
                ContractFlow.datePart(session, endYear, endMonth, endDay), textPart(coordinates))
                .enqueue(new UploadResponseCallback(this, new DocumentsResponse[1], share));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_FILE_SELECT && resultCode == RESULT_OK && data != null) {
            handlePickedFile(data.getData());
        } else if (requestCode == RC_ADD_USER && resultCode == RESULT_OK && data != null
                && data.getStringExtra("coordinates") != null && !data.getStringExtra("coordinates").equalsIgnoreCase("")) {
            coordinates = data.getStringExtra("coordinates");
            showSaveShareSheet();
        } else if (requestCode == RC_FILE_DETAILS) {
            loadFiles(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result retries the picker flow while location saving is on and fine
        // location is now granted.
        if (profileValue("savefileloc").equalsIgnoreCase("1")
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            checkPermissionsAndPick();
        }
    }

    @Override
    protected void onDestroy() {
        // This disconnects the client only if a location-settings check ever built it.
        if (settingsApiClient != null) {
            settingsApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Inside a sub folder back returns to its parent; in the first folder it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        // Back first leaves selection mode, then climbs one folder, and only in the first folder
        // leaves the screen.
        if (isSelectionMode) {
            clearSelection();
        } else if (folderIdStack.size() > 1) {
            // With stacks [root, A, B], one back pops B and reloads A from page 1.
            folderIdStack.remove(folderIdStack.size() - 1);
            folderNameStack.remove(folderNameStack.size() - 1);
            currentFolderId = folderIdStack.get(folderIdStack.size() - 1);
            currentFolderName = folderNameStack.get(folderNameStack.size() - 1);
            title.setText(currentFolderName);
            loadFiles(true);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    /**
     * Shows who a contract is shared with; each user's menu changes or removes their access.
     */
    public static class ShareDetailsCallback implements Callback<ShareResponse> {
        public final UploadContractSubFolderActivity activity;
        public final int position;

        public ShareDetailsCallback(UploadContractSubFolderActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
            // The loading dialog is dismissed on every outcome before anything else happens.
            activity.loadingDialog.dismiss();
            if (!response.isSuccessful() || response.body() == null) {
                activity.session.showGenericError();
                return;
            }
            // The single response is wrapped in a list, which is the form the adapter and the item
            // listeners take.
            List<ShareResponse> responses = new ArrayList<>();
            responses.add(response.body());
            // The sheet builder calls the factory with the sheet it shows, so the handler gets
            // that sheet and its parent layout.
            BottomSheetDialog sheet = SharedByMeDetailsAdapter.showSheet(activity, activity.session, activity.itemAt(position).getFileName(),
                    responses, false, true, shown -> new ItemActionHandler(responses, shown, shown.findViewById(R.id.parent)));
            sheet.findViewById(R.id.backImgView).setOnClickListener(new BottomSheetDismissClickListener(activity, sheet));
        }

        @Override
        public void onFailure(Call<ShareResponse> call, Throwable t) {
            activity.loadingDialog.dismiss();
            activity.session.showGenericError();
        }

        public class ItemActionHandler implements SharedByMeDetailsAdapter.ItemActionListener {
            /**
             * A reference to the enclosing callback that the listeners can reach through this
             * handler.
             */
            public final ShareDetailsCallback outer = ShareDetailsCallback.this;
            public final List<ShareResponse> responses;
            public final BottomSheetDialog sheet;
            public final RelativeLayout parentLayout;

            public ItemActionHandler(List<ShareResponse> responses, BottomSheetDialog sheet, RelativeLayout parentLayout) {
                this.responses = responses;
                this.sheet = sheet;
                this.parentLayout = parentLayout;
            }

            /**
             * Remove, share and download each ask before they change the user's access.
             */
            @Override
            public void onShareClick(int position, String id, View view) {
                PopupMenu popup = new PopupMenu(activity, view);
                popup.getMenuInflater().inflate(R.menu.menu_revoke_user_permission, popup.getMenu());
                // The editor entry is always hidden from this menu.
                popup.getMenu().findItem(R.id.menu_editor).setVisible(false);
                popup.setOnMenuItemClickListener(item -> {
                    HashMap<String, String> params = new HashMap<>();
                    DialogInterface.OnClickListener listener;
                    // Each menu entry gets its own confirm listener, built with the same sheet,
                    // responses, position and parameter map.
                    if (item.getItemId() == R.id.menu_remove) {
                        listener = new ShareSelectedFileListener(this, sheet, responses, position, params, parentLayout);
                    } else if (item.getItemId() == R.id.menu_sharing) {
                        listener = new ShareUnsignedFileListener(this, sheet, responses, position, params, parentLayout);
                    } else if (item.getItemId() == R.id.menu_download) {
                        listener = new SignConfirmListener(this, sheet, responses, position, params, parentLayout);
                    } else {
                        // Any other item is left unconsumed by returning false.
                        return false;
                    }
                    // The confirmation shows the chosen item's title as its message, and a null
                    // cancel listener simply closes the dialog.
                    new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog).setTitle("").setMessage(item.getTitle()).setCancelable(false)
                            .setPositiveButton(ApiClient.getStrings(activity.session).getConfirm(), listener)
                            .setNegativeButton(ApiClient.getStrings(activity.session).getCancel(), null).show();
                    return true;
                });
                popup.show();
            }

            @Override
            public void onUserClick(String username) {
                sheet.dismiss();
                activity.loadingDialog.show();
                // The share sheet closes first, and the loading dialog stays up until the listener
                // given to ProfileRequester runs.
                new ProfileRequester(activity.session, username, activity, new SubFolderProgressHideListener(this));
            }
        }
    }
}
