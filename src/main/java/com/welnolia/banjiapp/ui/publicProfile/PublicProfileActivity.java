/*
 * Shows another user's public profile: its stats, a share sheet, a verified-badge dialog and a
 * paged list of their files and folders in list or grid layout. onCreate binds the views, fills
 * their labels from ApiClient.getStrings and sends the profile-details request, whose reply goes
 * to ProfileResponseCallback. Clicks route through onClick. Toggling the layout calls
 * loadProfileItems(true), which resets the paging fields and fetches page one again.
 * loadProfileItems keeps all loaded entries inside the first FileListResponse in profileItems, so
 * one adapter serves every page. ellipsizeWithLink and buildClickableSpan together shorten a text
 * view and append a clickable expand link.
 */
package com.welnolia.banjiapp.ui.publicProfile;

import app.helpers.TextHelpers;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.LauncherActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.appcompat.app.AppCompatActivity;

import app.api.filelist.FileEntry;
import app.api.filelist.FileListResponse;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.publicprofile.listeners.ConfirmDialogClickListener;
import app.publicprofile.listeners.ExpandTextClickListener;
import app.publicprofile.listeners.FilterOptionClickListener;
import app.publicprofile.listeners.NoOpDialogClickListener;
import app.publicprofile.listeners.ProfileItemClickListener;
import app.publicprofile.listeners.ProfileResponseCallback;
import app.publicprofile.listeners.ShareProfileClickListener;
import app.files.dialog.ProgressDialogHelper;
import app.user.profile.ProfileResponse;
import profile.filelist.ProfileFileAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;

public class PublicProfileActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Lower bound for remainingItems and start index for subSequence. A count above it means more
     * pages can be fetched.
     */
    public static final int ZERO_OFFSET = 0;
    public AppUtils preferences;
    public ProgressDialogHelper requestParams;

    public Bundle intentExtras;

    public LinearLayout loadMoreProgress, dataContainer;
    public RelativeLayout fileFolderContainer;

    /**
     * Label views get their words from the strings ApiClient.getStrings returns, not from fixed
     * resources.
     */
    public TextView bioText, fileFolderHintText, ownerText, updatedText, digitalFilesCount, digitalFilesText, treeSavedCount, treeSavedText, profileVisitCount, profileVisitText;
    public String profileUsername = "";
    public RecyclerView recyclerView;

    public ImageView homeIcon, shareProfileImage, profileViewImage, gridListToggle, backButton, verifyUserBadge;
    public CircleImageView profileImage;

    /**
     * profileItems holds at most one response. The first page is stored as element 0, and later
     * pages are merged into that element's entry list.
     */
    public ProfileResponse profileData;
    public List<FileListResponse> profileItems;
    public ProfileFileAdapter profileAdapter;

    /**
     * Paging state shared by loadProfileItems and its callback. currentPage is the page sent next,
     * and loading is cleared when a reply is applied.
     */
    public int remainingItems = 0, maxItemCount = 0, currentPage = 1;
    public boolean hasMore = false, loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE stops the window from appearing in screenshots, screen recordings and on
        // non-secure displays. The share sheet sets the same flag on its own window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_public_profile);

        Objects.requireNonNull(getSupportActionBar()).hide();
        preferences = new AppUtils(this);
        requestParams = new ProgressDialogHelper(this, preferences);

        intentExtras = getIntent().getExtras();
        // The activity needs a "username" extra, and every request sends that value to pick the
        // profile.
        profileUsername = intentExtras.getString("username");

        loadMoreProgress = findViewById(R.id.mMoreDataProgress);
        fileFolderContainer = findViewById(R.id.fileFolderContainer);
        dataContainer = findViewById(R.id.dataContainer);
        homeIcon = findViewById(R.id.homeIcon);
        profileViewImage = findViewById(R.id.profileViewImage);
        shareProfileImage = findViewById(R.id.shareProfileImg);
        ownerText = findViewById(R.id.ownerText);
        updatedText = findViewById(R.id.updatedText);
        bioText = findViewById(R.id.bioText);
        fileFolderHintText = findViewById(R.id.fileFolderHintText);
        gridListToggle = findViewById(R.id.gridListView);
        digitalFilesCount = findViewById(R.id.digitalFilesCount);
        digitalFilesText = findViewById(R.id.digitalFilesText);
        treeSavedCount = findViewById(R.id.treeSavedCount);
        treeSavedText = findViewById(R.id.treeSavedText);
        profileVisitCount = findViewById(R.id.profileVisitCount);
        profileVisitText = findViewById(R.id.profileVisitText);
        recyclerView = findViewById(R.id.mRecyclerView);
        profileImage = findViewById(R.id.profileImageView);
        backButton = findViewById(R.id.backImageView);
        verifyUserBadge = findViewById(R.id.verifyUserImage);

        fileFolderHintText.setText(ApiClient.getStrings(preferences).getPublicProfileFileFolder());
        digitalFilesText.setText(ApiClient.getStrings(preferences).getPublicProfileDigitalFile());
        treeSavedText.setText(ApiClient.getStrings(preferences).getPublicProfileTreeSaved());
        profileVisitText.setText(ApiClient.getStrings(preferences).getPublicProfileVisit());

        homeIcon.setOnClickListener(this);
        shareProfileImage.setOnClickListener(this);
        profileViewImage.setOnClickListener(this);
        gridListToggle.setOnClickListener(this);
        backButton.setOnClickListener(this);
        verifyUserBadge.setOnClickListener(this);

        // The helper builds the request map from requestParams, and the profile username is added
        // to it before sending.
        HashMap<String, String> params = TextHelpers.showDialogAndNewMap(requestParams);
        params.put("username", profileUsername);

        ApiClient.getApiService().getPublicProfileDetails(params).enqueue(new ProfileResponseCallback(this));
    }



    @Override
    public void onClick(View view) {
        // The home icon and the profile image both lead to the launcher. The back button below
        // does the same.
        if (homeIcon.getId() == view.getId() || profileViewImage.getId() == view.getId()) {
            openLauncher();
        } else if (shareProfileImage.getId() == view.getId()) {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            bottomSheetDialog.setCancelable(true);
            bottomSheetDialog.getBehavior().setDraggable(true);
            // The layout is shared with the home navigation options, so the entry for sharing with
            // people is hidden here.
            bottomSheetDialog.setContentView(R.layout.design_home_navigation_options);

            TextView sharePeopleText = bottomSheetDialog.findViewById(R.id.sharePeopleText);
            TextView shareLinkText = bottomSheetDialog.findViewById(R.id.shareLinkText);
            TextView shareQRCodeText = bottomSheetDialog.findViewById(R.id.shareQRCodeText);

            sharePeopleText.setVisibility(View.GONE);
            shareLinkText.setText(ApiClient.getStrings(preferences).getShareLink());
            shareQRCodeText.setText(ApiClient.getStrings(preferences).getShareQr());

            shareLinkText.setOnClickListener(new ShareProfileClickListener(this, shareLinkText, bottomSheetDialog));
            shareQRCodeText.setOnClickListener(new FilterOptionClickListener(this, shareLinkText, bottomSheetDialog));


            bottomSheetDialog.show();
        } else if (gridListToggle.getId() == view.getId()) {
            preferences.disableClickTemporarily(view);
            if (preferences.isGridLayout()) {
                // The saved preference and AppState.layoutType are changed together. The icon then
                // shows the layout a further tap would switch to.
                preferences.savePreference("DEFAULT_LAYOUT_TYPE", "list");
                AppState.layoutType = "list";
                gridListToggle.setImageResource(R.drawable.ic_grid_img);
            } else {
                preferences.savePreference("DEFAULT_LAYOUT_TYPE", "grid");
                AppState.layoutType = "grid";
                gridListToggle.setImageResource(R.drawable.ic_list_vertical);
            }

            // Passing true empties profileItems, so the reply builds a new adapter and layout
            // manager that match the layout just saved.
            loadProfileItems(true);
        } else if (backButton.getId() == view.getId()) {
            openLauncher();
        }else if (verifyUserBadge.getId() == view.getId()) {
            // The verified badge opens an information dialog with showModal false. That flag is
            // passed to ConfirmDialogClickListener for the OK button.
            showConfirmDialog(ApiClient.getStrings(preferences).getVerified(),
                    TextHelpers.newBuilderWith("").append(ApiClient.getStrings(preferences).getVerifiedText()).toString(),
                    false);
        }
    }

    public final void openLauncher() {
        Intent intent = new Intent(this, LauncherActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the launcher
        // becomes the root and back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Only the first occurrence of linkText gets the click span. If linkText is absent, the method
     * returns an unchanged spannable copy of the input.
     */
    public final SpannableStringBuilder buildClickableSpan(Spanned spannedString, TextView textView, String linkText, boolean showLessTextVisible) {
        String text = spannedString.toString();
        SpannableStringBuilder sb = new SpannableStringBuilder(spannedString);

        if (text.contains(linkText)) {
            ExpandTextClickListener expandTextClickListener = new ExpandTextClickListener(this, false, showLessTextVisible, textView);
            // For "Some bio... more" with linkText "more", the span covers only those four
            // characters, from indexOf("more") up to indexOf plus 4.
            sb.setSpan(expandTextClickListener, text.indexOf(linkText), text.indexOf(linkText) + linkText.length(), 0);
        }

        return sb;
    }

    public void showConfirmDialog(String title, String message, boolean showModal) {
        // Any exception thrown while building or showing the dialog is caught and printed, so no
        // dialog appears and the activity keeps running.
        try {
            new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(preferences).getOk(), new ConfirmDialogClickListener(this, showModal))
                    .setNegativeButton("", NoOpDialogClickListener.INSTANCE).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When reset is false, profileItems must already exist, because in this code only a reset call
     * creates it. A fetch without an earlier reset would hit a null list.
     */
    public final void loadProfileItems(boolean reset) {
        if (reset) {
            currentPage = 1;
            remainingItems = 0;
            maxItemCount = 0;
            hasMore = false;
            loading = false;
            profileItems = new ArrayList<>();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("username", profileUsername);
        params.put("page", currentPage + "");
        // Each request asks for up to 15 entries of the given page for this username.
        params.put("limit", "15");

        ApiClient.getApiService().getPublicProfile(params).enqueue(new Callback<FileListResponse>() {
            @Override
            public void onFailure(Call<FileListResponse> call, Throwable t) {
                // On a network failure a snackbar shows for 15000 ms, and the progress row is
                // hidden so the list stops waiting.
                preferences.showSnackbar(preferences.getRootView(PublicProfileActivity.this), getString(R.string.no_public_data), 15000);
                loadMoreProgress.setVisibility(View.GONE);

            }

            @Override
            public void onResponse(Call<FileListResponse> call, Response<FileListResponse> response) {
                if (response.isSuccessful()) {
                    final FileListResponse fileListResponse = response.body();

                    // An empty list means this is the first page after a reset. The whole response
                    // becomes the adapter's backing item, and the layout manager is chosen from
                    // the saved layout preference (two columns in grid).
                    if (profileItems.isEmpty()) {
                        profileItems.add(fileListResponse);
                        fileFolderContainer.setVisibility(View.VISIBLE);
                        profileAdapter = new ProfileFileAdapter(preferences, preferences.isGridLayout(), profileItems, new ProfileItemClickListener(PublicProfileActivity.this));
                        recyclerView.setAdapter(profileAdapter);

                        recyclerView.setHasFixedSize(true);

                        recyclerView.setLayoutManager(!preferences.isGridLayout() ? new LinearLayoutManager(PublicProfileActivity.this)
                                : new GridLayoutManager(PublicProfileActivity.this, 2));


                    } else {
                        // Later pages are merged by building a new list, old entries first and
                        // then new ones, and putting it back into the first response. The adapter
                        // is then told that everything changed.
                        final ArrayList<FileEntry> newItemsHolder = new ArrayList<>();
                        newItemsHolder.addAll(profileItems.get(0).getData().getData());
                        newItemsHolder.addAll(fileListResponse.getData().getData());

                        profileItems.get(0).getData().setData(newItemsHolder);
                        profileAdapter.notifyDataSetChanged();
                    }

                    int totalItemCount = fileListResponse.getData().getTotalCount();

                    // maxItemCount only grows, so a smaller total in a later reply does not shrink
                    // it.
                    if (totalItemCount > maxItemCount) {
                        maxItemCount = totalItemCount;
                    }

                    // remainingItems is seeded from the total only when it is not above zero, then
                    // drops by 10 per reply. With a total of 35: 35→25 (page 2), 25→15 (page 3),
                    // 15→5 (page 4), then 5→-5, which clears hasMore and sets currentPage back to
                    // 1.
                    remainingItems = remainingItems > ZERO_OFFSET ? remainingItems : maxItemCount;
                    remainingItems -= 10;

                    if (remainingItems > ZERO_OFFSET) {
                        hasMore = true;
                        currentPage++;
                    } else {
                        hasMore = false;
                        currentPage = 1;
                    }

                    // Layout is re-enabled on the list and loading is cleared, so another page
                    // request may start.
                    recyclerView.suppressLayout(false);
                    loading = false;
                }  else {
                    // A non-success HTTP reply leaves the paging state unchanged and only shows
                    // the snackbar.
                    preferences.showSnackbar(preferences.getRootView(PublicProfileActivity.this), getString(R.string.no_public_data), 15000);
                }

                loadMoreProgress.setVisibility(View.GONE);
            }
        });
    }

    // Cuts the text after the given line and appends a clickable expand link.
    public void ellipsizeWithLink(final TextView textView, final int maxLines, final String expandText, final boolean viewMore) {

        // The first full text is saved in the tag only once, so later calls keep the untrimmed
        // original even after the view text has been shortened.
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                final ViewTreeObserver obs = textView.getViewTreeObserver();
                // The listener removes itself on the first layout pass, so the trimming runs once
                // per call, at a point where getLayout and the line counts are available.
                obs.removeGlobalOnLayoutListener(this);

                String text;
                int lineEndIndex;

                try {
                    // maxLines 0 cuts at the end of the first line. Trimming by the link length
                    // plus one leaves room for " " and expandText.
                    if (maxLines == 0) {
                        lineEndIndex = textView.getLayout().getLineEnd(0);
                        text = textView.getText().subSequence(ZERO_OFFSET, lineEndIndex - expandText.length() - 1) + " " + expandText;
                    } else if (maxLines > 0 && textView.getLineCount() >= maxLines) {
                        lineEndIndex = textView.getLayout().getLineEnd(maxLines - 1);
                        text = textView.getText().subSequence(ZERO_OFFSET, lineEndIndex - expandText.length() - 1) + " " + expandText;
                    } else {
                        // With fewer lines than maxLines, nothing is cut. The link is appended
                        // after the last line's end, for example text of length 50 becomes the 50
                        // characters plus " more".
                        lineEndIndex = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);

                        text = textView.getText().subSequence(ZERO_OFFSET, lineEndIndex) + " " + expandText;
                    }

                    textView.setText(text);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());

                    // The plain result is parsed again as HTML, so markup characters in the text
                    // are interpreted rather than shown literally. The expand link is then made
                    // clickable over that parsed text.
                    Spanned spanText = Html.fromHtml(textView.getText().toString());

                    textView.setText(
                            buildClickableSpan(spanText, textView, expandText, viewMore), TextView.BufferType.SPANNABLE);
                } catch (StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Hides the data container and shows the private-profile view with its label from the strings
     * set. It is static and takes the activity explicitly.
     */
    public static void showPrivateProfile(PublicProfileActivity publicProfileActivity) {
        TextView privateProfileText = publicProfileActivity.findViewById(R.id.privateProfileText);
        privateProfileText.setText(ApiClient.getStrings(publicProfileActivity.preferences).getThisIsPrivateProfile());

        publicProfileActivity.findViewById(R.id.privateProfileView).setVisibility(View.VISIBLE);
        publicProfileActivity.dataContainer.setVisibility(View.GONE);
    }


}
