/*
 * Shows the activity log for one file, or one version of it, and opens the entries for one
 * category in a bottom dialog. onCreate reads the file id and optional version id from the intent,
 * builds the request parameters and queues the logViewInfo call, handing this activity to
 * FileLogsCallback. openLog checks that the chosen row in logsResponse has entries for the
 * requested category, and if it does, showLogDialog lists them with LogSubitemsAdapter. Both the
 * activity window and each dialog window are marked secure.
 */
package com.welnolia.banjiapp.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.appcompat.app.AppCompatActivity;
import app.network.ApiClient;

import app.drive.logs.LogSubitemsAdapter;
import app.drive.logs.ShareLogAdapter;
import app.helpers2.AppUtils;
import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.FileLogsBackListener;
import app.ui.listeners.FileLogsCallback;
import app.ui.listeners.FileLogsCloseListener;
import app.ui.listeners.FileLogsDialogClickListener;

import java.util.HashMap;

import api.model.activity.ShareListResponse;

public class FileLogsActivity extends AppCompatActivity implements ShareLogAdapter.OnShareLogActionListener {

    public static final int DEFAULT_INDEX = 0;
    public AppUtils userSession;
    public String userId = "", fileId = "", versionId = "";
    public RecyclerView logsList;
    public ProgressBar progressBar;
    /**
     * Holds the parsed response whose data list openLog and showLogDialog index into. openLog
     * dereferences it without a null check, so it must be set before any row is opened.
     */
    public ShareListResponse logsResponse;
    public ShareLogAdapter logsAdapter;
    public Bundle extras;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_file_logs);

        getSupportActionBar().hide();

        extras = getIntent().getExtras();
        //Get Session Data
        userSession = new AppUtils(this);
        // Despite the field name, userId holds the portal token, and that is what goes in as the
        // second argument of logViewInfo.
        userId = userSession.getPortalToken();

        //Get and check args
        fileId = extras.getString("fileId");

        // versionId keeps its empty-string default unless the extra is present and non-empty, so
        // later checks can treat an empty string as meaning no version.
        if (extras.getString("versionId") != null && !extras.getString("versionId").equalsIgnoreCase("")) {
            versionId = extras.getString("versionId");
        }


        findViewById(R.id.backImgView).setOnClickListener(new FileLogsBackListener(this));

        TextView pageTitle = findViewById(R.id.title);
        pageTitle.setText(ApiClient.getStrings(userSession).getActivityLog());

        logsList = findViewById(R.id.mRecyclerView);
        progressBar = findViewById(R.id.mProgressBar);

        HashMap<String, String> meta = new HashMap<>();
        meta.put("fileId", fileId);
        // Version parameters are added only for a real version id. For example, versionId "v7"
        // sends fileId, isVersion=1 and versionId=v7, while an empty one sends fileId alone.
        if (versionId != null && !versionId.equalsIgnoreCase("")) {
            meta.put("isVersion", "1");
            meta.put("versionId", versionId);
        }

        // The spinner is shown before the call is queued. enqueue runs the request off the main
        // thread and delivers the result to FileLogsCallback, which is given this activity.
        progressBar.setVisibility(View.VISIBLE);
        //Send Request
        ApiClient.getApiService().logViewInfo(meta, userId).enqueue(new FileLogsCallback(this));

    }

    public void showAlert(String title, String message) {
        try {

            // The dialog is not cancelable, so back presses and outside taps do not close it; only
            // its buttons can. Any exception while building or showing it is printed and
            // swallowed, which leaves the screen unchanged.
            MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this,
                    R.style.RoundedShapeDialog)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ApiClient.getStrings(userSession).getOk(), FileLogsCloseListener.INSTANCE)
                    .setNegativeButton("", FileLogsDialogClickListener.INSTANCE);

            alert.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super so the finishing activity leaves with the slide-to-right animation
        // instead of the default transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

    }

    /**
     * Maps the logType, compared ignoring case, to one of six per-row lists and its localized
     * title, then opens the dialog. For example, "VIEWSLOG" matches, checks getViewInfo() and
     * passes the canonical "viewsLog" on. An unknown type, or a null or empty list for that row,
     * returns without showing anything. index must lie within logsResponse's data list.
     */
    public void openLog(int index, String logType) {

        String dialogTitle = "", dialogLogType = "";

        if (logType.equalsIgnoreCase("viewsLog")) {
            if (logsResponse.getData().get(index).getViewInfo() != null && !logsResponse.getData().get(index).getViewInfo().isEmpty()) {
                dialogTitle = ApiClient.getStrings(userSession).getViewed();
                dialogLogType = "viewsLog";
            } else {
                return;
            }
        } else if (logType.equalsIgnoreCase("sharedLog")) {
            if (logsResponse.getData().get(index).getShareFileInfo() != null && !logsResponse.getData().get(index).getShareFileInfo().isEmpty()) {
                dialogTitle = ApiClient.getStrings(userSession).getShared();
                dialogLogType = "sharedLog";
            } else {
                return;
            }
        } else if (logType.equalsIgnoreCase("sharedLinkLog")) {
            if (logsResponse.getData().get(index).getPublicShareInfo() != null && !logsResponse.getData().get(index).getPublicShareInfo().isEmpty()) {
                dialogTitle = ApiClient.getStrings(userSession).getSharedLink();
                dialogLogType = "sharedLinkLog";
            } else {
                return;
            }
        } else if (logType.equalsIgnoreCase("downloadsLog")) {
            if (logsResponse.getData().get(index).getDownloadFileInfo() != null && !logsResponse.getData().get(index).getDownloadFileInfo().isEmpty()) {
                dialogTitle = ApiClient.getStrings(userSession).getDownloads();
                dialogLogType = "downloadsLog";
            } else {
                return;
            }
        } else if (logType.equalsIgnoreCase("validateLog")) {
            if (logsResponse.getData().get(index).getValidateInfo() != null && !logsResponse.getData().get(index).getValidateInfo().isEmpty()) {
                dialogTitle = ApiClient.getStrings(userSession).getValidate();
                dialogLogType = "validateLog";
            } else {
                return;
            }
        } else if (logType.equalsIgnoreCase("revokeAccessLog")) {
            if (logsResponse.getData().get(index).getRemoveFileInfo() != null && !logsResponse.getData().get(index).getRemoveFileInfo().isEmpty()) {
                dialogTitle = ApiClient.getStrings(userSession).getRemovedAccess();
                dialogLogType = "revokeAccessLog";
            } else {
                return;
            }
        } else {
            return;
        }

        showLogDialog(dialogTitle, dialogLogType, index);
    }

    public final void showLogDialog(String dialogTitle, String dialogLogType, int index) {
        final Dialog dialog = new Dialog(FileLogsActivity.this, R.style.DialogSlideAnim);
        // A Dialog has its own window, so the activity's FLAG_SECURE does not cover it and has to
        // be set again here.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.design_file_logs_items);
        RecyclerView mRecyclerView = dialog.findViewById(R.id.mRecyclerView);
        ((TextView) dialog.findViewById(R.id.title)).setText(dialogTitle);

        // The adapter gets the whole response together with the category key and row index, rather
        // than a list already pulled out of the response.
        LogSubitemsAdapter subItemsAdapter = new LogSubitemsAdapter(userSession, logsResponse, dialogLogType, index);

        dialog.findViewById(R.id.backImgView).setOnClickListener(new DialogDismissClickListener(dialog));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(FileLogsActivity.this, RecyclerView.VERTICAL, false));
        // setHasFixedSize tells RecyclerView that item changes never resize the list view itself,
        // which lets it skip full relayouts.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(subItemsAdapter);
        dialog.show();


    }
}
