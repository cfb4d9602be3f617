/*
 * Shows the user's archive as a list or grid of folders and files, fetched page by page from the
 * server, and runs the upload flow that adds a picked or captured file to a category. Views are
 * bound in onActivityCreated, which then starts loadFiles; each response is merged into the single
 * FolderResponse at index 0 of folderList, which the adapter, menus and detail screens all index
 * into. The upload button asks for storage access, may first collect a location, then opens the
 * source sheet. Each source returns through onActivityResult to handlePickedFile, which checks
 * size limits before showing the category and expiry sheet.
 */
package app.ui.listeners2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.files.dialog.PdfViewerDialog;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import m.e.a.j.r5.filelist.FileListAdapter;
import m.e.a.h.i.i.folder.FolderEntry;
import m.e.a.h.i.i.folder.FolderFileAttachment;
import m.e.a.h.i.i.folder.FolderPage;
import m.e.a.h.i.i.folder.FolderResponse;
import androidx.core.content.ContextCompat;

/**
 * Acts as the click listener for its own header views and as the adapter's listener, so row taps,
 * "more" taps and long presses all come back here with a position into folderList.get(0).
 */
public class ArchiveDashboardFragment extends Fragment implements View.OnClickListener, FileListAdapter.FileListListener {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * These codes tell results apart in onActivityResult and onRequestPermissionsResult.
     * RC_CREATE_FOLDER is also used when opening folder and file detail screens, and any return
     * with that code reloads the first page. RC_LOCATION_PICKER is matched in both callbacks.
     */
    private static final int RC_FILE_SELECT = 204;
    private static final int RC_CAPTURE_IMAGE = 207;
    private static final int RC_CREATE_FOLDER = 212;
    private static final int RC_LOCATION_PICKER = 200;
    private static final int RC_ENABLE_GPS = 1024;
    private static final int RC_STORAGE_PERMISSION = 202;
    /**
     * The camera, audio and video permission codes are matched in onRequestPermissionsResult,
     * where a grant goes straight on to the matching capture step.
     */
    private static final int RC_CAMERA_PERMISSION = 208;
    private static final int RC_AUDIO_PERMISSION = 206;
    private static final int RC_VIDEO_PERMISSION = 210;
    private static final int RC_VIDEO_CAPTURE = 203;
    private static final int RC_AUDIO_CAPTURE_INTENT = 205;

    public AppUtils session;
    public RelativeLayout container;
    public ExtendedFloatingActionButton uploadFab;
    public RecyclerView recyclerView;
    public RelativeLayout noDataView;
    public ProgressBar progressBar;
    public RelativeLayout fileProgressView;
    public TextView uploadingText;
    public ProgressBar uploadProgress;
    public BottomSheetDialog filePickerSheet;
    public FileListAdapter archiveAdapter;
    /**
     * After a successful load this holds exactly one FolderResponse, because loadFiles clears the
     * list before adding. Every reader uses get(0), so a row position is an index into that
     * response's entries. The list is null until the first loadFiles(true) creates it.
     */
    public List<FolderResponse> folderList;
    /**
     * Written only by locationCallback once requestLocationUpdates3 has delivered a fix; it stays
     * null until then.
     */
    public Location lastLocation;
    public FusedLocationProviderClient locationClient;
    private GoogleApiClient locationApiClient;
    /**
     * Receives the single update asked for in requestLocationUpdates3 and keeps only the newest
     * fix from the result.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability availability) {
            super.onLocationAvailability(availability);
        }

        @Override
        public void onLocationResult(LocationResult result) {
            Location loc = result.getLastLocation();
            lastLocation = loc;
        }
    };
    public ImageView listGridIcon;
    public LinearLayout moreDataLayout;
    public String userToken = "";
    /**
     * Set by launchCamera before the camera starts and read back when RC_CAPTURE_IMAGE returns.
     * onSaveInstanceState and onCreate carry it across recreation, because the fragment may be
     * rebuilt while the camera app is in front and the result intent carries no URI.
     */
    public Uri cameraImageUri = null;
    public TextView progressText;
    public ImageView backImage;
    public ImageView soonImage;
    public String attachmentHashKey = "AttachmentHash";
    /**
     * The per-upload allowance that handlePickedFile checks after the global limit. It starts at
     * 0, so while it stays 0 any file larger than zero bytes gets the size-limit dialog. A
     * negative value is shown as "0.00 Bytes".
     */
    public long fileSizeLimit = 0L;

    /**
     * Pagination state used only by loadFiles. totalPages actually holds the largest total item
     * count the server has reported. remainingCount is that total minus the items fetched so far,
     * counted ten per page.
     */
    public int remainingCount = 0;
    public int totalPages = 0;
    public int currentPage = 1;
    public boolean loadingMore = false;
    /**
     * Cleared whenever a list response or failure arrives, so another page request can be made
     * afterwards.
     */
    public boolean requestInFlight = false;
    /**
     * Set to "1" when the picked file is a PDF and the page-count viewer is opened for it.
     */
    public String pdfFlag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera URI so a capture that finishes after recreation still finds
        // its target.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    public void onDestroy() {
        // Releases the GoogleApiClient that checkPermissionsAndPick connects, and nulls the field
        // so a later pick builds a new one.
        if (locationApiClient != null) {
            locationApiClient.disconnect();
            locationApiClient = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_archive_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // session must exist before onActivityCreated runs, which reads preferences and strings
        // through it. onViewCreated is called first, so the order holds.
        session = new AppUtils(getActivity());
        userToken = session.getPortalToken();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        uploadFab = getView().findViewById(R.id.uploadFab);
        backImage = getView().findViewById(R.id.backImgView);
        recyclerView = getView().findViewById(R.id.mRecyclerView);
        noDataView = getView().findViewById(R.id.NoDataView);
        progressBar = getView().findViewById(R.id.mProgressBar);
        uploadingText = getView().findViewById(R.id.uploadingText);
        uploadProgress = getView().findViewById(R.id.uploadProgressBar);
        fileProgressView = getView().findViewById(R.id.fileProgressView);
        listGridIcon = getView().findViewById(R.id.listGridIcon);
        moreDataLayout = getView().findViewById(R.id.mMoreDataProgress);
        progressText = getView().findViewById(R.id.progresText);
        soonImage = getView().findViewById(R.id.soonImg);
        container = getView().findViewById(R.id.container);
        
        // When the archive setting is "0", the controls are hidden and the placeholder image is
        // shown. Returning here skips all listeners, the storage request and the first page load,
        // so the screen stays inert.
        if (session.getSecurePreference("isArchiveEnable").equalsIgnoreCase("0")) {
            uploadFab.setVisibility(View.GONE);
            listGridIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            soonImage.setVisibility(View.VISIBLE);
            return;
        }
        
        ((TextView) getView().findViewById(R.id.title)).setText(ApiClient.getStrings(session).getArchive());
        ((TextView) getView().findViewById(R.id.noDataText)).setText(ApiClient.getStrings(session).getNoData());
        
        // Infinite scrolling goes through this listener, which receives the fragment and so can
        // reach the pagination fields and loadFiles.
        recyclerView.addOnScrollListener(new ScrollDelayListener(this));
        
        uploadFab.setOnClickListener(this);
        backImage.setOnClickListener(this);
        listGridIcon.setOnClickListener(this);
        // The icon shows the layout the user can switch to next: the list icon while in grid mode,
        // the grid icon while in list mode.
        listGridIcon.setImageResource(session.isGridLayout() ? R.drawable.ic_list_vertical : R.drawable.ic_grid_img);
        
        // A one-element array handed to the storage callback as a mutable holder. Nothing else in
        // this class reads it.
        int[] totalCount = new int[1];
        // The storage request and the first page load run independently. Neither waits for the
        // other, and their responses can arrive in any order.
        ApiClient.getApiService().getStorage(userToken).enqueue(new ArchiveStorageCallback(this, totalCount));
        loadFiles(true);
    }
    
    /**
     * Builds a new adapter over the current folderList and picks a two-column GridLayoutManager or
     * a LinearLayoutManager from the saved layout preference. loadFiles calls this for every
     * non-empty response except a load-more append, and the layout switch relies on it to apply
     * the new mode. It also makes the list visible and hides the empty-state view.
     */
    public static void setupRecyclerView(ArchiveDashboardFragment fragment) {
        fragment.archiveAdapter = new FileListAdapter(fragment.folderList, fragment, fragment.session, fragment.session.isGridLayout());
        fragment.recyclerView.setAdapter(fragment.archiveAdapter);
        fragment.recyclerView.setLayoutManager(fragment.session.isGridLayout() ? new GridLayoutManager(fragment.getActivity(), 2) : new LinearLayoutManager(fragment.getActivity()));
        fragment.recyclerView.setHasFixedSize(true);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.noDataView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by comparing ids with the bound fields, so each of the three must
        // be bound before a click can arrive.
        if (view.getId() == uploadFab.getId()) {
            session.disableClickTemporarily(view);
            checkPermissionsAndPick();
        } else if (view.getId() == backImage.getId()) {
            session.bounceViewStrong(backImage);
            // Delays the transition by 200 ms so the bounce animation started on the line above
            // can play first.
            new Handler().postDelayed(new SlideTransitionRunnable(this), 200L);
        } else if (view.getId() == listGridIcon.getId()) {
            session.bounceViewStrong(view);
            session.disableClickTemporarily(view);
            // The preference and AppState.layoutType are switched together. The icon shows the layout
            // the user can switch to next, not the current one.
            if (session.isGridLayout()) {
                session.savePreference("DEFAULT_LAYOUT_TYPE", "list");
                AppState.layoutType = "list";
                listGridIcon.setImageResource(R.drawable.ic_grid_img);
            } else {
                session.savePreference("DEFAULT_LAYOUT_TYPE", "grid");
                AppState.layoutType = "grid";
                listGridIcon.setImageResource(R.drawable.ic_list_vertical);
            }
            // Reloading from page one makes setupRecyclerView run again, which is what applies the
            // new layout manager and item style.
            loadFiles(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_STORAGE_PERMISSION) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Re-clicking the button restarts the whole pick flow now that storage access is
                // granted, including the location step.
                uploadFab.performClick();
            } else {
                showConfirmDialog(ApiClient.getStrings(session).getAllowStorageAccess(), ApiClient.getStrings(session).getNoStorageAccess());
            }
        } else if (requestCode == RC_AUDIO_PERMISSION) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                String[] perms = {Manifest.permission.RECORD_AUDIO};
                // Audio is granted here, so the request goes through PermissionRequester again,
                // and its callback, RecordAudioAction, continues to the recording step.
                PermissionRequester.requestPermissions(getActivity(), perms, null, null, new RecordAudioAction(this));
            } else {
                showConfirmDialog(ApiClient.getStrings(session).getAllowAudioAccess(), ApiClient.getStrings(session).getNoAudioAccess());
            }
        } else if (requestCode == RC_CAMERA_PERMISSION) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                showConfirmDialog(ApiClient.getStrings(session).getAllowCameraAccess(), ApiClient.getStrings(session).getNoCameraAccess());
            }
        } else if (requestCode == RC_VIDEO_PERMISSION) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                launchVideoCapture();
            } else {
                showConfirmDialog(ApiClient.getStrings(session).getAllowVideoAccess(), ApiClient.getStrings(session).getNoVideoAccess());
            }
        } else if (requestCode == RC_LOCATION_PICKER && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A location grant restarts the pick flow, which this time can take the location
            // branch. A denial here does nothing.
            checkPermissionsAndPick();
        }
    }

    /**
     * Note the parameter order: message first, then title. The dialog cannot be dismissed by
     * tapping outside or pressing back, so the user has to press OK (handled by the settings
     * listener) or Cancel.
     */
    public final void showConfirmDialog(String message, String title) {
        new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(ApiClient.getStrings(session).getOk(), new ArchiveOpenAppSettingsListener(this))
            .setNegativeButton(ApiClient.getStrings(session).getCancel(), null)
            .show();
    }

    @Override
    public void onItemClick(int position, View view) {
        openArchiveFolder(position);
    }

    @Override
    public void onMoreClick(int position, View view) {
        // Both the id and the name come from the entry at this position in folderList.get(0). They
        // are passed to openFileDetails together with the position, which reads the first
        // attachment from the same entry.
        openFileDetails(position, ((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), position)).getId(), ((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), position)).getFileName());
    }

    @Override
    public void onItemLongClick(int position, boolean isFolder, View view) {
        // Builds the row menu with localized titles. For a file, rename is shown and delete is
        // hidden. For a folder, rename and delete are hidden and "update expiry" is shown.
        // "Details" is always hidden. The click listener receives isFolder and the position so it
        // can act on the right entry.
        PopupMenu menu = new PopupMenu(getActivity(), view);
        MenuInflater inflater = menu.getMenuInflater();
        MenuItem deleteItem = TextHelpers.inflateMenuAndFind(menu, inflater, R.menu.menu_archived_folder, R.id.menu_delete);
        deleteItem.setTitle(ApiClient.getStrings(session).getDelete());
        menu.getMenu().findItem(R.id.menu_rename).setTitle(ApiClient.getStrings(session).getRename());
        menu.getMenu().findItem(R.id.menu_update_expiry).setTitle(ApiClient.getStrings(session).getUpdateExpiryTime());
        menu.getMenu().findItem(R.id.menu_open).setTitle(ApiClient.getStrings(session).getOpen());
        
        if (!isFolder) {
            menu.getMenu().findItem(R.id.menu_delete).setVisible(false);
            menu.getMenu().findItem(R.id.menu_rename).setVisible(true);
        } else {
            menu.getMenu().findItem(R.id.menu_delete).setVisible(false);
            menu.getMenu().findItem(R.id.menu_rename).setVisible(false);
            menu.getMenu().findItem(R.id.menu_update_expiry).setVisible(true);
        }
        
        menu.getMenu().findItem(R.id.menu_details).setVisible(false);
        menu.setOnMenuItemClickListener(new FileMenuClickListener(this, isFolder, position));
        menu.show();
    }

    /**
     * Fetches one page and keeps a single merged FolderResponse at folderList.get(0). With
     * isFirstPage it resets every pagination field and replaces folderList, so a reload starts
     * from page 1. Without it, the request uses currentPage as left by the previous response.
     */
    public final void loadFiles(boolean isFirstPage) {
        // During a load-more the full-screen spinner stays hidden. A first-page load then forces
        // it visible on the next lines regardless.
        progressBar.setVisibility(loadingMore ? View.GONE : View.VISIBLE);
        if (isFirstPage) {
            progressBar.setVisibility(View.VISIBLE);
            currentPage = 1;
            remainingCount = 0;
            totalPages = 0;
            loadingMore = false;
            requestInFlight = false;
            // A fresh list, not a cleared one. The adapter built earlier is only pointed at this
            // new list when setupRecyclerView runs after the response.
            folderList = new ArrayList<>();
        }
        
        HashMap<String, String> requestParams = new HashMap<>();
        // The page number goes to the server as a string, for example "2" for the second page.
        requestParams.put("page", TextHelpers.newBuilderWith("").append(currentPage).toString());
        ApiClient.getFileService().listCategoryWiseFiles(requestParams, userToken).enqueue(new Callback<FolderResponse>() {
            @Override
            public void onResponse(Call<FolderResponse> call, Response<FolderResponse> response) {
                progressBar.setVisibility(View.GONE);
                
                if (response.isSuccessful()) {
                    FolderResponse newData = response.body();
                    List<FolderResponse> newDataList = new ArrayList<>();
                    newDataList.add(newData);
                    
                    FolderResponse mergedResponse = new FolderResponse();
                    FolderPage mergedPage = new FolderPage();
                    ArrayList<FolderEntry> mergedEntries = new ArrayList<>();
                    
                    // The merge runs only when an earlier response is already stored. Existing
                    // entries are copied first, then the new page's entries, so order is
                    // preserved. For example, 10 stored entries plus a page of 10 gives 20 merged
                    // entries.
                    if (folderList.size() > 0) {
                        for (int i = 0; i < folderList.get(0).getData().getData().size(); i++) {
                            FolderEntry entry = new FolderEntry();
                            entry.setId(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getId());
                            entry.setCategoryName(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getCategoryName());
                            entry.setUpdatedAt(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getUpdatedAt());
                            entry.setCreatedAt(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getCreatedAt());
                            entry.setFileSize(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getFileSize());
                            entry.setFileCount(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getFileCount());
                            entry.setType(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getType());
                            entry.setFileName(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getFileName());
                            entry.setDescription(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getDescription());
                            
                            // Only the first attachment of an entry is carried into the copy, and
                            // entries without attachments keep a null file list.
                            if (((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getFile() != null) {
                                ArrayList<FolderFileAttachment> attachments = new ArrayList<>();
                                FolderFileAttachment attachment = new FolderFileAttachment();
                                attachment.setId(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getFile().get(0).getId());
                                attachment.setFileName(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getFile().get(0).getFileName());
                                attachment.setFileType(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getFile().get(0).getFileType());
                                attachment.setUrl(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getFile().get(0).getUrl());
                                attachment.setFileSize(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getFile().get(0).getFileSize());
                                attachment.setMimetype(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getFile().get(0).getMimetype());
                                attachments.add(attachment);
                                entry.setFile(attachments);
                            }
                            mergedEntries.add(entry);
                        }
                        
                        // Same field-by-field copy for the entries of the page that just arrived,
                        // appended after the existing ones.
                        for (int i = 0; i < newDataList.get(0).getData().getData().size(); i++) {
                            FolderEntry entry = new FolderEntry();
                            entry.setId(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getId());
                            entry.setCategoryName(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getCategoryName());
                            entry.setUpdatedAt(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getUpdatedAt());
                            entry.setCreatedAt(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getCreatedAt());
                            entry.setFileSize(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getFileSize());
                            entry.setFileCount(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getFileCount());
                            entry.setType(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getType());
                            entry.setFileName(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getFileName());
                            entry.setDescription(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getDescription());
                            
                            if (((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getFile() != null) {
                                ArrayList<FolderFileAttachment> attachments = new ArrayList<>();
                                FolderFileAttachment attachment = new FolderFileAttachment();
                                attachment.setId(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getFile().get(0).getId());
                                attachment.setFileName(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getFile().get(0).getFileName());
                                attachment.setFileType(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getFile().get(0).getFileType());
                                attachment.setUrl(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getFile().get(0).getUrl());
                                attachment.setFileSize(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getFile().get(0).getFileSize());
                                attachment.setMimetype(((FolderEntry) TextHelpers.getItemFromAdapterHolder(newDataList.get(0), i)).getFile().get(0).getMimetype());
                                attachments.add(attachment);
                                entry.setFile(attachments);
                            }
                            mergedEntries.add(entry);
                        }
                        
                        // The merged page carries only the entry list. The total count used
                        // further down is read from newData, not from this merged object.
                        mergedPage.setData(mergedEntries);
                        mergedResponse.setData(mergedPage);
                        
                        // loadingMore still holds the value from before this response. When it is
                        // set, the merged pages replace the stored response. Otherwise the stored
                        // entries are dropped and only the newly fetched page is kept.
                        if (loadingMore) {
                            if (folderList != null) {
                                folderList.clear();
                            }
                            folderList.add(mergedResponse);
                        } else {
                            if (folderList != null) {
                                folderList.clear();
                            }
                            folderList.add(newData);
                        }
                    } else {
                        // On the first response after a reset there is nothing to merge, so the
                        // server's object is stored unchanged.
                        folderList.add(newData);
                    }
                    
                    // An empty result shows the empty-state view and hides the list and the
                    // load-more row.
                    if (folderList.get(0).getData().getData().size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        moreDataLayout.setVisibility(View.GONE);
                        recyclerView.suppressLayout(false);
                        recyclerView.setVisibility(View.GONE);
                    } else if (folderList.size() > 0 && loadingMore && folderList.get(0).getData().getData().size() > 10) {
                        archiveAdapter.notifyDataSetChanged();
                    } else {
                        setupRecyclerView(ArchiveDashboardFragment.this);
                    }
                    
                    moreDataLayout.setVisibility(View.GONE);
                    
                    // totalPages only ever grows, so a smaller count in a later response does not
                    // shrink it.
                    int totalCount = newData.getData().getTotalCount();
                    if (totalCount > totalPages) {
                        totalPages = totalCount;
                    }
                    
                    // Assumes ten items per page. With a total of 25: the first response gives 25
                    // - 10 = 15, so page 2 is next; the second gives 15 - 10 = 5, so page 3 is
                    // next; the third gives 5 - 10 = -5, which stops paging and resets currentPage
                    // to 1. With a total of 10, the result is 0 and paging stops after one page.
                    remainingCount = (remainingCount > 0 ? remainingCount : totalPages) - 10;
                    
                    // A positive remainder arms the next page. A zero or negative one disarms it,
                    // and a later call then computes again from totalPages because the remainder
                    // is no longer positive.
                    if (remainingCount > 0) {
                        loadingMore = true;
                        currentPage = currentPage + 1;
                    } else {
                        loadingMore = false;
                        currentPage = 1;
                    }
                    
                    recyclerView.suppressLayout(false);
                    requestInFlight = false;
                } else {
                    // On an error response the list is hidden behind the empty-state view, and the
                    // flag is cleared so a later request can proceed.
                    session.triggerFeedback(null);
                    requestInFlight = false;
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FolderResponse> call, Throwable t) {
                // A network failure gets the same treatment as an error response, and it also
                // hides the spinner, which the success path hides at the top.
                session.triggerFeedback(null);
                requestInFlight = false;
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Checks the file's byte size against two limits before showing the category sheet. The global
     * limit is the setting in megabytes times 1,000,000; a setting of "5" allows 5,000,000 bytes.
     * A file over that limit gets the large-file dialog. A file within it but over fileSizeLimit
     * gets the size-limit dialog with the formatted allowance.
     */
    public final void handlePickedFile(Uri fileUri) {
        try {
            FileUtils pathResolver = new FileUtils(getActivity());
            File file = new File(pathResolver.getPath(fileUri));
            long fileSize = file.length();
            long globalLimit = Long.parseLong(session.getSecurePreference("SETTINGS_DEFAULT_FILE_UPLOAD_LIMIT")) * 1000000L;
            
            if (fileSize <= globalLimit) {
                if (fileSize > fileSizeLimit) {
                    String formattedSize = session.formatFileSize(fileSizeLimit);
                    if (fileSizeLimit < 0) {
                        formattedSize = "0.00 Bytes";
                    }
                    String message = ApiClient.getStrings(session).getMaxFileSizeLimit() + " " + formattedSize + " " + ApiClient.getStrings(session).getFileSizeLimitSuffix();
                    showSizeErrorDialog(message, ApiClient.getStrings(session).getSizeLimit());
                    return;
                }
            } else {
                showSizeErrorDialog(ApiClient.getStrings(session).getFileNotMoreThen30mb(), ApiClient.getStrings(session).getLargeFile());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        BottomSheetDialog sheet = new BottomSheetDialog(getActivity());
        // FLAG_SECURE keeps the sheet out of screenshots and non-secure displays. The sheet cannot
        // be cancelled, so it closes only through its own close image or a submit.
        sheet.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        sheet.setCancelable(false);
        sheet.setDismissWithAnimation(true);
        sheet.setContentView(R.layout.design_choose_category);
        BottomSheetBehavior<?> behavior = sheet.getBehavior();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        
        ImageView closeImg = sheet.findViewById(R.id.closeImg);
        TextView title = sheet.findViewById(R.id.select);
        TextView option1 = sheet.findViewById(R.id.selectOne);
        TextView option2 = sheet.findViewById(R.id.selectTwo);
        TextView option3 = sheet.findViewById(R.id.selectThree);
        TextView sheetTitle = sheet.findViewById(R.id.titleText);
        CircularProgressButton submitBtn = sheet.findViewById(R.id.btnSubmit);
        TextInputEditText descInput = sheet.findViewById(R.id.descText);
        TextView expiryTextView = sheet.findViewById(R.id.selectExpiryText);
        TextInputLayout descLayout = sheet.findViewById(R.id.descTextInputLayout);
        
        descLayout.setHint(ApiClient.getStrings(session).getAddDescription());
        submitBtn.setText(ApiClient.getStrings(session).getSubmit());
        sheetTitle.setText(ApiClient.getStrings(session).getCategory());
        expiryTextView.setVisibility(View.VISIBLE);
        
        // Collects, in list order, the names of entries whose type is "Category" (ignoring case)
        // from the currently loaded pages. Categories on pages not yet fetched are not offered.
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);
        for (int i = 0; i < folderList.get(0).getData().getData().size(); i++) {
            if (((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getType().equalsIgnoreCase("Category")) {
                categoryAdapter.add(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), i)).getCategoryName());
            }
        }
        
        title.setVisibility(View.GONE);
        option1.setSelected(true);
        option2.setSelected(true);
        option3.setSelected(true);
        
        // The sheet offers at most three quick choices. With none, the title becomes a
        // create-folder action. With more than three, the title is shown and all three choices are
        // hidden. The choice labels are taken from the first three categories found above.
        if (categoryAdapter.getCount() == 0) {
            title.setVisibility(View.VISIBLE);
            title.setText("Create Folder");
            option1.setVisibility(View.GONE);
            option2.setVisibility(View.GONE);
            option3.setVisibility(View.GONE);
        } else if (categoryAdapter.getCount() == 1) {
            option1.setVisibility(View.VISIBLE);
            option2.setVisibility(View.INVISIBLE);
            option3.setVisibility(View.INVISIBLE);
            option1.setText(categoryAdapter.getItem(0));
        } else if (categoryAdapter.getCount() == 2) {
            option1.setVisibility(View.VISIBLE);
            option2.setVisibility(View.VISIBLE);
            option3.setVisibility(View.INVISIBLE);
            option1.setText(categoryAdapter.getItem(0));
            option2.setText(categoryAdapter.getItem(1));
        } else if (categoryAdapter.getCount() == 3) {
            option1.setVisibility(View.VISIBLE);
            option2.setVisibility(View.VISIBLE);
            option3.setVisibility(View.VISIBLE);
            option1.setText(categoryAdapter.getItem(0));
            option2.setText(categoryAdapter.getItem(1));
            option3.setText(categoryAdapter.getItem(2));
        } else {
            title.setVisibility(View.VISIBLE);
            option1.setVisibility(View.GONE);
            option2.setVisibility(View.GONE);
            option3.setVisibility(View.GONE);
        }
        
        // One shared String cell, starting empty, handed to the three choice listeners, the title
        // listener and the submit listener. A selection made through any of them is therefore what
        // the submit reads.
        final String[] selectedOption = {""};
        option1.setOnClickListener(new TabSelectClickListener(this, option1, option2, option3, selectedOption));
        // The choice views are passed in a different order to each listener, with the tapped view
        // first and the other two after it.
        option2.setOnClickListener(new TabClickListener(this, option2, option3, option1, selectedOption));
        option3.setOnClickListener(new ToggleTabListener(this, option3, option2, option1, selectedOption));
        title.setOnClickListener(new ArchiveCategoryPickClickListener(this, sheet, categoryAdapter, title, selectedOption));
        closeImg.setOnClickListener(new CloseBottomSheetListener(this, sheet));
        
        // Holds the chosen expiry index, starting at 0, the first label. The same instance goes to
        // the expiry dialog listener and the submit listener.
        AtomicInteger selectedExpiry = new AtomicInteger();
        selectedExpiry.set(0);
        // Twenty localized expiry labels, added in a fixed order. The index stored in
        // selectedExpiry is a position in this adapter, so reordering these lines changes what
        // each index means.
        ArrayAdapter<String> expiryAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);
        expiryAdapter.add(ApiClient.getStrings(session).getMonth6());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth12());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth18());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth24());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth30());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth36());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth42());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth48());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth54());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth60());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth66());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth72());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth78());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth84());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth90());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth96());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth102());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth108());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth114());
        expiryAdapter.add(ApiClient.getStrings(session).getMonth120());
        
        expiryTextView.setOnClickListener(new ShowChoiceDialogListener(this, expiryAdapter, expiryTextView, selectedExpiry));
        // The submit listener receives the file URI, the chosen category cell, the expiry index,
        // the description input and the sheet, which lets it upload and then close the sheet.
        submitBtn.setOnClickListener(new DelayedSubmitClickListener(this, selectedExpiry, submitBtn, sheet, selectedOption, descInput, fileUri));
        sheet.show();
    }

    /**
     * A secure dialog for naming a new folder. The name field takes focus and the keyboard is
     * asked to show at once. The submit listener receives the input, its layout (for showing an
     * error), the button and the dialog.
     */
    public final void showAddFolderDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.RoundedShapeDialog).create();
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View dialogView = getLayoutInflater().inflate(R.layout.design_add_archived_folder, null);
        TextInputEditText descInput = dialogView.findViewById(R.id.mTextInputEditText);
        TextInputLayout descLayout = dialogView.findViewById(R.id.edt_comment);
        CircularProgressButton submitBtn = dialogView.findViewById(R.id.buttonSubmit);
        CircularProgressButton cancelBtn = dialogView.findViewById(R.id.buttonCancel);
        TextView titleText = dialogView.findViewById(R.id.textView);
        
        titleText.setText(ApiClient.getStrings(session).getAddFolder());
        descLayout.setHint(ApiClient.getStrings(session).getEnterFolderName());
        cancelBtn.setText(ApiClient.getStrings(session).getCancel());
        submitBtn.setText(ApiClient.getStrings(session).getCreate());
        
        descInput.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        cancelBtn.setOnClickListener(new ArchiveAddFolderCancelListener(dialog));
        submitBtn.setOnClickListener(new ArchiveAddCategorySubmitListener(this, descInput, descLayout, submitBtn, dialog));
        // The view is attached before show(), which is when an AlertDialog builds its content.
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * The background is made transparent so only the custom layout is drawn. setCancelable(false)
     * blocks back and outside taps, so the close image's listener is the way to dismiss it.
     */
    public final void showSizeErrorDialog(String message, String title) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomAlertDialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.design_file_size_dialog);
        dialog.setCancelable(false);
        ImageView closeImg = dialog.findViewById(R.id.closeImg);
        TextView messageText = dialog.findViewById(R.id.mTextSmall);
        TextView titleText = dialog.findViewById(R.id.mTextTitle);
        titleText.setText(title);
        messageText.setText(message);
        closeImg.setOnClickListener(new ArchiveSizeErrorCloseListener(dialog));
        dialog.show();
    }

    /**
     * Passes the folder's id and name to the detail screen. It is started with RC_CREATE_FOLDER,
     * so whatever result comes back, onActivityResult reloads the first page afterwards.
     */
    public final void openArchiveFolder(int position) {
        Intent intent = new Intent(getActivity(), ArchiveFolderDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putString("categoryId", ((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), position)).getId());
        extras.putString("categoryName", ((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), position)).getCategoryName());
        intent.putExtras(extras);
        startActivityForResult(intent, RC_CREATE_FOLDER);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Fills the extras partly through TextHelpers calls that receive the bundle and the key names
     * as arguments. The file type and size come from the entry's first attachment, so the entry at
     * this position must have one. Like folders, it returns with RC_CREATE_FOLDER, which reloads
     * the list.
     */
    public final void openFileDetails(int position, String fileId, String fileName) {
        Intent intent = new Intent(getActivity(), ViewFilesDetailsActivity.class);
        Bundle extras = TextHelpers.bundleOfTwoStrings("FILE_DESCRIPTION", "", "FILE_HASH_KEY", "");
        extras.putString("FILE_TYPE", TextHelpers.putTwoStringsAndNewBuilder(extras, "FILE_NAME", fileName, "FILE_ID", fileId).append("").append(((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), position)).getFile().get(0).getFileType()).toString());
        extras.putString("FormattedFileSize", TextHelpers.appendFormattedValue(session, ((FolderEntry) TextHelpers.getItemFromAdapterHolder(folderList.get(0), position)).getFile().get(0).getFileSize(), TextHelpers.putTwoStringsAndNewBuilder(extras, "FROM_ARCHIVED", "TRUE", "FROM_SIGNATURE", "FALSE").append("")));
        extras.putString("mIsFavourite", "");
        intent.putExtras(extras);
        startActivityForResult(intent, RC_CREATE_FOLDER);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked document is handled only when the result carries data and is OK. A null MIME
        // type throws inside the try and ends in the error dialog.
        if (requestCode == RC_FILE_SELECT && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri fileUri = data.getData();
                    String mimeType = getActivity().getContentResolver().getType(fileUri);
                    // For a PDF the page-count viewer opens first. The supported-type check below
                    // still runs, so a supported PDF also goes on to the size checks and the
                    // category sheet.
                    if (mimeType.equalsIgnoreCase("application/pdf")) {
                        try {
                            pdfFlag = "1";
                            new PdfViewerDialog(getActivity(), session, fileUri, new ArchivePageCountListener(this)).show();
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }
                    if (session.isSupportedMimeType(mimeType)) {
                        handlePickedFile(fileUri);
                    } else {
                        showErrorDialog(ApiClient.getStrings(session).getServerErrorTitle(), ApiClient.getStrings(session).getServerErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorDialog(ApiClient.getStrings(session).getServerErrorTitle(), ApiClient.getStrings(session).getServerErrorMessage());
                }
            }
        } else if (requestCode == RC_CAPTURE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    (new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/")).mkdir();
                    Uri imageUri = cameraImageUri;
                    handlePickedFile(imageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (cameraImageUri != null) {
                getActivity().getContentResolver().delete(cameraImageUri, null, null);
                cameraImageUri = null;
            }
        } else if (requestCode == RC_VIDEO_CAPTURE && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    (new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/")).mkdir();
                    // A video capture returns its content URI in the result intent.
                    Uri videoUri = data.getData();
                    handlePickedFile(videoUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == RC_AUDIO_CAPTURE_INTENT) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    (new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/")).mkdir();
                    // The recorder's output path is read from the "AUDIO_FILE_PATH" preference and
                    // wrapped as a file URI, so that preference must be written before recording
                    // returns.
                    String audioPath = session.getPreference("AUDIO_FILE_PATH");
                    Uri audioUri = Uri.fromFile(new File(audioPath));
                    handlePickedFile(audioUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == RC_CREATE_FOLDER) {
            // Every return from a folder or file detail screen reloads from page one, whatever the
            // result code.
            loadFiles(true);
        } else if (requestCode == RC_LOCATION_PICKER) {
            // With fine location granted, the pick flow restarts. Otherwise the server is told
            // "savefileloc" is "0", along with the profile's country code and mobile number, so
            // later picks skip the location step.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                checkPermissionsAndPick();
            } else {
                HashMap params = TextHelpers.singletonStringMap("savefileloc", "0");
                String countryCode;
                try {
                    if (session.getUserProfile() != null) {
                        countryCode = session.getUserProfile().getString("country_code");
                    } else {
                        countryCode = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    countryCode = "";
                }
                params.put("country_code", countryCode);
                String mobile = "";
                try {
                    // Each getString throws when its key is missing. That is caught and the value
                    // stays empty, which lets the "mobile" key below act as a fallback for
                    // "mobile_number".
                    if (session.getUserProfile() != null) {
                        mobile = session.getUserProfile().getString("mobile_number");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if ((mobile == null || mobile.isEmpty()) && session.getUserProfile() != null) {
                        mobile = session.getUserProfile().getString("mobile");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("mobile", mobile);
                (ApiClient.getApiService().updateView(params, userToken)).enqueue(new ArchiveUpdateViewCallback(this));
            }
        } else if (requestCode == RC_ENABLE_GPS) {
            // RESULT_OK clears the app-wide busy flag. Any other result shows a toast and closes
            // this activity and the ones below it in the same task.
            if (resultCode == Activity.RESULT_OK) {
                AppState.isBusy = false;
            } else {
                Toast.makeText(getActivity(), "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                getActivity().finishAffinity();
            }
        }
    }

    /**
     * The negative button has empty text, and an alert dialog hides a button with empty text, so
     * only OK is shown. Any exception while building or showing the dialog is printed and ignored.
     */
    public void showErrorDialog(String title, String message) {
        try {
            (new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog)).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(ApiClient.getStrings(session).getOk(), DismissDialogListener.INSTANCE).setNegativeButton("", NoOpErrorDialogListener.INSTANCE).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the upload flow once storage permissions are granted. If the profile's "savefileloc"
     * is "1" and location is allowed, a location settings check is made and the last known
     * location is fetched, and the completion listener, which receives the fragment, carries the
     * flow on. If "savefileloc" is anything else, the source sheet opens directly. A missing
     * profile or key counts as empty.
     */
    public final void checkPermissionsAndPick() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionRequester.requestPermissions(getActivity(), permissions, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                String saveFileLocation;
                try {
                    if (session.getUserProfile() != null) {
                        saveFileLocation = session.getUserProfile().getString("savefileloc");
                    } else {
                        saveFileLocation = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    saveFileLocation = "";
                }
                if (saveFileLocation.equalsIgnoreCase("1")) {
                    if (session.hasLocationPermission()) {
                        FragmentActivity activity = getActivity();
                        // Any client left from an earlier pick is disconnected before the
                        // replacement is stored, so at most one is kept in the field for onDestroy
                        // to release.
                        if (locationApiClient != null) {
                            locationApiClient.disconnect();
                        }
                        GoogleApiClient gak = (new GoogleApiClient.Builder(getActivity())).addApi(LocationServices.API).build();
                        locationApiClient = gak;
                        gak.connect();
                        LocationRequest locationRequest = TextHelpers.createLocationRequest(100, 0L, 0L);
                        // The settings check asks for a single update, and setAlwaysShow makes the
                        // resolution prompt appear even if the user turned it down before. The
                        // result callback gets the activity so it can show that prompt.
                        locationRequest.setNumUpdates(1);
                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                        builder.setAlwaysShow(true);
                        LocationServices.SettingsApi.checkLocationSettings(gak, builder.build()).setResultCallback(new LocationSettingsResultCallback(activity));
                        if (session.hasLocationPermission()) {
                            locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
                            // An explicit runtime check before getLastLocation: with neither fine
                            // nor coarse location granted, the method returns without continuing.
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            } else {
                                locationClient.getLastLocation().addOnCompleteListener(new ArchiveLocationCompleteListener(ArchiveDashboardFragment.this)).addOnFailureListener(getActivity(), FailureListener.INSTANCE);
                            }
                        } else {
                            session.requestLocationPermission(getActivity());
                        }
                    } else {
                        session.requestLocationPermission(getActivity());
                    }
                } else {
                    showFilePicker();
                }
            }
        });
    }

    /**
     * Opens the source sheet only if the storage check returns true. The sheet is kept in a field,
     * unlike the category sheet, and is secure against screenshots.
     */
    public final void showFilePicker() {
        if (!session.requestStoragePermission()) {
            return;
        }
        filePickerSheet = new BottomSheetDialog(getActivity());
        filePickerSheet.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        
        if (filePickerSheet.isShowing()) {
            return;
        }
        
        filePickerSheet.setContentView(R.layout.design_file_picker);
        ImageView closeImg = filePickerSheet.findViewById(R.id.closeImg);
        LinearLayout createFolderLayout = filePickerSheet.findViewById(R.id.createFolderLayout);
        LinearLayout imageLayout = filePickerSheet.findViewById(R.id.sourceImage);
        LinearLayout videoLayout = filePickerSheet.findViewById(R.id.sourceVideo);
        LinearLayout audioLayout = filePickerSheet.findViewById(R.id.sourceAudio);
        LinearLayout fileLayout = filePickerSheet.findViewById(R.id.sourceFile);
        LinearLayout recordVideoLayout = filePickerSheet.findViewById(R.id.sourceRecordVideo);
        LinearLayout recordAudioLayout = filePickerSheet.findViewById(R.id.sourceRecordAudio);
        LinearLayout captureImageLayout = filePickerSheet.findViewById(R.id.sourceCaptureImage);
        
        ((TextView) filePickerSheet.findViewById(R.id.titleText)).setText(ApiClient.getStrings(session).getSelectSource());
        ((TextView) filePickerSheet.findViewById(R.id.createFolderTitle)).setText(ApiClient.getStrings(session).getCreateFolderTitle());
        ((TextView) filePickerSheet.findViewById(R.id.createFolderDesc)).setText(ApiClient.getStrings(session).getCreateFolderDescription());
        ((TextView) filePickerSheet.findViewById(R.id.selectPhotoTitle)).setText(ApiClient.getStrings(session).getPhotoTitle());
        ((TextView) filePickerSheet.findViewById(R.id.selectPhotoDesc)).setText(ApiClient.getStrings(session).getPhotoDescription());
        ((TextView) filePickerSheet.findViewById(R.id.selectVideoTitle)).setText(ApiClient.getStrings(session).getVideoTitle());
        ((TextView) filePickerSheet.findViewById(R.id.selectVideoDesc)).setText(ApiClient.getStrings(session).getVideoDesc());
        ((TextView) filePickerSheet.findViewById(R.id.selectAudioTitle)).setText(ApiClient.getStrings(session).getAudioTitle());
        ((TextView) filePickerSheet.findViewById(R.id.selectAudioDesc)).setText(ApiClient.getStrings(session).getAudioDesc());
        ((TextView) filePickerSheet.findViewById(R.id.selectCameraTitle)).setText(ApiClient.getStrings(session).getCameraTitle());
        ((TextView) filePickerSheet.findViewById(R.id.selectCameraDesc)).setText(ApiClient.getStrings(session).getCameraDesc());
        ((TextView) filePickerSheet.findViewById(R.id.selectFileTitle)).setText(ApiClient.getStrings(session).getFileTitle());
        ((TextView) filePickerSheet.findViewById(R.id.selectFileDesc)).setText(ApiClient.getStrings(session).getFileDesc());
        ((TextView) filePickerSheet.findViewById(R.id.recordVideoTitle)).setText(ApiClient.getStrings(session).getRecordTitle());
        ((TextView) filePickerSheet.findViewById(R.id.recordVideoDesc)).setText(ApiClient.getStrings(session).getRecordVideoDesc());
        ((TextView) filePickerSheet.findViewById(R.id.recordAudioTitle)).setText(ApiClient.getStrings(session).getRecordTitle());
        ((TextView) filePickerSheet.findViewById(R.id.recordAudioDesc)).setText(ApiClient.getStrings(session).getRecordAudioDesc());
        
        // Each row is passed to hideViewDelayed with a delay 20 ms longer than the one before,
        // from 100 ms for the first row to 240 ms for the last, so the rows are handled one after
        // another.
        session.hideViewDelayed(createFolderLayout, 100);
        session.hideViewDelayed(imageLayout, 120);
        session.hideViewDelayed(videoLayout, 140);
        session.hideViewDelayed(audioLayout, 160);
        session.hideViewDelayed(fileLayout, 180);
        session.hideViewDelayed(recordVideoLayout, 200);
        session.hideViewDelayed(recordAudioLayout, 220);
        session.hideViewDelayed(captureImageLayout, 240);
        
        closeImg.setOnClickListener(new HideDialogListener(this));
        createFolderLayout.setOnClickListener(new DismissPickerAndShowAddFolderDialogListener(this));
        // Most source rows receive the close image so their listeners can reach it when the row is
        // tapped. The create-folder row instead goes to a listener that dismisses the picker and
        // opens showAddFolderDialog.
        imageLayout.setOnClickListener(new DelayedImagePickClickListener(this, closeImg));
        videoLayout.setOnClickListener(new DelayedVideoPickClickListener(this, closeImg));
        fileLayout.setOnClickListener(new DelayedFilePickClickListener(this, closeImg));
        audioLayout.setOnClickListener(new DelayedAudioPickClickListener(this, closeImg));
        recordVideoLayout.setOnClickListener(new CameraClickListener(this, closeImg));
        recordAudioLayout.setOnClickListener(new ArchiveRecordAudioClickListener(this, closeImg));
        captureImageLayout.setOnClickListener(new DelayedCaptureImageClickListener(this, closeImg));
        filePickerSheet.show();
    }

    /**
     * Inserts an empty MediaStore image row titled "tempImage" plus a yyyyMMdd_HHmmss timestamp
     * and ".jpg", then tells the camera to write into it through the "output" extra. The URI is
     * kept in cameraImageUri because the result intent does not return it, and a cancel deletes
     * the row again.
     */
    public final void launchCamera() {
        ContentValues values = TextHelpers.contentValuesOfOne("title", TextHelpers.concatThreeStrings("tempImage", TextHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")), ".jpg"));
        values.put("description", getString(R.string.IMG_CAPTURE));
        cameraImageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", cameraImageUri);
        intent.putExtra("android.intent.extra.videoQuality", 1);
        startActivityForResult(intent, RC_CAPTURE_IMAGE);
    }

    /**
     * LOCAL_ONLY asks the capture app to keep the recording on the device. The result's data URI
     * is handled under RC_VIDEO_CAPTURE.
     */
    public void launchVideoCapture() {
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        intent.putExtra("android.intent.extra.videoQuality", 1);
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        startActivityForResult(intent, RC_VIDEO_CAPTURE);
    }

    /**
     * Asks for one location update delivered to locationCallback, which stores it in lastLocation.
     * setMockMode is called on the existing client before it is replaced, so locationClient must
     * already be set, as checkPermissionsAndPick does. Updates arrive on the calling thread's
     * Looper, so this must run on a thread that has one, such as the main thread.
     */
    public final void requestLocationUpdates3() {
        LocationRequest request = TextHelpers.createLocationRequest(100, 0L, 0L);
        request.setNumUpdates(1);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.setMockMode(false);
            locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            locationClient.requestLocationUpdates(request, locationCallback, Looper.myLooper());
        }
    }
}
