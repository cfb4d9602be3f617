/*
 * Signs the user in with a Google account that has full Drive scope. It then lists Drive files in
 * a two-column grid for picking, or, in token-only mode, trades the server auth code for tokens
 * and returns. startSignIn launches the sign-in intent, and onActivityResult starts listFiles on a
 * worker thread through DriveFilesLoader; in token-only mode it also calls exchangeAuthCode.
 * loadFileInfo fetches one file's metadata over REST and passes a built Drive File to
 * returnFileResult, which sets the activity result and finishes. The methods share the loading
 * flag, folderStack, the stored access token and static fields in AppState, and errors appear in a
 * non-cancelable dialog.
 */
package com.welnolia.banjiapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.services.drive.Drive;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import androidx.appcompat.app.AppCompatActivity;
import app.network.ApiClient;

import app.helpers2.AppUtils;
import app.main.core.helpers.NullOnEmptyConverterFactory;
import app.ui.text.AppState;
import app.ui.listeners.DismissSheetClickListener;
import app.ui.listeners.DriveAuthCallbackAdapter;
import app.ui.listeners.DriveAuthCancelListener;
import app.ui.listeners.DriveAuthSheetClickListener;
import app.ui.listeners2.LogFailureListener;
import app.ui.listeners.DriveFileCallback;
import app.ui.listeners.DriveFilesLoader;
import app.ui.listeners.DriveOptionListener;
import app.ui.listeners.GoogleSignInSuccessListener;
import app.ui.listeners.NoOpDriveDialogListener;
import app.drive.files.DriveFilesAdapter;
import api.model.drive.DriveFile;
import api.model.drive.items.DriveItem;
import api.model.drive.auth.TokenResponse;
import auth.api.AuthApi;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Handles its own clicks for the back arrow and the filter icon, both routed through onClick.
 */
public class DriveAuthenticationActivity extends AppCompatActivity implements View.OnClickListener {

    public Drive driveService;
    public GoogleSignInClient signInClient;
    public GoogleAccountCredential credential;
    public Thread workerThread;
    /**
     * Set from the DRIVE_AUTH_TYPE extra. When true, the list container is hidden and the result
     * carries "token_generated" instead of a picked file.
     */
    public boolean tokenOnlyMode = false;
    public AppUtils sessionHelper;
    /**
     * Filled from the profile's gAccessToken in onCreate and sent as the Bearer header by
     * loadFileInfo. It stays an empty string when the profile has no token.
     */
    public String accessToken = "";
    /**
     * Rebuilt on each accepted showFileList call and holds only entries whose mime type
     * isSupportedMimeType accepts.
     */
    public List<DriveFile> driveFiles;
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    public ImageView filterImage;
    /**
     * Guards showFileList. Once true, later calls return without touching the views until
     * onBackPressed clears it.
     */
    public boolean loading = false;
    /**
     * Read by onBackPressed as a path of folder ids whose last entry is the folder on screen. When
     * it is empty, showFileList shows the drive hint and back leaves the activity.
     */
    public List<String> folderStack = new ArrayList<>();
    /**
     * loadFileInfo asks for a new token only while this is at most 2. Above that it shows the
     * expired-token dialog instead.
     */
    public int retryCount = 0;
    public boolean hasPendingLoad = false;
    public static final int placeholderCode = 0;
    static {
        // Loads the native library behind getGoogleServerClientId and getGoogleServerClientSecret.
        // The static initializer runs it before either native method can be called.
        System.loadLibrary("keys");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the window secure, so its contents stay out of screenshots and non-secure
        // displays. The filter sheet sets the same flag on its own window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_drive_authentication);
        // requireNonNull throws at once if the theme gives no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        sessionHelper = new AppUtils(DriveAuthenticationActivity.this);
        // A stored token becomes the Bearer value that loadFileInfo sends later.
        if(getProfileString("gAccessToken") != null){
            accessToken = getProfileString("gAccessToken");
        }
        Bundle intentData = getIntent().getExtras();
        // Only the text "true", in any letter case, turns on token-only mode. A missing extra or
        // any other value keeps list mode.
        if(intentData.getString("DRIVE_AUTH_TYPE") != null){
            if (intentData.getString("DRIVE_AUTH_TYPE").equalsIgnoreCase("true")) {
                tokenOnlyMode = true;
            }
        }
        if (tokenOnlyMode) {
            findViewById(R.id.container).setVisibility(View.GONE);
        }
        // A user whose login_type is "normal" is signed out of Google before the sign-in flow
        // begins, but only in token-only mode.
        if (getProfileString("login_type").equalsIgnoreCase("normal") && tokenOnlyMode) {
            sessionHelper.signOutGoogle();
        }
        ((TextView)findViewById(R.id.title)).setText(ApiClient.getStrings(sessionHelper).getMyDrive());
        ((TextView)findViewById(R.id.noDataText)).setText(ApiClient.getStrings(sessionHelper).getNoData());
        recyclerView = findViewById(R.id.mRecyclerView);
        noDataLayout = findViewById(R.id.noDataAvailText);
        filterImage = findViewById(R.id.filterImage);
        findViewById(R.id.backImgView).setOnClickListener(this);
        filterImage.setOnClickListener(this);
        // Sign-in starts last, after every view that the later listing writes to has been bound.
        startSignIn();
    }

    /* Reads a value from the stored profile JSON, or "" when it is missing or unreadable. */
    private String getProfileString(String key) {
        try {
            if (sessionHelper.getUserProfile() != null) {
                return sessionHelper.getUserProfile().getString(key);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return "";
    }

    /**
     * Both native methods return Base64 text, which startSignIn and exchangeAuthCode decode as
     * UTF-8 before use.
     */
    public native String getGoogleServerClientId();
    public native String getGoogleServerClientSecret();

    /**
     * Builds options asking for email, the full Drive scope and a server auth code for the decoded
     * client id. It then tries a silent sign-in and also launches the interactive sign-in intent
     * under request code 1, which onActivityResult handles.
     */
    public final void startSignIn() {
        GoogleSignInOptions baseOptions;
        try {
            baseOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive"))
                    .requestServerAuthCode(new String(Base64.decode(getGoogleServerClientId(), Base64.DEFAULT), "UTF-8"))
                    .build();
        } catch (UnsupportedEncodingException exception) {
            // Naming a charset makes decoding declare this exception. On it the generic error
            // dialog is shown and no sign-in is started.
            exception.getLocalizedMessage();
            showGenericError();
            exception.printStackTrace();
            return;
        }
        signInClient = GoogleSignIn.getClient(this, baseOptions);
        Task<GoogleSignInAccount> silent = signInClient.silentSignIn();
        // The silent attempt's outcome goes only to these static listener instances; the
        // interactive intent below starts regardless.
        silent.addOnSuccessListener(GoogleSignInSuccessListener.INSTANCE).addOnFailureListener(LogFailureListener.INSTANCE);

        Intent signInIntent = signInClient.getSignInIntent();
        startActivityForResult(signInIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled sign-in or a missing intent closes the activity.
                if (resultCode == RESULT_OK && data != null) {
                    // The top-level listing starts whenever sign-in succeeds, even in token-only
                    // mode, where the list container is hidden.
                    listFiles("");
                    try {
                        if (tokenOnlyMode) {
                            // getResult rethrows a failed sign-in task as ApiException, which the
                            // catch below turns into a logged warning and the error dialog.
                            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                            String serverAuthCode = account.getServerAuthCode();
                            String idToken = account.getIdToken();
                            // The server auth code, not the id token, is what exchangeAuthCode
                            // trades for access and refresh tokens.
                            exchangeAuthCode(serverAuthCode);
                        }
                    } catch (ApiException exception) {
                        Log.w("GoogleDrive_", "Sign-in failed", exception);
                        showGenericError();
                    }
                    return;
                }
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Runs DriveFilesLoader for the given folder on a new thread. onActivityResult and
     * onBackPressed pass an empty id for the top level. Each call replaces workerThread without
     * stopping the earlier thread.
     */
    public final void listFiles(String folderId) {
        this.workerThread = new Thread(new DriveFilesLoader(this, folderId));
        this.workerThread.start();
    }

    /**
     * Turns Drive API files into DriveFile rows, keeping only supported mime types and replacing a
     * null mime type or link with an empty string. It then shows either the grid or the no-data
     * view. Example: three files, one of an unsupported type, give a two-item grid. If none pass,
     * the no-data view fades in, just as for a null or empty list.
     */
    public final void showFileList(List<com.google.api.services.drive.model.File> fileList) {

        if (loading) {
            return;
        }

        // The flag is set before the list is checked, so even an empty result blocks later calls
        // until onBackPressed resets it.
        loading = true;
        if (fileList != null && !fileList.isEmpty()) {
            driveFiles = new ArrayList<>();
            for (int i = 0; i < fileList.size(); i++) {
                if (sessionHelper.isSupportedMimeType(fileList.get(i).getMimeType())) {
                    DriveFile file = new DriveFile();
                    file.setName(fileList.get(i).getName());
                    file.setId(fileList.get(i).getId());
                    file.setMimeType(fileList.get(i).getMimeType() == null ? "" : fileList.get(i).getMimeType());

                    file.setWebContentLink(fileList.get(i).getWebContentLink() == null ? "" : fileList.get(i).getWebContentLink());
                    driveFiles.add(file);
                }
                fileList.get(i).getName();
                fileList.get(i).getMimeType();

            }
            // Files can all be filtered out, leaving an empty list even though the input was not
            // empty.
            if (driveFiles.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                sessionHelper.hideViewThenRun(noDataLayout, View.VISIBLE, R.anim.fadein);
            } else {
                DriveFilesAdapter driveFilesAdapter = new DriveFilesAdapter(driveFiles, sessionHelper,
                        new DriveAuthCallbackAdapter(this));
                // The drive hint appears only at the top level, when no folder is open.
                if (folderStack.isEmpty()) {
                    sessionHelper.hideViewThenRun(findViewById(R.id.driveHintView), View.VISIBLE, R.anim.fadein);
                }
                sessionHelper.hideViewThenRun(recyclerView, View.VISIBLE, R.anim.fadein);
                noDataLayout.setVisibility(View.GONE);
                recyclerView.setLayoutManager(
                        new GridLayoutManager(this, 2));
                recyclerView.setHasFixedSize(true);
                // A new adapter is built for each listing. DriveAuthCallbackAdapter gets this
                // activity so row events can reach it.
                recyclerView.setAdapter(driveFilesAdapter);

                // The filter icon becomes visible only after a non-empty listing has been shown.
                filterImage.setVisibility(View.VISIBLE);
            }
            return;
        }
        recyclerView.setVisibility(View.GONE);
        sessionHelper.hideViewThenRun(noDataLayout, View.VISIBLE, R.anim.fadein);
    }

    /**
     * Fills the result intent for the caller. In token-only mode result is not read, which is why
     * exchangeAuthCode passes null. Otherwise the link, name, id and mime type go in the intent,
     * and the size goes to AppState.driveFileSize, or 0 when the size is unknown.
     */
    public final void returnFileResult(com.google.api.services.drive.model.File result) {
        String fileName;
        Intent intent = new Intent();
        if (this.tokenOnlyMode) {
            intent.putExtra("googleDriveAuthResult", "token_generated");
        } else {
            intent.putExtra("googleDriveAuthResult", result.getWebContentLink());
            fileName = result.getName();
            String mimeType = result.getMimeType();
            // Native Google formats get an Office extension for the name. Example: a document
            // named "Report" becomes "Report.docx". "Report.docx" stays as it is because the check
            // looks for "docx" anywhere in the name.
            if (mimeType.equalsIgnoreCase("application/vnd.google-apps.document") && !fileName.contains("docx")) {
                fileName = fileName + ".docx";
            } else if (mimeType.equalsIgnoreCase("application/vnd.google-apps.presentation") && !fileName.contains("pptx")) {
                fileName = fileName + ".pptx";
            } else if (mimeType.equalsIgnoreCase("application/vnd.google-apps.spreadsheet") && !fileName.contains("xlsx")) {
                fileName = fileName + ".xlsx";
            }
            intent.putExtra("fileName", fileName);
            intent.putExtra("googleFileId", result.getId());
            intent.putExtra("mimeType", result.getMimeType());
            intent.putExtra("webContentLink", result.getWebContentLink());
            AppState.driveFileSize = result.getSize() == null ? 0L : result.getSize().longValue();
        }
        setResult(RESULT_OK, intent);
        // finish comes after setResult so the caller receives this intent, and the transition
        // override then applies to the closing animation.
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public final void showGenericError() {
        showErrorDialog("", "" + ApiClient.getStrings(sessionHelper).getSomethingWentWrongHint());
    }

    /**
     * Posts an authorization_code grant with the decoded client id and secret to the
     * drive_oauth_url base. It uses a fresh Retrofit with lenient Gson and 120-second read and
     * connect timeouts. On success the TokenResponse is stored in AppState.driveTokenResponse, and
     * in token-only mode the activity then returns.
     */
    public final void exchangeAuthCode(String authCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("grant_type", "authorization_code");
        params.put("redirect_uri", "");
        // Concatenation with "" sends a null code as the text "null" instead of failing here.
        params.put("code", "" + authCode);
        try {
            params.put("client_id", new String(Base64.decode(getGoogleServerClientId(), Base64.DEFAULT), "UTF-8"));
            params.put("client_secret", new String(Base64.decode(getGoogleServerClientSecret(), Base64.DEFAULT), "UTF-8"));
        } catch (UnsupportedEncodingException exception) {
            exception.getLocalizedMessage();
            showGenericError();
            exception.printStackTrace();
            return;
        }
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.drive_oauth_url))
                .client(client)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        AuthApi apiCallBack = retrofit.create(AuthApi.class);
        retrofit2.Call<TokenResponse> request = apiCallBack.requestToken(params);
        // On Android, Retrofit delivers these callbacks on the main thread, so they can show
        // dialogs and finish the activity directly.
        request.enqueue(new retrofit2.Callback<TokenResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TokenResponse> call, Response<TokenResponse> response) {

                // The error body is read and discarded. Either way the user sees only the generic
                // error dialog.
                if (!response.isSuccessful()) {
                    try {
                        response.errorBody().string();
                        showGenericError();
                    } catch (IOException exception) {
                        exception.getLocalizedMessage();
                        exception.printStackTrace();
                        showGenericError();
                    }
                    return;
                }

                AppState.driveTokenResponse = response.body();
                TokenResponse tokenResponse;

                // When the response carries no refresh token, the one already stored in the
                // profile is copied into it, so AppState still holds a refresh token.
                // tokenResponse is the same object as AppState.driveTokenResponse.
                if (AppState.driveTokenResponse.getRefreshToken() == null){
                    tokenResponse = AppState.driveTokenResponse;
                    String refreshToken = "";
                    if(getProfileString("gRefreshToken") != null){
                        refreshToken = getProfileString("gRefreshToken");
                    }
                    if(!refreshToken.equalsIgnoreCase("")){
                        tokenResponse.setRefreshToken(refreshToken);
                    }
                }
                String prefix = "isSuccessful: ";
                new StringBuilder().append(prefix).append(response.body()).toString();
                // Outside token-only mode a successful exchange only updates AppState and leaves
                // the activity open.
                if(tokenOnlyMode){
                    returnFileResult(null);
                }
            }


            @Override //on failure
            public void onFailure(retrofit2.Call<TokenResponse> call, Throwable t) {
                t.getLocalizedMessage();
                // A network failure shows the same generic dialog as a rejected request.
                showGenericError();
            }
        });
    }

    /**
     * Fetches one file's metadata with an explicit fields list and picks a download link for it.
     * When the stored gAccessToken is empty, it shows the expired-token dialog before making any
     * request.
     */
    public final void loadFileInfo(String fileId) {
        String bearerToken = getProfileString("gAccessToken");
        if(bearerToken == null){
            showTokenExpired();
            return;
        }
        bearerToken = getProfileString("gAccessToken");
        if(bearerToken.equalsIgnoreCase("")){
            showTokenExpired();
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        // The header takes the accessToken field loaded in onCreate; bearerToken only decides
        // whether the request is made at all.
        headers.put("Authorization", "Bearer " + accessToken);
        headers.put("X-Ios-Bundle-Identifier", "com.welnolia.banjiapp");
        // Example: fileId "abc" gives "drive/v3/files/abc?fields=id,name,..." relative to the
        // drive_api_url base. The list includes each field read from DriveItem below.
        String url = new StringBuilder()
                .append("drive/v3/files/").append(fileId).append("?fields=")
                .append("id,name,mimeType,parents,size,starred,thumbnailLink,ownedByMe,fileExtension,webContentLink,exportLinks,iconLink")
                .toString();
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(getString(R.string.drive_api_url));

        Retrofit retrofit = builder
                .client(client)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        AuthApi apiCallBack = retrofit.create(AuthApi.class);
        apiCallBack.getWithHeaders(headers, url).enqueue(new Callback<DriveItem>() {
            @Override
            public void onResponse(Call<DriveItem> call, Response<DriveItem> response) {
                if (response.isSuccessful()) {
                    DriveItem googleDriveFile = response.body();
                    if (googleDriveFile != null) {
                        com.google.api.services.drive.model.File file = new com.google.api.services.drive.model.File();
                        String webContentLink;
                        // A direct webContentLink is used when present. Otherwise an export link
                        // matching the native type is chosen. Example: a spreadsheet with no
                        // webContentLink but an xlsx export link uses that link.
                        if (googleDriveFile.getWebContentLink() == null) {
                            if (googleDriveFile.getExportLinks() == null) {
                                View v = sessionHelper.getRootView(DriveAuthenticationActivity.this);
                                // With no export links at all, a five-second no-permission
                                // snackbar is shown and nothing is returned to the caller.
                                sessionHelper.showSnackbar(v, "" + getString(R.string.no_permission), 5000);
                                return;
                            }
                            if (googleDriveFile.getMimeType().equalsIgnoreCase("application/vnd.google-apps.document")
                                    && googleDriveFile.getExportLinks().getDocx() != null) {
                                webContentLink = googleDriveFile.getExportLinks().getDocx();
                            } else if (googleDriveFile.getMimeType().equalsIgnoreCase("application/vnd.google-apps.presentation")
                                    && googleDriveFile.getExportLinks().getPptx() != null) {
                                webContentLink = googleDriveFile.getExportLinks().getPptx();
                            } else if (googleDriveFile.getMimeType().equalsIgnoreCase("application/vnd.google-apps.spreadsheet")
                                    && googleDriveFile.getExportLinks().getXlsx() != null) {
                                webContentLink = googleDriveFile.getExportLinks().getXlsx();
                            } else {
                                /* this file has no support for export. */
                                View v = sessionHelper.getRootView(DriveAuthenticationActivity.this);
                                sessionHelper.showSnackbar(v, "" + getString(R.string.no_permission), 5000);
                                return;
                            }
                        } else {
                            webContentLink = googleDriveFile.getWebContentLink();
                        }
                        file.setWebContentLink(webContentLink);
                        file.setName(googleDriveFile.getName() != null ? googleDriveFile.getName() : "");
                        file.setId(googleDriveFile.getId() != null ? googleDriveFile.getId() : "");
                        file.setMimeType(googleDriveFile.getMimeType() != null ? googleDriveFile.getMimeType() : "");
                        // A missing size becomes 0, and returnFileResult copies it into
                        // AppState.driveFileSize.
                        file.setSize(googleDriveFile.getSize() == null ? 0L : googleDriveFile.getSize().longValue());
                        returnFileResult(file);
                    } else {
                        View v = sessionHelper.getRootView(DriveAuthenticationActivity.this);
                        sessionHelper.showSnackbar(v, "" + getString(R.string.no_permission), 5000);
                    }
                } else if (retryCount > 2) {
                    showTokenExpired();
                } else {
                    // Requests a fresh Google token from the app's API using the portal token.
                    // DriveFileCallback receives it along with fileId so the lookup can be
                    // retried.
                    ApiClient.getApiService().getGoogleAuthToken(sessionHelper.getPortalToken()).enqueue(new DriveFileCallback(
                            DriveAuthenticationActivity.this, fileId));
                }
            }

            @Override
            public void onFailure(Call<DriveItem> call, Throwable t) {
                t.getLocalizedMessage();
                t.printStackTrace();
                // A transport failure is reported with the expired-token dialog, not the generic
                // one.
                showTokenExpired();
            }
        });
    }

    public final void showTokenExpired() {
        showErrorDialog("", "Google drive access token is expired or not available, Please disable and re-enable google drive access from app preference.");
    }

    /**
     * Shows a non-cancelable dialog whose OK button goes to DriveAuthCancelListener. The negative
     * button has an empty label. Any exception while building or showing the dialog is caught and
     * printed.
     */
    public void showErrorDialog(String title, String message) {
        try {
            new MaterialAlertDialogBuilder(this, R.style.RoundedShapeDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(sessionHelper).getOk(), new DriveAuthCancelListener(this))
                    .setNegativeButton("", NoOpDriveDialogListener.INSTANCE)
                    .show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow follows the same path as the system back key, so it also climbs one
        // folder level when folderStack is not empty.
        if (v.getId() == R.id.backImgView) {
            onBackPressed();
        } else if (v.getId() == filterImage.getId()) {
            // Opens a filter sheet with My Drive and Shared with me options. Each option's
            // listener receives both the activity and the sheet.
            final BottomSheetDialog dialog = new BottomSheetDialog(DriveAuthenticationActivity.this);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            dialog.setContentView(R.layout.design_drive_filter);
            ((TextView) dialog.findViewById(R.id.titleTextView)).setText(ApiClient.getStrings(sessionHelper).getFilter());
            ((TextView) dialog.findViewById(R.id.myDriveText)).setText(ApiClient.getStrings(sessionHelper).getMyDrive());
            ((TextView) dialog.findViewById(R.id.sharedWithMeText)).setText(ApiClient.getStrings(sessionHelper).getSharedWithMe());
            dialog.findViewById(R.id.closeImg).setOnClickListener(new DismissSheetClickListener(dialog));
            dialog.findViewById(R.id.myDriveText).setOnClickListener(new DriveOptionListener(DriveAuthenticationActivity.this, dialog));
            dialog.findViewById(R.id.sharedWithMeText).setOnClickListener(new DriveAuthSheetClickListener(DriveAuthenticationActivity.this, dialog));
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (folderStack.isEmpty()) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        } else {
            // Clearing loading lets showFileList accept the listing this back step requests.
            loading = false;
            String parentId = "";
            if (folderStack.size() == 1) {
                folderStack.clear();
            } else {
                folderStack.remove(folderStack.size() - 1);
                parentId = folderStack.get(folderStack.size() - 1);
            }
            listFiles(parentId);
        }
    }

}
