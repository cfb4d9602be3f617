/*
 * Browses one category of a user's public files, with paging and list or grid layout, and lets the
 * user go deeper into subcategories and back out. onCreate reads the starting category and
 * username from the intent, attaches SubfolderScrollListener and calls loadFolder(true).
 * loadFolder fetches a page for currentCategoryId and merges it into the single response held in
 * folderItems. categoryIdStack and categoryNameStack hold the deeper levels; onBackPressed pops
 * them, reloads the previous category and leaves the screen only when they are empty. Any failed
 * or unsuccessful fetch switches to the no-data view through showNoData.
 */
package com.welnolia.banjiapp.ui.publicProfile;

import app.helpers.TextHelpers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import androidx.appcompat.app.AppCompatActivity;

import app.api.filelist.FileEntry;
import app.api.filelist.FileListResponse;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.publicprofile.listeners.SubfolderItemClickListener;
import app.publicprofile.listeners.SubfolderScrollListener;
import profile.filelist.ProfileFileAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class PublicProfileSubfolderActivity extends AppCompatActivity implements View.OnClickListener {

    public Bundle intentExtras;


    public ImageView backImage, listGridToggle;
    public LinearLayout loadMoreProgress;
    public TextView titleText, noDataText;
    public RecyclerView recyclerView;
    public RelativeLayout noDataView;

    //Pagination Info
    public String categoryId = "", categoryName = "", username = "";
    public List<FileListResponse> folderItems;
    public ProfileFileAdapter folderAdapter;
    public AppUtils preferences;
    public int remainingItems = 0, maxItemCount = 0, currentPage = 1;
    public boolean hasMore = false, loading = false;
    public String currentCategoryId = "", currentCategoryName = "";
    /**
     * The two stacks stay in step, so the same index in each refers to the same level.
     * onBackPressed removes from both together.
     */
    public List<String> categoryIdStack = new ArrayList<>(), categoryNameStack = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_public_profile_subfolder);

        Objects.requireNonNull(getSupportActionBar()).hide();
        preferences = new AppUtils(this);
        intentExtras = getIntent().getExtras();

        // The intent must carry the categoryId, categoryName and username extras, because every
        // request and the title are built from them.
        categoryId = intentExtras.getString("categoryId");
        categoryName = intentExtras.getString("categoryName");
        username = intentExtras.getString("username");
        currentCategoryId = categoryId;
        currentCategoryName = categoryName;

        backImage = findViewById(R.id.backImgView);
        titleText = findViewById(R.id.title);
        noDataText = findViewById(R.id.noDataText);
        recyclerView = findViewById(R.id.mRecyclerView);
        noDataView = findViewById(R.id.NoDataView);
        loadMoreProgress = findViewById(R.id.mMoreDataProgress);
        listGridToggle = findViewById(R.id.listGridIcon);

        titleText.setText(categoryName);
        noDataText.setText(ApiClient.getStrings(preferences).getNoData());

        backImage.setOnClickListener(this);
        listGridToggle.setOnClickListener(this);
        // The toggle icon shows the layout a tap would switch to, matching the icons set in
        // onClick.
        listGridToggle.setImageResource(preferences.isGridLayout() ? R.drawable.ic_list_vertical : R.drawable.ic_grid_img);


        // The scroll listener is attached before the first load and receives this activity. That
        // is how it reaches the paging fields.
        recyclerView.addOnScrollListener(new SubfolderScrollListener(this));

        loadFolder(true);
    }


    /**
     * This fetch works like the profile screen's list fetch. A reset empties folderItems, so the
     * next reply creates a new adapter and layout manager, and later pages are merged into element
     * 0.
     */
    public final void loadFolder(boolean reset) {
        if (reset) {
            currentPage = 1;
            remainingItems = 0;
            maxItemCount = 0;
            hasMore = false;
            loading = false;
            folderItems = new ArrayList<>();
        }

        HashMap<String, String> params = new HashMap<>();
        // The category sent is always currentCategoryId, which lets back navigation reload a
        // parent level by changing that field first.
        params.put("categoryId", TextHelpers.newBuilderWith("").append(currentCategoryId).toString());
        params.put("username", username);
        params.put("page", currentPage + "");
        params.put("limit", "15");

        ApiClient.getApiService().getPublicProfile(params).enqueue(new Callback<FileListResponse>() {
            @Override
            public void onResponse(Call<FileListResponse> call, Response<FileListResponse> response) {
                if (response.isSuccessful()) {
                    final FileListResponse fileListResponse = response.body();
                    // A successful reply restores the list and hides the no-data view that an
                    // earlier failure may have shown.
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);

                    if (folderItems.isEmpty()) {
                        folderItems.add(fileListResponse);
                        folderAdapter = new ProfileFileAdapter(preferences, preferences.isGridLayout(), folderItems, new SubfolderItemClickListener(PublicProfileSubfolderActivity.this));
                        recyclerView.setAdapter(folderAdapter);

                        recyclerView.setHasFixedSize(true);

                        recyclerView.setLayoutManager(!preferences.isGridLayout() ? new LinearLayoutManager(PublicProfileSubfolderActivity.this)
                                : new GridLayoutManager(PublicProfileSubfolderActivity.this, 2));


                    } else {
                        final ArrayList<FileEntry> newItemsHolder = new ArrayList<>();
                        newItemsHolder.addAll(folderItems.get(0).getData().getData());
                        newItemsHolder.addAll(fileListResponse.getData().getData());

                        folderItems.get(0).getData().setData(newItemsHolder);
                        folderAdapter.notifyDataSetChanged();
                    }

                    int totalItemCount = fileListResponse.getData().getTotalCount();

                    if (totalItemCount > maxItemCount) {
                        maxItemCount = totalItemCount;
                    }

                    // Same countdown as the profile screen: a total of 25 gives 25→15 (next page
                    // 2), then 15→5 (page 3), then 5→-5, after which hasMore is false and
                    // currentPage returns to 1.
                    remainingItems = remainingItems > 0 ? remainingItems : maxItemCount;
                    remainingItems -= 10;

                    if (remainingItems > 0) {
                        hasMore = true;
                        currentPage++;
                    } else {
                        hasMore = false;
                        currentPage = 1;
                    }

                    recyclerView.suppressLayout(false);
                    loading = false;
                } else {
                    showNoData(PublicProfileSubfolderActivity.this);
                }

                loadMoreProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<FileListResponse> call, Throwable t) {
                showNoData(PublicProfileSubfolderActivity.this);
                loadMoreProgress.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Static helper used for both non-success replies and network failures. It hides the list,
     * shows the empty view and a snackbar for 15000 ms.
     */
    public static void showNoData(PublicProfileSubfolderActivity subFolderActivity) {
        subFolderActivity.recyclerView.setVisibility(View.GONE);
        subFolderActivity.noDataView.setVisibility(View.VISIBLE);
        subFolderActivity.preferences.showSnackbar(subFolderActivity.preferences.getRootView(subFolderActivity), subFolderActivity.getString(R.string.no_public_data), 15000);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == backImage.getId()) {
            this.onBackPressed();
        } else if (view.getId() == listGridToggle.getId()) {
            // The bounce and the temporary click block come before the layout preference is
            // changed and the folder is reloaded from page one.
            preferences.bounceViewStrong(view);
            preferences.disableClickTemporarily(view);

            if (preferences.isGridLayout()) {
                preferences.savePreference("DEFAULT_LAYOUT_TYPE", "list");
                AppState.layoutType = "list";
                listGridToggle.setImageResource(R.drawable.ic_grid_img);
            } else {
                preferences.savePreference("DEFAULT_LAYOUT_TYPE", "grid");
                AppState.layoutType = "grid";
                listGridToggle.setImageResource(R.drawable.ic_list_vertical);
            }

            loadFolder(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 1024, success clears AppState.isBusy. Any other result shows a toast
        // and finishAffinity closes this activity and those below it in the task.
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                AppState.isBusy = false;
            } else {
                Toast.makeText(PublicProfileSubfolderActivity.this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // An empty stack means the starting category is on screen, so back leaves the activity
        // with a slide-out animation.
        if (categoryIdStack.size() < 1) {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        } else {
            // One entry means the user is a single level below the start, so the intent's category
            // and title are restored. The stacks are cleared after the request is sent, which
            // already carries the restored id.
            if (categoryIdStack.size() == 1) {
                currentCategoryId = categoryId;
                titleText.setText(currentCategoryName = categoryName);
                loadFolder(true);
                categoryIdStack.clear();
                categoryNameStack.clear();
            } else {
                // With deeper levels, the last entry of each stack is dropped. The current
                // category and title are then read back from the end of the shortened stacks
                // before reloading.
                categoryIdStack.remove(categoryIdStack.size() - 1);
                categoryNameStack.remove(categoryNameStack.size() - 1);

                currentCategoryId = (String) TextHelpers.getItemFromListEnd(categoryIdStack, 1);

                titleText.setText(currentCategoryName = (String) TextHelpers.getItemFromListEnd(categoryNameStack, 1));
                loadFolder(true);
            }
        }

    }
}
