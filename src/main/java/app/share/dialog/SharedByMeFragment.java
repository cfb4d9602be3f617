/*
 * Lists the documents and folders the user has shared, ten per page, in a swipe-to-refresh
 * RecyclerView, and lets the user open, favourite and share them one at a time or as a
 * multi-selection. fetchDocuments requests a page, merges it with the items already loaded into
 * the single ItemResponse kept at responses.get(0), and rebuilds itemStates, the parallel list of
 * per-item selection maps. The click handlers, the popup menu and the share dialogs all read items
 * by position from responses.get(0) and read selection from itemStates, so the two lists must stay
 * aligned after every fetch. Selection mode starts on a long-press path (startSelectionMode) and
 * ends through resetSelectionStates, which every bulk action calls after it has gathered the
 * selected ids.
 */
package app.share.dialog;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.helpers.TextHelpers;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.drive.model.items.AttachmentInfo;
import app.drive.model.items.FolderItem;
import app.drive.model.items.ItemListResponse;
import app.drive.model.items.ItemResponse;
import app.files.dialog.ProgressDialogHelper;
import app.files.dialog.ShareQrDialog;
import app.share.sharedwithme.adapter.SharedByMeListAdapter;
import app.network.ApiClient;

/**
 * Fragment that is also the adapter's item listener, the click listener for the selection header
 * buttons and the swipe-refresh listener, so all of those callbacks come back to methods of this
 * class.
 */
public class SharedByMeFragment extends Fragment implements SharedByMeListAdapter.ListItemListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public LinearLayout moreDataProgress;
    public ProgressBar progressBar;
    /**
     * noDataView is shown in place of the list whenever a fetch returns zero items or fails;
     * headerSelectionView holds the bulk action buttons for selection mode.
     */
    public RelativeLayout noDataView, headerSelectionView;

    public TextView selectedCountText;
    public ImageView clearSelectionButton, favoritesButton, shareButton, qrCodeButton;

    /**
     * Replaced by setupRecyclerView on the first page and whenever the merged list is not large
     * enough to be refreshed in place; resetSelectionStates calls notifyDataSetChanged on it, so
     * it must exist before selection can be reset.
     */
    public SharedByMeListAdapter adapter;

    /**
     * Created in onCreateView, before onViewCreated reads the portal token, strings and layout
     * preference through it.
     */
    public AppUtils userSession;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Sent with every list and favourite request; read once in onViewCreated, so a token change
     * after the view is built is not picked up here.
     */
    public String authToken = "";

    // Tracks remaining items to load for infinite scrolling
    public int remainingCount = 0;
    /**
     * Largest total reported by the server since the last fresh fetch; a smaller total in a later
     * page does not lower it.
     */
    public int totalCount = 0;
    public int currentPage = 1; // Track current page for pagination
    public boolean hasMorePages = false; // Track if there are more pages
    public boolean isLoading = false; // Track if currently loading data

    /**
     * One map per loaded item, in the same order as responses.get(0), with string values for
     * SELECTED ("true"/"false"), ID, TYPE, IS_VERSION_FILE ("TRUE"/"FALSE"), VERSION_FILE_ID and
     * AllFilesCount; items are matched by ID case-insensitively, not by index.
     */
    public ArrayList<HashMap<String, String>> itemStates = new ArrayList<>();

    public boolean selectionMode = false;

    /**
     * Sent as the isFavourite value when a favourite is being removed; 1 is sent to add.
     */
    public static final int NONE = 0;
    public ProgressDialogHelper shareActionHelper;

    // Fetching data from server
    public List<ItemResponse> responses;

    /**
     * Inflates the layout and builds the session and dialog helpers that the later lifecycle
     * methods depend on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shared_by_me, container, false);
        userSession = new AppUtils(getActivity());
        // Initialize helper after context is ready
        shareActionHelper = new ProgressDialogHelper(getActivity(), userSession);
        return rootView;
    }

    /**
     * Binds views, wires listeners and starts the first fetch; the view lookups must precede
     * fetchDocuments because its callbacks toggle these views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.mRecyclerView);
        moreDataProgress = view.findViewById(R.id.mMoreDataProgress);
        progressBar = view.findViewById(R.id.mProgressBar);
        noDataView = view.findViewById(R.id.NoDataView);
        // The token is read after userSession exists and before the first request that sends it.
        authToken = userSession.getPortalToken();

        headerSelectionView = view.findViewById(R.id.headerSelectionView);
        clearSelectionButton = view.findViewById(R.id.clearSelection);
        favoritesButton = view.findViewById(R.id.selFavorites);
        shareButton = view.findViewById(R.id.selShare);
        qrCodeButton = view.findViewById(R.id.selQRCode);
        selectedCountText = view.findViewById(R.id.selectedCountText);
        swipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        // A pull-to-refresh ends up in onRefresh, which restarts from page one.
        swipeRefreshLayout.setOnRefreshListener(this);

        TextView noDataTextView = view.findViewById(R.id.noDataText);
        // The empty-state text comes from the server-provided string set rather than from
        // resources.
        noDataTextView.setText(ApiClient.getStrings(userSession).getNoData());

        // All four header buttons route to onClick, which tells them apart by view id.
        clearSelectionButton.setOnClickListener(this);
        favoritesButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favoritesButton.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);

        // Add scroll listener for infinite scrolling / pagination
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Loads the next page when the user scrolls down and the last item is fully visible.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 ignores upward scrolls; isLoading stops a second request while one is in
                // flight; hasMorePages stops requests after the last page.
                if (dy > 0 && !isLoading && hasMorePages) {
                    // The cast works in both layout modes because GridLayoutManager is a subclass
                    // of LinearLayoutManager; before an adapter and manager are set the null check
                    // skips the load.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // With 20 items loaded, the request fires when position 19 becomes completely
                    // visible.
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        fetchDocuments(false);
                    }
                }
            }
        });

        // A fresh fetch clears paging and selection state before asking for page one.
        fetchDocuments(true); // Initial fetch
    }

    /**
     * Swipe-to-refresh handler: restarts the list from page one.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setColorScheme(R.color.colorPrimary, R.color.xls_color, R.color.aqua, R.color.green);
        // Keeps the spinner visible until the response or failure callback turns it off.
        swipeRefreshLayout.setRefreshing(true);
        // The fetch is posted to the UI thread because it touches views before the network call is
        // queued.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fetchDocuments(true);
            }
        });
    }

    // Leaves selection mode and rebuilds the item states as unselected
    public final void resetSelectionStates() {
        // Clearing selectionMode first means the next tap opens an item instead of toggling it.
        selectionMode = false;
        itemStates.clear();
        // Guards against no response yet or an empty page; in that case itemStates stays empty.
        if(responses != null && !responses.isEmpty() && !responses.get(0).getData().getItems().isEmpty()) {
            for (int i = 0; i < responses.get(0).getData().getItems().size(); i++) {
                HashMap<String, String> map = new HashMap();
                map.put("SELECTED", "false");
                map.put("ID", TextHelpers.getItemResponseEntryAt(responses.get(0), i).getDocumentId());
                map.put("TYPE", TextHelpers.getItemResponseEntryAt(responses.get(0), i).getType());
                map.put("IS_VERSION_FILE", TextHelpers.getItemResponseEntryAt(responses.get(0), i).getIsVersion() == 1 ? "TRUE" : "FALSE");
                map.put("VERSION_FILE_ID", TextHelpers.getItemResponseEntryAt(responses.get(0), i).getVersionId() == null ? "" : TextHelpers.getItemResponseEntryAt(responses.get(0), i).getVersionId());
                map.put("AllFilesCount", TextHelpers.getItemResponseEntryAt(responses.get(0), i).getAllFilesCount() + "");
                itemStates.add(map);
            }
        }
        // Redraws every row so that selection overlays disappear.
        adapter.notifyDataSetChanged();
        // Hides the selection header with the fade-out animation.
        userSession.showViewDelayed(headerSelectionView, 1, R.anim.fadeout);
    }

    /**
     * Requests one page of shared items and merges it into responses.get(0); with isFreshFetch
     * true it first discards paging, selection and loaded items and asks for page one.
     */
    public final void fetchDocuments(boolean isFreshFetch) {
        // Shows the main spinner only for the first page; while more pages are expected the
        // spinner stays hidden and moreDataProgress is used instead.
        progressBar.setVisibility(hasMorePages? View.INVISIBLE: View.VISIBLE);
        if (isFreshFetch) {
            progressBar.setVisibility(View.VISIBLE);
            // Resetting hasMorePages here makes the merge step below replace the list instead of
            // appending to it.
            currentPage = 1;
            remainingCount = 0;
            selectionMode = false;
            totalCount = 0;
            hasMorePages = false;
            isLoading = false;
            itemStates.clear();
            // A new empty list makes the response callback take the branch that stores the page as
            // is.
            responses = new ArrayList<>();
        }

        HashMap<String, String> params = new HashMap<>();
        // Page numbers start at 1 and are advanced in the response callback, not here.
        params.put("page", new StringBuilder().append(currentPage).toString());
        // The page size 10 is also assumed by remainingCount -= 10 and by the > 10 check below;
        // all three must change together.
        params.put("limit", "10");
        // Sort and filter values are shared app state and are only sent when non-empty.
        if(!AppState.sortQuery.equalsIgnoreCase("")){
            params.put("filter", AppState.sortQuery);
        }
        if(!AppState.filterType.equalsIgnoreCase("")){
            params.put("filterType", AppState.filterType);
        }

        // Set before enqueueing so the scroll listener cannot start a duplicate request; every
        // callback path sets it back to false.
        isLoading = true;
        // Retrofit delivers onResponse and onFailure on the main thread on Android, so the
        // callbacks touch views directly.
        Call<ItemResponse> callback = ApiClient.getApiService().getSharedByMe(params, authToken);
        callback.enqueue(new Callback<ItemResponse>() {
            @Override
            public void onResponse(Call<ItemResponse> call, Response<ItemResponse> response) {
                // Both loading indicators are cleared before the body is inspected, so they stop
                // even on an error status.
                progressBar.setVisibility(View.INVISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                // Non-2xx responses go to the else branch that shows the empty view.
                if (response.isSuccessful()) {
                    ItemResponse currentResponse = response.body();

                    // Combine responses
                    List<ItemResponse> newResponses = new ArrayList<>();
                    // Wraps the new page so it can be read the same way as the stored response.
                    newResponses.add(currentResponse);

                    // Container for the merged list when this page has to be appended to the items
                    // already loaded.
                    ItemResponse itemResponse = new ItemResponse();
                    ItemListResponse itemListResponse = new ItemListResponse();
                    List<FolderItem> folderList = new ArrayList<>();

                    // Deep copy the already loaded items
                    if (responses.size() > 0) {
                        // Rebuilds each already loaded item field by field into a new FolderItem;
                        // for items with files, only the first attachment is carried over.
                        for (int i = 0; i < responses.get(0).getData().getItems().size(); i++) {
                            FolderItem fd = new FolderItem();
                            fd.setDocumentId(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getDocumentId());
                            fd.setCategoryName(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getCategoryName());
                            fd.setOwnerId(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getOwnerId());
                            fd.setFavourite(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getIsFavourite());
                            fd.setCategoryLevel(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getCategoryLevel());
                            fd.setUpdatedAt(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getUpdatedAt());
                            fd.setCreatedAt(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getCreatedAt());
                            fd.setFileSize(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getFileSize());
                            fd.setFileCount(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getFileCount());
                            fd.setType(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getType());
                            fd.setContractStatus(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getContractStatus());
                            fd.setFileName(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getFileName());
                            fd.setIsSignDoc(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getIsSignDoc());
                            fd.setDescription(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getDescription());
                            fd.setDefaultOpts(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getDefaultOpts());
                            fd.setIcon(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getIcon());
                            fd.setVersionId(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getVersionId());
                            fd.setVersionName(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getVersionName());
                            fd.setIsVersion(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getIsVersion());
                            fd.setAllFilesCount(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getAllFilesCount());
                            fd.setOwnerId(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getOwnerId());

                            // Items without files, such as folders, keep a null files list.
                            if(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getFiles()!=null) {
                                ArrayList<AttachmentInfo> attachmentInfoArrayList = new ArrayList<>();
                                AttachmentInfo attachmentInfo = new AttachmentInfo();
                                attachmentInfo.setDocumentId(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getFiles().get(0).getDocumentId());
                                attachmentInfo.setFileName(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getFiles().get(0).getFileName());
                                attachmentInfo.setFileType(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getFiles().get(0).getFileType());
                                attachmentInfo.setUrl(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getFiles().get(0).getUrl());
                                attachmentInfo.setFileSize(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getFiles().get(0).getFileSize());
                                attachmentInfo.setMimetype(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getFiles().get(0).getMimetype());
                                attachmentInfoArrayList.add(attachmentInfo);
                                fd.setFiles(attachmentInfoArrayList);
                            }

                            folderList.add(fd);
                        }

                        // Combine the responses
                        for (int i = 0; i < newResponses.get(0).getData().getItems().size(); i++) {
                            // Appends the new page's items after the old ones in the same
                            // field-by-field way, so the merged order is old pages first, then
                            // this page.
                            FolderItem fd = new FolderItem();
                            fd.setDocumentId(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getDocumentId());
                            fd.setCategoryName(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getCategoryName());
                            fd.setOwnerId(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getOwnerId());
                            fd.setFavourite(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getIsFavourite());
                            fd.setCategoryLevel(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getCategoryLevel());
                            fd.setUpdatedAt(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getUpdatedAt());
                            fd.setCreatedAt(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getCreatedAt());
                            fd.setFileSize(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getFileSize());
                            fd.setFileCount(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getFileCount());
                            fd.setType(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getType());
                            fd.setContractStatus(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getContractStatus());
                            fd.setFileName(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getFileName());
                            fd.setIsSignDoc(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getIsSignDoc());
                            fd.setDescription(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getDescription());
                            fd.setDefaultOpts(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getDefaultOpts());
                            fd.setIcon(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getIcon());
                            fd.setVersionId(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getVersionId());
                            fd.setVersionName(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getVersionName());
                            fd.setIsVersion(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getIsVersion());
                            fd.setAllFilesCount(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getAllFilesCount());
                            fd.setOwnerId(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getOwnerId());

                            if(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getFiles()!=null) {
                                ArrayList<AttachmentInfo> attachmentInfoArrayList = new ArrayList<>();
                                AttachmentInfo attachmentInfo = new AttachmentInfo();
                                attachmentInfo.setDocumentId(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getFiles().get(0).getDocumentId());
                                attachmentInfo.setFileName(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getFiles().get(0).getFileName());
                                attachmentInfo.setFileType(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getFiles().get(0).getFileType());
                                attachmentInfo.setUrl(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getFiles().get(0).getUrl());
                                attachmentInfo.setFileSize(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getFiles().get(0).getFileSize());
                                attachmentInfo.setMimetype(TextHelpers.getItemResponseEntryAt(newResponses.get(0), i).getFiles().get(0).getMimetype());
                                attachmentInfoArrayList.add(attachmentInfo);
                                fd.setFiles(attachmentInfoArrayList);
                            }
                            
                            folderList.add(fd);
                        }

                        // The merged list carries no total count; the count used below is read
                        // from currentResponse instead.
                        itemListResponse.setItems(folderList);
                        itemResponse.setData(itemListResponse);

                        // hasMorePages still holds the value from the previous response here: true
                        // means this page continues the list and the merged response is stored;
                        // false means the stored list is replaced by this page alone.
                        if (hasMorePages) {
                            if (responses != null) {
                                responses.clear();
                            }
                            responses.add(itemResponse);
                        } else {
                            if (responses != null) {
                                responses.clear();
                            }
                            // On this path the list is replaced by the new page, so earlier items
                            // are dropped.
                            responses.add(currentResponse);
                        }
                    } else {
                        // Add the current response to the list if it's empty
                        responses.add(currentResponse);
                    }

                    // Preserve selection states of previous items
                    ArrayList<HashMap<String, String>> tempItemStates = new ArrayList<>();
                    // Copies the old selection maps so selections survive the rebuild of
                    // itemStates below.
                    for (int i = 0; i < itemStates.size(); i++) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("SELECTED", itemStates.get(i).get("SELECTED"));
                        map.put("ID", itemStates.get(i).get("ID"));
                        map.put("TYPE", itemStates.get(i).get("TYPE"));
                        map.put("IS_VERSION_FILE", itemStates.get(i).get("IS_VERSION_FILE"));
                        map.put("VERSION_FILE_ID", itemStates.get(i).get("VERSION_FILE_ID"));
                        map.put("AllFilesCount", itemStates.get(i).get("AllFilesCount"));
                        tempItemStates.add(map);
                    }
                    // itemStates is rebuilt from scratch so it matches the merged list position
                    // for position.
                    itemStates.clear();

                    // Update index states based on the combined response
                    for (int i = 0; i < responses.get(0).getData().getItems().size(); i++) {
                        // Each item starts unselected and takes over its old SELECTED value when
                        // an earlier map has the same ID.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("SELECTED", "false");
                        map.put("ID", TextHelpers.getItemResponseEntryAt(responses.get(0), i).getDocumentId());
                        map.put("TYPE", TextHelpers.getItemResponseEntryAt(responses.get(0), i).getType());
                        map.put("IS_VERSION_FILE", TextHelpers.getItemResponseEntryAt(responses.get(0), i).getIsVersion() == 1 ? "TRUE" : "FALSE");
                        map.put("VERSION_FILE_ID", TextHelpers.getItemResponseEntryAt(responses.get(0), i).getVersionId() == null ? "" : TextHelpers.getItemResponseEntryAt(responses.get(0), i).getVersionId());
                        map.put("AllFilesCount", TextHelpers.getItemResponseEntryAt(responses.get(0), i).getAllFilesCount() + "");
                        // Restore selection state if previously selected
                        for (int j = 0; j < tempItemStates.size(); j++) {
                            // IDs are compared case-insensitively; when several old maps match,
                            // the last one wins.
                            if (tempItemStates.get(j).get("ID").equalsIgnoreCase(TextHelpers.getItemResponseEntryAt(responses.get(0), i).getDocumentId())) {
                                map.put("SELECTED", tempItemStates.get(j).get("SELECTED"));
                            }
                        }
                        itemStates.add(map);
                    }

                    // An empty result shows the empty view and hides the list.
                    if (responses.get(0).getData().getItems().size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        moreDataProgress.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        // Re-enables layout in case it was suppressed.
                        recyclerView.suppressLayout(false);
                    } else {
                        // hasMorePages is still the previous value here; for page two with 20
                        // merged items and hasMorePages true, the existing adapter is refreshed in
                        // place, while a first page of 10 items goes to setupRecyclerView.
                        if (responses.size() > 0 && hasMorePages && responses.get(0).getData().getItems().size() > 10) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // A new adapter is built from the current itemStates and responses.
                            setupRecyclerView(SharedByMeFragment.this);
                        }
                        moreDataProgress.setVisibility(View.GONE);
                    }

                    // Update the total count and current page
                    int totalCount;
                    // The local totalCount shadows the field; the field is updated only when the
                    // server reports a larger total.
                    totalCount = currentResponse.getData().getTotalCount();
                    // For example, a server total of 25 after a fresh fetch, where the field was
                    // reset to 0, sets the field to 25.
                    if (totalCount > SharedByMeFragment.this.totalCount) {
                        SharedByMeFragment.this.totalCount = totalCount;
                    }
                    // remainingCount is seeded from the total on the first page of a sequence, and
                    // again after it drops to zero or below.
                    if (remainingCount <= 0) {
                        remainingCount = SharedByMeFragment.this.totalCount;
                    }
                    // With a total of 25: page 1 leaves 15, page 2 leaves 5, page 3 leaves -5.
                    remainingCount -= 10;

                    // Check if there are more pages to load
                    if (remainingCount > 0) {
                        // With 15 or 5 left, the next scroll asks for page 2 or 3.
                        hasMorePages = true;
                        currentPage++;
                    } else {
                        // After the last page the page counter returns to 1 and the scroll
                        // listener stops requesting.
                        hasMorePages = false;
                        currentPage = 1;
                    }

                    // Layout is re-enabled and loading is cleared only after the list and counters
                    // are consistent.
                    recyclerView.suppressLayout(false);
                    isLoading = false;

                } else {
                    // On an error status the list is hidden and the empty view is shown; paging
                    // counters keep their values.
                    userSession.triggerFeedback(null);
                    isLoading = false;
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ItemResponse> call, Throwable t) {
                userSession.triggerFeedback(null);
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.INVISIBLE);
                // The recycler view is not hidden here, so the empty view and old rows may both be
                // visible.
                noDataView.setVisibility(View.VISIBLE);
                isLoading = false;
            }
        });
    }

    /**
     * Builds a new adapter over the fragment's current itemStates and responses and chooses the
     * layout manager from the user's grid preference.
     */
    public static void setupRecyclerView(SharedByMeFragment sharedByMeFragment) {
        sharedByMeFragment.adapter = new SharedByMeListAdapter(sharedByMeFragment.itemStates, sharedByMeFragment.responses, sharedByMeFragment.userSession, sharedByMeFragment, sharedByMeFragment.userSession.isGridLayout());
        sharedByMeFragment.recyclerView.setAdapter(sharedByMeFragment.adapter);

        // Set layout manager based on user preference
        sharedByMeFragment.recyclerView.setHasFixedSize(true);
        // List mode uses one column; grid mode uses two.
        if (!sharedByMeFragment.userSession.isGridLayout()) {
            sharedByMeFragment.recyclerView.setLayoutManager(new LinearLayoutManager(sharedByMeFragment.getActivity()));
        } else {
            // The scroll listener's cast still works with GridLayoutManager because it extends
            // LinearLayoutManager.
            sharedByMeFragment.recyclerView.setLayoutManager(new GridLayoutManager(sharedByMeFragment.getActivity(), 2));
        }

        sharedByMeFragment.recyclerView.setVisibility(View.VISIBLE);
        sharedByMeFragment.noDataView.setVisibility(View.GONE);
    }

    /**
     * Adapter callback for a tap: in selection mode it toggles the tapped item's selection;
     * otherwise it opens the item.
     */
    public void onItemClick(int position, FrameLayout selectedLayer, FrameLayout unselectedLayer) {
        // Ignores taps before any response has been stored.
        if (responses.size() < 1)
            return;

        // Looks up the tapped item's current SELECTED value by document ID, not by position.
        if (selectionMode) {
            // Defaults to not selected, so an ID missing from itemStates is treated as a new
            // selection.
            boolean isItemSelected = false;
            for (int i = 0; i < itemStates.size(); i++) {
                if (itemStates.get(i).get("ID").equalsIgnoreCase(TextHelpers.getItemResponseEntryAt(responses.get(0), position).getDocumentId())) {
                    if (itemStates.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        isItemSelected = true;
                        break;
                    }
                }
            }
            // A selected item is deselected: selectedLayer is made visible and unselectedLayer
            // gone.
            if (isItemSelected) {
                selectedLayer.setVisibility(View.VISIBLE);
                unselectedLayer.setVisibility(View.GONE);
                String idToDeselect = TextHelpers.getItemResponseEntryAt(responses.get(0), position).getDocumentId();
                String contentType = TextHelpers.getItemResponseEntryAt(responses.get(0), position).getType();
                // Clears the selection only for maps whose SELECTED is currently "true".
                deselectItem(idToDeselect);
            } else {
                // An unselected item is selected; the layer visibility is set the opposite way to
                // the branch above.
                selectedLayer.setVisibility(View.GONE);
                unselectedLayer.setVisibility(View.VISIBLE);
                // Writes a full replacement map for the item, with the version flag and version id
                // taken from the item.
                updateSelection("true", TextHelpers.getItemResponseEntryAt(responses.get(0), position).getDocumentId(), TextHelpers.getItemResponseEntryAt(responses.get(0), position).getType(), TextHelpers.getItemResponseEntryAt(responses.get(0), position).getIsVersion() == 1 ? "TRUE" : "FALSE", TextHelpers.getItemResponseEntryAt(responses.get(0), position).getVersionId(), TextHelpers.getItemResponseEntryAt(responses.get(0), position).getAllFilesCount());
            }
            // Refreshes the counter; a count of zero ends selection mode through
            // resetSelectionStates.
            updateSelectedCount();
        } else {
            // Open file/folder
            openItem(position);
            // Clears any stale selection state after navigating away.
            resetSelectionStates();
        }
    }

    /**
     * Enters selection mode with the given item as its first selection; calls made while already
     * in selection mode are ignored.
     */
    public final void startSelectionMode(int position, FrameLayout selectedLayer, FrameLayout unselectedLayer) {
        // Prevents the header animations and the first selection from running twice.
        if (selectionMode) {
            return;
        }
        selectionMode = true;
        // Brings in the selection header and the favourite, share and QR buttons with staggered
        // values of 100 and 120.
        userSession.hideViewThenRun(headerSelectionView, 100, R.anim.fadein);
        userSession.hideViewThenRun(favoritesButton, 100, R.anim.enter);
        userSession.hideViewThenRun(shareButton, 120, R.anim.enter);
        userSession.hideViewThenRun(qrCodeButton, 120, R.anim.enter);
        // Marks the pressed item as selected before the count is updated, so the count starts at
        // 1.
        updateSelection("true", TextHelpers.getItemResponseEntryAt(responses.get(0), position).getDocumentId(), TextHelpers.getItemResponseEntryAt(responses.get(0), position).getType(), TextHelpers.getItemResponseEntryAt(responses.get(0), position).getIsVersion() == 1 ? "TRUE" : "FALSE", TextHelpers.getItemResponseEntryAt(responses.get(0), position).getVersionId(), TextHelpers.getItemResponseEntryAt(responses.get(0), position).getAllFilesCount());
        selectedLayer.setVisibility(View.GONE);
        unselectedLayer.setVisibility(View.VISIBLE);
        updateSelectedCount();
    }

    // Opens the folder or the file details of the item at the given position
    public final void openItem(int position) {
        // For a folder this is the folder's own document id; for a file it is the first
        // attachment's document id.
        String documentId;
        boolean isFile;
        // The type "Category" marks a folder; every other type is opened as a file.
        if(TextHelpers.getItemResponseEntryAt(responses.get(0), position).getType().equalsIgnoreCase("Category")){
            documentId = TextHelpers.getItemResponseEntryAt(responses.get(0), position).getDocumentId();
            isFile = false;
        } else {
            // Assumes a non-folder item has at least one attachment; getFiles().get(0) is read
            // without a check.
            documentId = TextHelpers.getItemResponseEntryAt(responses.get(0), position).getFiles().get(0).getDocumentId();
            isFile = true;
        }
        Intent intent;
        Bundle bundle = new Bundle();
        if(!isFile) {
            // Folders open in a sub-folder screen whose result comes back to onActivityResult with
            // request code 216.
            intent = new Intent(getActivity(), SharedByMeSubFolderActivity.class);
            bundle.putString("categoryId", documentId);
            bundle.putString("categoryName", TextHelpers.getItemResponseEntryAt(responses.get(0), position).getCategoryName());
            intent.putExtras(bundle);
            // Request code 216 is the only one onActivityResult acts on.
            startActivityForResult(intent, 216);
        } else {
            // Files open in the details screen; the bundle keys below are the ones that screen
            // reads.
            intent = new Intent(getContext(), ViewFilesDetailsActivity.class);
            bundle.putString("FILE_DESCRIPTION", TextHelpers.getItemResponseEntryAt(responses.get(0), position).getDescription());
            bundle.putString("FILE_HASH_KEY", TextHelpers.getItemResponseEntryAt(responses.get(0), position).getFiles().get(0).getFileType());
            bundle.putString("FILE_NAME", TextHelpers.getItemResponseEntryAt(responses.get(0), position).getFileName());
            bundle.putString("FILE_ID", TextHelpers.getItemResponseEntryAt(responses.get(0), position).getDocumentId());
            bundle.putString("FILE_TYPE", TextHelpers.getItemResponseEntryAt(responses.get(0), position).getFiles().get(0).getFileType());
            bundle.putString("FormattedFileSize", userSession.formatFileSize(TextHelpers.getItemResponseEntryAt(responses.get(0), position).getFiles().get(0).getFileSize()));
            // These two flags tell the details screen the file was opened from the shared-by-me
            // list.
            bundle.putString("FROM_SHARED", "FALSE");
            bundle.putString("FROM_SHARED_BY_ME", "TRUE");
            bundle.putString("mIsFavourite", "" + TextHelpers.getItemResponseEntryAt(responses.get(0), position).getIsFavourite());
            // The version id is sent only for version files; other files send an empty string.
            bundle.putString("VERSION_ID", TextHelpers.getItemResponseEntryAt(responses.get(0), position).getIsVersion() == 1 ? TextHelpers.getItemResponseEntryAt(responses.get(0), position).getVersionId() : "");
            intent.putExtras(bundle);
            // Request code 212 has no handling in onActivityResult here.
            startActivityForResult(intent, 212);
        }
        // The slide transition is applied to both branches after the activity is started.
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Shows the per-item popup menu with labels from the server-provided string set; menu clicks
     * go to FileMenuClickListener with this fragment and the position.
     */
    public void showItemMenu(int position, View view) {
        if (responses.size() < 1)
            return;
        PopupMenu popup = new PopupMenu(getActivity(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_shared_by_me, popup.getMenu());
        // Share and favourite are always shown; only their titles change below.
        popup.getMenu().findItem(R.id.menu_share).setVisible(true);
        popup.getMenu().findItem(R.id.menu_add_fev).setVisible(true);
        popup.getMenu().findItem(R.id.menu_add_fev).setTitle(ApiClient.getStrings(userSession).getAddToFavourite());
        popup.getMenu().findItem(R.id.menu_share).setTitle(ApiClient.getStrings(userSession).getShare());
        // A favourite value of 1 switches the favourite entry's title to the remove label.
        if (TextHelpers.getItemResponseEntryAt(responses.get(0), position).getIsFavourite() == 1)
            popup.getMenu().findItem(R.id.menu_add_fev).setTitle(ApiClient.getStrings(userSession).getRemoveFromFavourites());
        popup.getMenu().findItem(R.id.menu_view_user).setVisible(false);
        popup.getMenu().findItem(R.id.menu_download).setTitle(ApiClient.getStrings(userSession).getDownload());
        // Download is hidden for folders (type "Category") and shown for files.
        popup.getMenu().findItem(R.id.menu_download).setVisible(!TextHelpers.getItemResponseEntryAt(responses.get(0), position).getType().equalsIgnoreCase("Category"));
        // The listener receives the position, not the item, so it reads responses.get(0) again
        // when clicked.
        popup.setOnMenuItemClickListener(new FileMenuClickListener(this, position));
        popup.show();
    }

    /**
     * Shares one item through a bottom sheet of share options, or, when isMultiShare is true, all
     * selected items through the username share screen.
     */
    public final void shareItems(int position, boolean isMultiShare, int allFilesCount) {
        Intent intent = new Intent(getActivity(), ShareWithUsernameActivity.class);
        Bundle bundle = new Bundle();
        // Starts from the caller's count; the multi branch adds to it for each selected item.
        int allCountMulti = allFilesCount;
        // Single-item path: the sheet offers sharing with people, by link and by QR code.
        if (!isMultiShare) {
            String fileStatus = TextHelpers.getItemResponseEntryAt(responses.get(0), position).getType();
            String fileId = TextHelpers.getItemResponseEntryAt(responses.get(0), position).getDocumentId();
            boolean isFile = !fileStatus.equalsIgnoreCase("Category");
            // Built per call, so each menu share gets a new dialog.
            final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
            // FLAG_SECURE blocks screenshots and screen recording of the share sheet.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            dialog.setCancelable(true);
            dialog.getBehavior().setDraggable(true);
            dialog.setContentView(R.layout.design_home_navigation_options);

            TextView sharePeopleText = dialog.findViewById(R.id.sharePeopleText);
            TextView shareLinkText = dialog.findViewById(R.id.shareLinkText);
            TextView shareQRCodeText = dialog.findViewById(R.id.shareQRCodeText);
            sharePeopleText.setText(ApiClient.getStrings(userSession).getSharePeople());
            shareLinkText.setText(ApiClient.getStrings(userSession).getShareLink());
            shareQRCodeText.setText(ApiClient.getStrings(userSession).getShareQr());

            // Shows the three option labels with staggered delays of 10, 20 and 30.
            userSession.hideViewDelayed(sharePeopleText, 10);
            userSession.hideViewDelayed(shareLinkText, 20);
            userSession.hideViewDelayed(shareQRCodeText, 30);
            String tempVersionID = "";
            // The version id is passed on only for version files, as in openItem.
            if (TextHelpers.getItemResponseEntryAt(responses.get(0), position).getIsVersion() == 1) {
                tempVersionID = TextHelpers.getItemResponseEntryAt(responses.get(0), position).getVersionId();
            } else {
                tempVersionID = "";
            }

            // Share with people using username
            sharePeopleText.setOnClickListener(
                    new ShareFileClickListener(this, sharePeopleText, dialog, isFile, fileId, bundle, tempVersionID, allCountMulti, intent));
            // Share with link
            shareLinkText.setOnClickListener(new ShareLinkDoneListener(this, shareLinkText, dialog, fileId, isFile, tempVersionID));
            // Share with QR Code
            shareQRCodeText.setOnClickListener(
                    new ShareQrCodeClickListener(this, shareLinkText, dialog, isFile, position, fileId, tempVersionID, allCountMulti));
            // The three option listeners share the same dialog, bundle and intent built above.
            dialog.show();
        } else {
            // Multi path: gathers ids from itemStates into folder ids, plain file ids and version
            // file ids.
            ArrayList<String> actualIds = new ArrayList<>();
            ArrayList<String> actualFileIds = new ArrayList<>();
            ArrayList<String> actualVersionFileIds = new ArrayList<>();
            String sharingFolderIdsList = "";
            String sharingFileIdsList = "";
            String sharingVersionFileIdsList = "";
            boolean isFolder = false;
            boolean isFile = false;
            boolean isVersionFile = false;
            // Only TYPE values "category" and "file" (compared case-insensitively) are collected;
            // other types are skipped.
            for (int i = 0; i < itemStates.size(); i++) {
                if (itemStates.get(i).get("TYPE").equalsIgnoreCase("category")) {
                    if (itemStates.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        actualIds.add(itemStates.get(i).get("ID"));
                        // A folder adds its AllFilesCount; each file adds 1. For example, a folder
                        // with 4 files plus 2 selected files, starting from 0, gives 6.
                        allCountMulti += Integer.parseInt(itemStates.get(i).get("AllFilesCount"));
                        isFolder = true;
                    }
                } else if (itemStates.get(i).get("TYPE").equalsIgnoreCase("file")) {
                    if (itemStates.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        if (itemStates.get(i).get("IS_VERSION_FILE").equalsIgnoreCase("true")) {
                            actualVersionFileIds.add(itemStates.get(i).get("VERSION_FILE_ID"));
                            isVersionFile = true;
                        } else {
                            actualFileIds.add(itemStates.get(i).get("ID"));
                            isFile = true;
                        }
                        // Version files and plain files are both counted once each.
                        allCountMulti++;
                    }
                }
            }
            // Each list is serialised only when it has entries; otherwise its bundle value stays
            // an empty string.
            if (isFolder) {
                sharingFolderIdsList = TextHelpers.toJsonString(actualIds);
            }
            if (isFile) {
                sharingFileIdsList = TextHelpers.toJsonString(actualFileIds);
            }
            if (isVersionFile) {
                sharingVersionFileIdsList = TextHelpers.toJsonString(actualVersionFileIds);
            }
            // Counts and id lists are passed as strings; the target screen reads them under these
            // exact keys.
            bundle.putString("allFilesCountOfFolder", allCountMulti + "");
            bundle.putString("sharingFolderIdsList", sharingFolderIdsList);
            bundle.putString("sharingFileIdsList", sharingFileIdsList);
            bundle.putString("sharingVersionFileIDsList", sharingVersionFileIdsList);
            bundle.putString("fileSharingType", "SHARED_BY_ME");
            // isMulti tells the target screen to use the id lists instead of a single item.
            bundle.putBoolean("isMulti", true);
            intent.putExtras(bundle);
            // Selection state is not reset on this path, so the selection is still there when the
            // user returns.
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * Forwards results from the sub-folder screen (request 216) to this fragment's host activity
     * and closes that activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, including 212 from the details screen, are ignored.
        if (requestCode == 216) {
            if (resultCode == RESULT_OK) {
                // Handle the result
                if (data.getStringExtra("type") != null && data.getStringExtra("sharedByMeFolderIds") != null &&
                        data.getStringExtra("sharedByMeFileIds") != null && data.getStringExtra("sharedByMeVersionFileIds") != null) {
                    // All four extras are known to be non-null here because of the check above.
                    String type = data.getStringExtra("type");
                    String sharedByMeFolderIds = data.getStringExtra("sharedByMeFolderIds");
                    String sharedByMeFileIds = data.getStringExtra("sharedByMeFileIds");
                    String sharedByMeVersionFileIds = data.getStringExtra("sharedByMeVersionFileIds");

                    // A "multi" result passes the three id lists back and finishes the host; the
                    // return skips the single-item check.
                    if (type.equalsIgnoreCase("multi")) {
                        Intent intent = new Intent();
                        intent.putExtra("sharedByMeFolderIds", sharedByMeFolderIds);
                        intent.putExtra("sharedByMeFileIds", sharedByMeFileIds);
                        intent.putExtra("sharedByMeVersionFileIds", sharedByMeVersionFileIds);
                        intent.putExtra("type", "multi");
                        // The result goes to whatever started the host activity, not to this
                        // fragment.
                        getActivity().setResult(RESULT_OK, intent);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        // Without this return a multi result that also carried id and shareType
                        // would be forwarded a second time.
                        return;
                    }
                }

                // Single-item result: forwarded only when type, id and shareType are all present;
                // otherwise nothing happens and the host stays open.
                if (data.getStringExtra("type") != null && data.getStringExtra("id") != null && data.getStringExtra("shareType") != null) {
                    String type = data.getStringExtra("type");
                    String id = data.getStringExtra("id");
                    String shareType = data.getStringExtra("shareType");
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("shareType", shareType);
                    intent.putExtra("type", type);
                    // Same forwarding as the multi case, with the single item's id and share type.
                    getActivity().setResult(RESULT_OK, intent);
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
            }
        }
    }

    /**
     * Dispatches the selection header buttons by comparing view ids.
     */
    @Override
    public void onClick(View view) {
        // The close button leaves selection mode and unselects everything.
        if (view.getId() == clearSelectionButton.getId()) {
            resetSelectionStates();
        } else if (view.getId() == favoritesButton.getId()) {
            // The empty ids are not used because isMulti is true; the ids come from itemStates.
            String itemId = "";
            String versionId = "";
            boolean isFile = false;
            // mFileType false maps to isFavourite 1, and the multi path sets 1 again, so this
            // button only adds favourites.
            updateFavourite(versionId, itemId, isFile, false, true);
        } else if (view.getId() == shareButton.getId()) {
            // Position 0 is not read on the multi path; the starting file count is 0.
            shareItems(0, true, 0);
        } else if (view.getId() == qrCodeButton.getId()) {
            String fileId = "";
            boolean isFile = false;
            String shareMessage = "";
            String versionId = "";
            // Opens the QR share dialog for the selected items with empty single-item values.
            showShareDialog(fileId, isFile, shareMessage, versionId, true, 0);
        }
    }

    // Builds the sharing form values and opens the QR share dialog for one item or the selected items
    public final void showShareDialog(String fileId, boolean isFile, String fileType, String versionID, boolean isMultiShare, int allFilesCountInFolder) {
        // Builds the form values for a QR share of one item or of the current selection, then
        // opens ShareQrDialog; its callback opens the share-link settings sheet.
        ArrayList<String> actualIds = new ArrayList<>();
        ArrayList<String> actualFileIds = new ArrayList<>();
        ArrayList<String> actualVersionFileIds = new ArrayList<>();
        HashMap<String, String> sharingFormValues = new HashMap<>();
        // allCount grows with the folders' file counts on the multi path but is not put into the
        // form values.
        int allCount = allFilesCountInFolder;
        // Multi path: collects the selected ids by type, as in shareItems.
        if (isMultiShare) {
            boolean isFolder = false;
            boolean hasSelectedFile = false;
            boolean isVersionFile = false;
            for (int i = 0; i < itemStates.size(); i++) {
                if (itemStates.get(i).get("TYPE").equalsIgnoreCase("category")) {
                    if (itemStates.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        actualIds.add(itemStates.get(i).get("ID"));
                        allCount += Integer.parseInt(itemStates.get(i).get("AllFilesCount"));
                        isFolder = true;
                    }
                } else if (itemStates.get(i).get("TYPE").equalsIgnoreCase("file")) {
                    if (itemStates.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        if (itemStates.get(i).get("IS_VERSION_FILE").equalsIgnoreCase("true")) {
                            actualVersionFileIds.add(itemStates.get(i).get("VERSION_FILE_ID"));
                            isVersionFile = true;
                        } else {
                            actualFileIds.add(itemStates.get(i).get("ID"));
                            hasSelectedFile = true;
                        }
                    }
                }
            }
            // Each id list is added as JSON under its own key only when non-empty; an empty
            // selection sends none of the three keys.
            if (isVersionFile) {
                TextHelpers.putJsonOfList(actualVersionFileIds, sharingFormValues, "versionId");
            }
            if (isFolder) {
                TextHelpers.putJsonOfList(actualIds, sharingFormValues, "categoryId");
            }
            if (hasSelectedFile) {
                TextHelpers.putJsonOfList(actualFileIds, sharingFormValues, "fileId");
            }
            // The selection is cleared once its ids have been copied out, so the header closes
            // before the dialog appears.
            resetSelectionStates();
        }
        // Stays empty when there is no profile or the profile lacks "_id".
        String ownerId = "";
        if (isMultiShare) {
            sharingFormValues.put("type", "multi");
        } else {
            // The single path sends empty category and file ids and identifies the item by id,
            // versionId and type instead.
            actualIds.add("");
            actualFileIds.add("");
            sharingFormValues.put("categoryId", "");
            sharingFormValues.put("fileId", "");
            // Empty versionID stays empty; any other value is passed through.
            sharingFormValues.put("versionId", versionID.equalsIgnoreCase("") ? "" : versionID);
            sharingFormValues.put("type", isFile ? "File" : "Category");
        }
        // On the multi path fileId is the empty string passed by onClick.
        sharingFormValues.put("id", fileId);
        // The value stored under "name" is the fileType argument; onClick passes an empty string
        // here.
        sharingFormValues.put("name", fileType);
        try {
            // getUserProfile is called again inside the check; a JSONException is caught and the
            // owner id is left empty.
            if (userSession.getUserProfile() != null) {
                ownerId = userSession.getUserProfile().getString("_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sharingFormValues.put("ownerId", ownerId);
        // The callback runs when the QR dialog asks for its share action; the sheet it builds
        // closes over fileId, isFile and versionID from this call.
        ShareQrDialog shareQrDialog = new ShareQrDialog(getContext(), R.style.FilterBottomSheetDialog, userSession, sharingFormValues, new ShareQrDialog.ShareActionCallback() {
            @Override
            public void onAction() {
                // A new bottom sheet is built each time the action fires.
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                // Shows the share-link layout with FLAG_SECURE set.
                TextHelpers.configureSheetDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_file_share);
                // The intro text is hidden; it still gets its label below.
                dialog.findViewById(R.id.shareText).setVisibility(View.GONE);

                ImageView infoImg = dialog.findViewById(R.id.infoImg),
                        closeImg = dialog.findViewById(R.id.closeImg);
                Switch swtch = dialog.findViewById(R.id.mSwitch);
                TextView title = dialog.findViewById(R.id.titleText);
                TextView shareWarningText = dialog.findViewById(R.id.shareWarningText);
                TextView expireTimeLabel = dialog.findViewById(R.id.select);
                TextView accessibilityLabel = dialog.findViewById(R.id.accessibilityText);
                TextView downloadText = dialog.findViewById(R.id.downloadText);
                CircularProgressButton btn = dialog.findViewById(R.id.btnSubmit);
                // The close icon only dismisses the sheet; the submit listener also receives it.
                closeImg.setOnClickListener(new DismissBottomSheetListener(dialog));
                title.setText(ApiClient.getStrings(userSession).getShareFile());
                TextView shareText = dialog.findViewById(R.id.shareText);
                TextHelpers.setFirstTextFromRes(userSession, shareText);
                TextHelpers.setFifthTextFromRes(userSession, expireTimeLabel);
                TextHelpers.setOtherLabelAndFindView(userSession, accessibilityLabel, dialog, R.id.downloadText);
                TextHelpers.setLabelAndFindSheetView(userSession, downloadText, dialog, R.id.shareWarningText);
                TextHelpers.setSixthTextFromRes(userSession, shareWarningText);
                btn.setText(ApiClient.getStrings(userSession).getSubmit());

                // Reveals the title, expiry row, download row and button with staggered delays.
                userSession.hideViewDelayed(dialog.findViewById(R.id.title), 100);
                userSession.hideViewDelayed(expireTimeLabel, 120);
                userSession.hideViewDelayed(dialog.findViewById(R.id.dwld), 140);
                userSession.hideViewDelayed(btn, 160);

                infoImg.setOnClickListener(new ShowInfoDialogListener(SharedByMeFragment.this));

                // Mutable holder for the chosen expiry index, shared by the expiry picker that
                // writes it and the submit button that reads it; it starts at 0.
                AtomicInteger selectedIndex = new AtomicInteger();
                // Expiry choices in display order: four labels from TextHelpers, then the
                // never-expire label last.
                ArrayAdapter<String> dataAdapter = new ArrayAdapter(getActivity(),
                        android.R.layout.select_dialog_item);
                TextHelpers.addFourthLabelToAdapter(userSession, dataAdapter);
                TextHelpers.addFirstLabelToAdapter(userSession, dataAdapter);
                TextHelpers.addSecondLabelToAdapter(userSession, dataAdapter);
                TextHelpers.addThirdLabelToAdapter(userSession, dataAdapter);
                // Never-expire is the fifth entry, at index 4.
                dataAdapter.add(ApiClient.getStrings(userSession).getNeverExpire());

                // Tapping the expiry label opens a picker over dataAdapter and stores the chosen
                // index in selectedIndex.
                expireTimeLabel.setOnClickListener(new ExpireTimeClickListener(SharedByMeFragment.this, dataAdapter, expireTimeLabel, selectedIndex));

                // One-element array used as a mutable holder for the access limit, shared by the
                // limit picker and the submit button; it starts at "1".
                String[] selectedLimitPerIntValues = new String[1];
                selectedLimitPerIntValues[0] = "1";
                // The access limit picker writes its choice into selectedLimitPerIntValues[0].
                accessibilityLabel.setOnClickListener(new AccessLimitClickListener(SharedByMeFragment.this, accessibilityLabel, selectedLimitPerIntValues));
                // Submit reads the expiry index, the switch, the limit holder and this call's
                // fileId, isFile and versionID when it is clicked, not when the sheet is built.
                btn.setOnClickListener(new CreateShareLinkClickListener(SharedByMeFragment.this, btn, fileId, selectedIndex, isFile, swtch, selectedLimitPerIntValues, versionID,
                        true, closeImg));
                dialog.show();
            }
        });
    }

    /**
     * Replaces the selection map of every item whose ID matches actualId (case-insensitive) with a
     * new map built from the arguments; an unknown ID changes nothing.
     */
    public final void updateSelection(String selected, String actualId, String type, String isVersion, String versionFileId, int allFilesCount) {
        // The loop does not stop at the first match, so duplicate IDs are all updated.
        for (int i = 0; i < itemStates.size(); i++) {
            if (itemStates.get(i).get("ID").equalsIgnoreCase(actualId)) {
                HashMap<String, String> map = TextHelpers.stringMapOfTwo("SELECTED", selected, "ID", actualId);
                map.put("TYPE", type);
                map.put("IS_VERSION_FILE", isVersion);
                map.put("VERSION_FILE_ID", versionFileId);
                map.put("AllFilesCount", allFilesCount + "");
                // A new map is set rather than the old one being edited; TYPE, version fields and
                // count come from the caller, not from the old map.
                itemStates.set(i, map);
            }
        }
    }

    /**
     * Marks matching items as unselected while keeping their other fields.
     */
    public final void deselectItem(String actualId) {
        for (int i = 0; i < itemStates.size(); i++) {
            if (itemStates.get(i).get("ID").equalsIgnoreCase(actualId)) {
                // Maps that are already unselected are left untouched.
                if (itemStates.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                    // The new map copies every field from the old one and changes only SELECTED.
                    HashMap<String, String> map = TextHelpers.singletonStringMap("SELECTED", "false");
                    map.put("ID", itemStates.get(i).get("ID"));
                    map.put("TYPE", itemStates.get(i).get("TYPE"));
                    map.put("IS_VERSION_FILE", itemStates.get(i).get("IS_VERSION_FILE"));
                    map.put("VERSION_FILE_ID", itemStates.get(i).get("VERSION_FILE_ID"));
                    map.put("AllFilesCount", itemStates.get(i).get("AllFilesCount"));
                    itemStates.set(i, map);
                }
            }
        }
    }

    /**
     * Counts selected maps, shows the number in the header and leaves selection mode when none are
     * left.
     */
    public final void updateSelectedCount() {
        int count = 0;
        for (int i = 0; i < itemStates.size(); i++) {
            if (itemStates.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                count++;
            }
        }
        // Empty suffix, so the header shows just the number.
        TextHelpers.setNumericText(count, "", selectedCountText);
        // Deselecting the last item closes the header instead of showing 0.
        if (count == 0) {
            resetSelectionStates();
        }
    }

    /**
     * Adds or removes favourites for one item or for the selection and refreshes the list on
     * success; mFileType true means remove (isFavourite 0, NONE) and false means add (1).
     */
    public final void updateFavourite(String mVersionID, String mFileId, boolean mFileType, boolean mIsFolder, boolean isMulti) {
        HashMap<String, String> formValues = new HashMap<>();
        // On the multi path this value is overwritten with "1" further down.
        formValues.put("isFavourite", (mFileType ? NONE : 1) + "");
        ArrayList<String> actualIds = new ArrayList<>();
        ArrayList<String> actualFileIds = new ArrayList<>();
        ArrayList<String> actualVersionFileIds = new ArrayList<>();
        // Multi path: collects ids from itemStates as the share methods do.
        if (isMulti) {
            boolean isFolder = false;
            boolean isFile = false;
            boolean isVersionFile = false;
            for (int i = 0; i < itemStates.size(); i++) {
                if (itemStates.get(i).get("TYPE").equalsIgnoreCase("category")) {
                    if (itemStates.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        actualIds.add(itemStates.get(i).get("ID"));
                        isFolder = true;
                    }
                } else if (itemStates.get(i).get("TYPE").equalsIgnoreCase("file")) {
                    if (itemStates.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                        if (itemStates.get(i).get("IS_VERSION_FILE").equalsIgnoreCase("true")) {
                            actualVersionFileIds.add(itemStates.get(i).get("VERSION_FILE_ID"));
                            isVersionFile = true;
                        } else {
                            actualFileIds.add(itemStates.get(i).get("ID"));
                            isFile = true;
                        }
                    }
                }
            }
            // Keys here are fileId, categoryId and versionIds; the QR share form uses versionId
            // for the same kind of list.
            if (isFile) {
                TextHelpers.putJsonOfList(actualFileIds, formValues, "fileId");
            }
            if (isFolder) {
                TextHelpers.putJsonOfList(actualIds, formValues, "categoryId");
            }
            if (isVersionFile) {
                // Version files are sent by version id, not by document id.
                TextHelpers.putJsonOfList(actualVersionFileIds, formValues, "versionIds");
            }
            // Bulk favourite always adds, whatever mFileType was.
            formValues.put("isFavourite", "1");
            // Selection is cleared before the request is sent, so the header closes right away.
            resetSelectionStates();
        } else {
            // Single path: folders go under categoryId; files go under fileId when there is no
            // version id and under versionIds otherwise.
            if (mIsFolder)
                TextHelpers.addAndPutJsonList(actualIds, mFileId, actualIds, formValues, "categoryId");
            else if (mVersionID.equalsIgnoreCase(""))
                TextHelpers.addAndPutJsonList(actualFileIds, mFileId, actualFileIds, formValues, "fileId");
            else
                TextHelpers.addAndPutJsonList(actualFileIds, mVersionID, actualFileIds, formValues, "versionIds");
        }
        // The spinner stays until either callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        // Sends the form to the favourite endpoint with the stored token.
        ApiClient.getApiService().addFavourite(formValues, authToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.INVISIBLE);
                userSession.triggerFeedback(null);
                // Only a 2xx response triggers the refetch and the success message.
                if (response.isSuccessful()) {
                    // A fresh fetch reloads page one so the favourite flags in the list match the
                    // server; earlier loaded pages are dropped.
                    fetchDocuments(true);
                    // The message follows mFileType: true gives the removed message, false the
                    // added message, also on the multi path where the request always adds.
                    userSession.showSnackbar(getView(), mFileType ?
                            ApiClient.getStrings(userSession).getRemoveFavSuccess() : ApiClient.getStrings(userSession).getAddedToFavourite(), 3000);
                } else {
                    // A non-2xx response shows the generic error and leaves the list unchanged.
                    userSession.showSnackbar(getView(), ApiClient.getStrings(userSession).getSomethingWentWrongHint(), 3000);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A transport failure hides the spinner and shows a message through TextHelpers;
                // the list is not refreshed.
                userSession.triggerFeedback(null);
                progressBar.setVisibility(View.INVISIBLE);
                // The value 3000 is passed here as in the snackbar calls above.
                TextHelpers.setViewTextWithIndex(userSession, userSession, getView(), 3000);
            }
        });
    }
}
