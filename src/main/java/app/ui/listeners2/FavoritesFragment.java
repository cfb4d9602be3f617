/*
 * Shows the user's favourite files and categories in a paged list or grid, lets the user mark
 * several of them for removal from favourites, and starts uploads from a bottom-sheet source
 * picker. loadFiles fetches pages from the favourites endpoint and merges them into the single
 * response held in items. fileItems is a parallel list of string maps that carries each row's
 * selection state and is rebuilt after every page, so existing marks survive by ID. Selection mode
 * starts in enterSelectionMode, item taps toggle marks, and exitSelectionMode clears every mark.
 * Uploads start with storage permission and an optional location check; camera, recorder and
 * picked-file results then return through onActivityResult to showUploadDialog, which first runs
 * exceedsUploadLimit, while a drive selection goes to CategoryDialog.
 */
package app.ui.listeners2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.functions.layoutManager.BanjiCustomListLayoutManager;
import com.welnolia.banjiapp.ui.dashboard.HomeNavigationActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.helpers.TextHelpers;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.common.FileUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.files.listeners.FavoritesAdapter;
import app.files.dialog.CategoryDialog;
import app.files.dialog.PdfViewerDialog;
import app.files.dialog.ProgressDialogHelper;
import app.filemanager.FileItem;
import app.filemanager.FileListResponse;
import m.e.a.h.i.i0.json.JsonResponse;
import app.network.ApiClient;

public class FavoritesFragment extends Fragment implements View.OnClickListener, FavoritesAdapter.FavoritesCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Compared with a file entry's getDefaultOptions() in onItemClick. An entry whose value equals
     * 0 opens as a folder through the host activity; any other value opens
     * SharedWithMeSubFolderActivity.
     */
    public static final int NONE = 0;
    /**
     * Portal token read from AppUtils in onViewCreated and passed to every API call in this class
     * (storage, favourites, addFavourite and updateView). It stays empty until onViewCreated runs.
     */
    public String accessToken = "";
    /**
     * Upper bound in bytes that exceedsUploadLimit checks. While it holds its initial 0, any file
     * of one byte or more is reported as over this limit.
     */
    public long fileSizeLimit = 0L;
    /**
     * Paging state for loadFiles. page is the next page number to request, totalCount is the
     * largest total the server has reported, and remainingItems is how many items are still
     * unfetched, counted down by 10 per response.
     */
    public int remainingItems = 0, totalCount = 0, page = 1;
    /**
     * hasMoreData is set when remainingItems is still positive after a response. isLoading is
     * cleared at the end of each successful response and reset on an initial load.
     */
    public boolean hasMoreData = false, isLoading = false;
    /**
     * Holds at most one response. The first page is stored at index 0 and later pages are appended
     * into its file list, so every lookup reads items.get(0).getData().getFiles().
     */
    public List<FileListResponse> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public LinearLayout noDataLayout;
    public LinearLayout moreDataProgress;
    public RelativeLayout headerSelectionView;
    public RelativeLayout header;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noDataText, titleText;
    public ProgressDialogHelper helper;
    public RelativeLayout progressView;
    public TextView uploadingText, progressText, selectedCountText;
    public ProgressBar uploadProgressBar;
    public FloatingActionButton uploadButton;
    public ImageView listGridIcon, backImage, clearSelection;
    /**
     * True while selection mode is active. Row taps then toggle marks instead of opening items,
     * and the back button leaves selection mode instead of finishing the activity.
     */
    public boolean isSelected = false;
    /**
     * Selection state parallel to the merged file list, with one map per row holding the string
     * keys SELECTED, ID, TYPE, IS_VERSION_FILE and VERSION_FILE_ID. SELECTED holds "true" or
     * "false" and is compared case-insensitively. The same list object is passed to
     * FavoritesAdapter and is only cleared, never reassigned, so changes show after
     * notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, String>> fileItems = new ArrayList<>();
    public FavoritesAdapter adapter;
    public Uri pendingUri;
    public Location lastKnownLocation;
    public FusedLocationProviderClient locationClient;
    /**
     * Receives the single update requested in requestLocationUpdates and stores it in
     * lastKnownLocation. The drive branch of onActivityResult reads that field for its lat and
     * long values.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);

        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location locations = locationResult.getLastLocation();
            lastKnownLocation = locations;
        }
    };
    public BottomSheetDialog filePickerDialog;
    /**
     * Target URI of a camera capture. It is saved in onSaveInstanceState and restored in onCreate
     * so the 207 result can still find it after the fragment is recreated. When that capture is
     * cancelled, the entry it points to is deleted.
     */
    public Uri cameraUri = null;
    /**
     * Set to "1" when the picked file is a PDF, before PdfViewerDialog is shown.
     */
    public String documentType = "";
    /**
     * Holds a placeholder until a picked or captured file is hashed through prefs.getFileHash in
     * onActivityResult.
     */
    public String attachmentHash = "AttachmentHash";
    public AppUtils prefs;
    /**
     * False after a file chosen with result code 204. True after the 203, 205 and 207 results
     * (video capture, the AUDIO_FILE_PATH file and the camera image).
     */
    public boolean isCapturedImage = false;

    /**
     * Unmarks every row whose ID matches id case-insensitively and is currently selected. It does
     * this by replacing the row's map with a fresh one that has SELECTED false and copies the
     * other four keys. Rows that are already unselected or have other IDs are left alone, and an
     * unknown id changes nothing.
     */
    public final void deselectItem(String id) {
        for (int i = 0; i < fileItems.size(); i++) {
            if (fileItems.get(i).get("ID").equalsIgnoreCase(id) && fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                HashMap<String, String> maps = TextHelpers.singletonStringMap("SELECTED", "false");
                maps.put("ID", fileItems.get(i).get("ID"));
                maps.put("TYPE", fileItems.get(i).get("TYPE"));
                maps.put("IS_VERSION_FILE", fileItems.get(i).get("IS_VERSION_FILE"));
                maps.put("VERSION_FILE_ID", fileItems.get(i).get("VERSION_FILE_ID"));
                fileItems.set(i, maps);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, possibly while the camera
        // activity was open, so the pending capture target is restored.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }

    /**
     * Builds the helpers, binds the views of fragment_favorites and applies localized titles, then
     * starts two requests: the storage query and the first favourites page. AppUtils must be
     * created first because the token, the strings and the layout preference all come from it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = new AppUtils(getActivity());
        accessToken = prefs.getPortalToken();
        helper = new ProgressDialogHelper(getActivity(), prefs);

        backImage = getView().findViewById(R.id.backImgView);
        recyclerView = getView().findViewById(R.id.mRecyclerView);
        progressBar = getView().findViewById(R.id.mProgressBar);
        noDataLayout = getView().findViewById(R.id.noDataAvailText);
        listGridIcon = getView().findViewById(R.id.listGridIcon);
        moreDataProgress = getView().findViewById(R.id.mMoreDataProgress);
        headerSelectionView = getView().findViewById(R.id.headerSelectionView);
        header = getView().findViewById(R.id.header);
        clearSelection = getView().findViewById(R.id.clearSelection);
        selectedCountText = getView().findViewById(R.id.selectedCountText);
        titleText = getView().findViewById(R.id.title);
        noDataText = getView().findViewById(R.id.noDataText);
        uploadButton = getView().findViewById(R.id.uploadFab);
        progressView = getView().findViewById(R.id.ProgressView);
        uploadingText = getView().findViewById(R.id.uploadingText);
        uploadProgressBar = getView().findViewById(R.id.uploadProgressBar);
        progressText = getView().findViewById(R.id.progresText);
        swipeRefresh = getView().findViewById(R.id.mSwipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);


        titleText.setText(ApiClient.getStrings(prefs).getFavourites());
        noDataText.setText(ApiClient.getStrings(prefs).getNoFavouriteAvailable());
        recyclerView.addOnScrollListener(new ScrollStateListener(this));

        backImage.setOnClickListener(this);
        listGridIcon.setOnClickListener(this);
        uploadButton.setOnClickListener(this);

        // The icon shows the layout the toggle will switch to: the list icon while in grid mode,
        // and the grid icon otherwise. onClick swaps the icon the same way.
        if (prefs.isGridLayout()) {
            listGridIcon.setImageResource(R.drawable.ic_list_vertical);
        } else {
            listGridIcon.setImageResource(R.drawable.ic_grid_img);
        }

        clearSelection.setOnClickListener(this);
        // selFavorites is handled by id in onClick, where it removes every marked row from
        // favourites.
        getView().findViewById(R.id.selFavorites).setOnClickListener(this);
        // The storage request runs alongside the first favourites page. FavoritesStorageCallback
        // gets a reference to this fragment.
        ApiClient.getService().getStorage(accessToken).enqueue(new FavoritesStorageCallback(this));
        loadFiles(true);


        // A view receives key events only while it holds focus, so the root is made focusable in
        // touch mode and focused before BackKeyListener is attached.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new BackKeyListener(this));


        // The constant state is cloned and the copy mutated before tinting. The white filter then
        // applies to this copy only, not to other users of the same drawable resource.
        Drawable drawable = getResources().getDrawable(R.drawable.add_white).getConstantState().newDrawable();
        drawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        uploadButton.setImageDrawable(drawable);

    }

    /**
     * Requests page number page from the favourites endpoint and folds the result into items and
     * fileItems. With isInitialLoad true it first resets paging to page 1, replaces items with an
     * empty list and clears fileItems, so the response takes the first-page branch and builds a
     * fresh adapter and layout manager. With false, it appends the next page to the existing list.
     */
    public final void loadFiles(boolean isInitialLoad) {
        progressBar.setVisibility(hasMoreData ? View.GONE : View.VISIBLE);
        if (isInitialLoad) {
            progressBar.setVisibility(View.VISIBLE);
            page = 1;
            remainingItems = 0;
            totalCount = 0;
            hasMoreData = false;
            isLoading = false;
            // Emptying items is what routes the next response into the branch that creates the
            // adapter and layout manager.
            items = new ArrayList<>();
            fileItems.clear();

        }
        HashMap<String, String> param = new HashMap<>();
        param.put("page", page + "");
        Call<FileListResponse> filesList = ApiClient.getService().getFavourites(param, accessToken);
        filesList.enqueue(new Callback<FileListResponse>() {
            @Override
            public void onResponse(@NonNull Call<FileListResponse> call, @NonNull Response<FileListResponse> response) {
                // Both spinners stop as soon as any response arrives, before success is checked.
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                if (response.isSuccessful()) {
                    FileListResponse filesResponse = response.body();


                    // First response after a reset, stored as the base response. An empty file
                    // list shows the no-data view; otherwise a new FavoritesAdapter is attached
                    // with either a two-column GridLayoutManager or the custom list layout
                    // manager, chosen by the saved layout preference.
                    if (items.isEmpty()) {
                        items.add(filesResponse);

                        if (items.get(0).getData().getFiles().isEmpty()) {
                            recyclerView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            adapter = new FavoritesAdapter(fileItems, FavoritesFragment.this, prefs, items, prefs.isGridLayout());
                            recyclerView.setAdapter(adapter);
                            recyclerView.setHasFixedSize(true);
                            RecyclerView.LayoutManager layoutManager = prefs.isGridLayout() ? new GridLayoutManager(getActivity(), 2) : new BanjiCustomListLayoutManager(recyclerView.getAdapter(), false);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Later pages: the held files and the new page's files are copied into one
                        // list that replaces the base response's files. For example, 10 held plus
                        // 10 fetched gives 20 rows, and the adapter is then told to redraw.
                        ArrayList<FileItem> mergedItems = new ArrayList<>();
                        mergedItems.addAll(items.get(0).getData().getFiles());
                        mergedItems.addAll(filesResponse.getData().getFiles());
                        items.get(0).getData().setFiles(mergedItems);
                        adapter.notifyDataSetChanged();
                    }
                    // Second emptiness check after the merge. An empty file list returns here,
                    // before selection state and paging are updated.
                    if (items.isEmpty()) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        recyclerView.suppressLayout(false);
                    } else if (items.get(0).getData() != null) {
                        if (items.get(0).getData().getFiles().isEmpty()) {
                            recyclerView.setVisibility(View.INVISIBLE);
                            recyclerView.suppressLayout(false);
                            noDataLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                    }

                    // Selection marks are copied out before fileItems is rebuilt from the merged
                    // list. Each new row then takes the SELECTED value of any saved map with the
                    // same ID, so rows marked before a page load stay marked and new rows start
                    // unmarked.
                    ArrayList<HashMap<String, String>> selectedFileItems = new ArrayList<>();


                    for (int i = 0; i < fileItems.size(); i++) {
                        HashMap<String, String> maps = new HashMap<>();
                        maps.put("SELECTED", fileItems.get(i).get("SELECTED"));
                        maps.put("ID", fileItems.get(i).get("ID"));
                        maps.put("TYPE", fileItems.get(i).get("TYPE"));
                        maps.put("IS_VERSION_FILE", fileItems.get(i).get("IS_VERSION_FILE"));
                        maps.put("VERSION_FILE_ID", fileItems.get(i).get("VERSION_FILE_ID"));
                        selectedFileItems.add(maps);
                    }
                    fileItems.clear();

                    for (int i = 0; i < items.get(0).getData().getFiles().size(); i++) {
                        HashMap<String, String> maps = TextHelpers.singletonStringMap("SELECTED", "false");
                        maps.put("ID", items.get(0).getData().getFiles().get(i).getId());
                        maps.put("TYPE", items.get(0).getData().getFiles().get(i).getType());
                        // getIsVersion() of 1 becomes "TRUE". A null version id is stored as an
                        // empty string, so the map never holds null for that key.
                        maps.put("IS_VERSION_FILE", items.get(0).getData().getFiles().get(i).getIsVersion() == 1 ? "TRUE" : "FALSE");
                        maps.put("VERSION_FILE_ID", items.get(0).getData().getFiles().get(i).getVersionId() == null ? "" : items.get(0).getData().getFiles().get(i).getVersionId());
                        // If several saved maps share an ID, the last match decides the mark.
                        for (int j = 0; j < selectedFileItems.size(); j++) {
                            if (selectedFileItems.get(j).get("ID").equalsIgnoreCase(items.get(0).getData().getFiles().get(i).getId())) {
                                maps.put("SELECTED", selectedFileItems.get(j).get("SELECTED"));
                            }
                        }
                        fileItems.add(maps);
                    }


                    moreDataProgress.setVisibility(View.GONE);
                    // Update total count and reduce remaining items
                    int updatedTotal = filesResponse.getData().getTotalCount();
                    // totalCount only grows: a later page reporting 20 after an earlier 25 keeps
                    // 25.
                    totalCount = (updatedTotal > totalCount) ? updatedTotal : totalCount;

                    // remainingItems starts from totalCount on the first page and then drops by 10
                    // per response. With a total of 25: 25−10=15, so page becomes 2; then 15−10=5,
                    // so page becomes 3; then 5−10=−5, so hasMoreData turns false and page returns
                    // to 1.
                    int itemsLeft = remainingItems > 0 ? remainingItems : totalCount;
                    remainingItems = itemsLeft - 10;
                    // Determine whether there are more items to load
                    if (remainingItems > 0) {
                        hasMoreData = true;
                        ++page;
                    } else {
                        hasMoreData = false;
                        page = 1;
                    }

                    recyclerView.suppressLayout(false);
                    isLoading = false;
                } else {
                    prefs.triggerFeedback(null);
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(@NonNull Call<FileListResponse> call, @NonNull Throwable t) {
                swipeRefresh.setRefreshing(false);
                prefs.triggerFeedback(null);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Dispatches by view id. Back leaves selection mode if it is active and finishes the host
     * activity only otherwise. The layout toggle stores the opposite layout in both the preference
     * and AppState.layoutType, then reloads from page 1, because the adapter and layout manager
     * are only created in the first-page branch of loadFiles.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == backImage.getId()) {
            if (isSelected) {
                exitSelectionMode();
                return;
            }
            getActivity().finish();
        } else if (view.getId() == listGridIcon.getId()) {
            prefs.bounceViewStrong(view);
            prefs.disableClickTemporarily(view);

            if (prefs.isGridLayout()) {
                prefs.savePreference("DEFAULT_LAYOUT_TYPE", "list");
                AppState.layoutType = "list";
                listGridIcon.setImageResource(R.drawable.ic_grid_img);
            } else {
                prefs.savePreference("DEFAULT_LAYOUT_TYPE", "grid");
                AppState.layoutType = "grid";
                listGridIcon.setImageResource(R.drawable.ic_list_vertical);
            }

            loadFiles(true); // reload & apply new layout
        } else if (view.getId() == clearSelection.getId()) {
            prefs.bounceViewStrong(view);
            exitSelectionMode();
        } else if (view.getId() == R.id.selFavorites) {
            prefs.bounceViewStrong(view);
            prefs.disableClickTemporarily(view);
            // Empty ids with selectedData true make submitSelection collect every marked row
            // instead of a single item.
            submitSelection("", "", false, true);
        } else if (view.getId() == R.id.uploadFab) {
            prefs.bounceViewStrong(view);
            prefs.disableClickTemporarily(view);
            startUpload();
        }

    }


    /**
     * Builds a non-cancelable dialog with the given title and message, so back presses and outside
     * taps don't close it; the close icon has its own listener. FLAG_SECURE keeps the window out
     * of screenshots and the recent-apps preview.
     */
    public final void showSizeDialog(String message, String title) {

        Dialog fileSizeDialog = new Dialog(getActivity(), R.style.CustomAlertDialog);
        fileSizeDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        fileSizeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        fileSizeDialog.setContentView(R.layout.design_file_size_dialog);
        fileSizeDialog.setCancelable(false);


        ImageView closeImage = fileSizeDialog.findViewById(R.id.closeImg);
        TextView contentText = fileSizeDialog.findViewById(R.id.mTextSmall);
        TextView titleText = fileSizeDialog.findViewById(R.id.mTextTitle);

        titleText.setText(title);
        contentText.setText(message);

        closeImage.setOnClickListener(new FavoritesFileSizeDialogCloseListener(fileSizeDialog));

        fileSizeDialog.show();

    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed, so the caller
     * continues.
     */
    public void showAlertDialog(String title, String message) {
        try {
            new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(prefs).getOk(), AlertDismissClickListener.INSTANCE)
                    .setNegativeButton("", NoOpAlertDialogListener.INSTANCE)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown after a permission is denied, with a button that opens the app settings. The cancel
     * button has no listener, so it just dismisses the dialog.
     */
    public final void showPermissionDialog(String message, String title) {
        try {
            new MaterialAlertDialogBuilder(getActivity(), R.style.RoundedShapeDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(prefs).getOpenSettings(), new AppSettingsDialogListener(this))
                    .setNegativeButton(ApiClient.getStrings(prefs).getCancel(), null)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row tap. In selection mode it flips the row's mark and refreshes the counter, which ends
     * selection mode at zero. Otherwise, a file entry with default options 0 opens as a folder in
     * the host, which must be a HomeNavigationActivity for the cast. Other file entries open
     * SharedWithMeSubFolderActivity with shareable "0", and a non-file entry is removed from
     * favourites as a single category. Selection mode is then cleared.
     */
    public void onItemClick(int position, View view, boolean isFile, FrameLayout checkedLayout, FrameLayout uncheckedLayout) {
        if (items.isEmpty()) {
            return;
        }
        if (isSelected) {
            if (isItemSelected(items.get(0).getData().getFiles().get(position).getId())) {
                checkedLayout.setVisibility(View.VISIBLE);
                uncheckedLayout.setVisibility(View.GONE);
                deselectItem(items.get(0).getData().getFiles().get(position).getId());
            } else {
                checkedLayout.setVisibility(View.GONE);
                uncheckedLayout.setVisibility(View.VISIBLE);
                updateItemSelection("true", items.get(0).getData().getFiles().get(position).getId(), items.get(0).getData().getFiles().get(position).getType(), items.get(0).getData().getFiles().get(position).getIsVersion() == 1 ? "TRUE" : "FALSE", items.get(0).getData().getFiles().get(position).getVersionId());
            }
            updateSelectionCount();
            return;
        }
        if (isFile) {
            if (items.get(0).getData().getFiles().get(position).getDefaultOptions() == NONE) {
                Toast.makeText(getActivity(), getString(R.string.opening), Toast.LENGTH_SHORT).show();
                String id = items.get(0).getData().getFiles().get(position).getId();
                String name = items.get(0).getData().getFiles().get(position).getCategoryName();
                String isFavourite = items.get(0).getData().getFiles().get(position).getIsFavourite() == 1 ? "true" : "false";
                ((HomeNavigationActivity) getActivity()).openFolder(true, id, name, isFavourite);
            } else {
                Intent intent = new Intent(getActivity(), SharedWithMeSubFolderActivity.class);
                Bundle b = new Bundle();
                b.putString("categoryId", items.get(0).getData().getFiles().get(position).getId());
                b.putString("categoryName", items.get(0).getData().getFiles().get(position).getCategoryName());
                b.putString("shareable", "0");
                intent.putExtras(b);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }

        } else {
            prefs.bounceViewStrong(view);
            submitSelection("", items.get(0).getData().getFiles().get(position).getId(), false, false);
        }
        exitSelectionMode();
    }

    /**
     * Second row callback. Selection-mode handling matches onItemClick. Otherwise selection is
     * cleared first; a file entry with default options 1 opens ViewFilesDetailsActivity, and other
     * file entries go to OpenFileDetailsTask after a delay. A non-file entry is removed from
     * favourites by its version id when it has one, and by its id otherwise.
     */
    public void onItemAction(int position, View view, boolean isFile, FrameLayout checkedLayout, FrameLayout uncheckedLayout) {
        if (items.isEmpty()) {
            return;
        }
        if (isSelected) {
            if (isItemSelected(items.get(0).getData().getFiles().get(position).getId())) {
                checkedLayout.setVisibility(View.VISIBLE);
                uncheckedLayout.setVisibility(View.GONE);
                deselectItem(items.get(0).getData().getFiles().get(position).getId());
            } else {
                checkedLayout.setVisibility(View.GONE);
                uncheckedLayout.setVisibility(View.VISIBLE);
                updateItemSelection("true", items.get(0).getData().getFiles().get(position).getId(), items.get(0).getData().getFiles().get(position).getType(), items.get(0).getData().getFiles().get(position).getIsVersion() != 1 ? "FALSE" : "TRUE", items.get(0).getData().getFiles().get(position).getVersionId());
            }
            updateSelectionCount();
            return;
        }
        exitSelectionMode();
        if (isFile) {
            prefs.bounceViewStrong(view);
            prefs.disableClickTemporarily(view);
            if (items.get(0).getData().getFiles().get(position).getDefaultOptions() == 1) {

                Intent intent = new Intent(getActivity(), ViewFilesDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("FILE_DESCRIPTION", items.get(0).getData().getFiles().get(position).getDescription());
                bundle.putString("FILE_HASH_KEY", "");
                bundle.putString("FILE_NAME", items.get(0).getData().getFiles().get(position).getFileName());
                bundle.putString("FILE_ID", items.get(0).getData().getFiles().get(position).getId());
                // Reads the first attachment, so the entry's files list must hold at least one
                // element here.
                bundle.putString("FILE_TYPE", items.get(0).getData().getFiles().get(position).getFiles().get(0).getFileType());
                bundle.putString("FormattedFileSize", "" + prefs.formatFileSize(items.get(0).getData().getFiles().get(position).getFiles().get(0).getFileSize()));
                bundle.putString("mIsFavourite", "" + items.get(0).getData().getFiles().get(position).getIsFavourite());
                bundle.putString("FROM_SHARED", "TRUE");
                bundle.putString("DOWNLOAD", "");
                bundle.putString("SHARE", "");
                bundle.putString("OPEN_SHAREDWITHME_FILE", "true");
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            } else {
                // new Handler() binds to the Looper of the calling thread, so OpenFileDetailsTask
                // runs on that thread after 200 ms.
                new Handler().postDelayed(new OpenFileDetailsTask(this, position), 200L);
            }
        } else {
            prefs.bounceViewStrong(view);
            submitSelection(items.get(0).getData().getFiles().get(position).getVersionId() != null ? items.get(0).getData().getFiles().get(position).getVersionId() : "", items.get(0).getData().getFiles().get(position).getId(), true, false);
        }
    }

    /**
     * Starts selection mode with the row at position marked. It does nothing if selection mode is
     * already active. The selection header and the remove button are passed to
     * prefs.hideViewThenRun, and the counter is refreshed.
     */
    public final void enterSelectionMode(int position, FrameLayout checkedLayout, FrameLayout uncheckedLayout) {
        if (isSelected) {
            return;
        }
        isSelected = true;
        prefs.hideViewThenRun(headerSelectionView, 100, R.anim.fadein);
        prefs.hideViewThenRun(getView().findViewById(R.id.selFavorites), 100, R.anim.enter);

        updateItemSelection("true", items.get(0).getData().getFiles().get(position).getId(), items.get(0).getData().getFiles().get(position).getType(), items.get(0).getData().getFiles().get(position).getIsVersion() == 1 ? "TRUE" : "FALSE", items.get(0).getData().getFiles().get(position).getVersionId());

        checkedLayout.setVisibility(View.GONE);
        uncheckedLayout.setVisibility(View.VISIBLE);

        updateSelectionCount();
    }

    /**
     * Leaves selection mode by rebuilding fileItems from the current file list with every row
     * unselected, then redraws the adapter and swaps the headers. With no loaded response or an
     * empty file list, fileItems stays empty.
     */
    public final void exitSelectionMode() {
        isSelected = false;
        fileItems.clear();

        if (items != null && !items.isEmpty() && !items.get(0).getData().getFiles().isEmpty()) {
            for (int i = 0; i < items.get(0).getData().getFiles().size(); i++) {
                HashMap<String, String> maps = TextHelpers.singletonStringMap("SELECTED", "false");
                maps.put("ID", items.get(0).getData().getFiles().get(i).getId());
                maps.put("TYPE", items.get(0).getData().getFiles().get(i).getType());
                maps.put("IS_VERSION_FILE", items.get(0).getData().getFiles().get(i).getIsVersion() == 1 ? "TRUE" : "FALSE");
                maps.put("VERSION_FILE_ID", items.get(0).getData().getFiles().get(i).getVersionId() == null ? "" : items.get(0).getData().getFiles().get(i).getVersionId());
                fileItems.add(maps);
            }
        }
        adapter.notifyDataSetChanged();
        prefs.hideViewThenRun(header, 100, R.anim.fadein);
        prefs.showViewDelayed(headerSelectionView, 100, R.anim.fadeout);
    }

    /**
     * Replaces the map of each row whose ID matches id with one built from the given values. It
     * never adds rows, so an id missing from fileItems is ignored; a row can only be marked after
     * loadFiles has created it.
     */
    public final void updateItemSelection(String selected, String id, String type, String isVersionFile, String versionFileId) {
        for (int i = 0; i < fileItems.size(); i++) {
            if (fileItems.get(i).get("ID").equalsIgnoreCase(id)) {
                HashMap<String, String> maps = TextHelpers.stringMapOfTwo("SELECTED", selected, "ID", id);
                maps.put("TYPE", type);
                maps.put("IS_VERSION_FILE", isVersionFile);
                maps.put("VERSION_FILE_ID", versionFileId);
                fileItems.set(i, maps);
            }
        }
    }

    /**
     * Counts the rows whose SELECTED is "true" and shows that number. Reaching 0, for example
     * after the last row is unmarked, leaves selection mode.
     */
    public final void updateSelectionCount() {
        prefs.bounceViewStrong(selectedCountText);
        int selectedCount = 0;
        for (int i = 0; i < fileItems.size(); i++) {
            if (fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                selectedCount++;
            }
        }
        TextHelpers.setNumericText(selectedCount, "", selectedCountText);
        if (selectedCount == 0) {
            exitSelectionMode();
        }

    }

    /**
     * Returns true at the first row with this ID (case-insensitive) whose SELECTED is "true", and
     * false for an unknown ID.
     */
    public final boolean isItemSelected(String Id) {
        boolean selectedItem = false;
        for (int i = 0; i < fileItems.size(); i++) {
            if (fileItems.get(i).get("ID").equalsIgnoreCase(Id) && fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                selectedItem = true;
                break;
            }
        }
        return selectedItem;
    }

    /**
     * Sends isFavourite "0" through addFavourite, either for the marked rows or for one item, then
     * reloads from page 1 on success. With selectedData true, marked categories go under
     * categoryId, marked version files under versionIds using VERSION_FILE_ID, and other marked
     * files under fileId; a key is added only when its list is non-empty. With selectedData false,
     * a non-file id goes under categoryId, and a file goes under fileId, or under versionIds when
     * versionId is non-empty.
     */
    public final void submitSelection(String versionId, String id, boolean isFile, boolean selectedData) {

        HashMap<String, String> param = TextHelpers.singletonStringMap("isFavourite", "0");


        ArrayList<String> categories = new ArrayList<String>();
        ArrayList<String> selectedFiles = new ArrayList<String>();
        ArrayList<String> selectedVersionIds = new ArrayList<String>();

        boolean hasCategories = false, hasFiles = false, hasVerisons = false;
        if (selectedData) {
            for (int i = 0; i < fileItems.size(); i++) {
                if (fileItems.get(i).get("TYPE").equalsIgnoreCase("category") && fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                    hasCategories = true;
                    categories.add(fileItems.get(i).get("ID"));
                } else if (fileItems.get(i).get("TYPE").equalsIgnoreCase("file") && fileItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                    if (fileItems.get(i).get("IS_VERSION_FILE").equalsIgnoreCase("true")) {
                        hasVerisons = true;
                        selectedVersionIds.add(fileItems.get(i).get("VERSION_FILE_ID"));
                    } else {
                        hasFiles = true;
                        selectedFiles.add(fileItems.get(i).get("ID"));
                    }
                }
            }
            if (hasCategories) {
                TextHelpers.putJsonOfList(categories, param, "categoryId");
            }
            if (hasFiles) {
                TextHelpers.putJsonOfList(selectedFiles, param, "fileId");
            }

            if (hasVerisons) {
                TextHelpers.putJsonOfList(selectedVersionIds, param, "versionIds");
            }
            // Selection is cleared after the ids are collected and before the request is sent, so
            // the marks are gone whether or not the request succeeds.
            exitSelectionMode();
        } else {
            if (!isFile) {
                TextHelpers.addAndPutJsonList(categories, id, categories, param, "categoryId");
            } else {
                if (versionId.equalsIgnoreCase("")) {
                    TextHelpers.addAndPutJsonList(selectedFiles, id, selectedFiles, param, "fileId");
                } else {
                    TextHelpers.addAndPutJsonList(selectedFiles, versionId, selectedFiles, param, "versionIds");

                }
            }
        }

        progressBar.setVisibility(View.VISIBLE);
        Call<Object> removeFavorites = ApiClient.getService().addFavourite(param, accessToken);
        removeFavorites.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                prefs.triggerFeedback(null);
                // Only a successful response reloads the list. On failure, the removed items stay
                // on screen.
                if (response.isSuccessful()) {
                    prefs.showSnackbar(prefs.getRootView(getActivity()), ApiClient.getStrings(prefs).getRemoveFavSuccess(), 2000);
                    loadFiles(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                prefs.triggerFeedback(null);


            }
        });

    }

    /**
     * Builds the upload-source bottom sheet: a localized label for each row, the create-folder row
     * shown and the signature row hidden, then one listener per source. The title defaults to the
     * select-source string and is replaced by title when that is non-empty. Each picker listener
     * receives closeImage along with this fragment.
     */
    public final void showFilePicker(String title) {
        filePickerDialog = new BottomSheetDialog(getActivity());
        filePickerDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (filePickerDialog.isShowing()) {
            return;
        }

        filePickerDialog.setCancelable(false);
        filePickerDialog.setContentView(R.layout.design_file_picker);


        ImageView closeImage = filePickerDialog.findViewById(R.id.closeImg);

        TextView titleText = filePickerDialog.findViewById(R.id.titleText);

        titleText.setText(ApiClient.getStrings(prefs).getSelectSource());

        if (!title.equalsIgnoreCase("")) {
            titleText.setText(title);
        }

        ((TextView) filePickerDialog.findViewById(R.id.createFolderTitle)).setText(ApiClient.getStrings(prefs).getCreateFolderTitle());
        ((TextView) filePickerDialog.findViewById(R.id.createFolderDesc)).setText(ApiClient.getStrings(prefs).getCreateFolderDescription());

        ((TextView) filePickerDialog.findViewById(R.id.selectPhotoTitle)).setText(ApiClient.getStrings(prefs).getPhotoTitle());
        ((TextView) filePickerDialog.findViewById(R.id.selectPhotoDesc)).setText(ApiClient.getStrings(prefs).getPhotoDescription());

        ((TextView) filePickerDialog.findViewById(R.id.selectVideoTitle)).setText(ApiClient.getStrings(prefs).getVideoTitle());
        ((TextView) filePickerDialog.findViewById(R.id.selectVideoDesc)).setText(ApiClient.getStrings(prefs).getVideoDesc());

        ((TextView) filePickerDialog.findViewById(R.id.selectAudioTitle)).setText(ApiClient.getStrings(prefs).getAudioTitle());
        ((TextView) filePickerDialog.findViewById(R.id.selectAudioDesc)).setText(ApiClient.getStrings(prefs).getAudioDesc());

        ((TextView) filePickerDialog.findViewById(R.id.selectCameraTitle)).setText(ApiClient.getStrings(prefs).getCameraTitle());
        ((TextView) filePickerDialog.findViewById(R.id.selectCameraDesc)).setText(ApiClient.getStrings(prefs).getCameraDesc());

        ((TextView) filePickerDialog.findViewById(R.id.selectFileTitle)).setText(ApiClient.getStrings(prefs).getFileTitle());
        ((TextView) filePickerDialog.findViewById(R.id.selectFileDesc)).setText(ApiClient.getStrings(prefs).getFileDesc());

        ((TextView) filePickerDialog.findViewById(R.id.recordVideoTitle)).setText(ApiClient.getStrings(prefs).getRecordTitle());
        ((TextView) filePickerDialog.findViewById(R.id.recordVideoDesc)).setText(ApiClient.getStrings(prefs).getRecordVideoDesc());

        ((TextView) filePickerDialog.findViewById(R.id.recordAudioTitle)).setText(ApiClient.getStrings(prefs).getRecordTitle());
        ((TextView) filePickerDialog.findViewById(R.id.recordAudioDesc)).setText(ApiClient.getStrings(prefs).getRecordAudioDesc());

        ((TextView) filePickerDialog.findViewById(R.id.googleDriveTitleText)).setText(ApiClient.getStrings(prefs).getUploadFromGoogleDrive());
        ((TextView) filePickerDialog.findViewById(R.id.googleDriveHintText)).setText(ApiClient.getStrings(prefs).getUploadFromDrive());

        LinearLayout signatureLayout2 = filePickerDialog.findViewById(R.id.createFolderLayout);
        LinearLayout signatureLayout = filePickerDialog.findViewById(R.id.bSignLayout);
        LinearLayout sourceImage = filePickerDialog.findViewById(R.id.sourceImage);
        LinearLayout sourceVideo = filePickerDialog.findViewById(R.id.sourceVideo);
        LinearLayout sourceAudio = filePickerDialog.findViewById(R.id.sourceAudio);
        LinearLayout sourceFile = filePickerDialog.findViewById(R.id.sourceFile);
        LinearLayout sourceRecordVideo = filePickerDialog.findViewById(R.id.sourceRecordVideo);
        LinearLayout sourceRecordAudio = filePickerDialog.findViewById(R.id.sourceRecordAudio);
        LinearLayout sourceCaptureImage = filePickerDialog.findViewById(R.id.sourceCaptureImage);

        signatureLayout2.setVisibility(View.VISIBLE);
        signatureLayout.setVisibility(View.GONE);


        filePickerDialog.findViewById(R.id.sourceGoogleDrive).setVisibility(View.VISIBLE);



        filePickerDialog.findViewById(R.id.sourceGoogleDrive).setOnClickListener(new GoogleDriveClickListener(this));
        signatureLayout.setOnClickListener(new SignOptionListener(this));


        signatureLayout2.setOnClickListener(new CreateCategoryClickListener(this));

        closeImage.setOnClickListener(new FavoritesPickerDismissListener(this));

        sourceImage.setOnClickListener(new PickImageClickListener(this, closeImage));

        // One listener class serves video, any-file and audio picking; only the MIME filter passed
        // to it differs.
        sourceVideo.setOnClickListener(new FilePickClickListener(this, closeImage, "video/*"));

        sourceFile.setOnClickListener(new FilePickClickListener(this, closeImage, "*/*"));

        sourceAudio.setOnClickListener(new FilePickClickListener(this, closeImage, "audio/*"));

        sourceRecordVideo.setOnClickListener(new RecordVideoListener(this, closeImage));

        sourceRecordAudio.setOnClickListener(new RecordAudioPermissionListener(this, closeImage));

        sourceCaptureImage.setOnClickListener(new FavoritesCaptureImageClickListener(this, closeImage));


        filePickerDialog.show();

    }

    /**
     * Entry point of the upload button. Once storage permissions are granted, it reads savefileloc
     * from the user profile. A value of "1" makes it check the location settings and fetch the
     * last known location. Any other value, including a missing profile or a JSON error, opens the
     * source picker directly.
     */
    public final void startUpload() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        PermissionRequester.requestPermissions(
                getActivity(),
                permissions,
                null,
                null,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        String savefileloc = "";
                        try {
                            savefileloc = prefs.getUserProfile() != null ? prefs.getUserProfile().getString("savefileloc") : "";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (savefileloc.equalsIgnoreCase("1")) {
                            if (prefs.hasLocationPermission()) {
                                FragmentActivity activity = getActivity();

                                GoogleApiClient googleApiClient =
                                        new GoogleApiClient.Builder(getActivity())
                                                .addApi(LocationServices.API)
                                                .build();
                                googleApiClient.connect();

                                // Asks for a single high-accuracy update with zero intervals, the
                                // same request that requestLocationUpdates builds. setAlwaysShow
                                // asks the settings check to always show its resolution dialog.
                                LocationRequest locationRequest =
                                        TextHelpers.createLocationRequest(LocationRequest.PRIORITY_HIGH_ACCURACY, 0L, 0L);

                                locationRequest.setNumUpdates(1);

                                LocationSettingsRequest.Builder builder =
                                        new LocationSettingsRequest.Builder()
                                                .addLocationRequest(locationRequest);
                                builder.setAlwaysShow(true);

                                PendingResult<LocationSettingsResult> result =
                                        LocationServices.SettingsApi
                                                .checkLocationSettings(googleApiClient, builder.build());

                                // The API client is disconnected as soon as the settings result
                                // arrives. LocationResultCallback then handles the result, using
                                // the activity captured before the request.
                                result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                                    @Override
                                    public void onResult(@NonNull LocationSettingsResult settingsResult) {
                                        googleApiClient.disconnect();
                                        new LocationResultCallback(activity).onResult(settingsResult);
                                    }
                                });

                                // Both paths that lack location permission call
                                // prefs.requestLocationPermission instead of fetching a location,
                                // and the picker is not opened from those paths.
                                if (prefs.hasLocationPermission()) {
                                    locationClient = LocationServices.getFusedLocationProviderClient(getActivity());

                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                                            == PackageManager.PERMISSION_GRANTED
                                            || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                            == PackageManager.PERMISSION_GRANTED) {

                                        // The last known location is handed to
                                        // LocationResultListener. A failure goes to
                                        // FailureLogListenerB, which is tied to the activity's
                                        // lifecycle.
                                        locationClient.getLastLocation()
                                                .addOnCompleteListener(new LocationResultListener(FavoritesFragment.this))
                                                .addOnFailureListener(getActivity(), FailureLogListenerB.INSTANCE);
                                    }
                                } else {
                                    prefs.requestLocationPermission(getActivity());
                                }

                            } else {
                                prefs.requestLocationPermission(getActivity());
                            }
                        } else {
                            showFilePicker("");
                        }
                    }

                });

    }

    /**
     * Asks the fused provider for one high-accuracy update, delivered to locationCallback on the
     * calling thread's Looper, so it must run on a thread that has one. Without fine or coarse
     * permission it returns before using the client.
     */
    public final void requestLocationUpdates() {
        LocationRequest locationRequest = TextHelpers.createLocationRequest(LocationRequest.PRIORITY_HIGH_ACCURACY, 0L, 0L);
        locationRequest.setNumUpdates(1);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationClient.setMockMode(false);
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    /**
     * Turns off location saving on the server by sending savefileloc "0" with the profile's
     * country code and mobile number. mobile_number is read first, and mobile is used when that is
     * empty. A missing profile or a JSON error leaves the value empty. On a body code of "200",
     * the returned profile is saved and a 15-second snackbar with an OK action confirms it.
     * Failures are ignored.
     */
    public final void submitRequest() {
        HashMap<String, String> param = TextHelpers.singletonStringMap("savefileloc", "0");

        String code = "";
        try {
            if (prefs.getUserProfile() != null) {
                code = prefs.getUserProfile().getString("country_code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("country_code", code);

        String mobileNumber = "";
        try {
            if (prefs.getUserProfile() != null) {
                mobileNumber = prefs.getUserProfile().getString("mobile_number");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if ((mobileNumber == null || mobileNumber.isEmpty()) && prefs.getUserProfile() != null) {
                mobileNumber = prefs.getUserProfile().getString("mobile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("mobile", mobileNumber);

        Call<JsonResponse> regCall = ApiClient.getService().updateView(param, accessToken);
        regCall.enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(@NonNull Call<JsonResponse> call, @NonNull Response<JsonResponse> response) {
                if (response.isSuccessful()) {
                    JsonResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        if (jsonResponse.getCode().equalsIgnoreCase("200")) {
                            prefs.saveUserProfile(jsonResponse);
                            Snackbar snackbar = Snackbar.make(getView(), ApiClient.getStrings(prefs).getSaveFileLocationDisabled(), 15000);
                            snackbar.setAction(ApiClient.getStrings(prefs).getOk(), new SnackbarDismissListener(snackbar));
                            snackbar.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonResponse> call, @NonNull Throwable throwable) {

            }
        });
    }

    /**
     * Checks the file size, then shows the category sheet that collects category, description and
     * privacy for UploadClickListener on the submit button. An over-limit file returns before the
     * sheet opens. If resolving the path throws, the exception is caught, the size check is
     * skipped and the sheet still opens.
     */
    public final void showUploadDialog(Uri data, String name) {
        long fileSize = 0;
        try {
            FileUtils filePathResolver = new FileUtils(getActivity());

            String filePath = filePathResolver.getPath(data);
            File file = new File(filePath);
            fileSize = file.length();

            if (exceedsUploadLimit(fileSize)) {
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A mutable one-element holder, starting empty, passed to
        // FavoritesCategoryPickClickListener so it can store the chosen id.
        String[] categoryId = new String[]{""};
        BottomSheetDialog chooseCategoryDialog = new BottomSheetDialog(getActivity(), R.style.MyBottomSheetDialog);
        chooseCategoryDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        chooseCategoryDialog.setCancelable(false);
        chooseCategoryDialog.setDismissWithAnimation(true);
        chooseCategoryDialog.setContentView(R.layout.design_choose_category);
        // The sheet opens fully expanded instead of peeking, and FLAG_SECURE on its window keeps
        // it out of screenshots.
        chooseCategoryDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        ImageView closeImage = chooseCategoryDialog.findViewById(R.id.closeImg);

        TextView categories = chooseCategoryDialog.findViewById(R.id.select);
        TextView categoriesOne = chooseCategoryDialog.findViewById(R.id.selectOne);
        TextView categoriesTwo = chooseCategoryDialog.findViewById(R.id.selectTwo);
        TextView categoriesThree = chooseCategoryDialog.findViewById(R.id.selectThree);

        TextView titleText = chooseCategoryDialog.findViewById(R.id.titleText);
        CircularProgressButton btnSubmit = chooseCategoryDialog.findViewById(R.id.btnSubmit);
        TextInputEditText mShortDesc = chooseCategoryDialog.findViewById(R.id.descText);
        mShortDesc.requestFocus();

        ((TextView) chooseCategoryDialog.findViewById(R.id.titleText)).setText(ApiClient.getStrings(prefs).getChooseCategory());
        mShortDesc.setHint(ApiClient.getStrings(prefs).getAddDescription());
        btnSubmit.setText(ApiClient.getStrings(prefs).getSubmit());

        categories.setOnClickListener(new FavoritesCategoryPickClickListener(this, chooseCategoryDialog, categories, categoryId));

        closeImage.setOnClickListener(new SheetDismissListener(this, chooseCategoryDialog));

        // Privacy starts as "private". PrivacyMenuOpener and UploadClickListener receive the same
        // holder, so a value set through the menu reaches the submit listener.
        AtomicReference<String> privacy = new AtomicReference<>("private");
        TextView mFilePrivacy = chooseCategoryDialog.findViewById(R.id.filePrivacyText);
        mFilePrivacy.setVisibility(View.VISIBLE);
        StringBuilder stringBuilder = new StringBuilder();
        TextHelpers.appendResourceAndString(prefs, stringBuilder, ": ");
        mFilePrivacy.setText(stringBuilder.append(ApiClient.getStrings(prefs).getPrivateLabel()).toString());
        mFilePrivacy.setOnClickListener(new PrivacyMenuOpener(this, mFilePrivacy, privacy));

        btnSubmit.setOnClickListener(new UploadClickListener(this, btnSubmit, chooseCategoryDialog, mShortDesc, data, name, privacy));

        chooseCategoryDialog.show();
    }

    /**
     * Reports whether fileSize exceeds either the user setting, counted in megabytes of 1,000,000
     * bytes, or the byte limit in fileSizeLimit. A dialog is shown for each limit passed, so both
     * may appear. For example, a setting of "30" gives 30,000,000 bytes, and a 31,000,000-byte
     * file triggers the first dialog. If the setting is not a number, the exception is caught and
     * false is returned with no dialog.
     */
    public final boolean exceedsUploadLimit(long fileSize) {
        try {
            boolean exceedsUserLimitMB = fileSize > Long.parseLong(prefs.getSecurePreference("SETTINGS_DEFAULT_FILE_UPLOAD_LIMIT")) * 1000000L;
            if (exceedsUserLimitMB) {
                showSizeDialog(ApiClient.getStrings(prefs).getFileNotMoreThen30mb(), ApiClient.getStrings(prefs).getLargeFile());
            }
            boolean exceedsAdminLimit = fileSize > fileSizeLimit;
            if (exceedsAdminLimit) {
                String formattedSize = prefs.formatFileSize(fileSizeLimit);
                // A negative limit is shown as "0.00 Bytes" instead of the formatted value.
                String sizeStr = fileSizeLimit < 0 ? "0.00 Bytes" : formattedSize;
                showSizeDialog(ApiClient.getStrings(prefs).getMaxFileSizeLimit() + " " + sizeStr + " " + ApiClient.getStrings(prefs).getFileSizeLimitSuffix(), ApiClient.getStrings(prefs).getSizeLimit());
            }
            return exceedsUserLimitMB || exceedsAdminLimit;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the system video recorder at high quality (EXTRA_VIDEO_QUALITY 1), limited to local
     * content. Its result comes back to onActivityResult with code 203.
     */
    public void startVideoCapture() {
        Intent videoCapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videoCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        videoCapture.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(videoCapture, 203);
    }

    /**
     * Routes each activity result by request code. Codes 203, 204 and 207 pass the returned video,
     * the picked file or the camera image to showUploadDialog, and 205 passes the file at the
     * AUDIO_FILE_PATH preference; each of these hashes the file into attachmentHash. Code 1009
     * sends a drive selection to CategoryDialog, and 211 and 1024 handle results unrelated to
     * uploads. The upload branches return early unless the result is RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1009 && data != null) {
            // The drive branch needs only non-null data carrying the googleDriveAuthResult extra;
            // it does not check the result code.
            if (data.getStringExtra("googleDriveAuthResult") != null) {
                // The size comes from the static app.ui.text.AppState.driveFileSize, not from the
                // intent. It is checked against both limits and also written into the bundle as
                // "size".
                long mSize = (app.ui.text.AppState.driveFileSize);
                if (exceedsUploadLimit(mSize)) {
                    return;
                }
                Bundle selectedDriveFile = new Bundle();
                String savefileloc = "";
                try {
                    if (prefs.getUserProfile() != null) {
                        savefileloc = prefs.getUserProfile().getString("savefileloc");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Coordinates are sent only when savefileloc is "1" and a location has been
                // received; otherwise both are "0.0".
                if (savefileloc.equalsIgnoreCase("1")) {
                    selectedDriveFile.putString("lat", lastKnownLocation == null ? "0.0" : lastKnownLocation.getLatitude() + "");
                    selectedDriveFile.putString("long", lastKnownLocation == null ? "0.0" : lastKnownLocation.getLongitude() + "");
                } else {
                    selectedDriveFile.putString("lat", "0.0");
                    selectedDriveFile.putString("long", "0.0");
                }

                selectedDriveFile.putString("fileName", data.getStringExtra("fileName"));
                selectedDriveFile.putString("googleFileId", data.getStringExtra("googleFileId"));
                selectedDriveFile.putString("mimeType", data.getStringExtra("mimeType"));
                selectedDriveFile.putString("webContentLink", data.getStringExtra("webContentLink"));
                selectedDriveFile.putString("size", mSize + "");

                // The bundle is handed to CategoryDialog, which takes the flow from here.
                // FavoritesCategorySavedListener receives its result.
                new CategoryDialog(prefs, getActivity(), selectedDriveFile, "", new FavoritesCategorySavedListener(this));
            }
        } else if (requestCode == 204 && data != null) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            try {
                File direct = new File(Environment.getExternalStorageDirectory() + "/Documents/BanjiFiles/");
                direct.mkdir();

                Uri returnUri = data.getData();

                prefs.getFileExtension(String.valueOf(returnUri));

                ContentResolver contentResolver = getActivity().getContentResolver();
                // A PDF opens PdfViewerDialog and still continues to the MIME check below, so a
                // supported PDF also opens the upload sheet. ContentResolver.getType can return
                // null; equalsIgnoreCase then throws, and the outer catch ends the branch.
                String mimeType = contentResolver.getType(returnUri);
                if (mimeType.equalsIgnoreCase("application/pdf")) {
                    try {
                        documentType = "1";
                        new PdfViewerDialog(getActivity(), prefs, returnUri, new FavoritesPageCountListener(this)).show();

                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
                // The sheet is only displayed here, so attachmentHash and isCapturedImage are set
                // on this same pass, before the user can submit.
                if (prefs.isSupportedMimeType(mimeType)) {
                    showUploadDialog(returnUri, "");
                    FileUtils filePathResolver = new FileUtils(getActivity());
                    String filePath = filePathResolver.getPath(returnUri);
                    File file = new File(filePath);
                    attachmentHash = prefs.getFileHash(file);
                    isCapturedImage = false;

                } else {
                    showAlertDialog(ApiClient.getStrings(prefs).getInvalidFile(), ApiClient.getStrings(prefs).getFileFormatNotAllowed());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 203 && data != null) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            try {
                File direct = new File(Environment.getExternalStorageDirectory() + "/Documents/BanjiFiles/");
                direct.mkdir();

                Uri returnUri = data.getData();
                showUploadDialog(returnUri, "");
                FileUtils filePathResolver = new FileUtils(getActivity());
                String filePath = filePathResolver.getPath(returnUri);
                File file = new File(filePath);
                attachmentHash = prefs.getFileHash(file);
                isCapturedImage = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 205) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            try {


                File direct = new File(Environment.getExternalStorageDirectory() + "/Documents/BanjiFiles/");
                direct.mkdir();

                String absoluteFilePath = prefs.getPreference("AUDIO_FILE_PATH");
                // The path comes from the AUDIO_FILE_PATH preference rather than the intent, so
                // this branch does not need data to be non-null.
                Uri returnUri = Uri.fromFile(new File(absoluteFilePath));
                FileUtils filePathResolver = new FileUtils(getActivity());
                String filePath = filePathResolver.getPath(returnUri);
                File file = new File(filePath);
                attachmentHash = prefs.getFileHash(file);
                showUploadDialog(returnUri, "");
                isCapturedImage = true;

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 207) {
            // A cancelled capture deletes the entry at cameraUri and clears the field, so nothing
            // remains at that URI.
            if (resultCode != Activity.RESULT_OK) {
                if (cameraUri != null) {
                    getActivity().getContentResolver().delete(cameraUri, null, null);
                    cameraUri = null;
                }
                return;
            }
            try {
                File direct = new File(Environment.getExternalStorageDirectory() + "/Documents/BanjiFiles/");
                direct.mkdir();

                showUploadDialog(cameraUri, "");
                isCapturedImage = true;

                FileUtils filePathResolver = new FileUtils(getActivity());
                String filePath = filePathResolver.getPath(cameraUri);
                File file = new File(filePath);
                attachmentHash = prefs.getFileHash(file);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (requestCode == 211) {
            // Only a result other than RESULT_OK calls submitRequest, which turns location saving
            // off on the server.
            if (resultCode == Activity.RESULT_OK) {
                return;
            }
            submitRequest();
        } else if (requestCode == 1024) {
            // RESULT_OK clears AppState.isBusy. Any other result shows a toast, and finishAffinity
            // closes this activity and the activities below it in the task that share its
            // affinity.
            if (resultCode == Activity.RESULT_OK) {
                AppState.isBusy = false;
                return;
            }
            Toast.makeText(getActivity(), "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
            getActivity().finishAffinity();
        }
    }

    /**
     * For codes 202 (write storage), 206 (record audio), 208 (camera) and 210 (camera for video),
     * a granted permission returns or continues the action, and a denial falls through to the
     * settings dialog with a matching message. Code 200 checks fine location: without it,
     * submitRequest runs; with it, startUpload restarts. Other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String message;
        String title;
        if (requestCode == 202) {
            // Only WRITE_EXTERNAL_STORAGE is checked; when it is granted, nothing further runs.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            message = ApiClient.getStrings(prefs).getAllowStorageAccess();
            title = ApiClient.getStrings(prefs).getNoStorageAccess();
        } else if (requestCode == 206) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                String[] perms = {Manifest.permission.RECORD_AUDIO};
                // After audio permission is granted, RECORD_AUDIO is requested again through
                // PermissionRequester so that FavoritesStartRecordAudioAction runs as its callback.
                PermissionRequester.requestPermissions(getActivity(), perms, null, null, new FavoritesStartRecordAudioAction(this));
                return;
            }
            message = ApiClient.getStrings(prefs).getAllowAudioAccess();
            title = ApiClient.getStrings(prefs).getNoAudioAccess();
        } else if (requestCode == 208) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            message = ApiClient.getStrings(prefs).getAllowCameraAccess();
            title = ApiClient.getStrings(prefs).getNoCameraAccess();
        } else if (requestCode == 210) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startVideoCapture();
                return;
            }
            message = ApiClient.getStrings(prefs).getAllowVideoAccess();
            title = ApiClient.getStrings(prefs).getNoVideoAccess();
        } else {
            if (requestCode == 200) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    submitRequest();
                    return;
                }
                startUpload();
            }
            return;
        }
        showPermissionDialog(message, title);
    }

    /**
     * Swipe-to-refresh reloads from page 1, and either loadFiles callback stops the spinner.
     * runOnUiThread runs loadFiles right away when called on the main thread, as onRefresh is.
     */
    @Override
    public void onRefresh() {
        swipeRefresh.setColorScheme(R.color.colorPrimary, R.color.xls_color, R.color.aqua, R.color.green);
        swipeRefresh.setRefreshing(true);
        getActivity().runOnUiThread(() -> loadFiles(true));

    }
}
