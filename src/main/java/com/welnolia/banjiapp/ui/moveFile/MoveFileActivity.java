/*
 * Lets the user pick a destination folder and move a file into it, listing the top-level folders
 * first and then the folders inside whichever folder is opened. onCreate reads the FILE_ID and
 * isMulti extras and starts two requests: loadFiles(true) for the top-level list and
 * loadCategories("") for the data behind the search list. loadSubFolders fetches the contents of
 * categoryId instead. Both list loaders page through the server, counting ten entries per page,
 * and merge each reply into the single wrapper kept at index 0 of folders or subFolders. They keep
 * only entries typed "Category" and pass the result to showFolders or showSubFolders, which build
 * the adapters and swap the visible RecyclerView. categoryIdPath and categoryNamePath act as a
 * folder stack that onBackPressed pops, and the move button sends fileId and the current
 * categoryId to moveFileToFolder.
 */
package com.welnolia.banjiapp.ui.moveFile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;
import androidx.appcompat.app.AppCompatActivity;

import app.model.category.CategoryItem;
import app.model.category.CategoryPage;
import app.model.category.CategoryResponse;
import app.model.category.CategoryTree;
import app.model.recent.RecentFileItem;
import app.model.recent.RecentFileList;
import app.model.recent.RecentFileResponse;
import app.movefile.adapter.CategoryAdapter;
import app.movefile.adapter.DocumentCategoryAdapter;
import app.movefile.adapter.MoveFileAdapter;
import m.e.a.j.movefile.CreateCategoryClickListener;
import m.e.a.j.movefile.MoveFileAdapterListener;
import m.e.a.j.movefile.MoveFileDialogDismissListener;
import m.e.a.j.movefile.MoveFileSaveCallback;
import m.e.a.j.movefile.MoveFileScrollListener;
import m.e.a.j.movefile.MoveFileSearchWatcher;
import m.e.a.j.movefile.SubFolderScrollListener;
import app.helpers2.AppState;
import app.helpers2.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static app.helpers.TextHelpers.getRecentFileItemAt;
import static app.helpers.TextHelpers.getItemFromListDescriptor;
import static app.helpers.TextHelpers.getItemFromListEnd;
import static app.helpers.TextHelpers.setSecondTextFromRes;
import static app.helpers.TextHelpers.singletonStringMap;
import static app.helpers.TextHelpers.newBuilderWith;

/**
 * Serves as the click listener for every header and search control. It is handed to the adapters
 * and to the scroll, search, dialog and save helper classes. Its state lives in public fields, in
 * two parallel groups: one for the top-level list and one for the contents of the open folder.
 */
public class MoveFileActivity extends AppCompatActivity implements View.OnClickListener, MoveFileAdapter.OnMoveFileActionListener, CategoryAdapter.OnCategoryActionListener {

    public static final int DEFAULT_OFFSET = 0;

    @BindView(R.id.backImgView)
    public ImageView backImgView;

    @BindView(R.id.title)
    public TextView title;

    /**
     * Despite its name this is an ImageView; a click on it opens the bottom sheet for creating a
     * new folder.
     */
    @BindView(R.id.createFolderImg)
    public ImageView createFolderText;

    @BindView(R.id.cancelText)
    public TextView cancelText;

    @BindView(R.id.moveText)
    public TextView moveText;

    @BindView(R.id.noDataText)
    public TextView noDataText;

    @BindView(R.id.header)
    public RelativeLayout header;

    /**
     * Main spinner. Reset loads and the move request show it, and each list reply or failure hides
     * it again.
     */
    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;

    /**
     * Hidden once a page reply has been handled, on both the success and error paths of the
     * sub-folder loader.
     */
    @BindView(R.id.mMoreDataProgress)
    public LinearLayout mMoreDataProgress;

    /**
     * Top-level folder list, filled by showFolders with a MoveFileAdapter.
     */
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Contents of the folder named by categoryId, filled by showSubFolders with a CategoryAdapter.
     */
    @BindView(R.id.mSubFolderRecyclerView)
    public RecyclerView mSubFolderRecyclerView;

    /**
     * Search results list, filled with a DocumentCategoryAdapter built from categoryResult when
     * search is opened.
     */
    @BindView(R.id.mSearchRecyclerView)
    public RecyclerView mSearchRecyclerView;

    @BindView(R.id.mSearchInputLayout)
    public TextInputLayout mSearchInputLayout;

    @BindView(R.id.searchEditText)
    public TextInputEditText searchEditText;

    @BindView(R.id.closeSearchImg)
    public ImageView closeSearchImg;

    @BindView(R.id.searchFolder)
    public ImageView searchFolder;

    /**
     * Empty-state view, faded in when a list ends up with no folder entries or when a load fails.
     */
    @BindView(R.id.noDataAvailText)
    public LinearLayout noDataAvailText;

    /**
     * Container for the search field. It is shown while search is open, and the header is made
     * invisible during that time.
     */
    @BindView(R.id.searchArea)
    public LinearLayout searchArea;

    /**
     * Holds at most one RecentFileResponse, at index 0, which wraps every top-level entry merged
     * so far. The list is null until the first loadFiles(true) call in onCreate replaces it.
     */
    public List<RecentFileResponse> folders;
    /**
     * Same single-wrapper layout as folders, but for the open folder. It uses the imported
     * CategoryResponse type, not the type of categoryResult.
     */
    public List<CategoryResponse> subFolders = new ArrayList<>();
    public MoveFileAdapter fileAdapter;
    /**
     * Becomes true only when the isMulti extra equals "true" ignoring case; any other value or a
     * missing extra leaves it false.
     */
    public boolean isMulti = false;

    /**
     * Portal token taken from AppUtils in onCreate and sent with every request this class makes.
     */
    public String authToken = "";
    /**
     * Id of the folder whose contents are shown, and the destinationCategoryId sent on move. The
     * empty string stands for the top level and is checked with equalsIgnoreCase("").
     */
    public String categoryId = "";
    /**
     * Parallel stacks of folder ids and names. onBackPressed removes their last entries together
     * or clears both, so their sizes stay in step there.
     */
    public List<String> categoryIdPath = new ArrayList<>();
    public List<String> categoryNamePath = new ArrayList<>();
    /**
     * Read from the FILE_ID extra and sent as sourceFileId when moving.
     */
    public String fileId;
    public Bundle extras;

    /**
     * Category tree from getMyCategories that feeds the search list. Note that this is a different
     * class from the imported CategoryResponse used by subFolders.
     */
    public app.category.model.CategoryResponse categoryResult;

    /**
     * Top-level paging state. remainingCount counts down by ten per reply, totalCount holds the
     * largest total the server has reported, pageNumber is the 1-based page to request next, and
     * hasNextPage says whether a further page is expected.
     */
    public int remainingCount = 0;
    public int totalCount = 0;
    public int pageNumber = 1;
    public boolean hasNextPage = false;
    public boolean isLoading = false;

    /**
     * Same paging scheme as the top-level fields, kept separately so paging inside a folder does
     * not disturb the top-level counters.
     */
    public int subFolderPageNumber = 1;
    public int subFolderRemainingCount = 0;
    public int subFolderTotalCount = 0;
    public boolean subFolderHasNextPage = false;
    public boolean isSubFolderLoading = false;

    /**
     * Built in onCreate. It supplies the token, the localized strings via ApiClient.getStrings,
     * the view animations and the error feedback.
     */
    public AppUtils uiHelper;

    public DocumentCategoryAdapter searchAdapter;
    public CategoryAdapter subFolderAdapter;
    /**
     * Kept so that the previous watcher can be removed before a new one is attached each time
     * search opens.
     */
    private MoveFileSearchWatcher searchWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings and blocks it on
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_move_file);
        // requireNonNull throws if the theme supplies no action bar; otherwise the bar is hidden
        // in favour of the custom header.
        Objects.requireNonNull(getSupportActionBar()).hide();

        // Binding against the decor view must happen before any @BindView field is used below.
        ButterKnife.bind(this, getWindow().getDecorView());
        // getExtras returns null when the intent carries no extras, so the launching code has to
        // pass at least FILE_ID for the getString calls below to work.
        extras = getIntent().getExtras();
        uiHelper = new AppUtils(this);

        title.setText(ApiClient.getStrings(uiHelper).getSelectDestination());
        setSecondTextFromRes(uiHelper, cancelText);
        moveText.setText(ApiClient.getStrings(uiHelper).getMove());
        noDataText.setText(ApiClient.getStrings(uiHelper).getNoData());

        authToken = uiHelper.getPortalToken();
        fileId = extras.getString("FILE_ID");
        String moreItems = extras.getString("isMulti");

        // The flag arrives as text, so only the string "true" in any letter case sets isMulti.
        if (moreItems != null && moreItems.equalsIgnoreCase("true")) {
            isMulti = true;
        }

        uiHelper.hideViewThenRun(createFolderText, 300, R.anim.enter);
        uiHelper.hideViewThenRun(cancelText, 320, R.anim.enter);
        uiHelper.hideViewThenRun(moveText, 330, R.anim.enter);

        mRecyclerView.addOnScrollListener(new MoveFileScrollListener(this));
        mSubFolderRecyclerView.addOnScrollListener(new SubFolderScrollListener(this));
        backImgView.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        moveText.setOnClickListener(this);
        createFolderText.setOnClickListener(this);
        searchFolder.setOnClickListener(this);
        closeSearchImg.setOnClickListener(this);
        // Moving stays disabled at the top level. loadSubFolders enables it once a folder load
        // starts, and returning to the root in onBackPressed disables it again.
        moveText.setEnabled(false);
        // Both requests are enqueued at once and their replies may arrive in either order. They
        // write separate state: loadFiles writes folders and the top-level counters,
        // loadCategories writes categoryResult.
        loadFiles(true);
        loadCategories("");
        searchEditText.setHint(ApiClient.getStrings(uiHelper).getSelectDestination());
    }

    /**
     * Requests the category tree for the search list, scoped to id when id is not empty.
     * categoryResult is replaced by a freshly constructed object before the request, so until a
     * successful reply lands the search button sees that object rather than the previous tree.
     */
    public final void loadCategories(String id) {
        categoryResult = new app.category.model.CategoryResponse();
        HashMap<String, String> categoryParams = new HashMap<>();
        // An empty id sends no categoryId key at all. The id itself must not be null, because
        // equalsIgnoreCase is called on it.
        if (!id.equalsIgnoreCase("")) {
            categoryParams.put("categoryId", id);
        }
        ApiClient.getApiService().getMyCategories(categoryParams, authToken)
                .enqueue(new Callback<app.category.model.CategoryResponse>() {
                    @Override
                    public void onFailure(Call<app.category.model.CategoryResponse> call, Throwable t) {
                        // On a network or conversion failure only feedback is given, and
                        // categoryResult keeps the fresh object set above.
                        uiHelper.triggerFeedback(null);
                    }

                    @Override
                    public void onResponse(Call<app.category.model.CategoryResponse> call, Response<app.category.model.CategoryResponse> response) {
                        // An unsuccessful status is ignored silently, leaving the fresh object in
                        // place.
                        if (response.isSuccessful()) {
                            categoryResult = response.body();
                        }
                    }
                });
    }

    /**
     * Fetches the next top-level page, or page 1 after clearing every paging field when reset is
     * true. The reply is merged into folders[0], either the list or the empty state is shown, and
     * the counters are advanced for the next call.
     */
    public final void loadFiles(boolean reset) {

        // While a follow-up page is pending the main spinner stays hidden; a reset forces it
        // visible on the next line.
        mProgressBar.setVisibility(hasNextPage ? View.GONE : View.VISIBLE);

        if (reset) {
            mProgressBar.setVisibility(View.VISIBLE);
            pageNumber = 1;
            remainingCount = 0;
            totalCount = 0;
            hasNextPage = false;
            isLoading = false;
            // A fresh list drops every previously merged entry, so page 1 starts clean.
            folders = new ArrayList<>();
        }

        // The query carries signedlist=0 and the page number as decimal text, for example "2" for
        // the second page.
        HashMap<String, String> filters = singletonStringMap("signedlist", "0");
        filters.put("page", newBuilderWith("").append(pageNumber).toString());
        ApiClient.getApiService().getCategoryWiseFiles(filters, authToken)
                .enqueue(new Callback<RecentFileResponse>() {
                    @Override
                    public void onResponse(Call<RecentFileResponse> call, Response<RecentFileResponse> response) {
                        // Retrofit on Android delivers callbacks on the main thread, which is why
                        // views can be changed directly in this method.
                        mProgressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            RecentFileResponse receivedData = response.body();
                            // The reply is wrapped in a one-element list so it can be read through
                            // getRecentFileItemAt in the same way as the stored page.
                            List<RecentFileResponse> tmpFolders = new ArrayList<>();
                            tmpFolders.add(receivedData);
                            RecentFileResponse tempRes = new RecentFileResponse();
                            RecentFileList list = new RecentFileList();
                            ArrayList<RecentFileItem> historyItems = new ArrayList<>();
                            // This branch runs only when a page is already stored. It collects
                            // copies of the stored "Category" entries followed by copies of the
                            // reply's "Category" entries, so the merged order is old folders, then
                            // new folders, and every other entry type is dropped.
                            if (folders.size() > 0) {
                                // Each matching entry is copied field by field into a new
                                // RecentFileItem rather than reused.
                                for (int i = 0; i < folders.get(0).getData().getItems().size(); i++) {
                                    if (((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getType().equalsIgnoreCase("Category")) {
                                        RecentFileItem historyItem = new RecentFileItem();
                                        historyItem.setId(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getId());
                                        historyItem.setCategoryName(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getCategoryName());
                                        historyItem.setOwnerId(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getOwnerId());
                                        historyItem.setSigned(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getSigned());
                                        historyItem.setFavourite(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getFavourite());
                                        historyItem.setCategoryLevel(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getCategoryLevel());
                                        historyItem.setUpdatedAt(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getUpdatedAt());
                                        historyItem.setCreatedAt(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getCreatedAt());
                                        historyItem.setFileSize(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getFileSize());
                                        historyItem.setFileCount(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getFileCount());
                                        historyItem.setFolderCount(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getFolderCount());
                                        historyItem.setType(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getType());
                                        historyItem.setContractStatus(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getContractStatus());
                                        historyItem.setFileName(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getFileName());
                                        historyItem.setSignDoc(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getSignDoc());
                                        historyItem.setDescription(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getDescription());
                                        historyItem.setUploadedBy(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getUploadedBy());
                                        historyItem.setDefaultOptions(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getDefaultOptions());
                                        historyItem.setIcon(((RecentFileItem) getRecentFileItemAt(folders.get(0), i)).getIcon());
                                        historyItems.add(historyItem);
                                    }
                                }
                                for (int i = 0; i < tmpFolders.get(0).getData().getItems().size(); i++) {
                                    RecentFileItem tempHistoryItem = new RecentFileItem();
                                    if (((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getType().equalsIgnoreCase("Category")) {
                                        tempHistoryItem.setId(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getId());
                                        tempHistoryItem.setCategoryName(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getCategoryName());
                                        tempHistoryItem.setOwnerId(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getOwnerId());
                                        tempHistoryItem.setSigned(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getSigned());
                                        tempHistoryItem.setFavourite(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getFavourite());
                                        tempHistoryItem.setCategoryLevel(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getCategoryLevel());
                                        tempHistoryItem.setUpdatedAt(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getUpdatedAt());
                                        tempHistoryItem.setCreatedAt(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getCreatedAt());
                                        tempHistoryItem.setFileSize(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getFileSize());
                                        tempHistoryItem.setFileCount(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getFileCount());
                                        tempHistoryItem.setFolderCount(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getFolderCount());
                                        tempHistoryItem.setType(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getType());
                                        tempHistoryItem.setContractStatus(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getContractStatus());
                                        tempHistoryItem.setFileName(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getFileName());
                                        tempHistoryItem.setSignDoc(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getSignDoc());
                                        tempHistoryItem.setDescription(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getDescription());
                                        tempHistoryItem.setUploadedBy(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getUploadedBy());
                                        tempHistoryItem.setDefaultOptions(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getDefaultOptions());
                                        tempHistoryItem.setIcon(((RecentFileItem) getRecentFileItemAt(tmpFolders.get(0), i)).getIcon());
                                        historyItems.add(tempHistoryItem);
                                    }

                                }
                                list.setItems(historyItems);
                                tempRes.setData(list);
                                // hasNextPage still holds the value from the previous reply,
                                // because the counters are updated further down. True means this
                                // reply is a follow-up page, so the merged wrapper replaces the
                                // stored page; for example, 10 stored folders plus a reply of 6
                                // folders and 4 files gives 16 folders. False means the raw reply
                                // replaces the stored page.
                                if (hasNextPage) {
                                    if (folders != null) {
                                        folders.clear();
                                    }
                                    folders.add(tempRes);
                                } else {
                                    if (folders != null) {
                                        folders.clear();
                                    }
                                    folders.add(receivedData);
                                }
                            } else {
                                // First page after a reset: the reply is stored exactly as
                                // received, files included, and showFolders filters it afterwards.
                                folders.add(receivedData);
                            }
                            // On a first page this counts every entry before any filtering;
                            // showFolders repeats the emptiness check after filtering.
                            if (folders.get(0).getData().getItems().size() == 0) {
                                mRecyclerView.setVisibility(View.GONE);
                                uiHelper.hideViewThenRun(noDataAvailText, 10, R.anim.fadein);
                                mMoreDataProgress.setVisibility(View.GONE);
                                mRecyclerView.suppressLayout(false);
                            } else {

                                // Only a follow-up merge holding more than ten entries reuses the
                                // existing fileAdapter. Every other case goes through showFolders,
                                // which filters folders[0] and builds a new adapter. For example,
                                // 10 + 6 = 16 entries are notified in place, while a first page of
                                // 8 is rebuilt.
                                if (folders.size() > 0 && hasNextPage && folders.get(0).getData().getItems().size() > 10) {
                                    fileAdapter.notifyDataSetChanged();
                                } else {
                                    showFolders(MoveFileActivity.this);
                                }
                                mMoreDataProgress.setVisibility(View.GONE);
                            }
                            // pages hold 10 entries; count down what is left to load
                            int remainderRemote = receivedData.getData().getTotalCount();
                            // totalCount only grows, keeping the largest total any reply has
                            // reported.
                            if (remainderRemote > totalCount) {
                                totalCount = remainderRemote;
                            }
                            // Trace with a total of 25. On page 1, remaining goes 0 → 25 → 15, so
                            // hasNextPage is true and pageNumber becomes 2. On page 2 it goes 15 →
                            // 5 and the next page is 3. On page 3 it goes 5 → -5, so hasNextPage
                            // turns false and pageNumber returns to 1.
                            remainingCount = remainingCount <= 0 ? totalCount : remainingCount;
                            remainingCount -= 10;
                            if (remainingCount > 0) {
                                hasNextPage = true;
                                pageNumber++;
                            } else {
                                hasNextPage = false;
                                pageNumber = 1;
                            }
                            // suppressLayout(false) resumes RecyclerView layout passes, and
                            // isLoading is cleared on this successful path.
                            mRecyclerView.suppressLayout(false);
                            isLoading = false;
                        } else {
                            // Unsuccessful status: feedback is given, the list is hidden and the
                            // empty state fades in. The spinner was already hidden at the top of
                            // onResponse.
                            uiHelper.triggerFeedback(null);
                            mRecyclerView.setVisibility(View.GONE);
                            uiHelper.hideViewThenRun(noDataAvailText, 10, R.anim.fadein);
                        }
                    }

                    @Override
                    public void onFailure(Call<RecentFileResponse> call, Throwable t) {
                        // On a network or conversion failure the paging counters are untouched, so
                        // the same page number is requested on the next call.
                        uiHelper.triggerFeedback(null);
                        mProgressBar.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        uiHelper.hideViewThenRun(noDataAvailText, 10, R.anim.fadein);
                    }
                });
    }

    /**
     * Same paging and merge scheme as loadFiles, applied to the contents of categoryId through
     * getCategoryWiseItems and the subFolder counters. Callers must set categoryId before calling,
     * because it is read here when the query is built.
     */
    public final void loadSubFolders(boolean reset) {

        mProgressBar.setVisibility(subFolderHasNextPage ? View.GONE : View.VISIBLE);

        if (reset) {
            mProgressBar.setVisibility(View.VISIBLE);
            subFolderPageNumber = 1;
            subFolderRemainingCount = 0;
            subFolderTotalCount = 0;
            subFolderHasNextPage = false;
            isSubFolderLoading = false;
            subFolders = new ArrayList<>();
        }

        HashMap<String, String> categoryParams = new HashMap<>();
        // An empty categoryId is sent as an empty value here, unlike loadCategories, which leaves
        // the key out.
        categoryParams.put("categoryId", categoryId);
        categoryParams.put("signedlist", "0");
        categoryParams.put("page", newBuilderWith("").append(subFolderPageNumber).toString());
        ApiClient.getApiService().getCategoryWiseItems(categoryParams, authToken)
                .enqueue(new Callback<CategoryResponse>() {
                    @Override
                    public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                        mProgressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            CategoryResponse receivedData = response.body();
                            // A null body falls through to the error path after this block.
                            if (receivedData != null) {
                                // The reply is wrapped in a one-element list so
                                // getItemFromListDescriptor can read it like the stored page.
                                List<CategoryResponse> tmpSubFolders = new ArrayList<>();
                                tmpSubFolders.add(receivedData);
                                CategoryResponse tempRes = new CategoryResponse();
                                CategoryPage cpd = new CategoryPage();
                                CategoryTree list = new CategoryTree();
                                ArrayList<CategoryItem> historyItems = new ArrayList<>();
                                // The stored entries and the folder entries of the new response
                                // are combined here. Which of the two then replaces subFolders[0]
                                // is decided by the subFolderHasNextPage check below.
                                if (subFolders.size() > 0) {
                                    for (int i = 0; i < subFolders.get(0).getData().getResponse().getData().size(); i++) {
                                        if (((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getType().equalsIgnoreCase("Category")) {
                                            CategoryItem historyItem = new CategoryItem();
                                            historyItem.setId(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getId());
                                            historyItem.setCategoryName(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getCategoryName());
                                            historyItem.setOwnerId(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getOwnerId());
                                            historyItem.setSigned(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getSigned());
                                            historyItem.setFavourite(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getFavourite());
                                            historyItem.setCategoryLevel(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getCategoryLevel());
                                            historyItem.setUpdatedAt(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getUpdatedAt());
                                            historyItem.setCreatedAt(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getCreatedAt());
                                            historyItem.setFileSize(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getFileSize());
                                            historyItem.setFileCount(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getFileCount());
                                            historyItem.setFolderCount(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getFolderCount());
                                            historyItem.setType(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getType());
                                            historyItem.setContractStatus(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getContractStatus());
                                            historyItem.setFileName(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getFileName());
                                            historyItem.setSignDoc(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getSignDoc());
                                            historyItem.setDescription(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getDescription());
                                            historyItem.setUploadedBy(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getUploadedBy());
                                            historyItem.setUploadedBy(((CategoryItem) getItemFromListDescriptor(subFolders.get(0), i)).getUploadedBy());
                                            historyItems.add(historyItem);
                                        }
                                    }
                                    for (int i = 0; i < tmpSubFolders.get(0).getData().getResponse().getData().size(); i++) {
                                        if (((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getType().equalsIgnoreCase("Category")) {
                                            CategoryItem tempHistoryItem = new CategoryItem();
                                            tempHistoryItem.setId(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getId());
                                            tempHistoryItem.setCategoryName(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getCategoryName());
                                            tempHistoryItem.setOwnerId(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getOwnerId());
                                            tempHistoryItem.setSigned(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getSigned());
                                            tempHistoryItem.setFavourite(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getFavourite());
                                            tempHistoryItem.setCategoryLevel(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getCategoryLevel());
                                            tempHistoryItem.setUpdatedAt(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getUpdatedAt());
                                            tempHistoryItem.setCreatedAt(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getCreatedAt());
                                            tempHistoryItem.setFileSize(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getFileSize());
                                            tempHistoryItem.setFileCount(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getFileCount());
                                            tempHistoryItem.setFolderCount(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getFolderCount());
                                            tempHistoryItem.setType(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getType());
                                            tempHistoryItem.setContractStatus(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getContractStatus());
                                            tempHistoryItem.setFileName(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getFileName());
                                            tempHistoryItem.setSignDoc(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getSignDoc());
                                            tempHistoryItem.setDescription(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getDescription());
                                            tempHistoryItem.setUploadedBy(((CategoryItem) getItemFromListDescriptor(tmpSubFolders.get(0), i)).getUploadedBy());
                                            historyItems.add(tempHistoryItem);
                                        }
                                    }
                                    list.setData(historyItems);
                                    cpd.setResponse(list);
                                    tempRes.setData(cpd);
                                    // As in loadFiles, the value of subFolderHasNextPage from the
                                    // previous reply decides between the merged wrapper and the
                                    // raw reply.
                                    if (subFolderHasNextPage) {
                                        if (subFolders != null) {
                                            subFolders.clear();
                                        }
                                        subFolders.add(tempRes);
                                    } else {
                                        if (subFolders != null) {
                                            subFolders.clear();
                                        }
                                        subFolders.add(receivedData);
                                    }
                                } else {
                                    // First page after a reset is stored as received;
                                    // showSubFolders filters it.
                                    subFolders.add(receivedData);
                                }
                                // There is no emptiness check here; showSubFolders shows the empty
                                // state when no folder entries remain after filtering.
                                if (subFolders.size() > 0 && subFolderHasNextPage && subFolders.get(0).getData().getResponse().getData().size() > 10) {
                                    subFolderAdapter.notifyDataSetChanged();
                                } else {
                                    showSubFolders(MoveFileActivity.this);
                                }
                                // pages hold 10 entries; count down what is left to load
                                int remainderRemote = receivedData.getData().getTotalCount();
                                if (remainderRemote > subFolderTotalCount) {
                                    subFolderTotalCount = remainderRemote;
                                }
                                // Trace with a total of 12: the first reply takes remaining from 0
                                // → 12 → 2 and requests page 2 next; the second takes 2 → -8,
                                // which ends paging and resets the page to 1.
                                subFolderRemainingCount = subFolderRemainingCount <= 0 ? subFolderTotalCount : subFolderRemainingCount;
                                subFolderRemainingCount -= 10;
                                if (subFolderRemainingCount > 0) {
                                    subFolderHasNextPage = true;
                                    subFolderPageNumber++;
                                } else {
                                    subFolderHasNextPage = false;
                                    subFolderPageNumber = 1;
                                }
                                // These resets run only on the success path. The return then keeps
                                // the error fallback below from running.
                                mSubFolderRecyclerView.suppressLayout(false);
                                mMoreDataProgress.setVisibility(View.GONE);
                                isSubFolderLoading = false;
                                return;
                            }
                        }
                        // Reached on an unsuccessful status or a null body. It clears the loading
                        // flag, resumes layout, shows a generic error and reloads the top-level
                        // list from page 1.
                        isSubFolderLoading = false;
                        mSubFolderRecyclerView.suppressLayout(false);
                        mMoreDataProgress.setVisibility(View.GONE);

                        uiHelper.showGenericError();
                        loadFiles(true);
                    }

                    @Override
                    public void onFailure(Call<CategoryResponse> call, Throwable t) {
                        // On a network failure only the spinner is hidden and an error is shown;
                        // unlike the unsuccessful-reply path, no top-level reload follows.
                        mProgressBar.setVisibility(View.GONE);
                        uiHelper.showGenericError();
                    }
                });
        // This runs right after enqueue, before any reply arrives, so the move button is enabled
        // as soon as a folder load starts.
        moveText.setTextColor(getResources().getColor(R.color.white));
        moveText.setEnabled(true);
    }

    // Rebuilds the list keeping only folder entries and shows it
    public static void showFolders(MoveFileActivity activity) {
        // Precondition: folders must hold at least one element, or get(0) throws. The new wrapper
        // carries only the item list, so repeated calls keep the same folder entries as fresh
        // copies.
        RecentFileResponse receivedData = new RecentFileResponse();
        RecentFileList list = new RecentFileList();
        ArrayList<RecentFileItem> historyItems = new ArrayList<>();
        for (int i = 0; i < activity.folders.get(0).getData().getItems().size(); i++) {
            if (((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getType().equalsIgnoreCase("Category")) {
                RecentFileItem historyItem = new RecentFileItem();
                historyItem.setId(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getId());
                historyItem.setCategoryName(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getCategoryName());
                historyItem.setOwnerId(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getOwnerId());
                historyItem.setSigned(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getSigned());
                historyItem.setFavourite(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getFavourite());
                historyItem.setCategoryLevel(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getCategoryLevel());
                historyItem.setUpdatedAt(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getUpdatedAt());
                historyItem.setCreatedAt(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getCreatedAt());
                historyItem.setFileSize(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getFileSize());
                historyItem.setFileCount(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getFileCount());
                historyItem.setFolderCount(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getFolderCount());
                historyItem.setType(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getType());
                historyItem.setContractStatus(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getContractStatus());
                historyItem.setFileName(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getFileName());
                historyItem.setSignDoc(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getSignDoc());
                historyItem.setDescription(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getDescription());
                historyItem.setUploadedBy(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getUploadedBy());
                historyItem.setDefaultOptions(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getDefaultOptions());
                historyItem.setIcon(((RecentFileItem) getRecentFileItemAt(activity.folders.get(0), i)).getIcon());
                historyItems.add(historyItem);
            }
        }
        list.setItems(historyItems);
        receivedData.setData(list);
        // Index 0 is overwritten with the filtered wrapper, so later merges in loadFiles start
        // from folder entries only.
        activity.folders.set(0, receivedData);
        // With no folders both lists are hidden and the empty state fades in, and fileAdapter
        // keeps whatever instance it had before.
        if (activity.folders.get(0).getData().getItems().size() < 1) {
            activity.mRecyclerView.setVisibility(View.GONE);
            activity.mSubFolderRecyclerView.setVisibility(View.GONE);
            activity.uiHelper.hideViewThenRun(activity.noDataAvailText, 10, R.anim.fadein);
        } else {
            // A new adapter is built on every call, and the top-level list is shown while the
            // sub-folder list is hidden.
            activity.fileAdapter = new MoveFileAdapter(activity.folders, activity, activity.uiHelper, false);
            activity.mRecyclerView.setAdapter(activity.fileAdapter);
            activity.mRecyclerView.setHasFixedSize(true);
            activity.mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            activity.noDataAvailText.setVisibility(View.GONE);
            activity.mRecyclerView.setVisibility(View.VISIBLE);
            activity.mSubFolderRecyclerView.setVisibility(View.GONE);
        }
    }

    // Rebuilds the sub folder list keeping only folder entries and shows it
    public static void showSubFolders(MoveFileActivity activity) {
        // Precondition: subFolders must hold at least one element. Filtering, replacing index 0
        // and the empty check mirror showFolders, but the work is done on the CategoryTree inside
        // CategoryPage.
        CategoryResponse tempRes = new CategoryResponse();
        CategoryPage cpd = new CategoryPage();
        CategoryTree list = new CategoryTree();
        ArrayList<CategoryItem> historyItems = new ArrayList<>();
        for (int i = 0; i < activity.subFolders.get(0).getData().getResponse().getData().size(); i++) {
            if (((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getType().equalsIgnoreCase("Category")) {
                CategoryItem historyItem = new CategoryItem();
                historyItem.setId(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getId());
                historyItem.setCategoryName(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getCategoryName());
                historyItem.setOwnerId(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getOwnerId());
                historyItem.setSigned(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getSigned());
                historyItem.setFavourite(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getFavourite());
                historyItem.setCategoryLevel(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getCategoryLevel());
                historyItem.setUpdatedAt(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getUpdatedAt());
                historyItem.setCreatedAt(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getCreatedAt());
                historyItem.setFileSize(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getFileSize());
                historyItem.setFileCount(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getFileCount());
                historyItem.setFolderCount(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getFolderCount());
                historyItem.setType(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getType());
                historyItem.setContractStatus(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getContractStatus());
                historyItem.setFileName(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getFileName());
                historyItem.setSignDoc(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getSignDoc());
                historyItem.setDescription(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getDescription());
                historyItem.setUploadedBy(((CategoryItem) getItemFromListDescriptor(activity.subFolders.get(0), i)).getUploadedBy());
                historyItems.add(historyItem);
            }
        }
        list.setData(historyItems);
        cpd.setResponse(list);
        tempRes.setData(cpd);
        // Later merges in loadSubFolders read this filtered wrapper as the stored page.
        activity.subFolders.set(0, tempRes);
        if (activity.subFolders.get(0).getData().getResponse().getData().size() < 1) {
            activity.mRecyclerView.setVisibility(View.GONE);
            activity.mSubFolderRecyclerView.setVisibility(View.GONE);
            activity.uiHelper.hideViewThenRun(activity.noDataAvailText, 10, R.anim.fadein);
        } else {
            // A new CategoryAdapter is built on every call, and the sub-folder list is shown while
            // the top-level list is hidden.
            activity.subFolderAdapter = new CategoryAdapter(activity.subFolders, activity, false, activity.uiHelper);
            activity.mSubFolderRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            activity.mSubFolderRecyclerView.setAdapter(activity.subFolderAdapter);
            activity.mSubFolderRecyclerView.setHasFixedSize(true);
            activity.mSubFolderRecyclerView.setVisibility(View.VISIBLE);
            activity.mRecyclerView.setVisibility(View.GONE);
            activity.noDataAvailText.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by comparing the clicked id against each bound view; an id that matches none of
     * them does nothing.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == backImgView.getId()) {
            // Delegating to onBackPressed makes the back icon and the system back key follow the
            // same folder stack.
            uiHelper.bounceViewStrong(v);
            onBackPressed();
        } else if (cancelText.getId() == v.getId()) {
            uiHelper.bounceViewStrong(v);
            uiHelper.disableClickTemporarily(v);
            // Cancel finishes without calling setResult, so the caller receives the default
            // RESULT_CANCELED, unlike a back press at the top level, which returns "reload".
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        } else if (moveText.getId() == v.getId()) {
            uiHelper.bounceViewStrong(v);
            uiHelper.disableClickTemporarily(v);
            mProgressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> moveParams = new HashMap<>();
            // fileId is sent as sourceFileId and the current categoryId as destinationCategoryId.
            // MoveFileSaveCallback receives this activity to handle the reply.
            moveParams.put("sourceFileId", fileId);
            moveParams.put("destinationCategoryId", categoryId);
            ApiClient.getApiService().moveFileToFolder(moveParams, authToken)
                    .enqueue(new MoveFileSaveCallback(this));
        } else if (v.getId() == createFolderText.getId()) {
            uiHelper.bounceViewStrong(createFolderText);
            uiHelper.disableClickTemporarily(v);
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.MyBottomSheetDialog);
            // The dialog has its own window, so FLAG_SECURE has to be set on it separately from
            // the activity window.
            Objects.requireNonNull(mBottomSheetDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            // setContentView must come before the findViewById calls below, and
            // design_add_category_dialog must contain every id looked up here, or the calls return
            // null.
            mBottomSheetDialog.setContentView(R.layout.design_add_category_dialog);
            mBottomSheetDialog.setDismissWithAnimation(true);
            // With setCancelable(false), neither a back press nor an outside touch dismisses the
            // sheet; closeImg gets a dismiss listener instead.
            mBottomSheetDialog.setCancelable(false);

            TextInputEditText editText = mBottomSheetDialog.findViewById(R.id.mTextInputEditText);
            CircularProgressButton btnSubmit = mBottomSheetDialog.findViewById(R.id.btnSubmit);

            btnSubmit.setText(ApiClient.getStrings(uiHelper).getSubmit());
            ((TextView) mBottomSheetDialog.findViewById(R.id.titleText)).setText(ApiClient.getStrings(uiHelper).getAddFolder());
            ((TextInputEditText) mBottomSheetDialog.findViewById(R.id.mTextInputEditText)).setHint(ApiClient.getStrings(uiHelper).getCategoryName());
            uiHelper.showKeyboard(editText);
            mBottomSheetDialog.findViewById(R.id.closeImg).setOnClickListener(new MoveFileDialogDismissListener(mBottomSheetDialog));

            uiHelper.hideViewThenRun(mBottomSheetDialog.findViewById(R.id.titleText), 100, R.anim.fadein);
            uiHelper.hideViewThenRun(mBottomSheetDialog.findViewById(R.id.mTextInputLayout), 120, R.anim.fadein);
            uiHelper.hideViewThenRun(btnSubmit, 140, R.anim.fadein);

            editText.requestFocus();

            // The submit listener receives the activity, the text field, the dialog and the
            // button.
            btnSubmit.setOnClickListener(new CreateCategoryClickListener(this, editText, mBottomSheetDialog, btnSubmit));
            mBottomSheetDialog.show();
        } else if (v.getId() == searchFolder.getId()) {
            uiHelper.bounceViewStrong(searchFolder);
            uiHelper.disableClickTemporarily(v);
            // Search opens only when categoryResult lists at least one category; otherwise the
            // click only bounces the icon.
            if (!categoryResult.getCategories().isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                mSubFolderRecyclerView.setVisibility(View.GONE);
                mSearchRecyclerView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the header's space in the layout.
                header.setVisibility(View.INVISIBLE);
                uiHelper.hideViewThenRun(searchArea, 100, R.anim.enter);
                uiHelper.hideViewThenRun(mSearchInputLayout, 120, R.anim.enter);
                searchEditText.setText("");
                searchEditText.setSelected(true);
                searchEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // SHOW_FORCED brings up the soft keyboard for the search field.
                imm.toggleSoftInputFromWindow(searchEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                // A new adapter is built from the current categoryResult each time search opens.
                searchAdapter = new DocumentCategoryAdapter(categoryResult, uiHelper, new MoveFileAdapterListener(this));
                mSearchRecyclerView.setAdapter(searchAdapter);
                mSearchRecyclerView.setHasFixedSize(true);
                mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                // The old watcher is removed first; without this, every reopening would add one
                // more watcher reacting to each keystroke.
                if (searchWatcher != null) {
                    searchEditText.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new MoveFileSearchWatcher(this);
                searchEditText.addTextChangedListener(searchWatcher);
            }
        } else if (v.getId() == closeSearchImg.getId()) {
            uiHelper.bounceViewStrong(closeSearchImg);
            uiHelper.disableClickTemporarily(v);
            header.setVisibility(View.VISIBLE);
            searchArea.setVisibility(View.GONE);
            mSearchRecyclerView.setVisibility(View.GONE);

            // After closing search, the sub-folder list is made visible again only inside a
            // folder, and then the list matching categoryId fades in.
            if (!categoryId.equalsIgnoreCase("")) {
                mSubFolderRecyclerView.setVisibility(View.VISIBLE);
            }
            uiHelper.hideViewThenRun(categoryId.equalsIgnoreCase("") ? mRecyclerView : mSubFolderRecyclerView, 10, R.anim.fadein);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1024; other codes go no further than super. An OK result
        // clears AppState.isBusy; any other result shows a toast and finishAffinity closes this
        // activity and those below it in the task that share its affinity.
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                AppState.isBusy = false;
            } else {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An empty stack means the top level is showing, so the activity closes with RESULT_OK and
        // result=reload.
        if (categoryIdPath.size() < 1) {
            Intent intent = new Intent();
            intent.putExtra("result", "reload");
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        } else {
            // With one entry on the stack, going back returns to the top level: the title is
            // reset, moving is disabled and greyed, the stacks are cleared and the top-level list
            // reloads from page 1.
            if (categoryIdPath.size() == 1) {
                //root
                title.setText(ApiClient.getStrings(uiHelper).getMyFolder());
                uiHelper.hideViewThenRun(title, 10, R.anim.fadein);
                moveText.setEnabled(false);
                moveText.setTextColor(getResources().getColor(R.color.gray));
                categoryId = "";
                categoryIdPath.clear();
                categoryNamePath.clear();
                loadFiles(true);
            } else {
                //remove current category from stack
                categoryIdPath.remove(categoryIdPath.size() - 1);
                categoryNamePath.remove(categoryNamePath.size() - 1);
                categoryId = (String) getItemFromListEnd(categoryIdPath, 1);
                String parentFolderName = (String) getItemFromListEnd(categoryNamePath, 1);
                loadSubFolders(true);
            }
        }
        // Runs after every branch, including the one that finishes. It closes search, shows the
        // list that matches categoryId and reloads the category tree scoped to it, which is
        // unscoped when categoryId is empty.
        header.setVisibility(View.VISIBLE);
        searchArea.setVisibility(View.GONE);
        mSearchRecyclerView.setVisibility(View.GONE);
        if (!categoryId.equalsIgnoreCase("")) {
            mSubFolderRecyclerView.setVisibility(View.VISIBLE);
        }
        uiHelper.hideViewThenRun(categoryId.equalsIgnoreCase("") ? mRecyclerView : mSubFolderRecyclerView, 10, R.anim.fadein);
        loadCategories(categoryId);
    }

}
