/*
 * A screen that lists shared items in a RecyclerView, as a list or as a 3-column grid depending on
 * the layout preference. The toggle icon writes the opposite layout to both the saved preference
 * and AppState.layoutType, then rebuilds the adapter and layout manager. openItem sends folders to
 * SharedWithMeSubFolderActivity with request code 216. It sends files to ViewFilesDetailsActivity
 * with request code 212, passing extras taken from the same static response.
 */
package com.welnolia.banjiapp.ui.moveFile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.share.sharedwithme.adapter.SharedItemAdapter;

/**
 * Lists the items held in the static app.ui.text.AppState.sharedFileResponse. That holder must be filled
 * before this screen opens, because nothing here loads it.
 */
public class MultiFilesFolderSharedActivity extends AppCompatActivity implements
        View.OnClickListener, SharedItemAdapter.SharedItemListener {

    /**
     * Gives access to the saved preferences, the layout-type check and the view animation helpers.
     */
    public AppUtils prefs;
    public ImageView backButton;
    public ImageView listGridIcon;
    public RecyclerView recyclerView;
    public SharedItemAdapter adapter;

    @Override
    public void onClick(final View v) {
        if (v.getId() == backButton.getId()) {
            onBackPressed();
        } else if (v.getId() == listGridIcon.getId()) {
            // Bounces the icon and briefly turns off its clicks before the layout flips.
            prefs.bounceViewStrong(v);
            prefs.disableClickTemporarily(v);
            // The saved "DEFAULT_LAYOUT_TYPE" preference and AppState.layoutType are both flipped, so
            // they stay in step.
            if (prefs.isGridLayout()) {
                prefs.savePreference("DEFAULT_LAYOUT_TYPE", "list");
                // This is app.helpers2.AppState, as imported, which is a different class from
                // app.ui.text.AppState, the class that holds the list data.
                AppState.layoutType = "list";
                listGridIcon.setImageResource(R.drawable.ic_list_vertical);
            } else {
                prefs.savePreference("DEFAULT_LAYOUT_TYPE", "grid");
                AppState.layoutType = "grid";
                listGridIcon.setImageResource(R.drawable.ic_grid_img);
            }
            // A new adapter and layout manager are created so the new grid flag reaches both.
            setupRecyclerView();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_multi_files_folder_shared);
        getSupportActionBar().hide();
        prefs = new AppUtils(this);
        prefs.getPortalToken();

        backButton = findViewById(R.id.backImgView);
        TextView pageTitle = findViewById(R.id.title);
        recyclerView = findViewById(R.id.mRecyclerView);
        listGridIcon = findViewById(R.id.listGridIcon);
        backButton.setOnClickListener(this);
        listGridIcon.setOnClickListener(this);

        // The icon shows the layout the toggle will switch to: the list icon in grid mode and the
        // grid icon in list mode. The toggle branches above keep the same mapping.
        if (prefs.isGridLayout()) {
            listGridIcon.setImageResource(R.drawable.ic_list_vertical);
        } else {
            listGridIcon.setImageResource(R.drawable.ic_grid_img);
        }

        setupRecyclerView();

    }

    /**
     * Reads the item at position from the static shared response. A file type equal to "folder",
     * in any letter case, counts as a folder; every other type counts as a file.
     */
    public final void openItem(int position) {
        // 0 marks a folder and 1 marks a file, and the choice below depends on it.
        int checkOpenState = 0;
        String fileItemId = null;
        /* If item to open is a folder*/
        if (app.ui.text.AppState.sharedFileResponse.getData().get(position).getFileType().equalsIgnoreCase("folder")) {
            checkOpenState = 0;
            fileItemId = app.ui.text.AppState.sharedFileResponse.getData().get(position).getRecordId();
        } else {
            /* If item to open is a file*/
            checkOpenState = 1;
            // Concatenating with "" turns the version id into a String; a null value would become
            // the text "null".
            fileItemId = "" + app.ui.text.AppState.sharedFileResponse.getData().get(position).getVersionId();
        }

        // 212 is the request code for files; the folder branch replaces it with 216.
        int id = 212;
        Intent intent = null;
        Bundle extras = new Bundle();

        if (checkOpenState == 0) {
            intent = new Intent(this, SharedWithMeSubFolderActivity.class);
            id = 216;

            extras.putString("categoryId", fileItemId);
            extras.putString("categoryName", app.ui.text.AppState.sharedFileResponse.getData().get(position).getName());
            // shareable is passed as its string form, for example "true" or "false" if the value
            // is a Boolean.
            extras.putString("shareable", "" + app.ui.text.AppState.sharedFileResponse.getData().get(position).getShareable());

            intent.putExtras(extras);

        } else {
            intent = new Intent(this, ViewFilesDetailsActivity.class);

            // Most file extras are empty strings or fixed flags. FROM_SHARED is "TRUE", and
            // DOWNLOAD and SHARE are "0". Only the name, the reference id and the version come
            // from the item.
            extras.putString("FILE_DESCRIPTION", "");
            extras.putString("FILE_HASH_KEY", "");
            extras.putString("FILE_NAME", "" + app.ui.text.AppState.sharedFileResponse.getData().get(position).getName());
            extras.putString("FILE_ID", "" + app.ui.text.AppState.sharedFileResponse.getData().get(position).getReferenceId());
            extras.putString("FILE_TYPE", "");
            extras.putString("FormattedFileSize", "");
            extras.putString("FROM_SHARED", "TRUE");
            extras.putString("DOWNLOAD", "0");
            extras.putString("SHARE", "0");
            extras.putString("mIsFavourite", "");
            extras.putString("OPEN_SHAREDWITHME_FILE", "true");
            // VERSION_ID holds the version id only when the item reports isVersion(); otherwise it
            // is an empty string.
            extras.putString("VERSION_ID", app.ui.text.AppState.sharedFileResponse.getData().get(position).isVersion() ? "" + app.ui.text.AppState.sharedFileResponse.getData().get(position).getVersionId() : "");

            intent.putExtras(extras);

        }

        // The request code lets the returned result be told apart by item kind: 216 for a folder
        // and 212 for a file.
        startActivityForResult(intent, id);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Builds a fresh adapter over the static response, with the current grid flag, then uses a
     * vertical LinearLayoutManager in list mode or a 3-span GridLayoutManager in grid mode. The
     * adapter and the layout manager read the same preference, so they always agree.
     */
    public final void setupRecyclerView() {
        adapter = new SharedItemAdapter(app.ui.text.AppState.sharedFileResponse, prefs, this, prefs.isGridLayout());
        recyclerView.setAdapter(adapter);
        // setHasFixedSize tells RecyclerView that content changes will not change its own size, so
        // it can skip a full re-layout.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = null;

        /* Set layout manager to list or grid depending on user specifications*/
        if (!prefs.isGridLayout()) {
            layoutManager = new LinearLayoutManager(this);
        } else {
            layoutManager = new GridLayoutManager(this, 3);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the reverse slide of the one used when opening an item, so leaving moves in the
     * opposite direction.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

}
