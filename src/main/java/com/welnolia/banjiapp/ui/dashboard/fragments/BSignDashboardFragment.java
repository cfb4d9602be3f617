/*
 * Shows the user's signed documents and contract folders as one paged list, and runs the flow that
 * uploads a new contract. Pages requested with issigned=1 are merged into the single response held
 * in fileList, while selectionStates keeps one state map per row at the same index. An upload
 * passes through shared fields in order: profile check, storage and optional location permissions,
 * picker sheet, a local copy checked against fileSizeLimit, options sheet, optional signatory
 * screen returning coordinates, then sendUpload. UploadCallback and its ShareCallback finish the
 * upload, optionally share it and open the new contract's details, whose return reloads the list
 * from page 1.
 */
package com.welnolia.banjiapp.ui.dashboard.fragments;

import static com.welnolia.banjiapp.ui.contract.ContractFlow.textPart;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;
import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;
import com.welnolia.banjiapp.ui.contract.ContractFlow;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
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
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import api.model.documentlist.DocumentsResponse;
import api.model.signature.SignDocumentDetails;
import api.model.signature.SignatureResponse;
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
import app.ui.listeners2.BSignAccessibilityLimitClickListener;
import app.ui.listeners2.BSignSaveClickListener;
import app.ui.listeners2.BSignShareInfoClickListener;
import app.ui.listeners2.BitmapLoadCallback;
import app.ui.listeners2.BottomSheetSubmitListener;
import app.ui.listeners2.BSignCategoryPickClickListener;
import app.ui.listeners2.BSignProfileCallback;
import app.ui.listeners2.CategorySubmitClickListener;
import app.ui.listeners2.ChoiceDialogOpener;
import app.ui.listeners2.ClearSignListener;
import app.ui.listeners2.BSignConfirmDeleteListener;
import app.ui.listeners2.FileSizeLimitCallback;
import app.ui.listeners2.DatePickerClickListener;
import app.ui.listeners2.DatePickerListener;
import app.ui.listeners2.DismissAndEditProfileListener;
import app.ui.listeners2.LimitOrSignatureDialogCloseListener;
import app.ui.listeners2.DialogItemClickListener;
import app.ui.listeners2.DismissDialogAndEditProfileListener;
import app.ui.listeners2.DismissBottomSheetAfterClickListener;
import app.ui.listeners2.DismissBottomSheetListener;
import app.ui.listeners2.DismissBSignDialogListener;
import app.ui.listeners2.FailureLogListener;
import app.ui.listeners2.FilterResultCallback;
import app.ui.listeners2.DurationChoicesClickListener;
import app.ui.listeners2.SourceFileClickListener;
import app.ui.listeners2.InfiniteScrollListener;
import app.ui.listeners2.LocationCompleteListener;
import app.ui.listeners2.BSignLocationSettingsCallback;
import app.ui.listeners2.NoOpClickListener;
import app.ui.listeners2.NoOpBSignDialogListener;
import app.ui.listeners2.BSignOpenAppSettingsListener;
import app.ui.listeners2.BSignProfileResultListener;
import app.ui.listeners2.PopupMenuActionListener;
import app.ui.listeners2.BSignUploadProgressListener;
import app.ui.listeners2.BSignFolderDialogCancelListener;
import app.ui.listeners2.DismissAndShowAddArchivedFolderDialogListener;
import app.ui.listeners2.ShowcaseSaveListener;
import app.ui.listeners2.ShareLinkClickListener;
import app.ui.listeners2.BSignSortListener;
import app.ui.listeners2.BSignSaveAndShareClickListener;
import app.ui.listeners2.BSignRemoveItemsCallback;
import app.ui.listeners2.BSignPageCountListener;
import app.contract.folder.list.FolderFileAnimatedAdapter;
import m.e.a.h.i.h0.share.ShareResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard's contracts tab: contract folders and signed documents page by page, with
 * selection, sharing, signing and the upload of a new contract (file, options, signatories).
 */
public class BSignDashboardFragment extends Fragment implements View.OnClickListener, FolderFileAnimatedAdapter.AnimatedItemListener {

    public static final int DEFAULT_INDEX = 0;
    public static final int NONE = 0;
    /**
     * Request codes matched in onActivityResult. A picked file goes to handlePickedFile, the
     * signatory screen hands back coordinates, and any return from the details or sub-folder
     * screen reloads the list from page 1, whatever its result code.
     */
    private static final int RC_FILE_SELECT = 204;
    private static final int RC_ADD_USER = 100;
    private static final int RC_FILE_DETAILS = 212;
    private static final int RC_SUB_FOLDER = 213;

    /**
     * onViewCreated calls setText and setOnClickListener on these views right after
     * ButterKnife.bind, so they must be assigned by then or those calls throw.
     */
    public ExtendedFloatingActionButton uploadFab;
    public ImageView backImgView;
    public RecyclerView mRecyclerView;
    public RelativeLayout NoDataView;
    public ProgressBar mProgressBar;
    public TextView progressText;
    public TextView uploadingText;
    public ProgressBar uploadProgressBar;
    public RelativeLayout fileProgressView;
    public LinearLayout mMoreDataProgress;
    public ImageView filterImageView;
    public ImageView selDelete;
    public RelativeLayout header;
    public RelativeLayout headerSelectionView;
    public TextView selectedCountText;
    public ImageView clearSelection;
    public ImageView sortingIcon;
    public TextView title;
    public TextView noDataText;
    public LinearLayout container;

    /**
     * Both helpers are created in onViewCreated, and nearly every method below uses sessionHelper
     * for strings, snackbars and session data, so no handler may run before the view has been
     * created.
     */
    public AppUtils sessionHelper;
    public ProgressDialogHelper sharedFileHelper;
    /**
     * Read once from the portal token in onViewCreated and passed to every API call here. A token
     * changed later is only picked up when the view is created again.
     */
    public String accessToken = "";
    public Calendar calendar;
    /**
     * After a load this holds one SignatureResponse whose items are every row loaded so far.
     */
    public List<SignatureResponse> fileList = new ArrayList<>();
    /**
     * Null until the first successful load. It is replaced whenever a fresh list arrives and only
     * notified when a later page is appended, which is why clearSelection checks it for null.
     */
    public FolderFileAnimatedAdapter adapter;
    /**
     * One map per loaded row: SELECTED, ID, TYPE, ISDELETED, FILEAVAILABLE, FOLDERAVAILABLE.
     */
    public ArrayList<HashMap<String, String>> selectionStates = new ArrayList<>();
    /**
     * Set by enterSelectionMode and cleared by clearSelection and buildSelectionStates. While it
     * is true, further long presses are ignored, so only the first long press starts selection.
     */
    public boolean isSelectionMode = false;
    /**
     * Handed as it is to FilterBottomSheetDialog on each filter click, so the same list object is
     * shared across every time the sheet opens.
     */
    public ArrayList<HashMap<String, String>> filterItems = new ArrayList<>();
    /**
     * Sent with every page request while non-empty and reset to "" once the last page has arrived,
     * so the reload after that fetches the list without a search term.
     */
    public String searchQuery = "";
    /**
     * The next page to request. It restarts at 1 on a first-page load and only advances after a
     * successful response that still leaves rows on the server.
     */
    public int page = 1;
    /**
     * True while fewer rows are loaded than the server's total count. InfiniteScrollListener
     * receives this fragment, so it can read these paging fields.
     */
    public boolean hasMorePages = false;
    /**
     * Reset to false on every first-page load; nothing else in this class sets it.
     */
    public boolean isRequestPending = false;
    /**
     * Compared with the byte length of the local copy in handlePickedFile. While it is still 0,
     * before FileSizeLimitCallback has run, any file of one byte or more is rejected as too large.
     */
    public long fileSizeLimit = 0L;

    // The contract being uploaded: its file, chosen options and signatories.
    public BottomSheetDialog filePickerDialog;
    /**
     * Null until a fix arrives. sendUpload then sends "0.0" for both latitude and longitude.
     */
    public Location lastLocation;
    public FusedLocationProviderClient locationClient;
    /**
     * Each result replaces lastLocation with its newest fix. startLocationUpdates asks for a
     * single update, so this normally runs once per request.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            lastLocation = result.getLastLocation();
        }
    };
    /**
     * A file Uri of the local copy, set by handlePickedFile and again by uploadFile. sendUpload
     * reads it for both the file part and the file name, so it must be set before any upload
     * starts.
     */
    public Uri pendingUri;
    public String pendingCategoryId = "";
    public String pendingDescription = "";
    /**
     * Reset to "" for every newly picked file and sent unchanged as a text part of the upload.
     * BSignPageCountListener receives this fragment, so it can change the value while the preview
     * is open.
     */
    public String pdfFlag = "";
    /**
     * Empty unless the signatory screen returned a non-empty value. uploadFile clears it before
     * each upload, and the failure paths of both callbacks clear it again.
     */
    public String coordinates = "";
    /**
     * sendUpload builds the two date parts from these fields. The options sheet tracks its picks
     * in local AtomicIntegers, so these stay 0 unless a listener that receives this fragment
     * assigns them.
     */
    public int startDay = 0, startMonth = 0, startYear = 0, endDay = 0, endMonth = 0, endYear = 0;
    /**
     * Kept so that checkPermissionsAndPick can disconnect the previous client before building a
     * new one, and onDestroy can disconnect the last one.
     */
    private GoogleApiClient settingsApiClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the container supply layout params without attaching; the fragment
        // manager adds the view itself.
        return inflater.inflate(R.layout.fragment_bsign_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any view field is touched; every later step in this method uses the
        // bound views.
        ButterKnife.bind(this, view);
        sessionHelper = new AppUtils(getActivity());
        sharedFileHelper = new ProgressDialogHelper(getActivity(), sessionHelper);
        // The token has to be read after sessionHelper exists and before the two requests below,
        // which both send it.
        accessToken = sessionHelper.getPortalToken();
        calendar = Calendar.getInstance(sessionHelper.getUserTimeZone());

        title.setText(ApiClient.getStrings(sessionHelper).getBsign());
        noDataText.setText(ApiClient.getStrings(sessionHelper).getNoData());
        uploadFab.setText(ApiClient.getStrings(sessionHelper).getUpload());
        uploadFab.setOnClickListener(this);
        backImgView.setOnClickListener(this);
        filterImageView.setOnClickListener(this);
        sortingIcon.setOnClickListener(this);
        selDelete.setOnClickListener(this);
        clearSelection.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The listener receives the fragment itself, so it can use the paging fields and
        // loadSignedFiles to fetch further pages as the list scrolls.
        mRecyclerView.addOnScrollListener(new InfiniteScrollListener(this));
        // The storage request runs alongside the first page load. Until it answers, fileSizeLimit
        // stays 0 and every picked file fails the size check.
        ApiClient.getApiService().getStorage(accessToken).enqueue(new FileSizeLimitCallback(this));
        // true starts from page 1 with the full-screen spinner shown.
        loadSignedFiles(true);
    }

    @Override
    public void onClick(View view) {
        // Every click goes through disableClickTemporarily before the view id is compared.
        sessionHelper.disableClickTemporarily(view);
        if (view.getId() == uploadFab.getId()) {
            // Creating a contract needs both a name and a stored signature in the profile. With no
            // profile at all, profileValue gives "" for both, so the update-profile dialog appears
            // and the upload flow stops there.
            if (profileValue("name").equalsIgnoreCase("") || profileValue("usersignature").equalsIgnoreCase("")) {
                new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog).setTitle("")
                        .setMessage(ApiClient.getStrings(sessionHelper).getUpdateProfileToCreateContract()).setCancelable(false)
                        .setPositiveButton(ApiClient.getStrings(sessionHelper).getUpdateProfile(), new DismissAndEditProfileListener(this))
                        .setNegativeButton(ApiClient.getStrings(sessionHelper).getCancel(), NoOpBSignDialogListener.INSTANCE).show();
                return;
            }
            checkPermissionsAndPick();
        } else if (view.getId() == backImgView.getId()) {
            getActivity().onBackPressed();
        } else if (view.getId() == filterImageView.getId()) {
            // Opened with the shared filterItems list; the chosen result comes back through
            // FilterResultCallback, which receives this fragment.
            new FilterBottomSheetDialog(getActivity(), sessionHelper, true, filterItems, new FilterResultCallback(this)).show();
        } else if (view.getId() == sortingIcon.getId()) {
            new SortFilterDialog(getActivity(), sessionHelper, new BSignSortListener(this)).show();
        } else if (view.getId() == selDelete.getId()) {
            // Nothing is removed until the positive button is pressed; BSignConfirmDeleteListener
            // receives this fragment to act on the current selection.
            new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog).setTitle("")
                    .setMessage(ApiClient.getStrings(sessionHelper).getSureToDelete()).setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(sessionHelper).getDelete(), new BSignConfirmDeleteListener(this))
                    .setNegativeButton(ApiClient.getStrings(sessionHelper).getCancel(), DismissBSignDialogListener.INSTANCE).show();
        } else if (view.getId() == clearSelection.getId()) {
            clearSelection();
        } else if (view.getId() == R.id.selectFileImg) {
            // selectFileImg lives in the picker sheet, and showFilePicker sets this fragment as
            // its listener, so its tap arrives here. The system picker is limited to PDF files and
            // answers with RC_FILE_SELECT.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            startActivityForResult(intent, RC_FILE_SELECT);
        }
    }

    /**
     * Reads a key of the stored profile as text; a missing profile or key gives "".
     */
    public final String profileValue(String key) {
        return sessionHelper.getUserProfile() != null ? sessionHelper.getUserProfile().optString(key) : "";
    }

    /**
     * firstPage starts again from page 1; later pages are appended to the rows of element 0. A
     * search term goes with each page and is cleared once the last page has loaded.
     */
    public final void loadSignedFiles(boolean firstPage) {
        // Only a first-page load shows the full-screen spinner and resets paging, so a search or
        // reload always starts again from page 1.
        if (firstPage) {
            mProgressBar.setVisibility(View.VISIBLE);
            page = 1;
            hasMorePages = false;
            isRequestPending = false;
        }
        HashMap<String, String> params = new HashMap<>();
        // The server gets the page number as text; the search term is added only when one is set,
        // so an empty query sends no search key at all.
        params.put("issigned", "1");
        params.put("page", String.valueOf(page));
        if (!searchQuery.equalsIgnoreCase("")) {
            params.put("search", searchQuery);
        }
        ApiClient.getApiService().getCategoryWiseSharedFiles(params, accessToken).enqueue(new Callback<SignatureResponse>() {
            @Override
            public void onResponse(Call<SignatureResponse> call, Response<SignatureResponse> response) {
                mProgressBar.setVisibility(View.GONE);
                mMoreDataProgress.setVisibility(View.GONE);
                // Layout is re-enabled on every outcome, undoing any suppression made while the
                // next page was on its way.
                mRecyclerView.suppressLayout(false);
                SignatureResponse body = response.body();
                // On an error the rows already shown are kept; the no-data view appears only when
                // nothing has been loaded before.
                if (!response.isSuccessful() || body == null || body.getData() == null) {
                    sessionHelper.handleErrorCode(response.code(), getActivity());
                    NoDataView.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
                    return;
                }
                // A later page that arrives while fileList is empty is treated like a first page,
                // so element 0 always exists before rows are appended to it.
                boolean freshList = firstPage || fileList.isEmpty();
                if (freshList) {
                    fileList = new ArrayList<>();
                    fileList.add(body);
                } else {
                    // The held rows are copied, extended and set back. With 20 rows held and 20
                    // arriving, element 0 then holds 40 rows in server order.
                    List<SignDocumentDetails> rows = new ArrayList<>(fileList.get(0).getData().getData());
                    rows.addAll(body.getData().getData());
                    fileList.get(0).getData().setData(rows);
                }
                int loaded = fileList.get(0).getData().getData().size();
                // With a total of 45 and pages of 20, page 1 leaves 20 loaded and page becomes 2;
                // page 2 leaves 40 and page becomes 3; page 3 leaves 45, so hasMorePages turns
                // false and the search term is cleared.
                hasMorePages = loaded < body.getData().getTotalCount();
                if (hasMorePages) {
                    page++;
                } else {
                    searchQuery = "";
                }
                // A fresh list rebuilds every state map and the adapter together, which also ends
                // selection mode, so no selection survives a reload from page 1.
                if (freshList || adapter == null) {
                    buildSelectionStates();
                    adapter = new FolderFileAnimatedAdapter(fileList, sessionHelper, selectionStates, BSignDashboardFragment.this);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    // Only rows from the current state count up to the new row count get a state
                    // map, so earlier selections are kept and state i still belongs to row i.
                    for (int i = selectionStates.size(); i < loaded; i++) {
                        selectionStates.add(ContractFlow.selectionState(itemAt(i).getDocumentId(), itemAt(i).getType(), itemAt(i).getIsDeleted(),
                                itemAt(i).getFileCount(), itemAt(i).getFolderCount()));
                    }
                    adapter.notifyDataSetChanged();
                }
                // Both views are set from the merged row count, so an empty first page shows the
                // no-data view and hides the list.
                NoDataView.setVisibility(loaded == 0 ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(loaded == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<SignatureResponse> call, Throwable t) {
                // A network failure leaves page unchanged, so the next attempt asks for the same
                // page again, and the rows already shown stay in place.
                mProgressBar.setVisibility(View.GONE);
                mMoreDataProgress.setVisibility(View.GONE);
                mRecyclerView.suppressLayout(false);
                NoDataView.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    public final SignDocumentDetails itemAt(int position) {
        // Precondition: a load has succeeded, since an empty fileList makes get(0) throw an
        // IndexOutOfBoundsException.
        return (SignDocumentDetails) TextHelpers.getSignatureItemAt(fileList.get(0), position);
    }

    public final void buildSelectionStates() {
        // Builds one state per row in row order, so a state's index matches its row's position in
        // the adapter.
        isSelectionMode = false;
        selectionStates.clear();
        for (int i = 0; i < fileList.get(0).getData().getData().size(); i++) {
            selectionStates.add(ContractFlow.selectionState(itemAt(i).getDocumentId(), itemAt(i).getType(), itemAt(i).getIsDeleted(),
                    itemAt(i).getFileCount(), itemAt(i).getFolderCount()));
        }
    }

    public final boolean isItemSelected(String id) {
        // Lookup goes by document id, not by position, so it still works after rows are appended.
        return ContractFlow.isSelected(selectionStates, id);
    }

    public final void updateSelectionState(String selected, String id, String type, String isDeleted, String hasFiles, String hasFolders) {
        ContractFlow.updateState(selectionStates, selected, id, type, isDeleted, hasFiles, hasFolders);
    }

    public final void deselectItem(String id) {
        // Only the selected flag is meant to change; the remaining fields are passed as null.
        ContractFlow.updateState(selectionStates, "false", id, null, null, null, null);
    }

    /**
     * Shows how many rows are selected; none left ends selection mode.
     */
    public final void updateSelectedCount() {
        // The count comes from the state maps, not from the adapter. Reaching zero calls
        // clearSelection, which restores the normal header and the upload button.
        int count = ContractFlow.selectedIds(selectionStates).size();
        if (count == 0) {
            clearSelection();
            return;
        }
        selectedCountText.setText(count + " " + ApiClient.getStrings(sessionHelper).getSelected());
    }

    /**
     * A long press starts selection mode on a folder or a deleted contract.
     */
    public final void enterSelectionMode(int position, FrameLayout unselectedFrame, FrameLayout selectedFrame, boolean isFile) {
        // Ignored when nothing has loaded, which also keeps itemAt from reading an empty list, or
        // when selection is already on.
        if (fileList.isEmpty() || isSelectionMode) {
            return;
        }
        // Only a row of type category, or a contract whose isDeleted is not 0, can be selected;
        // any other row just shows a snackbar for 3000 ms.
        if (!itemAt(position).getType().equalsIgnoreCase("category") && itemAt(position).getIsDeleted() == 0) {
            sessionHelper.showSnackbarAboveView(container, ApiClient.getStrings(sessionHelper).getContractNotSelectable(), 3000, uploadFab);
            return;
        }
        isSelectionMode = true;
        header.setVisibility(View.GONE);
        headerSelectionView.setVisibility(View.VISIBLE);
        uploadFab.setVisibility(View.GONE);
        // The tapped row's frames are swapped directly, without notifying the adapter.
        unselectedFrame.setVisibility(View.GONE);
        selectedFrame.setVisibility(View.VISIBLE);
        boolean isFolder = !isFile;
        // For a file both has-flags are "true". For a folder they follow its counts: a folder with
        // 0 files and 2 subfolders gives hasFiles "false" and hasFolders "true". isDeleted 1 gives
        // "true", any other value "false".
        updateSelectionState("true", itemAt(position).getDocumentId(), itemAt(position).getType(),
                itemAt(position).getIsDeleted() == 1 ? "true" : "false", String.valueOf(!isFolder || itemAt(position).getFileCount() != 0),
                String.valueOf(!isFolder || itemAt(position).getFolderCount() != 0));
        updateSelectedCount();
    }

    public final void clearSelection() {
        // The maps are kept and only their SELECTED flags are reset, so the state list stays
        // aligned with the rows.
        isSelectionMode = false;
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
    public final void deleteSelected(String id, boolean isMulti, boolean isFile) {
        ArrayList<String> ids = new ArrayList<>();
        if (isMulti) {
            // The ids are collected before clearSelection, because clearing resets every SELECTED
            // flag and a later read would find none.
            ids.addAll(ContractFlow.selectedIds(selectionStates));
            clearSelection();
        } else {
            ids.add(id);
        }
        mProgressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        // The ids go as a JSON array string, for example ["a","b"], under fileId when removing
        // files or categoryId when deleting folders; BSignRemoveItemsCallback receives this
        // fragment for the result.
        params.put(isFile ? "fileId" : "categoryId", new Gson().toJson(ids));
        (isFile ? ApiClient.getApiService().removeFile(params, accessToken) : ApiClient.getApiService().deleteCategories(params, accessToken))
                .enqueue(new BSignRemoveItemsCallback(this));
    }

    public final void openSubFolderUpload(int position) {
        Intent intent = new Intent(getActivity(), UploadContractSubFolderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", itemAt(position).getDocumentId());
        bundle.putString("categoryName", itemAt(position).getCategoryName());
        intent.putExtras(bundle);
        // The sub-folder screen answers with RC_SUB_FOLDER, and onActivityResult then reloads the
        // list from page 1.
        startActivityForResult(intent, RC_SUB_FOLDER);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * isFileOpen "FALSE" lets the details screen submit the contract on opening.
     */
    public final void openFileScreen(int position, String fileId, String fileName, boolean isFileOpen) {
        // The row's size is formatted before the screen opens; whatever result the screen returns,
        // RC_FILE_DETAILS makes onActivityResult reload the list.
        startActivityForResult(ContractFlow.detailsIntent(getActivity(), fileId, fileName,
                sessionHelper.formatFileSize(itemAt(position).getFileSize()), isFileOpen), RC_FILE_DETAILS);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Opens a contract just uploaded, and reads the profile again for its new storage figures.
     */
    public static void openFileDetails(BSignDashboardFragment fragment, String fileId, String fileName) {
        // Called with no list position, so no formatted size is passed, unlike openFileScreen.
        fragment.startActivityForResult(ContractFlow.detailsIntent(fragment.getActivity(), fileId, fileName, null, true), RC_FILE_DETAILS);
        ApiClient.getApiService().getProfileView(fragment.accessToken).enqueue(new BSignProfileCallback(fragment));
    }

    public final void openProfileForEdit() {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        Bundle bundle = new Bundle();
        // Started without a result code, so returning from the profile screen does not reload this
        // list.
        bundle.putString("EDIT_SIGN", "TRUE");
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public final void showMessageDialog(String title, String message) {
        new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(ApiClient.getStrings(sessionHelper).getOk(), DismissBSignDialogListener.INSTANCE)
                .setNegativeButton("", NoOpClickListener.instance).show();
    }

    /**
     * decline asks for a reason; otherwise the user's signature is shown before signing.
     */
    public final void handleSignature(int position, boolean decline) {
        if (decline) {
            // The decline sheet's submit button receives the row position and the reason field,
            // and BottomSheetSubmitListener gets this fragment to carry the decline forward.
            BottomSheetDialog sheet = ContractFlow.declineSheet(getActivity(), sessionHelper);
            CircularProgressButton declineButton = sheet.findViewById(R.id.declineButton);
            sheet.findViewById(R.id.closeImg).setOnClickListener(new DismissBottomSheetListener(this, sheet));
            declineButton.setOnClickListener(new BottomSheetSubmitListener(this, declineButton, sheet, position, sheet.findViewById(R.id.reasonText)));
            sheet.show();
            return;
        }
        // The dialog is built from the profile's name and stored signature, with
        // BitmapLoadCallback::new passed as a factory for the image load.
        Dialog dialog = ContractFlow.signatureDialog(getActivity(), sessionHelper, profileValue("name"), profileValue("usersignature"), BitmapLoadCallback::new);
        dialog.findViewById(R.id.backImgView).setOnClickListener(new LimitOrSignatureDialogCloseListener(dialog));
        dialog.findViewById(R.id.goToProfile).setOnClickListener(new DismissDialogAndEditProfileListener(this, dialog));
        // The add-sign button is bound to the row position, so the chosen contract travels through
        // DialogItemClickListener to the next step.
        dialog.findViewById(R.id.addSignButton).setOnClickListener(new DialogItemClickListener(this, dialog, position));
        dialog.show();
    }

    /**
     * Without decline the contract opens for signing; a decline is sent with its reason.
     */
    public final void updateContractStatus(int position, boolean decline, String reason) {
        if (!decline) {
            // Signing does not call the server here; it opens the details screen with isFileOpen
            // false.
            openFileScreen(position, itemAt(position).getDocumentId(), itemAt(position).getFileName(), false);
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("fileId", itemAt(position).getDocumentId());
        // The decline path always sends status "2" for the row's document id.
        params.put("contractsignstatus", "2");
        // An empty reason is left out of the request instead of being sent as an empty value.
        if (!reason.equalsIgnoreCase("")) {
            params.put("contractdeclinereason", reason);
        }
        ApiClient.getApiService().updateContractStatus(params, accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mProgressBar.setVisibility(View.GONE);
                sessionHelper.showSnackbarAboveView(container, response.isSuccessful() ? ApiClient.getStrings(sessionHelper).getContractDeclined()
                        : ApiClient.getStrings(sessionHelper).getSomethingWentWrong(), 4000, uploadFab);
                // Any HTTP response, even an error, reloads from page 1; a network failure shows
                // the snackbar and leaves the list as it is.
                loadSignedFiles(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                sessionHelper.showSnackbarAboveView(container, ApiClient.getStrings(sessionHelper).getSomethingWentWrong(), 4000, uploadFab);
            }
        });
    }

    public final void showAddArchivedFolderDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.RoundedShapeDialog).create();
        // FLAG_SECURE must be set on the window before show; it keeps the dialog's contents out of
        // screenshots and non-secure displays. create() has already made the window, so getWindow
        // is not null here.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = getLayoutInflater().inflate(R.layout.design_add_archived_folder, null);
        TextInputEditText nameInput = view.findViewById(R.id.mTextInputEditText);
        TextInputLayout nameLayout = view.findViewById(R.id.edt_comment);
        CircularProgressButton submitButton = view.findViewById(R.id.buttonSubmit);
        Button cancelButton = view.findViewById(R.id.buttonCancel);
        ((TextView) view.findViewById(R.id.textView)).setText(ApiClient.getStrings(sessionHelper).getAddFolder());
        nameLayout.setHint(ApiClient.getStrings(sessionHelper).getEnterFolderName());
        submitButton.setText(ApiClient.getStrings(sessionHelper).getSubmit());
        cancelButton.setText(ApiClient.getStrings(sessionHelper).getCancel());
        cancelButton.setOnClickListener(new BSignFolderDialogCancelListener(dialog));
        // The submit listener gets the input, its layout, the button and the dialog, so it can
        // read the name, show an error on the layout and close the dialog itself.
        submitButton.setOnClickListener(new CategorySubmitClickListener(this, nameInput, nameLayout, submitButton, dialog));
        dialog.setView(view);
        dialog.show();
    }

    /**
     * The share-link sheet: how long the link lives, how often it may be viewed, and whether it
     * may be downloaded.
     */
    public final void showShareDialog(boolean isFolder, String id) {
        BottomSheetDialog dialog = ContractFlow.shareLinkSheet(getActivity(), sessionHelper);
        Switch downloadSwitch = dialog.findViewById(R.id.mSwitch);
        ImageView closeImg = dialog.findViewById(R.id.closeImg);
        TextView selectText = dialog.findViewById(R.id.select);
        TextView accessibilityText = dialog.findViewById(R.id.accessibilityText);
        CircularProgressButton submitButton = dialog.findViewById(R.id.btnSubmit);
        // expireTime starts at 0 and viewLimits at "1". Both are mutable holders shared between
        // the chooser listeners and ShareLinkClickListener, so whatever a chooser stores is what
        // submit reads.
        AtomicInteger expireTime = new AtomicInteger();
        String[] viewLimits = {"1"};
        closeImg.setOnClickListener(new DismissBottomSheetListener(this, dialog));
        dialog.findViewById(R.id.infoImg).setOnClickListener(new BSignShareInfoClickListener(this));
        selectText.setOnClickListener(new ChoiceDialogOpener(this, ContractFlow.expiryChoices(getActivity(), sessionHelper), selectText, expireTime));
        accessibilityText.setOnClickListener(new BSignAccessibilityLimitClickListener(this, accessibilityText, viewLimits));
        submitButton.setOnClickListener(new ShareLinkClickListener(this, submitButton, id, isFolder, expireTime, downloadSwitch, viewLimits, closeImg));
        dialog.show();
    }

    /**
     * Who the contract is shared with, from the share details.
     */
    public final void showFileDetails(int position) {
        sharedFileHelper.show();
        HashMap<String, String> params = new HashMap<>();
        // Even a single id is sent as a one-element JSON array string.
        params.put("fileId", new Gson().toJson(Collections.singletonList(itemAt(position).getDocumentId())));
        ApiClient.getApiService().getShareDetails(params, accessToken).enqueue(new ShareDetailsCallback(this, position));
    }

    public final void checkPermissionsAndPick() {
        // Storage permissions come first; only after they are granted is location considered.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionRequester.requestPermissions(getActivity(), permissions, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                // The file's location is recorded only when the user asked for it.
                if (!profileValue("savefileloc").equalsIgnoreCase("1")) {
                    showFilePicker();
                } else if (!sessionHelper.hasLocationPermission()) {
                    sessionHelper.requestLocationPermission(getActivity());
                } else {
                    // A previous settings client is disconnected before it is replaced, so at most
                    // one stays connected from here.
                    if (settingsApiClient != null) {
                        settingsApiClient.disconnect();
                    }
                    GoogleApiClient apiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API).build();
                    settingsApiClient = apiClient;
                    apiClient.connect();
                    LocationRequest request = TextHelpers.createLocationRequest(100, 0L, 0L);
                    // The settings check runs beside the last-location read;
                    // BSignLocationSettingsCallback handles its outcome with the activity.
                    LocationServices.SettingsApi.checkLocationSettings(apiClient, new LocationSettingsRequest.Builder().addLocationRequest(request).setAlwaysShow(true).build())
                            .setResultCallback(new BSignLocationSettingsCallback(getActivity()));
                    locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
                    // LocationCompleteListener receives this fragment, so it can use lastLocation
                    // or call startLocationUpdates; a failure only reaches the logging listener.
                    locationClient.getLastLocation().addOnCompleteListener(new LocationCompleteListener(BSignDashboardFragment.this)).addOnFailureListener(FailureLogListener.INSTANCE);
                }
            }
        });
    }

    /**
     * No last fix yet: one fresh fix is asked for, and the picker opens at once.
     */
    public final void startLocationUpdates() {
        LocationRequest request = TextHelpers.createLocationRequest(100, 0L, 0L);
        // Only one update is asked for, and it is delivered on the calling thread's looper.
        request.setNumUpdates(1);
        // Without fine location permission no update is requested, but the picker still opens.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.requestLocationUpdates(request, locationCallback, Looper.myLooper());
        }
        // The picker opens without waiting for the fix, so an upload started before it lands sends
        // whatever lastLocation holds, possibly "0.0" for both values.
        showFilePicker();
    }

    public final void showFilePicker() {
        // A new sheet is built on every call and kept in the field so hideOptions can dismiss it;
        // hideOptions called before this would throw on the null field.
        filePickerDialog = ContractFlow.filePickerSheet(getActivity(), sessionHelper);
        ImageView selectFileImg = filePickerDialog.findViewById(R.id.selectFileImg);
        filePickerDialog.findViewById(R.id.closeImg).setOnClickListener(new DismissBottomSheetAfterClickListener(this));
        filePickerDialog.findViewById(R.id.createFolderLayout).setOnClickListener(new DismissAndShowAddArchivedFolderDialogListener(this));
        // SourceFileClickListener receives the select-file image as well as this fragment.
        filePickerDialog.findViewById(R.id.sourceFile).setOnClickListener(new SourceFileClickListener(this, selectFileImg));
        // Taps on this image are handled by onClick's selectFileImg branch, which opens the PDF
        // picker.
        selectFileImg.setOnClickListener(this);
        filePickerDialog.show();
    }

    public final void hideOptions() {
        filePickerDialog.dismiss();
    }

    /**
     * Checks the size, previews the PDF (which reports its page count) and asks for the options.
     */
    public final void handlePickedFile(Uri uri) {
        String path;
        try {
            // The picked content is copied into a local file under "Documents"; a RuntimeException
            // from the copy shows a message and stops the flow.
            path = sessionHelper.saveUriToFile(uri, "Documents");
        } catch (RuntimeException e) {
            showMessageDialog("", ApiClient.getStrings(sessionHelper).getFileSaveFailed());
            return;
        }
        // The byte length of the copy is compared with the limit: with a limit of 1000, a
        // 1200-byte file is rejected, while a 1000-byte file passes because the test is strictly
        // greater.
        if (new File(path).length() > fileSizeLimit) {
            showMessageDialog(ApiClient.getStrings(sessionHelper).getLargeFile(), ApiClient.getStrings(sessionHelper).getFileNotMoreThen30mb());
            return;
        }
        // A file Uri makes getPath return the local path, which uploadFile and sendUpload both
        // rely on.
        pendingUri = Uri.fromFile(new File(path));
        pdfFlag = "";
        // The preview and the options sheet are both shown right away; the preview reports its
        // page count through BSignPageCountListener, which receives this fragment.
        new PdfViewerDialog(getActivity(), sessionHelper, pendingUri, new BSignPageCountListener(this)).show();
        showUploadOptions(pendingUri);
    }

    /**
     * Folder, description and contract period for the upload. Save uploads at once; the other
     * button first places the signatories.
     */
    public final void showUploadOptions(Uri uri) {
        BottomSheetDialog sheet = ContractFlow.uploadOptionsSheet(getActivity(), sessionHelper);
        TextView categoryText = sheet.findViewById(R.id.categoryText);
        TextInputEditText descText = sheet.findViewById(R.id.descText);
        TextView durationText = sheet.findViewById(R.id.durationText);
        TextView startDateText = sheet.findViewById(R.id.startDateText);
        TextView endDateText = sheet.findViewById(R.id.endDateText);
        TextView periodText = sheet.findViewById(R.id.periodText);
        categoryText.setText(ApiClient.getStrings(sessionHelper).getChooseFolder());

        // Single-element arrays and AtomicIntegers act as mutable holders, so the category, date
        // and duration listeners and the two save listeners all share the same values; categoryIds
        // starts as "".
        String[] categoryIds = {""};
        AtomicInteger sDay = new AtomicInteger(), sMonth = new AtomicInteger(), sYear = new AtomicInteger();
        AtomicInteger eDay = new AtomicInteger(), eMonth = new AtomicInteger(), eYear = new AtomicInteger();
        AtomicInteger durationMonths = new AtomicInteger();
        sheet.findViewById(R.id.closeImg).setOnClickListener(new DismissBottomSheetListener(this, sheet));
        categoryText.setOnClickListener(new BSignCategoryPickClickListener(this, sheet, categoryText, categoryIds));
        durationText.setOnClickListener(new DurationChoicesClickListener(this, ContractFlow.durationChoices(getActivity(), sessionHelper), durationText, durationMonths,
                startDateText, endDateText, sDay, sMonth, sYear, eDay, eMonth, eYear));
        startDateText.setOnClickListener(new DatePickerListener(this, sDay, sMonth, sYear, startDateText, endDateText, periodText, eDay, eMonth, eYear));
        endDateText.setOnClickListener(new DatePickerClickListener(this, sYear, sMonth, sDay, endDateText, eDay, eMonth, eYear, periodText));
        // Both save listeners get the same holders, the sheet, the description field and the Uri,
        // so either button sends the same picks.
        sheet.findViewById(R.id.saveButton).setOnClickListener(new BSignSaveClickListener(this, sDay, sMonth, sYear, eDay, eMonth, eYear, sheet, categoryIds, descText, uri));
        sheet.findViewById(R.id.saveShareButton).setOnClickListener(new BSignSaveAndShareClickListener(this, sDay, sMonth, sYear, eDay, eMonth, eYear, sheet, categoryIds, descText, uri));
        sheet.show();
    }

    /**
     * withSignatories first places the signatories on the pages; the upload then follows the
     * confirm sheet.
     */
    public final void uploadFile(boolean withSignatories, String categoryId, String description, Uri uri) {
        // Cleared first so coordinates from an earlier signatory placement are not sent with this
        // upload.
        coordinates = "";
        pendingCategoryId = categoryId;
        pendingDescription = description;
        pendingUri = uri;
        if (!withSignatories) {
            // Without signatories the upload starts at once, using the pending values just set.
            sendUpload(false);
            return;
        }
        Intent intent = new Intent(getActivity(), ContractAddUserActivity.class);
        Bundle bundle = new Bundle();
        // The local path of the copy is passed; the screen answers with RC_ADD_USER, and only a
        // non-empty coordinates extra leads on to showSaveShareSheet.
        bundle.putString("fileUri", uri.getPath());
        bundle.putString("view_type", "add_user");
        intent.putExtras(bundle);
        startActivityForResult(intent, RC_ADD_USER);
    }

    /**
     * Save keeps the placed signatories on the contract; save and share also sends it to them.
     */
    public final void showSaveShareSheet() {
        BottomSheetDialog sheet = ContractFlow.saveShareSheet(getActivity(), sessionHelper);
        MaterialButton saveShareButton = sheet.findViewById(R.id.saveShareButton);
        // Closing the sheet goes through ClearSignListener rather than a plain dismiss.
        sheet.findViewById(R.id.closeImg).setOnClickListener(new ClearSignListener(this, sheet));
        sheet.findViewById(R.id.saveButton).setOnClickListener(v -> {
            sheet.dismiss();
            sendUpload(false);
        });
        saveShareButton.setOnClickListener(v -> {
            sheet.dismiss();
            sendUpload(true);
        });
        sheet.show();
        // Run once right after the sheet is shown, with the save-and-share button and the sheet.
        new ShowcaseSaveListener(this, saveShareButton, sheet).onUserEvent("save");
    }

    /**
     * The multipart upload of the pending contract with its options and signatories; the result
     * goes to UploadCallback, which shares it when asked and opens it.
     */
    public final void sendUpload(boolean share) {
        // With no fix both coordinates are sent as the text "0.0".
        String latitude = lastLocation == null ? "0.0" : String.valueOf(lastLocation.getLatitude());
        String longitude = lastLocation == null ? "0.0" : String.valueOf(lastLocation.getLongitude());
        // The header is hidden and the progress view shown; every outcome of UploadCallback and
        // ShareCallback hides the progress view again.
        header.setVisibility(View.GONE);
        fileProgressView.setVisibility(View.VISIBLE);
        uploadingText.setText(ApiClient.getStrings(sessionHelper).getFileUploading());
        // The multipart parts are positional, so adding or reordering one shifts every later
        // argument. The file name is taken from the local path, and the two dates are built from
        // the start and end fields.
        ApiClient.getMultipartApi().addPagedSignedFile(ContractFlow.filePart(getActivity(), pendingUri, new BSignUploadProgressListener(this)), accessToken,
                textPart(pendingCategoryId), textPart(pendingDescription), textPart("AttachmentHash"), textPart(latitude), textPart(longitude),
                textPart("1"), textPart(new File(pendingUri.getPath()).getName()), textPart(pdfFlag), ContractFlow.datePart(sessionHelper, startYear, startMonth, startDay),
                ContractFlow.datePart(sessionHelper, endYear, endMonth, endDay), textPart(coordinates))
                .enqueue(new UploadCallback(this, new DocumentsResponse[1], share));
    }

    @Override
    public void onDestroy() {
        // The settings client built in checkPermissionsAndPick is disconnected before the fragment
        // goes away.
        if (settingsApiClient != null) {
            settingsApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked file is handled only when the picker returns RESULT_OK with data.
        if (requestCode == RC_FILE_SELECT && resultCode == Activity.RESULT_OK && data != null) {
            handlePickedFile(data.getData());
        } else if (requestCode == RC_ADD_USER && resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra("coordinates") != null && !data.getStringExtra("coordinates").equalsIgnoreCase("")) {
            // Without a non-empty coordinates extra, nothing happens here and the pending upload
            // is not sent.
            coordinates = data.getStringExtra("coordinates");
            showSaveShareSheet();
        } else if (requestCode == RC_FILE_DETAILS || requestCode == RC_SUB_FOLDER) {
            // Both screens reload the list from page 1 whatever result code they return.
            loadSignedFiles(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not checked, so every permission result delivered to this fragment runs
        // this logic.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refused location permission can only be granted in the app's settings.
        if (!profileValue("savefileloc").equalsIgnoreCase("1")) {
            return;
        }
        // Without fine location the user is sent to the app settings; with it,
        // checkPermissionsAndPick runs again and now takes its location branch.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog).setTitle(ApiClient.getStrings(sessionHelper).getLocationPermission())
                    .setMessage(ApiClient.getStrings(sessionHelper).getPermitManually()).setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(sessionHelper).getOk(), new BSignOpenAppSettingsListener(this))
                    .setNegativeButton(ApiClient.getStrings(sessionHelper).getCancel(), DismissBSignDialogListener.INSTANCE).show();
        } else {
            checkPermissionsAndPick();
        }
    }

    /**
     * Shows who a contract is shared with; each user's menu changes or removes their access.
     */
    public static class ShareDetailsCallback implements Callback<ShareResponse> {
        /**
         * The row position is kept so the file name can be read when the share details arrive.
         */
        public final BSignDashboardFragment fragment;
        public final int position;

        public ShareDetailsCallback(BSignDashboardFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
            // The progress dialog is dismissed on every outcome, before any result is examined.
            fragment.sharedFileHelper.dismiss();
            if (!response.isSuccessful() || response.body() == null) {
                fragment.sessionHelper.showSnackbarAboveView(fragment.container, ApiClient.getStrings(fragment.sessionHelper).getSomethingWentWrongHint(), 3000, fragment.uploadFab);
                return;
            }
            // The single response is wrapped in a list for the sheet.
            List<ShareResponse> responses = new ArrayList<>();
            responses.add(response.body());
            // The factory builds an ItemActionHandler for each sheet it shows, bound to that sheet
            // and its parent layout.
            BottomSheetDialog sheet = SharedByMeDetailsAdapter.showSheet(fragment.getActivity(), fragment.sessionHelper, fragment.itemAt(position).getFileName(),
                    responses, false, true, shown -> new ItemActionHandler(responses, shown, shown.findViewById(R.id.parent)));
            sheet.findViewById(R.id.backImgView).setOnClickListener(new DismissBottomSheetListener(fragment, sheet));
        }

        @Override
        public void onFailure(Call<ShareResponse> call, Throwable t) {
            fragment.sharedFileHelper.dismiss();
            fragment.sessionHelper.showSnackbarAboveView(fragment.container, ApiClient.getStrings(fragment.sessionHelper).getSomethingWentWrongHint(), 3000, fragment.uploadFab);
        }

        /**
         * An inner class, so it reaches the fragment through the enclosing ShareDetailsCallback;
         * responses and the sheet are passed on to the popup's listener.
         */
        public class ItemActionHandler implements SharedByMeDetailsAdapter.ItemActionListener {
            public final ShareDetailsCallback outer = ShareDetailsCallback.this;
            public final List<ShareResponse> responses;
            public final BottomSheetDialog sheet;
            public final RelativeLayout parentLayout;

            public ItemActionHandler(List<ShareResponse> responses, BottomSheetDialog sheet, RelativeLayout parentLayout) {
                this.responses = responses;
                this.sheet = sheet;
                this.parentLayout = parentLayout;
            }

            @Override
            public void onShareClick(int position, String id, View view) {
                // The editor item of the revoke menu is hidden, so only the remaining actions can
                // be chosen; PopupMenuActionListener gets the responses, the sheet and the user's
                // position.
                PopupMenu popup = new PopupMenu(fragment.getActivity(), view);
                popup.getMenuInflater().inflate(R.menu.menu_revoke_user_permission, popup.getMenu());
                popup.getMenu().findItem(R.id.menu_editor).setVisible(false);
                popup.setOnMenuItemClickListener(new PopupMenuActionListener(this, responses, position, sheet, parentLayout));
                popup.show();
            }

            @Override
            public void onUserClick(String username) {
                // The sheet is closed and the progress dialog shown before the profile request;
                // BSignProfileResultListener receives this handler for the answer.
                sheet.dismiss();
                fragment.sharedFileHelper.show();
                new ProfileRequester(fragment.sessionHelper, username, fragment.getActivity(), new BSignProfileResultListener(this));
            }
        }
    }

    /**
     * Handles the upload response. The one-element responseHolder array lets the nested share callback
     * read the same body.
     */
    public static class UploadCallback implements Callback<DocumentsResponse> {

        /**
         * Empty until a successful response is stored; the share path reads element 0 afterwards.
         */
        public final DocumentsResponse[] responseHolder;
        public final BSignDashboardFragment outerFragment;
        public final boolean shareFile;

        public UploadCallback(BSignDashboardFragment fragment, DocumentsResponse[] responseHolder, boolean shareFile) {
            this.outerFragment = fragment;
            this.responseHolder = responseHolder;
            this.shareFile = shareFile;
        }

        @Override
        public void onFailure(Call<DocumentsResponse> call, Throwable t) {
            // triggerFeedback runs on every outcome, success or failure.
            outerFragment.sessionHelper.triggerFeedback(null);
            // Coordinates are cleared on both failure paths so they are not reused by the next upload.
            outerFragment.coordinates = "";
            outerFragment.fileProgressView.setVisibility(View.GONE);
            // A network failure slides the header out and shows the upload-failed snackbar above the
            // upload button. An unsuccessful HTTP response only fades the header back in.
            outerFragment.sessionHelper.hideViewThenRun(outerFragment.header, 100, R.anim.slide_out_down);
            outerFragment.sessionHelper.showLongSnackbarAboveView(outerFragment.container, ApiClient.getStrings(outerFragment.sessionHelper).getUploadFailed(), outerFragment.uploadFab);
        }

        @Override
        public void onResponse(Call<DocumentsResponse> call, Response<DocumentsResponse> response) {
            if (response.isSuccessful()) {
                outerFragment.sessionHelper.triggerFeedback(null);
                // Stored before the share request is sent, because ShareCallback reads it from here.
                responseHolder[0] = response.body();

                // When sharing, the details screen opens only after the share call returns, through
                // ShareCallback; otherwise it opens straight away.
                if (shareFile) {
                    final HashMap<String, String> map = new HashMap<>();
                    map.put("share", "1");
                    // Uses the first document in the response as the uploaded one. An empty data list
                    // throws here.
                    map.put("fileId", responseHolder[0].getData().get(0).getId());
                    // The coordinates are read when the response arrives, which gives the value
                    // returned by the signatory screen for this upload.
                    map.put("coordinates", outerFragment.coordinates);
                    ApiClient.getApiService().shareFile(map, outerFragment.accessToken).enqueue(new ShareCallback(this));
                } else {
                    // Without sharing, the header fades back in, the progress view hides and the
                    // details screen opens.
                    outerFragment.sessionHelper.hideViewThenRun(outerFragment.header, 100, R.anim.fadein);
                    outerFragment.fileProgressView.setVisibility(View.GONE);
                    BSignDashboardFragment.openFileDetails(outerFragment, responseHolder[0].getData().get(0).getId(), responseHolder[0].getData().get(0).getFileName());
                }

            } else {
                // An HTTP error clears the coordinates and restores the header, but shows no
                // message.
                outerFragment.sessionHelper.triggerFeedback(null);
                outerFragment.coordinates = "";
                outerFragment.sessionHelper.hideViewThenRun(outerFragment.header, 100, R.anim.fadein);
                outerFragment.fileProgressView.setVisibility(View.GONE);
            }
        }

        /**
         * Handles the share request sent after an upload. It reads the uploaded document from the parent's
         * responseHolder, which is filled before the share request is sent.
         */
        public static class ShareCallback implements Callback<ResponseBody> {

            public final UploadCallback parent;

            public ShareCallback(UploadCallback callback) {
                this.parent = callback;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Coordinates are cleared so a later upload does not send them again.
                parent.outerFragment.coordinates = "";
                parent.outerFragment.sessionHelper.hideViewThenRun(parent.outerFragment.header, 100, R.anim.fadein);
                parent.outerFragment.fileProgressView.setVisibility(View.GONE);
                parent.outerFragment.sessionHelper.showLongSnackbarAboveView(parent.outerFragment.container, ApiClient.getStrings(parent.outerFragment.sessionHelper).getSomethingWentWrongHint(), parent.outerFragment.uploadFab);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    // An error status goes through onFailure with the code in the message, so both
                    // outcomes restore the header and show the same snackbar.
                    onFailure(call, new Exception("Share request failed: " + response.code()));
                    return;
                }
                parent.outerFragment.sessionHelper.hideViewThenRun(parent.outerFragment.header, 100, R.anim.fadein);
                parent.outerFragment.fileProgressView.setVisibility(View.GONE);
                // The document id and name come from the upload response stored in the parent,
                // which was filled before this request was sent.
                BSignDashboardFragment.openFileDetails(parent.outerFragment, parent.responseHolder[0].getData().get(0).getId(), parent.responseHolder[0].getData().get(0).getFileName());
            }
        }
    }
}
