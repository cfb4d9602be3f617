/*
 * Lets the user share files, folders or file versions with other accounts by username, and see who
 * already has access. onCreate copies the targets and permission flags from the launching intent
 * into fields and builds shareParams from them. It then starts two asynchronous calls: one for
 * connected users, and fetchUsersSharedFiles. The reply to the second fills shareInfoList, sets
 * ownerId and the menu button's visibility, and then runs checkConcurrentShareLimit. The share
 * button sends shareParams plus the JSON of selectedUids, while shareWithUsers sends a fresh map
 * for ids passed in by callers. The menu button opens a bottom sheet built from shareInfoList.
 */
package com.welnolia.banjiapp.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.e.a.h.i.h0.share.ShareResponse;
import app.folder.select.ItemUpdateResponse;
import app.selection.model.FilePermission;
import app.helpers2.AppState;
import app.helpers2.AppUtils;
import app.helpers2.EnableClickRunnable;
import app.share.sharedwithme.adapter.SharedByMeDetailsAdapter;
import app.share.callbacks.DismissDialogClickListener;
import app.share.callbacks.ShareCloseBackListener;
import app.share.callbacks.ShareOptionsCallback;
import app.share.callbacks.ShareDismissBackListener;
import app.share.callbacks.ShareExitBackListener;
import app.share.callbacks.SharePermissionRadioListener;
import app.share.callbacks.ShareResultCallback;
import app.share.callbacks.ShareUsernameCallback;
import app.share.callbacks.UsernameSearchEditorListener;
import app.share.callbacks.UsernameSuggestionCallback;
import app.files.dialog.ProgressDialogHelper;
import app.files.dialog.UpgradePlanDialog;
import app.helpers.TextHelpers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The close, share and menu buttons all register this activity as their listener, so onClick tells
 * them apart by view id.
 */
public class ShareWithUsernameActivity extends AppCompatActivity implements
        View.OnClickListener{

    public static final int defaultFlag = 0;

    public AutoCompleteTextView usernameEditText;

    /**
     * Read from the session in onCreate and passed with every API call made here.
     */
    public String accessToken = "";

    public String folderId = "";

    public String fileId = "";

    public String versionIds = "";

    /**
     * Compared case-insensitively against "SHARED_WITH_ME" and "SHARED_BY_ME". The first value
     * limits the permission radios, and either value skips the concurrent-share check.
     */
    public String sharingType = "";

    /**
     * Kept as text and parsed with Integer.parseInt inside checkConcurrentShareLimit, so when it
     * is set it must hold digits only.
     */
    public String fileCount = "";

    /**
     * These three flags default to false and matter only when sharingType is SHARED_WITH_ME, where
     * they decide which permission radios are shown.
     */
    public boolean shareAble = false;

    public boolean downloadable = false;

    public boolean editable = false;

    /**
     * Multi-share mode. It suppresses the isVersion flag, hides the manage-access text in the
     * sheet, and changes how the share-limit check reads a reply.
     */
    public boolean isMulti = false;

    // Usernames list
    public List<ItemUpdateResponse> shareUsers = new ArrayList<>();

    // Selected uid's list
    public List<FilePermission> selectedUids = new ArrayList<>();


    public Bundle extras;

    public ProgressDialogHelper loader;

    public AppUtils session;

    /**
     * Filled in onCreate with the share targets. It is sent unchanged to getShareDetails and
     * reused by the share button, which adds shareduid and issigned to it.
     */
    public HashMap<String, String> shareParams = new HashMap<>();

    public RelativeLayout parentLayout;

    public ImageView closeButton, shareButton, menuButton;

    public TextInputLayout inputLayout;

    public RadioGroup radioGroup;

    public RadioButton grantRadio, revokeRadio, editorRadio;

    public MaterialCardView cardView;

    public ProgressBar progressBar;

    public TextView titleText;

    public RecyclerView recyclerView;

    /**
     * Taken from the owner details of the most recent share-details reply; it stays empty if that
     * reply has no owner.
     */
    public String ownerId = "";

    /**
     * Gains one entry for each successful share-details reply and is never cleared here.
     */
    public List<ShareResponse> sharedResults = new ArrayList<>();

    /**
     * Cleared before each successful reply is added, so it holds at most one response and index 0
     * is always the newest.
     */
    public List<ShareResponse> shareInfoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        getSupportActionBar().hide();

        setContentView(R.layout.activity_share_with_username);

        session = new AppUtils(this);

        accessToken = session.getPortalToken();

        loader = new ProgressDialogHelper(this, session);


        extras = getIntent().getExtras();

        // When a key is absent, the getString call inside the branch returns null, so a target
        // field can end up null. The target checks further down test for null before use.
        if (extras.getString("allFilesCountOfFolder", "") != null) {
            fileCount = extras.getString("allFilesCountOfFolder");
        }

        if (extras.getString("fileSharingType", "") != null) {
            sharingType = extras.getString("fileSharingType");
        }

        if (extras.getString("sharingFileIdsList", "") != null) {
            fileId = extras.getString("sharingFileIdsList");
        }
        if (extras.getString("sharingFolderIdsList", "") != null) {
            folderId = extras.getString("sharingFolderIdsList");
        }
        if (extras.getString(versionIds, "") != null) {
            versionIds = extras.getString("sharingVersionFileIDsList");
        }
        if (extras.getString("sharedWithMe_shareAble", "") != null) {
            shareAble = extras.getBoolean("sharedWithMe_shareAble");
        }
        if (extras.getString("sharedWithMe_downloadable", "") != null) {
            downloadable = extras.getBoolean("sharedWithMe_downloadable");
        }
        if (extras.getString("sharedWithMe_editable", "") != null) {
            editable = extras.getBoolean("sharedWithMe_editable");
        }

        // Defaults to false when the launching intent does not set it.
        isMulti = extras.getBoolean("isMulti", false);

        closeButton = findViewById(R.id.close);

        usernameEditText = findViewById(R.id.usernameEditText);

        parentLayout = findViewById(R.id.parent);

        shareButton = findViewById(R.id.shareButton);

        menuButton = findViewById(R.id.menuButton);

        inputLayout = findViewById(R.id.mTextInputLayout);

        radioGroup = findViewById(R.id.mRadioGroup);

        grantRadio = findViewById(R.id.checkboxGrant);

        revokeRadio = findViewById(R.id.checkboxRevoke);

        editorRadio = findViewById(R.id.checkboxEditor);

        cardView = findViewById(R.id.mMaterialCardView);

        progressBar = findViewById(R.id.mProgressBar);

        titleText = findViewById(R.id.titleText);

        recyclerView = findViewById(R.id.mRecyclerView);
        // Fixed size lets the RecyclerView skip a layout pass when adapter contents change.
        recyclerView.setHasFixedSize(true);


        // Focusing the username field and forcing the soft keyboard visible lets the user type
        // straight away.
        usernameEditText.requestFocus();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        closeButton.setOnClickListener(this);

        shareButton.setOnClickListener(this);

        menuButton.setOnClickListener(this);

        // Every label on this screen comes from the strings object that ApiClient returns for the
        // session, not from static resources.
        titleText.setText(ApiClient.getStrings(session).getShare());

        inputLayout.setHint(ApiClient.getStrings(session).getBanjiUsername());

        ((TextView) findViewById(R.id.hintText)).setText(ApiClient.getStrings(session).getShareUsernameMessageOne());

        ((TextView) findViewById(R.id.title)).setText(ApiClient.getStrings(session).getManageAccess());

        grantRadio.setText(ApiClient.getStrings(session).getGrantDownload());

        revokeRadio.setText(ApiClient.getStrings(session).getRemoveAccess());

        editorRadio.setText(ApiClient.getStrings(session).getEditor());

        // Each target is added only when non-null and non-empty. A file and a folder can both be
        // present, and then both keys are sent.
        if (folderId != null && !folderId.equalsIgnoreCase("")) {
            shareParams.put("categoryId", folderId);
        }
        if (fileId != null && !fileId.equalsIgnoreCase("")) {
            shareParams.put("fileId", fileId);
        }
        if (versionIds != null && !versionIds.equalsIgnoreCase("")) {
            shareParams.put("versionIds", versionIds);

            // Flag the share version of file
            if (!isMulti) {
                // With versionIds set and isMulti false, isVersion is "1". In multi mode the key
                // is left out entirely.
                shareParams.put("isVersion", "1");
            }
        }

        // Runs alongside fetchUsersSharedFiles. Its result goes to UsernameSuggestionCallback,
        // which is given this activity.
        ApiClient.getApiService().getConnectedUsers(accessToken).enqueue(new UsernameSuggestionCallback(this));

        // Get usersSharedFiles data
        fetchUsersSharedFiles();

        // For items shared with the user, editable shows all three radios. Otherwise each radio
        // follows its own flag: with downloadable true and shareAble false, only the grant radio
        // shows. The quick-access block is hidden when both flags are false.
        if (sharingType.equalsIgnoreCase("SHARED_WITH_ME")) {

            if (editable) {

                editorRadio.setVisibility(View.VISIBLE);

                grantRadio.setVisibility(View.VISIBLE);

                revokeRadio.setVisibility(View.VISIBLE);

            } else {

                editorRadio.setVisibility(View.GONE);

                if (downloadable) {
                    grantRadio.setVisibility(View.VISIBLE);
                } else {
                    grantRadio.setVisibility(View.GONE);
                }

                if (shareAble) {
                    revokeRadio.setVisibility(View.VISIBLE);
                } else {
                    revokeRadio.setVisibility(View.GONE);
                }

                if (!downloadable && !shareAble) {
                    findViewById(R.id.shareQuickAcc).setVisibility(View.GONE);
                }

            }

        }

        // Listeners are attached only after the radios' visibility is settled.
        radioGroup.setOnCheckedChangeListener(new SharePermissionRadioListener(this));

        usernameEditText.setOnEditorActionListener(new UsernameSearchEditorListener(this));

    }

    /**
     * The check runs only when sharingType is neither SHARED_WITH_ME nor SHARED_BY_ME. loggedOut
     * becomes true when the reply lists user details, or in multi mode for any non-null reply.
     * Failing that, it becomes true when fileCount is within the stored concurrentShare limit. For
     * example, fileCount "7" with a limit of "5" leaves it false. The limit "5" makes loggedOut1
     * true, so the second branch opens the upgrade dialog with ShareDismissBackListener. A limit
     * of "0" makes loggedOut1 false, so the first branch uses ShareCloseBackListener instead.
     */
    public static void checkConcurrentShareLimit(ShareWithUsernameActivity context, ShareResponse response) {

        if (!context.sharingType.equalsIgnoreCase("SHARED_WITH_ME") && !context.sharingType.equalsIgnoreCase("SHARED_BY_ME")) {

            boolean loggedOut = false;

            if (response != null && response.getData() != null && response.getData().getUserDetails() != null && !response.getData().getUserDetails().isEmpty()) {
                loggedOut = true;
            }

            if (context.isMulti && !loggedOut) {
                // For multi share
                if (response != null) {
                    loggedOut = true;
                }
            }

            // The stored concurrentShare preference must be numeric text, or parseInt throws here
            // before any dialog is chosen.
            int concurrentUsers = Integer.parseInt(context.session.getSecurePreference("concurrentShare"));

            if (context.fileCount != null && !loggedOut) {

                if (!(Integer.parseInt(context.fileCount) <= concurrentUsers)) {
                    loggedOut = false;
                } else {
                    loggedOut = true;
                }
            }

            boolean loggedOut1;

            // "-1" means no limit, "0" means sharing is not allowed
            if (context.session.getSecurePreference("concurrentShare").equalsIgnoreCase("-1")) {
                loggedOut1 = true;
            } else {
                loggedOut1 = !context.session.getSecurePreference("concurrentShare").equalsIgnoreCase("0");
            }

            if (!loggedOut1 && !loggedOut) {

                new UpgradePlanDialog(context.session, new ShareCloseBackListener(context));

            } else if (Integer.parseInt(context.fileCount) > concurrentUsers && !loggedOut) {

                new UpgradePlanDialog(context.session, new ShareDismissBackListener(context));

            } else if (context.isMulti && !loggedOut) {

                new UpgradePlanDialog(context.session, new ShareExitBackListener(context));

            }

        }

    }

    /**
     * Unlike the share button, this path builds a new map from TextHelpers and takes the ids from
     * its argument. It never adds isVersion. The purpose string is passed through to
     * ShareUsernameCallback.
     */
    public static void shareWithUsers(ShareWithUsernameActivity shareWithUsernameActivity, List shareIds, String purpose) {

        HashMap paramsMap = TextHelpers.showDialogAndNewMap(shareWithUsernameActivity.loader);

        // The id list is serialized to a JSON array string, because the request map holds only
        // strings.
        paramsMap.put("shareduid", new Gson().toJson(shareIds));

        paramsMap.put("issigned", "0");

        if (shareWithUsernameActivity.folderId != null && !shareWithUsernameActivity.folderId.equalsIgnoreCase("")) {
            paramsMap.put("categoryId", shareWithUsernameActivity.folderId);
        }
        if (shareWithUsernameActivity.fileId != null && !shareWithUsernameActivity.fileId.equalsIgnoreCase("")) {
            paramsMap.put("fileId", shareWithUsernameActivity.fileId);
        }
        if (shareWithUsernameActivity.versionIds != null && !shareWithUsernameActivity.versionIds.equalsIgnoreCase("")) {
            paramsMap.put("versionIds", shareWithUsernameActivity.versionIds);
        }

        ApiClient.getApiService().shareFile(paramsMap, shareWithUsernameActivity.accessToken)
                .enqueue(new ShareUsernameCallback(shareWithUsernameActivity, purpose));
    }


    @Override
    public void onClick(View view) {

        // Back navigation goes through onBackPressed so the slide-out animation is applied.
        if (view.getId() == closeButton.getId()) {
            onBackPressed();
        }
        else if (view.getId() == shareButton.getId()) {

            // Blocks repeat taps while the share request is being set up.
            session.disableClickTemporarily(view);

            // An empty shareUsers list counts as no valid username: the share is refused, and an
            // error plus feedback are shown on the input.
            if (shareUsers.size() == 0) {

                inputLayout.setError(ApiClient.getStrings(session).getEnterValidUseraname());

                session.triggerFeedback(inputLayout);
            }
            else {

                try {
                    loader.show();

                    // selectedUids is turned into JSON at tap time, so any change made before the
                    // tap is sent. The targets and isVersion set in onCreate stay in the map.
                    shareParams.put("shareduid", new Gson().toJson(selectedUids));

                    shareParams.put("issigned", "0");

                    ApiClient.getApiService().shareFile(shareParams, accessToken).enqueue(new ShareResultCallback(this));
                }
                catch (Exception e) {
                    // Any exception while starting the request is printed, and a persistent
                    // snackbar is shown instead of a crash.
                    e.printStackTrace();
                    session.showPersistentSnackbar(parentLayout, ApiClient.getStrings(session).getSomethingWentWrong());
                }

            }

        }
        else if (view.getId() == menuButton.getId()) {

            // Block repeated taps for a second
            if (view.isClickable()) {
                view.setClickable(false);
                // EnableClickRunnable is posted to run 1000 ms later on the same view.
                view.postDelayed(new EnableClickRunnable(view), 1000L);
            }

            BottomSheetDialog sharedByMeDetailsDialog = new BottomSheetDialog(this);

            sharedByMeDetailsDialog.setCancelable(true);

            sharedByMeDetailsDialog.setDismissWithAnimation(true);

            sharedByMeDetailsDialog.setContentView(R.layout.shared_by_me_file_folder_details);

            // The sheet opens half expanded, and the user can drag it further.
            sharedByMeDetailsDialog.getBehavior().setState(BottomSheetBehavior.STATE_HALF_EXPANDED);


            ImageView backImgView = sharedByMeDetailsDialog.findViewById(R.id.backImgView);

            RecyclerView recyclerView = sharedByMeDetailsDialog.findViewById(R.id.filesRecyclerView);

            FrameLayout fileDetailsView = sharedByMeDetailsDialog.findViewById(R.id.fileDetailsView);

            // The sheet's file list is shown and its details frame is hidden, so the dialog opens
            // on the access list.
            recyclerView.setVisibility(View.VISIBLE);

            fileDetailsView.setVisibility(View.GONE);

            backImgView.setOnClickListener(new DismissDialogClickListener(sharedByMeDetailsDialog));

            if (isMulti) {
                // INVISIBLE, rather than GONE, keeps the text's space in the layout.
                sharedByMeDetailsDialog.findViewById(R.id.manageAccessText).setVisibility(View.INVISIBLE);
            }

            ((TextView) sharedByMeDetailsDialog.findViewById(R.id.title)).setText(ApiClient.getStrings(session).getManageAccess());

            // Anything not shared with the user is treated as owned. For SHARED_WITH_ME items,
            // owner rights follow the editable flag.
            boolean isOwner = true;

            if (sharingType.equalsIgnoreCase("SHARED_WITH_ME")) {
                isOwner = editable;
            }

            // The adapter is given shareInfoList itself, so it shows the latest share-details
            // reply. ShareOptionsCallback gets the dialog as well as this activity.
            final SharedByMeDetailsAdapter sharedWithMeDetailsAdapter = new SharedByMeDetailsAdapter(isOwner, isMulti, shareInfoList, session, this, false, new ShareOptionsCallback(this, sharedByMeDetailsDialog));

            recyclerView.setAdapter(sharedWithMeDetailsAdapter);
            recyclerView.setHasFixedSize(true);
            sharedByMeDetailsDialog.show();

        }

    }


    /**
     * The loader is shown before the call, and every outcome path dismisses it.
     */
    public final void fetchUsersSharedFiles() {

        loader.show();

        Call<ShareResponse> call = ApiClient.getApiService().getShareDetails(shareParams, accessToken);

        call.enqueue(new Callback<ShareResponse>() {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                loader.dismiss();
                if (response.isSuccessful()) {

                    ShareResponse shareResponse = response.body();

                    sharedResults.add(shareResponse);

                    // Clearing the list before adding keeps exactly one reply in it, the one read
                    // through index 0 below.
                    if (shareInfoList != null) {
                        shareInfoList.clear();
                    }

                    shareInfoList.add(shareResponse);

                    if (shareInfoList.get(0).getData() != null && shareInfoList.get(0).getData().getOwnerDetails() != null) {
                        ownerId = shareInfoList.get(0).getData().getOwnerDetails().getId();
                    }

                    // The menu stays hidden unless the reply has data with a non-empty user list,
                    // because the sheet has nothing to show otherwise.
                    menuButton.setVisibility(View.INVISIBLE);

                    if (shareInfoList.get(0).getData() != null && !shareInfoList.get(0).getData().getUserDetails().isEmpty()) {
                        menuButton.setVisibility(View.VISIBLE);
                    }

                    // A successful reply is passed on, so existing recipients can count as
                    // satisfying the limit. The return keeps the fall-through lines below from
                    // running.
                    checkConcurrentShareLimit(ShareWithUsernameActivity.this, shareResponse);
                    return;
                }
                // An unsuccessful HTTP status still runs the limit check, with no reply, and hides
                // the menu.
                checkConcurrentShareLimit(ShareWithUsernameActivity.this, null);
                menuButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                loader.dismiss();
                // A network failure also runs the limit check with no reply before the error
                // snackbar is shown.
                checkConcurrentShareLimit(ShareWithUsernameActivity.this, null);
                t.getLocalizedMessage();
                session.showPersistentSnackbar(parentLayout, ApiClient.getStrings(session).getSomethingWentWrong());
                menuButton.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1024, RESULT_OK clears AppState.isBusy. Any other result shows a toast, and
        // finishAffinity then closes this activity and the ones below it in the task that share
        // its affinity.
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                AppState.isBusy  = false;
            } else {
                Toast.makeText(this, "Authentication has been cancelled.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after super so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
