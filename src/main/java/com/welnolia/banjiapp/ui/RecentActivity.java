/*
 * Shows the recent files and folders for the portal token stored in preferences. It fetches them
 * with a Retrofit call and lists them through RecentFileAdapter, which receives this activity. The
 * adapter-facing methods openItem and showContextMenu take a position into listResponse. That
 * field is set only by a successful non-empty load, so those methods depend on loadFiles having
 * completed. A folder tap either returns its category to the caller with RESULT_OK or opens the
 * shared-with-me folder screen. A file tap opens a details screen, and back returns
 * RESULT_CANCELED with empty category extras.
 */
package com.welnolia.banjiapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import app.network.ApiClient;

import java.util.Objects;

import app.file.detail.FileActionResponse;
import app.file.detail.FolderResponse;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.ui.listeners.RecentMenuItemClickListener;
import app.ui.recent.list.RecentFileAdapter;
import app.helpers.TextHelpers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the most recently used files and folders.
 */
public class RecentActivity extends AppCompatActivity implements View.OnClickListener, RecentFileAdapter.RecentActivityCallback {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.backImgView)
    public ImageView backImgView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mProgressBar)
    public ProgressBar mProgressBar;
    @BindView(R.id.noDataAvailText)
    public LinearLayout noDataAvailText;
    @BindView(R.id.listGridIcon)
    public ImageView listGridIcon;
    @BindView(R.id.title)
    public TextView title;

    /**
     * Replaced in onCreate by the portal token, which is the only argument sent to getRecent.
     */
    public String folderId = "";
    public AppUtils prefHelper;
    /**
     * Body of the last successful non-empty load; adapter positions index its getData() list.
     */
    public FolderResponse listResponse;

    /**
     * Sends the same three keys that openFolder uses, with empty values, so the caller can read
     * them the same way on cancel.
     */
    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("categoryName", "");
        resultIntent.putExtra("categoryId", "");
        resultIntent.putExtra("TYPE", "");
        setResult(RESULT_CANCELED, resultIntent);
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * The layout toggle stores the choice under DEFAULT_LAYOUT_TYPE and mirrors it in
     * AppState.layoutType. The icon shows the mode a tap will switch to, and the list is reloaded
     * afterwards.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == backImgView.getId()) {
            onBackPressed();
        } else if (v.getId() == listGridIcon.getId()) {
            prefHelper.bounceViewStrong(v);
            prefHelper.disableClickTemporarily(v);
            if (prefHelper.isGridLayout()) {
                prefHelper.savePreference("DEFAULT_LAYOUT_TYPE", "list");
                AppState.layoutType = "list";
                listGridIcon.setImageResource(R.drawable.ic_grid_img);
            } else {
                prefHelper.savePreference("DEFAULT_LAYOUT_TYPE", "grid");
                AppState.layoutType = "grid";
                listGridIcon.setImageResource(R.drawable.ic_list_vertical);
            }
            // Reloads from the server and builds a new adapter, so the list is redrawn after the
            // preference change.
            loadFiles();
        }

    }

    /**
     * ButterKnife binding must come before any use of the view fields, and prefHelper must exist
     * before the token, the title and loadFiles are read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        setContentView(R.layout.activity_recent);

        Objects.requireNonNull(getSupportActionBar()).hide();

        ButterKnife.bind(this, getWindow().getDecorView());
        prefHelper = new AppUtils(this);
        folderId = prefHelper.getPortalToken();
        backImgView.setOnClickListener(this);

        title.setText(ApiClient.getStrings(prefHelper).getRecent());

        loadFiles();
    }


    /**
     * Shows the progress bar, then loads asynchronously; Retrofit on Android runs these callbacks
     * on the main thread. A successful response with at least one item installs a new adapter and
     * shows the list. An empty list, an HTTP error or a network failure all end in the empty state
     * instead.
     */
    public final void loadFiles() {
        mProgressBar.setVisibility(View.VISIBLE);
        Call<FolderResponse> call = ApiClient.getApiService().getRecent(folderId);
        call.enqueue(new Callback<FolderResponse>() {
            @Override
            public void onResponse(Call<FolderResponse> call, Response<FolderResponse> response) {
                mProgressBar.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    listResponse = response.body();
                    if (!listResponse.getData().isEmpty()) {
                        RecentFileAdapter listAdapter = new RecentFileAdapter(RecentActivity.this, prefHelper, listResponse);
                        mRecyclerView.setAdapter(listAdapter);
                        mRecyclerView.setHasFixedSize(true);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(RecentActivity.this, RecyclerView.VERTICAL, false));
                        noDataAvailText.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // Returning here skips the shared empty-state code below.
                        return;
                    }
                } else {
                    // Only a non-2xx response reaches this branch; it triggers feedback and
                    // refreshes the view texts before falling through to the empty state.
                    prefHelper.triggerFeedback(null);
                    View rootView = prefHelper.getRootView(RecentActivity.this);
                    TextHelpers.setViewTextFromRes(prefHelper, prefHelper, rootView);
                }

                noDataAvailText.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<FolderResponse> call, Throwable t) {
                prefHelper.triggerFeedback(null);
                t.getLocalizedMessage();
                noDataAvailText.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                View rootView = prefHelper.getRootView(RecentActivity.this);
                TextHelpers.setViewTextFromRes(prefHelper, prefHelper, rootView);
            }

        });

    }

    /**
     * isContract picks the fileData and the details screen; otherwise folderData and folder
     * navigation are used. isShared is true only when isSigned() equals 1. For example, a file
     * with isSigned 1 opens the contract details screen with the "TRUE" flags.
     */
    public void openItem(int position, boolean isContract) {
        FileActionResponse listData = listResponse.getData().get(position);

        boolean isShared = isContract ? listData.getFileData().isSigned() == 1 : listData.getFolderData().isSigned() == 1;

        if (isContract) {
            openFileDetails(position, isShared);
        } else {
            openFolder(position, isShared);
        }
    }

    /**
     * Inflates the shared context menu but hides both delete entries, so only the open entry
     * remains. Its title comes from the server strings, and the listener receives the same
     * position and isContract flag.
     */
    public void showContextMenu(int position, boolean isContract, View view) {
        PopupMenu menu = new PopupMenu(this, view);

        //Menu inflating
        menu.getMenuInflater().inflate(R.menu.context_menu, menu.getMenu());

        //Showing only open menu
        menu.getMenu().findItem(R.id.menu_delete).setVisible(false);
        menu.getMenu().findItem(R.id.menu_delete_recent).setVisible(false);

        MenuItem itemOpen = menu.getMenu().findItem(R.id.menu_open);
        itemOpen = TextHelpers.setMenuItemVisibleAndFind(itemOpen, true, menu, R.id.menu_open);

        itemOpen.setTitle(ApiClient.getStrings(prefHelper).getOpen());
        //Setting click listener for popup menu
        menu.setOnMenuItemClickListener(new RecentMenuItemClickListener(this, isContract, position));
        menu.show();
    }

    /**
     * Every extra is a String, and flags are "TRUE"/"FALSE" text. The type and formatted size are
     * read from the first entry of getFiles(). Shared-with-me files also get "0" for DOWNLOAD and
     * SHARE, and VERSION_ID is added only when it is non-null and non-empty.
     */
    public final void openFileDetails(int position, boolean isShared) {
        Intent intent = new Intent(this, isShared ? ContractFileDetailsActivity.class : ViewFilesDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("FILE_DESCRIPTION", "" + listResponse.getData().get(position).getFileData().getDescription());
        bundle.putString("FILE_HASH_KEY", "");
        bundle.putString("FILE_URL", "");
        bundle.putString("FROM_ARCHIVED", isShared ? "TRUE" : "FALSE");

        bundle.putString("FROM_SIGNATURE", isShared ? "TRUE" : "FALSE");
        bundle.putString("onlyOpenFile", isShared ? "TRUE" : "FALSE");
        bundle.putString("FILE_NAME", "" + listResponse.getData().get(position).getFileData().getFileName());
        bundle.putString("FILE_ID", listResponse.getData().get(position).getFileData().getRecordId() + "");
        bundle.putString("FILE_TYPE", listResponse.getData().get(position).getFileData().getFiles().get(0).getFileType() + "");
        StringBuilder sizeBuilder = new StringBuilder().append("");
        bundle.putString("FormattedFileSize", TextHelpers.appendFormattedValue(prefHelper, listResponse.getData().get(position).getFileData().getFiles().get(0).getFileSize(), sizeBuilder));
        bundle.putString("mIsFavourite", listResponse.getData().get(position).getFileData().isFavourite() + "");
        if (listResponse.getData().get(position).getFileData().isSharedWithMe() == 1) {
            bundle.putString("OPEN_SHAREDWITHME_FILE", "true");
            bundle.putString("FROM_SHARED", "TRUE");
            bundle.putString("DOWNLOAD", "0");
            bundle.putString("SHARE", "0");
        }

        if (null != listResponse.getData().get(position).getFileData().getVersionId() && !listResponse.getData().get(position).getFileData().getVersionId().equalsIgnoreCase(""))
            bundle.putString("VERSION_ID", listResponse.getData().get(position).getFileData().getVersionId());

        intent.putExtras(bundle);
        startActivityForResult(intent, 212);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public final void openFolder(int position, boolean isShared) {
        // A shared-with-me folder opens its own screen while this one stays on the back stack.
        // Every other folder is returned to the caller.
        if (listResponse.getData().get(position).getFolderData().isSharedWithMe() == 1) {
            Intent intent = new Intent(this, SharedWithMeSubFolderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("categoryName", listResponse.getData().get(position).getFolderData().getCategoryName());
            bundle.putString("categoryId", listResponse.getData().get(position).getFolderData().getRecordId());
            bundle.putString("shareable", "0");
            intent.putExtras(bundle);
            startActivity(intent);

            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            return;
        }

        Intent resultIntent = new Intent();
        resultIntent.putExtra("categoryName", listResponse.getData().get(position).getFolderData().getCategoryName());
        resultIntent.putExtra("categoryId", listResponse.getData().get(position).getFolderData().getRecordId());
        // TYPE is "CONTRACT" for signed folders and "NORMAL" otherwise. isDefaultCategory is
        // "true" only when getDefaultOpts() equals 1.
        resultIntent.putExtra("TYPE", isShared ? "CONTRACT" : "NORMAL");
        resultIntent.putExtra("isDefaultCategory", listResponse.getData().get(position).getFolderData().getDefaultOpts() == 1 ? "true" : "false");
        setResult(RESULT_OK, resultIntent);
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Only request 1024 is handled. RESULT_OK clears AppState.isBusy; any other result shows a
     * toast and calls finishAffinity, which closes this activity and those below it in the task
     * that share its affinity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){

            case 1024:{
                if (resultCode == RESULT_OK) {
                    AppState.isBusy=false;
                }
                else {
                    Toast.makeText(RecentActivity.this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                    finishAffinity();

                }
            }
            break;



        }
    }


}
