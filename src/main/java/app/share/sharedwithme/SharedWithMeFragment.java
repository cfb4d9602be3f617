/*
 * Shows the documents and folders shared with the current user, loaded twenty at a time from the
 * shared-with-me endpoint, and lets the user select several of them to favourite or share.
 * loadPage sends each request and merges each page into the single envelope kept at items.get(0).
 * It then rebuilds selectionItems, a list of string maps that runs index for index alongside those
 * items and carries each item's selection flag and permissions. enterSelection,
 * updateItemSelection, deselectItem and updateSelectionUi edit that selection, and
 * refreshSelection clears it; the header buttons reach setFavourite, showShareOptions and
 * showShareDialog through onClick, and each of these reads the selected entries to build its
 * request. Tapping an item opens a sub-folder or file-details screen, and a share result from the
 * sub-folder screen is passed back to the host activity, which then finishes.
 */
package app.share.sharedwithme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.share.ShareWithUsernameActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.network.ApiClient;
import app.files.dialog.ProgressDialogHelper;
import app.files.dialog.ShareQrDialog;
import app.filter.list.FileAttachment;
import app.filter.list.FileItem;
import app.filter.list.FileListEnvelope;
import app.filter.list.FileListResponse;
import app.helpers.TextHelpers;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.share.sharedwithme.adapter.SharedWithMeItemAdapter;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own item-action listener, header-button click listener and swipe-refresh listener,
 * so the adapter, the header buttons and the refresh layout all report back to this one instance.
 */
public class SharedWithMeFragment extends Fragment implements
        SharedWithMeItemAdapter.ItemActionListener, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public LinearLayout moreDataProgress;
    public ProgressBar progressBar;
    public RelativeLayout noDataView;

    /**
     * After any successful response this holds one envelope, and element 0 carries every item
     * loaded since the last refresh; every index-based lookup in this class goes through
     * items.get(0).
     */
    public List<FileListEnvelope> items;
    /**
     * Created only in bindAdapter; refreshSelection and the paging path call notifyDataSetChanged
     * on it, so bindAdapter must have run once before either of them.
     */
    public SharedWithMeItemAdapter adapter;
    /**
     * Created in onCreateView and used throughout for preferences, the token, localized strings,
     * view animations and user feedback.
     */
    public AppUtils prefs;
    /**
     * Filled from the portal token in onViewCreated and sent with both the list request and the
     * favourite request.
     */
    public String accessToken = "";
    public static final int NO_OFFSET = 0;
    public int remainingCount = 0;
    /**
     * Keeps the largest total reported by any response since the last refresh; a refresh resets it
     * to 0.
     */
    public int totalCount = 0;
    /**
     * Page number sent with the next request; reset to 1 on refresh and when no items remain, and
     * advanced by one after a response that leaves items remaining.
     */
    public int pageNumber = 1;
    /**
     * True after a response that left items remaining; the next response handler reads it to tell
     * a following page, which is merged with earlier items, from a refresh, which replaces them.
     */
    public boolean hasMorePages = false;
    public boolean isLoading = false;

    /**
     * True while selection mode is on; enterSelection acts only while it is false, and
     * refreshSelection and a refresh set it back to false.
     */
    public boolean isSelectionBusy = false;
    /**
     * One map per list item, in the same order as items.get(0), with keys SELECTED, ID, TYPE,
     * SHARE, IS_VERSION_FILE, VERSION_FILE_ID and isEditor; every value is a string, and readers
     * compare them ignoring case.
     */
    public ArrayList<HashMap<String, String>> selectionItems = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    public TextView selectedCountText;

    public ImageView clearSelectionButton, favoritesButton, shareButton, qrCodeButton;
    public RelativeLayout headerSelectionView;
    public ProgressDialogHelper shareProgress;
    /**
     * Copied from the IS_FOLDER_SHARE preference in onCreateView; stays null when that preference
     * is absent.
     */
    public String isFolderShare;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view =
                inflater.inflate(R.layout.fragment_shared_with_me,
                        container,
                        false);

        // prefs must exist before onViewCreated, which reads the token and strings through it; the
        // Fragment lifecycle runs onCreateView first.
        prefs = new AppUtils(getActivity());
        shareProgress = new ProgressDialogHelper(getActivity(), prefs);

        // The folder-share preferences are consumed once: after they are read both are removed, so
        // a later creation of this fragment finds them absent unless something writes them again.
        if (prefs.getPreference("IS_FOLDER_SHARE") != null) {
            isFolderShare =
                    prefs.getPreference("IS_FOLDER_SHARE");
            moreDataProgress =
                    view.findViewById(R.id.mMoreDataProgress);
            prefs.getPreference("FOLDER_SHARE_ID");

            // remove after reading
            prefs.removePreference("IS_FOLDER_SHARE");
            prefs.removePreference("FOLDER_SHARE_ID");
        }
        return view;
    }

    /**
     * Finds the views, wires the listeners and starts the first load; it relies on prefs created
     * in onCreateView.
     */
    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        recyclerView =
                view.findViewById(R.id.mRecyclerView);
        progressBar =
                view.findViewById(R.id.mProgressBar);
        noDataView =
                view.findViewById(R.id.NoDataView);
        moreDataProgress =
                view.findViewById(R.id.mMoreDataProgress);

        accessToken =
                prefs.getPortalToken();

        headerSelectionView =
                view.findViewById(R.id.headerSelectionView);
        clearSelectionButton =
                view.findViewById(R.id.clearSelection);
        favoritesButton =
                view.findViewById(R.id.selFavorites);
        shareButton =
                view.findViewById(R.id.selShare);
        qrCodeButton =
                view.findViewById(R.id.selQRCode);
        selectedCountText =
                view.findViewById(R.id.selectedCountText);

        swipeRefresh =
                view.findViewById(R.id.mSwipeRefreshLayout);
        // Pull-to-refresh gestures arrive at this fragment's onRefresh.
        swipeRefresh.setOnRefreshListener(this);

        TextView noDataText =
                view.findViewById(R.id.noDataText);
        // The empty-list message comes from the server-provided strings rather than a local
        // resource.
        noDataText.setText(ApiClient.getStrings(prefs).getNoData());

        // All four header buttons share this fragment's onClick, which tells them apart by view
        // id.
        clearSelectionButton.setOnClickListener(this);
        favoritesButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);

        // The paging listener is handed this fragment so it can reach its paging fields and
        // methods.
        recyclerView.addOnScrollListener(
                new PagingScrollListener(this)
        );

        // A refresh load resets page, counts and selection, so the first request asks for page 1.
        loadPage(true);
    }

    /**
     * Shows the refresh spinner and posts a RefreshRunnable for this fragment to the UI thread;
     * both loadPage callbacks turn the spinner off again.
     */
    @Override
    public void onRefresh() {

        swipeRefresh.setColorScheme(
                R.color.colorPrimary,
                R.color.xls_color,
                R.color.aqua,
                R.color.green
        );

        swipeRefresh.setRefreshing(true);

        getActivity().runOnUiThread(new RefreshRunnable(this));
    }

    /**
     * Leaves selection mode: every item gets a fresh map with SELECTED false, in the order of
     * items.get(0), then the list is redrawn and the activity header and the selection header are
     * animated.
     */
    public final void refreshSelection() {

        // Clearing this flag lets the next enterSelection call start selection mode again.
        isSelectionBusy = false;
        selectionItems.clear();

        // With no items, or an empty first envelope, the selection list stays empty, which keeps
        // it parallel to the empty item list.
        if (items != null &&
                !items.isEmpty() &&
                !items.get(0).getData().getItems().isEmpty()) {

            for (int i = 0;
                 i < items.get(0).getData().getItems().size();
                 i++) {

                // Each map starts with SELECTED false; the other keys are copied from the item at
                // the same index.
                HashMap<String, String> map =
                        TextHelpers.singletonStringMap(
                                "SELECTED",
                                "false"
                        );

                map.put(
                        "ID",
                        ((FileItem) TextHelpers.getFilterItemAt(
                                items.get(0),
                                i))
                                .getDocumentId()
                );

                map.put(
                        "TYPE",
                        ((FileItem) TextHelpers.getFilterItemAt(
                                items.get(0),
                                i))
                                .getType()
                );

                // SHARE is "true" only when the shareable flag is exactly 1; any other value gives
                // "false".
                map.put(
                        "SHARE",
                        ((FileItem) TextHelpers.getFilterItemAt(
                                items.get(0),
                                i))
                                .getShareable() == 1
                                ? "true"
                                : "false"
                );

                // IS_VERSION_FILE uses upper-case TRUE and FALSE, unlike the other flags; the
                // readers compare it ignoring case, so both spellings match.
                map.put(
                        "IS_VERSION_FILE",
                        ((FileItem) TextHelpers.getFilterItemAt(
                                items.get(0),
                                i))
                                .getVersionFlag() == 1
                                ? "TRUE"
                                : "FALSE"
                );

                // A null version id is stored as an empty string, so later readers of
                // VERSION_FILE_ID never get null from this path.
                map.put(
                        "VERSION_FILE_ID",
                        ((FileItem) TextHelpers.getFilterItemAt(
                                items.get(0),
                                i))
                                .getVersionId() == null
                                ? ""
                                : ((FileItem) TextHelpers.getFilterItemAt(
                                items.get(0),
                                i))
                                .getVersionId()
                );

                map.put(
                        "isEditor",
                        ((FileItem) TextHelpers.getFilterItemAt(
                                items.get(0),
                                i))
                                .getEditable() == 1
                                ? "true"
                                : "false"
                );

                selectionItems.add(map);
            }
        }

        // Requires bindAdapter to have run, since adapter is null until then.
        adapter.notifyDataSetChanged();

        prefs.hideViewThenRun(
                getActivity().findViewById(R.id.header),
                1,
                R.anim.fadein
        );

        prefs.showViewDelayed(
                headerSelectionView,
                1,
                R.anim.fadeout
        );
    }

    /**
     * Requests one page of twenty shared items. With isRefresh true it first resets paging and
     * selection state so page 1 is fetched and the response replaces the list; otherwise it
     * fetches pageNumber, and the response is merged with earlier items when hasMorePages is set.
     */
    public final void loadPage(boolean isRefresh) {

        // Outside a refresh the full-screen spinner appears only when no further page is pending,
        // so a next-page load does not cover the list.
        progressBar.setVisibility(
                hasMorePages ? View.GONE : View.VISIBLE
        );

        if (isRefresh) {
            isSelectionBusy = false;
            // A refresh always shows the spinner, whatever the line above chose.
            progressBar.setVisibility(View.VISIBLE);
            pageNumber = 1;
            remainingCount = 0;
            totalCount = 0;
            hasMorePages = false;
            isLoading = false;
            // The list object is kept so the existing adapter still matches it until a response
            // arrives. The response handler rebinds in this case.
            if (items == null) {
                items = new ArrayList<>();
            }
            // With the selection emptied, the rebuild after the response has no earlier flags to
            // restore, so every item comes back unselected.
            selectionItems.clear();
        }

        // issigned is always sent as "0", along with the page number as text and a fixed limit of
        // 20.
        HashMap<String, String> params =
                TextHelpers.singletonStringMap(
                        "issigned",
                        "0"
                );

        params.put(
                "page",
                TextHelpers.newBuilderWith("").append(pageNumber).toString()
        );

        params.put(
                "limit",
                "20"
        );

        // Sort and filter values come from shared AppState and are sent only when non-empty; an
        // empty string means none is applied.
        if (!AppState.sortQuery.equalsIgnoreCase("")) {
            params.put(
                    "filter",
                    AppState.sortQuery
            );
        }

        if (!AppState.filterType.equalsIgnoreCase("")) {
            params.put(
                    "filterType",
                    AppState.filterType
            );
        }

        Call<FileListEnvelope> call =
                ApiClient.getApiService().getSharedWithMe(
                        params,
                        accessToken
                );

        call.enqueue(new Callback<FileListEnvelope>() {

            @Override
            public void onResponse(
                    Call<FileListEnvelope> call,
                    Response<FileListEnvelope> response) {

                // Both spinners stop before the status check, so they stop on an error response as
                // well.
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);

                if (response.isSuccessful()) {

                    // A successful response hides the empty view first; it is shown again below if
                    // the merged list turns out empty.
                    noDataView.setVisibility(View.GONE);

                    FileListEnvelope fileListResponse =
                            response.body();

                    ArrayList<FileListEnvelope> temp =
                            new ArrayList<>();

                    // The response is wrapped in a one-element list so the same
                    // getFilterItemAt(..., i) access works for both the old list and
                    // the new page.
                    temp.add(fileListResponse);

                    // Only the item list is set on this new envelope, so it carries no total count
                    // or other response fields.
                    FileListEnvelope pageEnvelope =
                            new FileListEnvelope();

                    FileListResponse pageData =
                            new FileListResponse();

                    ArrayList<FileItem> mergedItems =
                            new ArrayList<>();

                    // With earlier items present, mergedItems is built as the old items followed
                    // by the new page, each copied field by field into a new FileItem.
                    if (items.size() > 0) {

                        for (int i = 0;
                             i < items.get(0).getData().getItems().size();
                             i++) {

                            FileItem item = new FileItem();
                            item.setDocumentId(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getDocumentId());
                            item.setCategoryName(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getCategoryName());
                            item.setOwnerId(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getOwnerId());
                            item.setFavourite(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getFavourite());
                            item.setCategoryLevel(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getCategoryLevel());
                            item.setUpdatedAt(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getUpdatedAt());
                            item.setCreatedAt(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getCreatedAt());
                            item.setFileSize(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getFileSize());
                            item.setFileCount(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getFileCount());
                            item.setType(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getType());
                            item.setContractStatus(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getContractStatus());
                            item.setFileName(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getFileName());
                            item.setVersionName(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getVersionName());
                            item.setDescription(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getDescription());
                            item.setShareable(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getShareable());
                            item.setDownloadable(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getDownloadable());
                            item.setDefaultOpts(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getDefaultOpts());
                            item.setIcon(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getIcon());
                            item.setVersionId(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getVersionId());
                            item.setSignDoc(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getSignDoc());
                            item.setVersionFlag(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getVersionFlag());
                            item.setOwnerId(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getOwnerId());
                            item.setUserId(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getUserId());
                            item.setEditable(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getEditable());

                            // Only the first attachment of each item is copied, and a non-null
                            // attachment list is read at index 0.
                            if (((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getFiles() != null) {
                                ArrayList<FileAttachment> files = new ArrayList<>();
                                FileAttachment file = new FileAttachment();
                                file.setDocumentId(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getFiles().get(0).getDocumentId());
                                file.setFileName(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getFiles().get(0).getFileName());
                                file.setFileType(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getFiles().get(0).getFileType());
                                file.setUrl(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getFiles().get(0).getUrl());
                                file.setFileSize(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getFiles().get(0).getFileSize());
                                file.setMimeType(((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getFiles().get(0).getMimeType());
                                files.add(file);
                                item.setFiles(files);
                            }
                            mergedItems.add(item);
                        }

                        // The second loop appends the new page after the old items, so list order
                        // matches load order; e.g. twenty loaded plus a page of twenty gives forty
                        // entries.
                        for (int i = 0;
                             i < temp.get(0).getData().getItems().size();
                             i++) {

                            FileItem item = new FileItem();
                            item.setDocumentId(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getDocumentId());
                            item.setCategoryName(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getCategoryName());
                            item.setOwnerId(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getOwnerId());
                            item.setFavourite(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getFavourite());
                            item.setCategoryLevel(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getCategoryLevel());
                            item.setUpdatedAt(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getUpdatedAt());
                            item.setCreatedAt(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getCreatedAt());
                            item.setFileSize(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getFileSize());
                            item.setFileCount(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getFileCount());
                            item.setType(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getType());
                            item.setContractStatus(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getContractStatus());
                            item.setFileName(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getFileName());
                            item.setVersionName(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getVersionName());
                            item.setDescription(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getDescription());
                            item.setShareable(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getShareable());
                            item.setDownloadable(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getDownloadable());
                            item.setDefaultOpts(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getDefaultOpts());
                            item.setIcon(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getIcon());
                            item.setVersionId(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getVersionId());
                            item.setSignDoc(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getSignDoc());
                            item.setVersionFlag(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getVersionFlag());
                            item.setOwnerId(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getOwnerId());
                            item.setUserId(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getUserId());
                            item.setEditable(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getEditable());

                            if (((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getFiles() != null) {
                                ArrayList<FileAttachment> files = new ArrayList<>();
                                FileAttachment file = new FileAttachment();
                                file.setDocumentId(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getFiles().get(0).getDocumentId());
                                file.setFileName(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getFiles().get(0).getFileName());
                                file.setFileType(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getFiles().get(0).getFileType());
                                file.setUrl(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getFiles().get(0).getUrl());
                                file.setFileSize(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getFiles().get(0).getFileSize());
                                file.setMimeType(((FileItem) TextHelpers.getFilterItemAt(temp.get(0), i)).getFiles().get(0).getMimeType());
                                files.add(file);
                                item.setFiles(files);
                            }
                            mergedItems.add(item);
                        }

                        pageData.setItems(mergedItems);
                        pageEnvelope.setData(pageData);

                        // hasMorePages still holds the previous response's answer here: true means
                        // this response is a following page and the merged envelope replaces the
                        // old one; false means a refresh, so only the new response is kept.
                        if (hasMorePages) {
                            if (items != null) {
                                items.clear();
                            }
                            items.add(pageEnvelope);
                        } else {
                            if (items != null) {
                                items.clear();
                            }
                            items.add(fileListResponse);
                        }

                    } else {
                        // First load: the response envelope is stored as is, without copying.
                        items.add(fileListResponse);
                    }

                    // Copies of the current selection are taken before it is rebuilt, so flags can
                    // be carried over by ID to the new list.
                    ArrayList<HashMap<String, String>> savedSelections =
                            new ArrayList<>();

                    for (int i = 0; i < selectionItems.size(); i++) {
                        HashMap<String, String> m = new HashMap<>();
                        m.put("SELECTED", selectionItems.get(i).get("SELECTED"));
                        m.put("ID", selectionItems.get(i).get("ID"));
                        m.put("TYPE", selectionItems.get(i).get("TYPE"));
                        m.put("SHARE", selectionItems.get(i).get("SHARE"));
                        m.put("IS_VERSION_FILE", selectionItems.get(i).get("IS_VERSION_FILE"));
                        m.put("VERSION_FILE_ID", selectionItems.get(i).get("VERSION_FILE_ID"));
                        m.put("isEditor", selectionItems.get(i).get("isEditor"));
                        savedSelections.add(m);
                    }

                    selectionItems.clear();

                    // One map per item of the new list, in the same order, defaulting to
                    // unselected; this keeps selectionItems parallel to items.get(0) after a
                    // merge.
                    for (int i = 0;
                         i < items.get(0).getData().getItems().size();
                         i++) {

                        HashMap<String, String> base =
                                TextHelpers.singletonStringMap(
                                        "SELECTED",
                                        "false"
                                );

                        base.put("ID", ((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getDocumentId());
                        base.put("TYPE", ((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getType());
                        base.put("SHARE", ((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getShareable() == 1 ? "true" : "false");
                        base.put("IS_VERSION_FILE", ((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getVersionFlag() == 1 ? "TRUE" : "FALSE");
                        base.put("VERSION_FILE_ID", ((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getVersionId() == null ? "" : ((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getVersionId());
                        base.put("isEditor", ((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getEditable() == 1 ? "true" : "false");

                        // keep the selection state of items that were already listed
                        for (int j = 0; j < savedSelections.size(); j++) {
                            // IDs are compared ignoring case; if the snapshot holds the same ID
                            // twice, the last match decides the flag.
                            if (savedSelections.get(j)
                                    .get("ID")
                                    .equalsIgnoreCase(
                                            ((FileItem) TextHelpers.getFilterItemAt(items.get(0), i)).getDocumentId())) {

                                base.put("SELECTED",
                                        savedSelections.get(j).get("SELECTED"));
                            }
                        }

                        selectionItems.add(base);
                    }

                    // An empty result replaces the list with the empty view and hides the bottom
                    // loader.
                    if (items.get(0).getData().getItems().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        moreDataProgress.setVisibility(View.GONE);
                        recyclerView.suppressLayout(false);
                    } else {

                        // The adapter holds the same list objects that are cleared and refilled
                        // above, so a notify is enough for a following page. After a refresh,
                        // hasMorePages is false, and the adapter must be rebuilt through
                        // bindAdapter.
                        if (items.size() > 0 &&
                                hasMorePages &&
                                items.get(0)
                                        .getData()
                                        .getItems()
                                        .size() > 10) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // bindAdapter creates a new adapter on the current items and
                            // selectionItems lists and sets a new layout manager.
                            bindAdapter(SharedWithMeFragment.this);
                        }

                        moreDataProgress.setVisibility(View.GONE);
                    }

                    int retrieved = 10;

                    // totalCount only grows, so a smaller total in a later response is ignored
                    // until a refresh resets it.
                    int pageTotal = fileListResponse.getData().getTotalCount();
                    if (pageTotal > totalCount) {
                        totalCount = pageTotal;
                    }

                    remainingCount =
                            (remainingCount > 0 ? remainingCount : totalCount) - retrieved;

                    // A positive remainder turns paging on and advances pageNumber for the next
                    // call; otherwise paging is off and the next call starts from page 1.
                    if (remainingCount > 0) {
                        hasMorePages = true;
                        pageNumber++;
                    } else {
                        hasMorePages = false;
                        pageNumber = 1;
                    }

                    // isLoading is cleared on every outcome of the request, here and in both error
                    // paths.
                    recyclerView.suppressLayout(false);
                    isLoading = false;

                } else {
                    // An error response hides the list and shows the empty view, but leaves items
                    // and selectionItems unchanged.
                    prefs.triggerFeedback(null);
                    recyclerView.setVisibility(View.GONE);
                    isLoading = false;
                    noDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(
                    Call<FileListEnvelope> call,
                    Throwable t) {

                // A network failure shows the empty view too, but unlike an error response it
                // leaves the list's visibility unchanged.
                prefs.triggerFeedback(null);
                swipeRefresh.setRefreshing(false);
                isLoading = false;
                progressBar.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Static helper that works on the given fragment: a new adapter shares the fragment's
     * selectionItems and items lists, so later changes to those lists appear after a notify
     * without rebinding.
     */
    public static void bindAdapter(
            SharedWithMeFragment fragment) {

        fragment.adapter =
                new SharedWithMeItemAdapter(
                        fragment.selectionItems,
                        fragment.items,
                        fragment.prefs,
                        fragment,
                        fragment.prefs.isGridLayout()
                );

        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.recyclerView.setHasFixedSize(true);

        // Uses a vertical list unless the grid preference is set, in which case the grid has two
        // columns.
        fragment.recyclerView.setLayoutManager(
                !fragment.prefs.isGridLayout()
                        ? new LinearLayoutManager(fragment.getActivity())
                        : new GridLayoutManager(fragment.getActivity(), 2)
        );

        // Binding always shows the list and hides the empty view, which is why the empty-result
        // branch does not call it.
        fragment.recyclerView.setVisibility(View.VISIBLE);

        fragment.noDataView.setVisibility(View.GONE);

        "TRUE".equalsIgnoreCase(fragment.isFolderShare);
    }

    /**
     * Starts selection mode with the item at position selected; further calls do nothing until
     * refreshSelection clears isSelectionBusy.
     */
    public final void enterSelection(
            int position,
            FrameLayout defaultBackground,
            FrameLayout selectedBackground) {

        if (!isSelectionBusy) {

            isSelectionBusy = true;

            prefs.hideViewThenRun(
                    headerSelectionView,
                    100,
                    R.anim.fadein
            );

            prefs.hideViewThenRun(
                    favoritesButton,
                    100,
                    R.anim.enter
            );

            // Share and QR buttons are animated in only when the first selected item is shareable;
            // otherwise they are hidden at once.
            if (((FileItem) TextHelpers.getFilterItemAt(items.get(0), position))
                    .getShareable() == 1) {

                prefs.hideViewThenRun(
                        shareButton,
                        120,
                        R.anim.enter
                );

                prefs.hideViewThenRun(
                        qrCodeButton,
                        120,
                        R.anim.enter
                );

            } else {

                shareButton.setVisibility(View.GONE);
                qrCodeButton.setVisibility(View.GONE);
            }

            // Replaces the map whose ID matches this item with one marked selected and carrying
            // its current permissions.
            updateItemSelection(
                    "true",
                    ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getDocumentId(),
                    ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getType(),
                    ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getShareable() == 1 ? "true" : "false",
                    ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getVersionFlag() == 1 ? "TRUE" : "FALSE",
                    ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getVersionId(),
                    ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getEditable() == 1
            );

            // Swaps the row's background views to show it as selected.
            defaultBackground.setVisibility(View.GONE);
            selectedBackground.setVisibility(View.VISIBLE);

            // Recounts the selection and sets the share buttons from every selected entry.
            updateSelectionUi();
        }
    }

    /**
     * A Category item opens the sub-folder screen with request code 216, whose result
     * onActivityResult handles; any other type opens the file-details screen with code 212, which
     * onActivityResult does not act on.
     */
    public final void openItem(int position) {

        String itemId;
        boolean isFile;

        if (((FileItem) TextHelpers.getFilterItemAt(items.get(0), position))
                .getType()
                .equalsIgnoreCase("Category")) {

            itemId = ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getDocumentId();
            isFile = false;

        } else {

            // A non-category item is identified by its first attachment's document id, so such
            // items need at least one attachment.
            itemId =
                    ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position))
                            .getFiles()
                            .get(0)
                            .getDocumentId();

            isFile = true;
        }

        if (!isFile) {

            Intent intent =
                    new Intent(getActivity(),
                            SharedWithMeSubFolderActivity.class);

            Bundle bundle =
                    TextHelpers.bundleOfString(
                            "categoryId",
                            itemId
                    );

            bundle.putString(
                    "categoryName",
                    ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getCategoryName()
            );

            // The shareable flag is passed as text, e.g. 1 becomes "1".
            bundle.putString(
                    "shareable",
                    "" + ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getShareable()
            );

            intent.putExtras(bundle);
            startActivityForResult(intent, 216);

        } else {

            Intent intent =
                    new Intent(getContext(),
                            ViewFilesDetailsActivity.class);

            Bundle bundle = new Bundle();

            bundle.putString(
                    "FILE_DESCRIPTION",
                    TextHelpers.newBuilderWith("")
                            .append(((FileItem) TextHelpers.getFilterItemAt(items.get(0), position))
                                    .getDescription())
                            .toString()
            );

            // FILE_HASH_KEY and FILE_TYPE both receive the first attachment's file type.
            bundle.putString(
                    "FILE_HASH_KEY",
                    "" + ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position))
                    .getFiles()
                    .get(0)
                    .getFileType()
            );

            bundle.putString(
                    "FILE_NAME",
                    "" + ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getFileName()
            );

            bundle.putString(
                    "FILE_ID",
                    "" + ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getDocumentId()
            );

            bundle.putString(
                    "FILE_TYPE",
                    "" + ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position))
                    .getFiles()
                    .get(0)
                    .getFileType()
            );

            // The first attachment's size is passed already formatted for display.
            bundle.putString(
                    "FormattedFileSize",
                    TextHelpers.appendFormattedValue(
                            prefs,
                            ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position))
                                    .getFiles()
                                    .get(0)
                                    .getFileSize(),
                            new StringBuilder("")
                    )
            );

            bundle.putString("FROM_SHARED", "TRUE");

            bundle.putString(
                    "mIsFavourite",
                    TextHelpers.putTwoStringsAndNewBuilder(
                            bundle,
                            "DOWNLOAD", "0",
                            "SHARE", "0"
                    ).append("")
                            .append(((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getFavourite())
                            .toString()
            );

            bundle.putString("OPEN_SHAREDWITHME_FILE", "true");

            // VERSION_ID carries the version id only for version files; other files get an empty
            // string.
            bundle.putString(
                    "VERSION_ID",
                    ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getVersionFlag() == 1
                            ? ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getVersionId()
                            : ""
            );

            intent.putExtras(bundle);

            startActivityForResult(intent, 212);
        }

        // The slide transition runs after either screen is started.
        getActivity().overridePendingTransition(
                R.anim.slide_from_right,
                R.anim.slide_to_left
        );
    }

    /**
     * Sends one favourite request. isFavourite is the item's current state: true sends isFavourite
     * "0" and false sends "1", and the success snackbar follows the same choice. Multi mode takes
     * its ids from the selection and clears it; single mode sends one folder, file or version id.
     */
    public final void setFavourite(
            String documentVersionId,
            String documentId,
            boolean isFavourite,
            boolean isFile,
            boolean isMulti) {

        HashMap<String, String> params =
                new HashMap<>();

        params.put(
                "isFavourite",
                isFavourite ? "0" : "1"
        );

        ArrayList<String> ids =
                new ArrayList<>();

        ArrayList<String> fileIds =
                new ArrayList<>();

        ArrayList<String> versionFileIds =
                new ArrayList<>();

        // Multi mode ignores documentVersionId, documentId and isFile and reads the selected
        // entries instead.
        if (isMulti) {

            boolean hasFolder = false;
            boolean hasFile = false;
            boolean hasVersionFile = false;

            for (int i = 0; i < selectionItems.size(); i++) {

                // TYPE is compared to category and file ignoring case; entries of any other type
                // are skipped, and selected version files are sent by VERSION_FILE_ID rather than
                // ID.
                if (selectionItems.get(i).get("TYPE").equalsIgnoreCase("category") &&
                        selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {

                    hasFolder = true;
                    ids.add(selectionItems.get(i).get("ID"));

                } else if (selectionItems.get(i).get("TYPE").equalsIgnoreCase("file") &&
                        selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {

                    if (selectionItems.get(i).get("IS_VERSION_FILE").equalsIgnoreCase("true")) {
                        hasVersionFile = true;
                        versionFileIds.add(selectionItems.get(i).get("VERSION_FILE_ID"));
                    } else {
                        hasFile = true;
                        fileIds.add(selectionItems.get(i).get("ID"));
                    }
                }
            }

            // Each key is added only when its group has at least one id, so groups with nothing
            // selected are absent from the request.
            if (hasFolder) TextHelpers.putJsonOfList(ids, params, "categoryId");
            if (hasFile) TextHelpers.putJsonOfList(fileIds, params, "fileId");
            if (hasVersionFile) TextHelpers.putJsonOfList(versionFileIds, params, "versionIds");

            // In multi mode this overrides the value set above, so a multi request always sends
            // "1" whatever isFavourite says.
            params.put("isFavourite", "1");

            // The selection is cleared before the request is sent; the ids are already in params,
            // so the request is unaffected.
            refreshSelection();

        } else {

            if (!isFile) {
                TextHelpers.addAndPutJsonList(ids, documentId, ids, params, "categoryId");
            } else {
                // documentVersionId must not be null here; an empty string sends the plain file
                // id, anything else is sent as a version id.
                if (documentVersionId.equalsIgnoreCase("")) {
                    TextHelpers.addAndPutJsonList(fileIds, documentId, fileIds, params, "fileId");
                } else {
                    TextHelpers.addAndPutJsonList(fileIds, documentVersionId, fileIds, params, "versionIds");
                }
            }
        }

        progressBar.setVisibility(View.VISIBLE);

        Call<Object> call =
                ApiClient.getApiService().addFavourite(
                        params,
                        accessToken
                );

        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(
                    Call<Object> call,
                    Response<Object> response) {

                progressBar.setVisibility(View.GONE);

                // Feedback fires on every response, successful or not.
                prefs.triggerFeedback(null);

                if (response.isSuccessful()) {

                    // A successful change reloads from page 1, so the list shows the new favourite
                    // flags.
                    loadPage(true);

                    prefs.showSnackbar(
                            getView(),
                            isFavourite
                                    ? ApiClient.getStrings(prefs).getRemoveFavSuccess()
                                    : ApiClient.getStrings(prefs).getAddedToFavourite(),
                            3000
                    );

                } else {

                    prefs.showSnackbar(
                            getView(),
                            ApiClient.getStrings(prefs).getSomethingWentWrongHint(),
                            3000
                    );
                }
            }

            @Override
            public void onFailure(
                    Call<Object> call,
                    Throwable t) {

                prefs.triggerFeedback(null);
                progressBar.setVisibility(View.GONE);

                // A network failure reports through this helper with the same three-second
                // duration as the snackbars above.
                TextHelpers.setViewTextWithIndex(
                        prefs,
                        prefs,
                        getView(),
                        3000
                );
            }
        });
    }

    /**
     * Marks every currently selected entry with this ID, compared ignoring case, as unselected
     * while keeping its other values; entries already unselected are left alone.
     */
    public final void deselectItem(String itemId) {

        for (int i = 0; i < selectionItems.size(); i++) {

            if (selectionItems.get(i)
                    .get("ID")
                    .equalsIgnoreCase(itemId) &&
                    selectionItems.get(i)
                            .get("SELECTED")
                            .equalsIgnoreCase("true")) {

                HashMap<String, String> map =
                        TextHelpers.singletonStringMap(
                                "SELECTED",
                                "false"
                        );

                map.put("ID", selectionItems.get(i).get("ID"));
                map.put("TYPE", selectionItems.get(i).get("TYPE"));
                map.put("SHARE", selectionItems.get(i).get("SHARE"));
                map.put("IS_VERSION_FILE", selectionItems.get(i).get("IS_VERSION_FILE"));
                map.put("VERSION_FILE_ID", selectionItems.get(i).get("VERSION_FILE_ID"));
                map.put("isEditor", selectionItems.get(i).get("isEditor"));

                // The entry is replaced with a new map rather than changed in place.
                selectionItems.set(i, map);
            }
        }
    }

    /**
     * Replaces every entry whose ID matches, ignoring case, with a new map holding the given
     * values; with no match nothing changes, so this method cannot add an entry.
     */
    public final void updateItemSelection(
            String selected,
            String id,
            String type,
            String share,
            String isVersionFile,
            String versionFileId,
            boolean isEditable) {

        for (int i = 0; i < selectionItems.size(); i++) {

            if (selectionItems.get(i)
                    .get("ID")
                    .equalsIgnoreCase(id)) {

                HashMap<String, String> map =
                        TextHelpers.stringMapOfTwo(
                                "SELECTED", selected,
                                "ID", id
                        );

                map.put("TYPE", type);
                map.put("SHARE", share);
                map.put("IS_VERSION_FILE", isVersionFile);
                map.put("VERSION_FILE_ID", versionFileId);
                // The editable flag is stored as the strings "true" or "false", the form the other
                // readers expect.
                map.put("isEditor", isEditable ? "true" : "false");

                selectionItems.set(i, map);
            }
        }
    }

    /**
     * In multi mode the ids come from the selection, and each of the shareable, downloadable and
     * editable flags is set only when every selected item has it. A group with no selected ids is
     * sent as an empty string.
     */
    public final void showShareOptions(final int position,
                                       boolean isMulti) {

        if (isMulti) {

            ArrayList<String> folderIds = new ArrayList<>();
            ArrayList<String> fileIds = new ArrayList<>();
            ArrayList<String> versionFileIds = new ArrayList<>();

            boolean hasFolder = false;
            boolean hasFile = false;
            boolean hasVersionFile = false;
            // The three flags start true and are ANDed with each selected item; e.g. a shareable
            // file plus a non-shareable file gives shareable false. With nothing selected all
            // three stay true.
            boolean shareable = true, downloadable = true, editable = true;

            for (int i = 0; i < selectionItems.size(); i++) {

                // selectionItems runs parallel to items.get(0), so entry i is list item i.
                if (selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                    FileItem selected = (FileItem) TextHelpers.getFilterItemAt(items.get(0), i);
                    shareable &= selected.getShareable() == 1;
                    downloadable &= selected.getDownloadable() == 1;
                    editable &= selected.getEditable() == 1;
                }

                if (selectionItems.get(i).get("TYPE").equalsIgnoreCase("category") &&
                        selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {

                    hasFolder = true;
                    folderIds.add(selectionItems.get(i).get("ID"));

                } else if (selectionItems.get(i).get("TYPE").equalsIgnoreCase("file") &&
                        selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {

                    if (selectionItems.get(i).get("IS_VERSION_FILE").equalsIgnoreCase("true")) {
                        hasVersionFile = true;
                        versionFileIds.add(selectionItems.get(i).get("VERSION_FILE_ID"));
                    } else {
                        hasFile = true;
                        fileIds.add(selectionItems.get(i).get("ID"));
                    }
                }
            }

            // Each group is turned into JSON text only when it has ids.
            String fileIdsJson = hasFile ? TextHelpers.toJsonString(fileIds) : "";
            String folderIdsJson = hasFolder ? TextHelpers.toJsonString(folderIds) : "";
            String versionFileIdsJson = hasVersionFile ? TextHelpers.toJsonString(versionFileIds) : "";

            // The share screen is started without a request code, so this fragment gets no result
            // from it.
            Intent intent = new Intent(getActivity(), ShareWithUsernameActivity.class);

            Bundle bundle =
                    TextHelpers.bundleOfTwoStrings(
                            "sharingFolderIdsList", folderIdsJson,
                            "sharingFileIdsList", fileIdsJson
                    );

            bundle.putString("sharingVersionFileIDsList", versionFileIdsJson);
            bundle.putString("fileSharingType", "SHARED_WITH_ME");
            bundle.putBoolean("isMulti", true);

            bundle.putBoolean("sharedWithMe_shareAble", shareable);

            bundle.putBoolean("sharedWithMe_downloadable", downloadable);

            bundle.putBoolean("sharedWithMe_editable", editable);

            intent.putExtras(bundle);
            startActivity(intent);

            getActivity().overridePendingTransition(
                    R.anim.slide_from_right,
                    R.anim.slide_to_left
            );

        } else {

            // In single mode any type other than Category counts as a file.
            boolean isFile =
                    !((FileItem) TextHelpers.getFilterItemAt(items.get(0), position))
                            .getType()
                            .equalsIgnoreCase("Category");

            final String documentId =
                    ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getDocumentId();

            final BottomSheetDialog bottomSheetDialog =
                    new BottomSheetDialog(getActivity());

            // FLAG_SECURE marks the sheet's window as secure content, which blocks screenshots of
            // it and its display on non-secure screens.
            bottomSheetDialog.getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE
                    );

            bottomSheetDialog.setCancelable(true);
            bottomSheetDialog.getBehavior().setDraggable(true);
            bottomSheetDialog.setContentView(R.layout.design_home_navigation_options);

            TextView sharePeopleText = bottomSheetDialog.findViewById(R.id.sharePeopleText);
            TextView shareLinkText = bottomSheetDialog.findViewById(R.id.shareLinkText);
            TextView shareQRCodeText = bottomSheetDialog.findViewById(R.id.shareQRCodeText);

            sharePeopleText.setText(ApiClient.getStrings(prefs).getSharePeople());
            shareLinkText.setText(ApiClient.getStrings(prefs).getShareLink());
            shareQRCodeText.setText(ApiClient.getStrings(prefs).getShareQr());

            // Staggered delays of 10, 20 and 30 make the three options appear one after another.
            prefs.hideViewDelayed(sharePeopleText, 10);
            prefs.hideViewDelayed(shareLinkText, 20);
            prefs.hideViewDelayed(shareQRCodeText, 30);

            // Version files pass their version id to the listeners; other items pass an empty
            // string.
            String versionId =
                    ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getVersionFlag() == 1
                            ? ((FileItem) TextHelpers.getFilterItemAt(items.get(0), position)).getVersionId()
                            : "";

            // Each option gets its own listener with the item's details and the dialog.
            sharePeopleText.setOnClickListener(
                    new ShareWithMeOpenListener(
                            this,
                            sharePeopleText,
                            bottomSheetDialog,
                            isFile,
                            documentId,
                            versionId,
                            position
                    )
            );

            shareLinkText.setOnClickListener(
                    new ShareClickListener(
                            this,
                            shareLinkText,
                            bottomSheetDialog,
                            isFile,
                            documentId,
                            versionId
                    )
            );

            shareQRCodeText.setOnClickListener(
                    new ShareOptionsListener(
                            this,
                            shareLinkText,
                            bottomSheetDialog,
                            isFile,
                            position,
                            documentId,
                            versionId
                    )
            );

            bottomSheetDialog.show();
        }
    }

    /**
     * Builds request parameters for the QR share dialog and opens ShareQrDialog with them. Multi
     * mode collects ids from the selection and then clears it; single mode describes the one given
     * document.
     */
    public final void showShareDialog(
            String documentId,
            boolean isFile,
            String fileType,
            String versionId,
            boolean isMulti,
            boolean isEditable) {

        ArrayList<String> folderIds = new ArrayList<>();
        ArrayList<String> fileIds = new ArrayList<>();
        ArrayList<String> versionFileIds = new ArrayList<>();

        boolean hasFolder = false;
        boolean hasFile = false;
        boolean hasVersionFile = false;

        HashMap<String, String> params = new HashMap<>();

        if (isMulti) {

            for (int i = 0; i < selectionItems.size(); i++) {

                if (selectionItems.get(i).get("TYPE").equalsIgnoreCase("category") &&
                        selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {

                    hasFolder = true;
                    folderIds.add(selectionItems.get(i).get("ID"));

                } else if (selectionItems.get(i).get("TYPE").equalsIgnoreCase("file") &&
                        selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {

                    if (selectionItems.get(i).get("IS_VERSION_FILE").equalsIgnoreCase("true")) {
                        hasVersionFile = true;
                        versionFileIds.add(selectionItems.get(i).get("VERSION_FILE_ID"));
                    } else {
                        hasFile = true;
                        fileIds.add(selectionItems.get(i).get("ID"));
                    }
                }
            }

            // editor rights only if every selected item is editable
            for (int i = 0; i < selectionItems.size(); i++) {
                if (selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {

                    // Each selected entry overwrites isEditable, and the loop stops at the first
                    // non-editor; e.g. editable, read-only, editable ends false. With nothing
                    // selected the passed value stays.
                    isEditable = !selectionItems.get(i).get("isEditor").equalsIgnoreCase("false");

                    if (selectionItems.get(i).get("isEditor").equalsIgnoreCase("false")) {
                        break;
                    }
                }
            }

            // Keys are added only for groups with ids, and isEditor is sent only when it is true.
            if (hasVersionFile) TextHelpers.putJsonOfList(versionFileIds, params, "versionId");
            if (hasFolder) TextHelpers.putJsonOfList(folderIds, params, "categoryId");
            if (hasFile) TextHelpers.putJsonOfList(fileIds, params, "fileId");
            if (isEditable) params.put("isEditor", "true");

            // The selection is cleared after its ids have been copied into params.
            refreshSelection();
        }

        if (isMulti) {
            // Single mode gets its own block below because categoryId and fileId are sent empty
            // there and the item is identified by id and type.
            params.put("type", "multi");
        } else {
            // Single mode sends empty categoryId and fileId; the document travels in id, with type
            // File or Category.
            folderIds.add("");
            fileIds.add("");

            params.put("categoryId", "");
            params.put("fileId", "");
            params.put("versionId", versionId.equalsIgnoreCase("") ? "" : versionId);
            params.put("type", isFile ? "File" : "Category");
            params.put("isEditor", isEditable ? "true" : "false");
        }

        // In multi mode from onClick, id and name are both empty strings.
        params.put("id", documentId);
        params.put("name", fileType);

        String ownerId = "";

        // ownerId is the _id field of the stored user profile, and stays empty when there is no
        // profile or the field cannot be read.
        try {
            if (prefs.getUserProfile() != null) {
                ownerId = prefs.getUserProfile().getString("_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("ownerId", ownerId);
        params.put("isShareWithMe", "true");

        new ShareQrDialog(getContext(),
                R.style.FilterBottomSheetDialog,
                prefs,
                params,
                new ShareQrDialog.ShareActionCallback() {
                    // The dialog callback is left empty, so nothing here reacts when the dialog
                    // reports an action.
                    @Override
                    public void onAction() {
                        // nothing to do here
                    }
                }
        );
    }

    /**
     * Only results from the sub-folder screen, code 216 with RESULT_OK, are handled; data must be
     * present then, since its extras are read without a null check.
     */
    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {

        super.onActivityResult(
                requestCode,
                resultCode,
                data
        );

        if (requestCode == 216 &&
                resultCode == Activity.RESULT_OK) {

            // All four extras must be present; a multi result is forwarded with its three id lists
            // and the method returns, so the single-item check below is not tried.
            if (data.getStringExtra("type") != null &&
                    data.getStringExtra("sharedByMeFolderIds") != null &&
                    data.getStringExtra("sharedByMeFileIds") != null &&
                    data.getStringExtra("sharedByMeVersionFileIds") != null) {

                String type =
                        data.getStringExtra("type");

                String folders =
                        data.getStringExtra("sharedByMeFolderIds");

                String files =
                        data.getStringExtra("sharedByMeFileIds");

                String versions =
                        data.getStringExtra("sharedByMeVersionFileIds");

                if (type.equalsIgnoreCase("multi")) {

                    // A new intent is built rather than passing data on, so only the listed extras
                    // reach the host activity.
                    Intent intent = new Intent();

                    intent.putExtra("sharedByMeFolderIds", folders);
                    intent.putExtra("sharedByMeFileIds", files);
                    intent.putExtra("type", "multi");
                    intent.putExtra("sharedByMeVersionFileIds", versions);

                    getActivity().setResult(Activity.RESULT_OK, intent);

                    // Finishing the host activity hands the forwarded result to whatever started
                    // it.
                    getActivity().finish();
                    getActivity().overridePendingTransition(
                            R.anim.slide_from_left,
                            R.anim.slide_to_right
                    );
                    return;
                }
            }

            // A single-item result needs type, id, shareType and the version ids; it is forwarded
            // with from set to sharedWith.
            if (data.getStringExtra("type") != null &&
                    data.getStringExtra("id") != null &&
                    data.getStringExtra("shareType") != null &&
                    data.getStringExtra("sharedByMeVersionFileIds") != null) {

                String type =
                        data.getStringExtra("type");

                String id =
                        data.getStringExtra("id");

                String shareType =
                        data.getStringExtra("shareType");

                String versionIds =
                        data.getStringExtra("sharedByMeVersionFileIds");

                Intent intent = new Intent();

                intent.putExtra("id", id);
                intent.putExtra("shareType", shareType);
                intent.putExtra("type", type);
                intent.putExtra("from", "sharedWith");
                intent.putExtra("sharedByMeVersionFileIds", versionIds);

                getActivity().setResult(Activity.RESULT_OK, intent);

                getActivity().finish();

                getActivity().overridePendingTransition(
                        R.anim.slide_from_left,
                        R.anim.slide_to_right
                );
            }
        }
    }

    /**
     * Dispatches the four header buttons by view id; any other view does nothing.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == clearSelectionButton.getId()) {

            refreshSelection();

        } else if (view.getId() == favoritesButton.getId()) {

            // Multi mode ignores the id arguments; isFavourite false means the success message
            // reads as added to favourites.
            setFavourite("", "", false, false, true);

        } else if (view.getId() == shareButton.getId()) {

            // In multi mode the ids and the permission flags come from the selection, not position 0.
            showShareOptions(0, true);

        } else if (view.getId() == qrCodeButton.getId()) {

            // Multi mode ignores the first four arguments and collects the selection itself.
            showShareDialog("", false, "", "", true, false);
        }
    }

    /**
     * Shows the number of selected entries and sets the share and QR buttons from them; when
     * nothing is left selected it leaves selection mode.
     */
    public final void updateSelectionUi() {

        prefs.bounceViewStrong(selectedCountText);

        int selectionCount = 0;

        for (int i = 0; i < selectionItems.size(); i++) {
            if (selectionItems.get(i)
                    .get("SELECTED")
                    .equalsIgnoreCase("true")) {
                selectionCount++;
            }
        }

        TextHelpers.setNumericText(selectionCount, "", selectedCountText);

        // Both buttons are shown first, then hidden as soon as any selected entry has SHARE
        // "false"; e.g. selected A shareable and B not gives hidden buttons.
        shareButton.setVisibility(View.VISIBLE);
        qrCodeButton.setVisibility(View.VISIBLE);

        for (int i = 0; i < selectionItems.size(); i++) {

            if (selectionItems.get(i)
                    .get("SELECTED")
                    .equalsIgnoreCase("true") &&
                    selectionItems.get(i)
                            .get("SHARE")
                            .equalsIgnoreCase("true")) {

                shareButton.setVisibility(View.VISIBLE);
                qrCodeButton.setVisibility(View.VISIBLE);
            }

            if (selectionItems.get(i)
                    .get("SELECTED")
                    .equalsIgnoreCase("true") &&
                    selectionItems.get(i)
                            .get("SHARE")
                            .equalsIgnoreCase("false")) {

                shareButton.setVisibility(View.GONE);
                qrCodeButton.setVisibility(View.GONE);
                // One non-shareable selection settles the outcome, so the scan stops there.
                break;
            }
        }

        // Deselecting the last item ends selection mode through refreshSelection.
        if (selectionCount == 0) {
            refreshSelection();
        }
    }

}
