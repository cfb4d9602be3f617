/*
 * Shows the items in the bin as a list or grid, pages through them from the server, and lets the
 * user restore or permanently delete them one at a time or as a multi-selection. loadBin fetches
 * pages into binItems, whose first element gathers every page's items. After each page it rebuilds
 * selectionItems, a list of string maps (SELECTED, ID, TYPE, IS_SHARED) running parallel to those
 * items, which the adapter and the selection methods read and replace. Selection mode starts in
 * enterSelectionMode and ends in resetSelection. deleteItems and restoreItems collect the selected
 * IDs, reset the selection, send one request and then reload from page one.
 */
package com.welnolia.banjiapp.ui.bin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.model.filelist.FileItem;
import app.model.filelist.FileListResponse;
import app.helpers.TextHelpers;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.bin.folder.adapter.BinFolderAdapter;
import app.bin.listeners.BinClearCancelListener;
import app.bin.listeners.BinClearConfirmListener;
import app.bin.listeners.BinEmptyConfirmListener;
import app.bin.listeners.BinPurgeClickListener;
import app.bin.listeners.BinRestoreClickListener;
import app.bin.listeners.BinScrollListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for the header and the selection bar, and acts as the adapter's BinCallback, so
 * the adapter's item events reach the selection and options methods below.
 */
public class BinActivity extends AppCompatActivity implements View.OnClickListener, BinFolderAdapter.BinCallback {


    @BindView(R.id.backImgView)
    public ImageView backImgView;

    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;

    @BindView(R.id.noDataAvailText)
    public LinearLayout noDataAvailText;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.listGridIcon)
    public ImageView listGridIcon;
    @BindView(R.id.mMoreDataProgress)
    public LinearLayout mMoreDataProgress;


    @BindView(R.id.headerSelectionView)
    public RelativeLayout headerSelectionView;

    @BindView(R.id.clearSelection)
    public ImageView clearSelection;

    @BindView(R.id.selectedCountText)
    public TextView selectedCountText;


    /**
     * Built only when the first page of a load has items, then reused for later pages through
     * notifyDataSetChanged.
     */
    public BinFolderAdapter adapter;
    public AppUtils utils;
    /**
     * Filled from utils in onCreate before the first loadBin, and sent with every listing, delete
     * and restore request.
     */
    public String userToken = "";

    /**
     * Paging counters that loadBin keeps: pageNumber is the next page to request, totalCount is
     * the largest total the server has reported, and remainingCount goes down by 10 per page
     * received.
     */
    public int remainingCount = 0, totalCount = 0, pageNumber = 1;
    public boolean hasMorePages = false, isLoading = false, isSelectionMode = false;
    /**
     * One map per loaded item, in list order, with "true"/"false" strings for SELECTED and
     * IS_SHARED; entries are replaced with new maps rather than edited in place.
     */
    public ArrayList<HashMap<String, String>> selectionItems = new ArrayList<>();
    /**
     * Holds at most one response; later pages are merged into the items of element 0 instead of
     * being added as new elements.
     */
    public List<FileListResponse> binItems;

    /**
     * Dispatches on the clicked view's id; the restore and delete buttons are matched by resource
     * id because they have no bound field.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == backImgView.getId()) {
            this.onBackPressed();
        } else if (v.getId() == listGridIcon.getId()) {
            utils.bounceViewStrong(v);
            utils.disableClickTemporarily(v);

            // Switches the saved and in-memory layout type and shows the icon of the other layout.
            // A reset load follows because the adapter and layout manager are only built when
            // binItems is empty.
            if (utils.isGridLayout()) {
                utils.savePreference("DEFAULT_LAYOUT_TYPE", "list");
                AppState.layoutType = "list";
                listGridIcon.setImageResource(R.drawable.ic_grid_img);
            } else {
                utils.savePreference("DEFAULT_LAYOUT_TYPE", "grid");
                AppState.layoutType = "grid";
                listGridIcon.setImageResource(R.drawable.ic_list_vertical);
            }
            loadBin(true);
        } else if (v.getId() == clearSelection.getId()) {
            utils.bounceViewStrong(v);
            resetSelection();
        } else if (v.getId() == R.id.selRestore) {
            utils.bounceViewStrong(v);
            utils.disableClickTemporarily(v);

            // Restores at once when no selected entry is shared; when any is, the restore goes
            // through a confirmation dialog whose buttons are handled by the listener classes.
            boolean hasShared = false;
            for (int i = 0; i < selectionItems.size(); i++) {
                if (selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                    if (selectionItems.get(i).get("IS_SHARED").equalsIgnoreCase("true")) {
                        hasShared = true;
                    }
                }
            }
            if (!hasShared) {
                restoreItems(true, "", false, false);
            } else {
                new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog)
                        .setTitle(ApiClient.getStrings(utils).getAreYouSure())
                        .setMessage(ApiClient.getStrings(utils).getSureToRestore())
                        .setCancelable(false)
                        .setPositiveButton(ApiClient.getStrings(utils).getConfirm(), new BinClearConfirmListener(this))
                        .setNegativeButton(ApiClient.getStrings(utils).getNoLabel(), new BinClearCancelListener(this)).show();
            }
        } else if (v.getId() == R.id.selDelete) {
            utils.bounceViewStrong(v);
            utils.disableClickTemporarily(v);
            // Permanent deletion always asks first; the null negative listener just closes the
            // dialog.
            new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog)
                    .setTitle(ApiClient.getStrings(utils).getAreYouSure())
                    .setMessage(ApiClient.getStrings(utils).getSureToDelete())
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(utils).getConfirm(), new BinEmptyConfirmListener(this))
                    .setNegativeButton(ApiClient.getStrings(utils).getCancel(), null)
                    .show();
        }

    }

    /**
     * Requests the next bin page and merges it into binItems, the adapter and selectionItems; with
     * reset true it starts again from page one with empty data.
     */
    public final void loadBin(boolean reset) {
        // The full-screen spinner shows only when no further page is expected, so loading a later
        // page does not cover the list.
        mProgressBar.setVisibility(hasMorePages ? View.GONE : View.VISIBLE);

        // The reset path forces the spinner on and clears all paging state, so the response below
        // takes the first-page path that builds the adapter.
        if (reset) {
            mProgressBar.setVisibility(View.VISIBLE);
            pageNumber = 1;
            remainingCount = 0;
            totalCount = 0;
            hasMorePages = false;
            isLoading = false;
            binItems = new ArrayList<>();
        }
        // The request sends signedlist=0 and the current page number, e.g. page=3.
        HashMap<String, String> params = TextHelpers.singletonStringMap("signedlist", "0");
        params.put("page", "" + pageNumber);
        ApiClient.getService().getBinListing(params,
                userToken
        ).enqueue(new Callback<FileListResponse>() {
            @Override
            public void onResponse(Call<FileListResponse> call, Response<FileListResponse> response) {
                mProgressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {

                    FileListResponse fileListResponse = response.body();
                    // An empty binItems marks a first page: an empty result shows the no-data view
                    // and hides the layout toggle, otherwise a new adapter is attached.
                    if (binItems.isEmpty()) {
                        binItems.add(fileListResponse);
                        if (binItems.get(0).getData().getItems().isEmpty()) {
                            mRecyclerView.setVisibility(View.GONE);
                            noDataAvailText.setVisibility(View.VISIBLE);
                            listGridIcon.setVisibility(View.GONE);
                        } else {
                            adapter = new BinFolderAdapter(selectionItems, binItems, BinActivity.this, utils, utils.isGridLayout());
                            mRecyclerView.setAdapter(adapter);
                            // Grid mode uses two columns.
                            mRecyclerView.setLayoutManager(!utils.isGridLayout() ? new LinearLayoutManager(BinActivity.this) :
                                    new GridLayoutManager(BinActivity.this, 2));
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            noDataAvailText.setVisibility(View.GONE);
                        }
                    } else {
                        // A later page builds one list of the old items followed by the new ones
                        // and sets it on the first response, which the adapter already holds, so
                        // notifyDataSetChanged shows the merged list.
                        ArrayList<FileItem> newlyAdded = new ArrayList<>();
                        newlyAdded.addAll(binItems.get(0).getData().getItems());
                        newlyAdded.addAll(fileListResponse.getData().getItems());
                        binItems.get(0).getData().setItems(newlyAdded);

                        adapter.notifyDataSetChanged();
                    }

                    // Rebuild the selection state for the whole list, keeping earlier choices
                    ArrayList<HashMap<String, String>> tempItems = new ArrayList<>();
                    for (int i = 0; i < selectionItems.size(); i++) {
                        HashMap<String, String> items = new HashMap<>();
                        items.put("SELECTED", selectionItems.get(i).get("SELECTED"));
                        items.put("ID", selectionItems.get(i).get("ID"));
                        items.put("TYPE", selectionItems.get(i).get("TYPE"));
                        items.put("IS_SHARED", selectionItems.get(i).get("IS_SHARED"));
                        tempItems.add(items);
                    }
                    selectionItems.clear();
                    // Each loaded item gets a fresh unselected entry, and SELECTED is copied from
                    // the snapshot when an ID matches ignoring case. If item B was selected before
                    // page 2 arrived, it stays selected and the new page's items start unselected.
                    for (int j = 0; j < binItems.get(0).getData().getItems().size(); j++) {
                        HashMap<String, String> items = TextHelpers.singletonStringMap("SELECTED", "false");
                        items.put("ID", ((FileItem) TextHelpers.getItemFromJobHolder(binItems.get(0), j)).getId());
                        items.put("TYPE", ((FileItem) TextHelpers.getItemFromJobHolder(binItems.get(0), j)).getType());
                        items.put("IS_SHARED", ((FileItem) TextHelpers.getItemFromJobHolder(binItems.get(0), j)).getSharedCount() > 0 ? "true" : "false");
                        for (int k = 0; k < tempItems.size(); k++) {
                            if (tempItems.get(k).get("ID").equalsIgnoreCase(((FileItem) TextHelpers.getItemFromJobHolder(binItems.get(0), j)).getId())) {
                                items.put("SELECTED", tempItems.get(k).get("SELECTED"));
                            }
                        }
                        selectionItems.add(items);
                    }
                    // totalCount only grows, so a smaller total in a later response does not
                    // shrink the page count.
                    int total = fileListResponse.getData().getTotalCount();
                    if (total > totalCount) {
                        totalCount = total;
                    }
                    // With a total of 25: page 1 sets remaining to 25 then 15, so page 2 follows;
                    // page 2 leaves 5, so page 3 follows; page 3 leaves -5, which ends paging and
                    // sets pageNumber back to 1.
                    if (remainingCount <= 0) {
                        remainingCount = totalCount;
                    }
                    remainingCount -= 10;
                    if (remainingCount > 0) {
                        hasMorePages = true;
                        pageNumber++;
                    } else {
                        hasMorePages = false;
                        pageNumber = 1;
                    }
                    // Re-enables layout passes on the list and clears isLoading so another page
                    // can be requested.
                    mRecyclerView.suppressLayout(false);
                    isLoading = false;
                } else {
                    utils.triggerFeedback(null);
                    isLoading = false;
                    noDataAvailText.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                mMoreDataProgress.setVisibility(View.GONE);
            }

            // A network failure does the same as an error response and also hides both spinners.
            @Override
            public void onFailure(Call<FileListResponse> call, Throwable t) {
                utils.triggerFeedback(null);
                isLoading = false;
                mProgressBar.setVisibility(View.GONE);
                noDataAvailText.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mMoreDataProgress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_bin);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Binding uses the decor view, so the bound fields are set from the content view inflated
        // above.
        ButterKnife.bind(this, getWindow().getDecorView());

        utils = new AppUtils(this);
        mRecyclerView.addOnScrollListener(new BinScrollListener(this));
        userToken = utils.getPortalToken();

        ((TextView) findViewById(R.id.title)).setText(ApiClient.getStrings(utils).getBin());
        ((TextView) findViewById(R.id.noDataText)).setText(ApiClient.getStrings(utils).getNoData());


        backImgView.setOnClickListener(this);
        listGridIcon.setOnClickListener(this);
        // The toggle icon always shows the layout the user would switch to.
        listGridIcon.setImageResource(utils.isGridLayout() ? R.drawable.ic_list_vertical : R.drawable.ic_grid_img);

        clearSelection.setOnClickListener(this);

        findViewById(R.id.selRestore).setOnClickListener(this);
        findViewById(R.id.selDelete).setOnClickListener(this);


        loadBin(true);
    }

    /**
     * Looks up the item's id by its position in the merged list and opens the options sheet for
     * it.
     */
    public void onItemMenuClick(int position, boolean isFiles, View view) {
        showItemOptions(position, ((FileItem) TextHelpers.getItemFromJobHolder(binItems.get(0), position)).getId(), isFiles);

    }

    /**
     * Opens a bottom sheet for one item that offers only restore and delete-forever. All other
     * options in the shared layout are hidden, and the sheet carries the same FLAG_SECURE as the
     * activity.
     */
    public final void showItemOptions(int position, final String id, boolean isFiles) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(BinActivity.this);
        bottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.getBehavior().setDraggable(true);
        // Peek height is the value from utils.getScreenDimension divided by 1.5 and cut to an int,
        // e.g. 1800 gives 1200.
        bottomSheetDialog.getBehavior().setPeekHeight((int) (utils.getScreenDimension(true, BinActivity.this) / 1.5), true);
        bottomSheetDialog.setContentView(R.layout.design_folder_options);

        bottomSheetDialog.findViewById(R.id.sharePeopleText).setVisibility(View.GONE);
        bottomSheetDialog.findViewById(R.id.shareLinkText).setVisibility(View.GONE);
        bottomSheetDialog.findViewById(R.id.deleteText).setVisibility(View.GONE);
        bottomSheetDialog.findViewById(R.id.renameText).setVisibility(View.GONE);
        bottomSheetDialog.findViewById(R.id.addFavouritesText).setVisibility(View.GONE);
        bottomSheetDialog.findViewById(R.id.sharePeopleTextView).setVisibility(View.GONE);
        bottomSheetDialog.findViewById(R.id.shareQRCodeText).setVisibility(View.GONE);


        TextView folderNameText = bottomSheetDialog.findViewById(R.id.folderNameText);
        TextView restoreText = bottomSheetDialog.findViewById(R.id.restoreText);
        TextView deleteBinText = bottomSheetDialog.findViewById(R.id.deleteBinText);

        restoreText.setText(ApiClient.getStrings(utils).getRestore());
        deleteBinText.setText(ApiClient.getStrings(utils).getDeleteForever());
        utils.hideViewDelayed(restoreText, 100);
        utils.hideViewThenRun(deleteBinText, 120, R.anim.enter);

        FileItem fileItem = (FileItem) TextHelpers.getItemFromJobHolder(binItems.get(0), position);

        // Files show their file name and categories their category name.
        folderNameText.setText(isFiles ? fileItem.getFileName() :
                fileItem.getCategoryName());

        // The click listeners receive the dialog along with the item's id and kind, so the sheet
        // can be closed and the right restore or purge call made.
        restoreText.setOnClickListener(new BinRestoreClickListener(this, bottomSheetDialog, position, id, isFiles));

        deleteBinText.setOnClickListener(new BinPurgeClickListener(this, bottomSheetDialog, id, isFiles));

        bottomSheetDialog.show();
    }

    /**
     * Starts selection mode from a long-pressed item; a second call while already in selection
     * mode does nothing, so the first item's frames are not switched again.
     */
    public final void enterSelectionMode(int position, FrameLayout norFrameLayout, FrameLayout selFrameLayout) {
        if (isSelectionMode) {
            return;
        }
        isSelectionMode = true;

        utils.hideViewThenRun(headerSelectionView, 100, R.anim.fadein);
        utils.hideViewThenRun(findViewById(R.id.selRestore), 100, R.anim.enter);
        utils.hideViewThenRun(findViewById(R.id.selDelete), 120, R.anim.enter);

        // Marks the pressed item selected. If its ID has no entry in selectionItems, updateItem
        // changes nothing and the count below stays 0.
        updateItem("true", ((FileItem) TextHelpers.getItemFromJobHolder(binItems.get(0), position)).getId(),
                ((FileItem) TextHelpers.getItemFromJobHolder(binItems.get(0), position)).getType(),
                ((FileItem) TextHelpers.getItemFromJobHolder(binItems.get(0), position)).getSharedCount() > 0 ? "true" : "false");
        norFrameLayout.setVisibility(View.GONE);
        selFrameLayout.setVisibility(View.VISIBLE);

        // A count of 0 here ends selection mode again through resetSelection.
        updateSelectedCount();

    }


    /**
     * Leaves selection mode and rebuilds selectionItems with one unselected entry per loaded item,
     * then redraws the list and runs the header animation.
     */
    public final void resetSelection() {
        isSelectionMode = false;
        selectionItems.clear();
        // With nothing loaded, selectionItems is left empty and only the redraw and header
        // animation run.
        if (binItems == null || binItems.isEmpty() || binItems.get(0).getData().getItems().isEmpty()) {
            adapter.notifyDataSetChanged();
            utils.showViewDelayed(headerSelectionView, 100, R.anim.fadeout);
            return;
        }
        for (int i = 0; i < binItems.get(0).getData().getItems().size(); i++) {
            HashMap<String, String> items = TextHelpers.singletonStringMap("SELECTED", "false");
            items.put("ID", ((FileItem) TextHelpers.getItemFromJobHolder(binItems.get(0), i)).getId());
            items.put("TYPE", ((FileItem) TextHelpers.getItemFromJobHolder(binItems.get(0), i)).getType());
            items.put("IS_SHARED", ((FileItem) TextHelpers.getItemFromJobHolder(binItems.get(0), i)).getSharedCount() > 0 ? "true" : "false");
            selectionItems.add(items);
        }

        adapter.notifyDataSetChanged();
        utils.showViewDelayed(headerSelectionView, 100, R.anim.fadeout);
    }

    /**
     * Returns true only if an entry with a case-insensitively equal ID has SELECTED "true"; it
     * stops at the first such match.
     */
    public final boolean isItemSelected(String id) {
        boolean isSelected = false;
        for (int i = 0; i < selectionItems.size(); i++) {
            if (selectionItems.get(i).get("ID").equalsIgnoreCase(id) && selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                isSelected = true;
                break;
            }

        }
        return isSelected;
    }

    /**
     * Replaces each selected entry with that ID by an unselected copy; unselected or unknown IDs
     * leave the list unchanged.
     */
    public final void deselectItem(String id) {
        for (int i = 0; i < selectionItems.size(); i++) {
            if (selectionItems.get(i).get("ID").equalsIgnoreCase(id) && selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                HashMap<String, String> items = TextHelpers.singletonStringMap("SELECTED", "false");
                items.put("ID", selectionItems.get(i).get("ID"));
                items.put("TYPE", selectionItems.get(i).get("TYPE"));
                items.put("IS_SHARED", selectionItems.get(i).get("IS_SHARED"));
                selectionItems.set(i, items);
            }
        }
    }

    /**
     * Replaces every entry whose ID matches, ignoring case, with a new map of the given values; it
     * never adds an entry for an unknown ID.
     */
    public final void updateItem(String isSelected, String id, String type, String isShared) {
        for (int i = 0; i < selectionItems.size(); i++) {
            if (selectionItems.get(i).get("ID").equalsIgnoreCase(id)) {
                HashMap<String, String> items = TextHelpers.stringMapOfTwo("SELECTED", isSelected, "ID", id);
                items.put("TYPE", type);
                items.put("IS_SHARED", isShared);
                selectionItems.set(i, items);
            }
        }
    }

    /**
     * Counts the entries marked "true" and shows the number; reaching 0 leaves selection mode, so
     * deselecting the last item closes the selection bar.
     */
    public final void updateSelectedCount() {
        utils.bounceViewStrong(selectedCountText);
        int selCount = 0;
        for (int i = 0; i < selectionItems.size(); i++) {
            if (selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                selCount++;
            }
        }
        TextHelpers.setNumericText(selCount, "", selectedCountText);
        if (selCount == 0) {
            resetSelection();
        }
    }

    /**
     * Permanently deletes either every selected item (isAll) or the single item given by id, where
     * isFiles picks the file or category parameter.
     */
    public final void deleteItems(boolean isAll, String id, boolean isFiles) {
        HashMap<String, String> params = new HashMap<>();
        boolean hasCatId = false, hasFileId = false;

        List<String> catId = new ArrayList<>();
        List<String> fileId = new ArrayList<>();
        // Selected entries are split by TYPE; entries whose TYPE is neither "category" nor "file"
        // are not sent.
        if (isAll) {
            for (int i = 0; i < selectionItems.size(); i++) {
                if (selectionItems.get(i).get("TYPE").equalsIgnoreCase("category") && selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                    catId.add(selectionItems.get(i).get("ID"));
                    hasCatId = true;
                } else if (selectionItems.get(i).get("TYPE").equalsIgnoreCase("file") && selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                    fileId.add(selectionItems.get(i).get("ID"));
                    hasFileId = true;
                }
            }

            if (hasCatId) {
                TextHelpers.putJsonOfList(catId, params, "categoryId");
            }
            // fileId is sent as a JSON array string, e.g. ["a1","b2"].
            if (hasFileId) {
                Gson gson = new Gson();
                params.put("fileId", gson.toJson(fileId));
            }
        } else if (!isFiles) {
            TextHelpers.addAndPutJsonList(catId, id, catId, params, "categoryId");
        } else {
            fileId.add(id);
            Gson gson = new Gson();
            params.put("fileId", gson.toJson(fileId));
        }
        // The selection is reset only after the IDs are collected, because resetSelection marks
        // every entry unselected.
        resetSelection();
        mProgressBar.setVisibility(View.VISIBLE);
        ApiClient.getService().deleteBinItems(params,
                userToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                utils.triggerFeedback(null);
                mProgressBar.setVisibility(View.GONE);
                utils.showPersistentSnackbar(utils.getRootView(BinActivity.this), response.isSuccessful() ? ApiClient.getStrings(utils).getDeleteSuccess() : ApiClient.getStrings(utils).getSomethingWentWrongHint());
                // Success and error responses both reload from page one, so the list reflects what
                // the server now holds.
                loadBin(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                utils.triggerFeedback(null);
                mProgressBar.setVisibility(View.GONE);
                TextHelpers.setViewTextFromRes(utils, utils, utils.getRootView(BinActivity.this));
            }
        });
    }

    /**
     * Restores items in the same way deleteItems deletes them; hasSharedLink adds removeShare=1 to
     * the request.
     */
    public final void restoreItems(boolean isAll, String id, boolean isFiles, boolean hasSharedLink) {
        HashMap<String, String> params = new HashMap<>();
        boolean hasCatId = false, hasFileId = false;
        List<String> catId = new ArrayList<>();
        List<String> fileId = new ArrayList<>();

        if (hasSharedLink) {
            params.put("removeShare", "1");
        }
        if (isAll) {
            for (int i = 0; i < selectionItems.size(); i++) {
                if (selectionItems.get(i).get("TYPE").equalsIgnoreCase("category") && selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                    catId.add(selectionItems.get(i).get("ID"));
                    hasCatId = true;
                } else if (selectionItems.get(i).get("TYPE").equalsIgnoreCase("file") && selectionItems.get(i).get("SELECTED").equalsIgnoreCase("true")) {
                    fileId.add(selectionItems.get(i).get("ID"));
                    hasFileId = true;
                }
            }

            if (hasCatId) {
                TextHelpers.putJsonOfList(catId, params, "categoryId");
            }
            if (hasFileId) {
                Gson gson = new Gson();
                params.put("fileId", gson.toJson(fileId));
            }
        } else if (!isFiles) {
            TextHelpers.addAndPutJsonList(catId, id, catId, params, "categoryId");
        } else {
            fileId.add(id);
            Gson gson = new Gson();
            params.put("fileId", gson.toJson(fileId));
        }
        // As in deleteItems, the reset must come after the selected IDs have been read.
        resetSelection();
        mProgressBar.setVisibility(View.VISIBLE);
        ApiClient.getService().restoreBinItems(params,
                userToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                utils.triggerFeedback(null);
                mProgressBar.setVisibility(View.GONE);
                utils.showPersistentSnackbar(utils.getRootView(BinActivity.this), response.isSuccessful() ? getString(R.string.restored_bin) : ApiClient.getStrings(utils).getSomethingWentWrongHint());
                loadBin(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                utils.triggerFeedback(null);
                mProgressBar.setVisibility(View.GONE);
                TextHelpers.setViewTextFromRes(utils, utils, utils.getRootView(BinActivity.this));
            }
        });
    }

    /**
     * For request code 1024, RESULT_OK clears AppState.isBusy; any other result shows a toast and
     * closes every activity in this task through finishAffinity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1024) {

            if (resultCode == Activity.RESULT_OK) {
                AppState.isBusy = false;
            } else {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        }
    }

    /**
     * In selection mode, back only clears the selection. Otherwise it returns RESULT_OK with
     * result=reload to the caller, then closes with a slide transition.
     */
    @Override
    public void onBackPressed() {
        if (isSelectionMode) {
            resetSelection();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("result", "reload");
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

}
