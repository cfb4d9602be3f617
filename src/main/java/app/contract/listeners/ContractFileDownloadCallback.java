/*
 * Receives the result of a contract file download for the file-details activity and works in one
 * of two modes. In share mode it closes the download progress dialog, triggers feedback, shows
 * where the file was saved and reports the download to the server. Otherwise it keeps the file on
 * the activity and shows the expand icon. For PDF files it also stretches the PDF card to the
 * screen height and loads the file into the activity's PDF viewer.
 */
package app.contract.listeners;

import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.HashMap;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.permission.callback.FileCallback;

public class ContractFileDownloadCallback implements FileCallback {
    public final ContractFileDetailsActivity activity;
    public final boolean shareMode;
    public final String fileName;

    @Override
    public void onError(String error) {
        // Only share mode dismisses the progress dialog here.
        if (shareMode) {
            activity.downloadProgressDialog.dismiss();
        }
        // The last argument is !shareMode: it is true for the in-place viewer and false in share
        // mode.
        activity.showAlertDialog("", TextHelpers.newBuilderWith("")
                .append(ApiClient.getStrings(activity.sessionManager).getDownloadFailed()).toString(), !shareMode);
    }

    @Override
    public void onSuccess(File file) {
        file.getPath();
        if (shareMode) {
            activity.downloadProgressDialog.dismiss();
            activity.sessionManager.triggerFeedback(null);
            // The message joins the external storage directory, "/Documents/BanjiFiles/" and
            // fileName. For example, fileName "report.pdf" gives
            // <storage>/Documents/BanjiFiles/report.pdf.
            new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog).setCancelable(false)
                    .setTitle(ApiClient.getStrings(activity.sessionManager).getDownloadSuccess())
                    .setMessage(TextHelpers.newBuilderWith("").append(Environment.getExternalStorageDirectory())
                            .append("/Documents/BanjiFiles/").append(fileName).toString())
                    .setPositiveButton(ApiClient.getStrings(activity.sessionManager).getOk(),
                            FileDetailsNoOpDialogListener.INSTANCE)
                    .setNegativeButton("", ContractDetailsDismissListener.INSTANCE).show();
            // Reports the download for this fileId. NoOpResponseCallback ignores the reply, so a
            // failed report goes unnoticed.
            HashMap<String, String> params = new HashMap<>();
            params.put("fileId", activity.fileId);
            ApiClient.getApiService().downloadFile(params, activity.portalToken)
                    .enqueue(new NoOpResponseCallback(activity));
        } else {
            // localFile is set before the PDF branch below, which loads from activity.localFile.
            activity.localFile = file;
            activity.expandImageView.setVisibility(View.VISIBLE);
            // The comparison ignores case, so "PDF" and "pdf" both match. Other file types only
            // get the expand icon.
            if (activity.fileType.equalsIgnoreCase("pdf")) {
                final ViewGroup.LayoutParams layoutParams = activity.findViewById(R.id.pdfViewCard).getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The card's height becomes the display height in pixels. For example, a 1080x2340
                // display gives a height of 2340.
                layoutParams.height = (int) (double) displayMetrics.heightPixels;
                activity.findViewById(R.id.pdfViewCard).setLayoutParams(layoutParams);
                // Pages scroll vertically, each page is fitted to the view and snaps into place,
                // and loading starts at page 0. Load completion goes to DelayedRefreshListener and
                // errors go to ContractErrorHandler. Draw, page-change and scroll events go to the
                // shared NoOp/Noop listener instances.
                activity.pdfView.fromFile(activity.localFile)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .enableAnnotationRendering(false)
                        .password(null)
                        .enableAntialiasing(true)
                        .spacing(10)
                        .autoSpacing(true)
                        .pageFitPolicy(FitPolicy.BOTH)
                        .fitEachPage(true)
                        .pageSnap(true)
                        .pageFling(false)
                        .nightMode(false)
                        .onDraw(NoOpDrawListener.instance)
                        .onDrawAll(NoOpCanvasDrawer.instance)
                        .onLoad(new DelayedRefreshListener(activity))
                        .onPageChange(NoopPageListener.INSTANCE)
                        .onPageScroll(NoOpFloatListener.INSTANCE)
                        .onError(new ContractErrorHandler(activity))
                        .load();
            }
        }
    }

    public ContractFileDownloadCallback(ContractFileDetailsActivity activity,
                                        boolean shareMode, String fileName) {
        this.activity = activity;
        this.shareMode = shareMode;
        this.fileName = fileName;
    }
}
