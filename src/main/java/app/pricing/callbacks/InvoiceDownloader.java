/*
 * Downloads a subscription invoice once the permission callback reports the permission as granted,
 * and saves it as a PDF under the external Documents folder. onGranted asks the server to generate
 * the invoice for the transaction at planIndex in the activity's first subscription page. It then
 * writes the returned byte list to a file named after the plan, records its relative path on the
 * activity and shows an alert with the full path. Request failures, error statuses and write
 * errors all dismiss the loading helper and show the shared error message.
 */
package app.pricing.callbacks;

import android.os.Environment;

import app.api.file.FileStatusResponse;
import app.helpers.TextHelpers;
import app.network.ApiClient;
import app.permission.PermissionCallback;

import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceDownloader extends PermissionCallback {
    public final MySubscriptionActivity activity;
    /**
     * Position of the transaction inside the inner list of activity.subscriptions.get(0); the same
     * index picks both the document id that is sent and the plan name used for the file.
     */
    public final int planIndex;

    public InvoiceDownloader(MySubscriptionActivity mySubscriptionActivity, int planIndex) {
        this.activity = mySubscriptionActivity;
        this.planIndex = planIndex;
    }

    @Override
    public void onGranted() {
        HashMap newMap = TextHelpers.showDialogAndNewMap(this.activity.loadingHelper);
        newMap.put("transactionId", activity.subscriptions.get(0).getData().getData().get(this.planIndex).getDocumentId());
        ApiClient.getService().generateInvoice(newMap, this.activity.session.getPortalToken()).enqueue(new Callback<FileStatusResponse>() {
            @Override
            public void onFailure(Call<FileStatusResponse> call, Throwable th) {
                activity.loadingHelper.dismiss();
                TextHelpers.setViewTextFromRes(activity.session, activity.session, activity.session.getRootView(activity));
            }

            @Override
            public void onResponse(Call<FileStatusResponse> call, Response<FileStatusResponse> response) {
                if (!response.isSuccessful()) {
                    activity.loadingHelper.dismiss();
                    TextHelpers.setViewTextFromRes(activity.session, activity.session, activity.session.getRootView(activity));
                    return;
                }
                FileStatusResponse FileStatusResponse = response.body();
                // An empty byte list means there is nothing to write, so no file is created.
                if (FileStatusResponse == null || FileStatusResponse.getData().getFileData().getData().isEmpty()) {
                    return;
                }
                // Three fields of the activity's calendar, joined with hyphens, become the suffix
                // of the file name; values 14, 5 and 9 give "14-5-9".
                activity.statusFilter = activity.calendar.get(11) + "-" + activity.calendar.get(12) + "-" + activity.calendar.get(13);
                String name = activity.subscriptions.get(0).getData().getData().get(planIndex).getPlan().getName();
                File LocalFile = new File(Environment.getExternalStorageDirectory().toString() + "/Documents/");
                // Creates the Documents folder if it is missing; if it already exists the call
                // does nothing and the write below goes ahead.
                LocalFile.mkdirs();
                try {
                    byte[] buffer = new byte[FileStatusResponse.getData().getFileData().getData().size()];
                    for (int i = 0; i < FileStatusResponse.getData().getFileData().getData().size(); i++) {
                        // Each integer is narrowed to its low eight bits, so the server can send
                        // bytes as 0 to 255: 255 becomes the byte -1, which is written out as
                        // 0xFF.
                        buffer[i] = (byte) FileStatusResponse.getData().getFileData().getData().get(i).intValue();
                    }
                    String fileName = name + "-invoice-" + activity.statusFilter + ".pdf";
                    File invoiceFile = new File(LocalFile, fileName);
                    FileOutputStream fos = new FileOutputStream(invoiceFile);
                    try {
                        fos.write(buffer);
                    } finally {
                        // Closed in finally so the stream is released even if write throws; that
                        // exception still reaches the catch below.
                        fos.close();
                    }
                    // Stored relative to external storage, e.g.
                    // "Documents/Basic-invoice-14-5-9.pdf" for a plan named Basic.
                    activity.pdfFileName = "Documents/" + fileName;
                    final StringBuilder sb = new StringBuilder();
                    sb.append("Plan invoice has been saved to: ");
                    sb.append(LocalFile.getPath());
                    sb.append("/");
                    sb.append(fileName);
                    final String message = sb.toString();
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append("");
                    sb2.append(message);
                    activity.showAlert("", sb2.toString());
                    activity.loadingHelper.dismiss();
                } catch (Exception e) {
                    activity.loadingHelper.dismiss();
                    TextHelpers.setViewTextFromRes(activity.session, activity.session, activity.session.getRootView(activity));
                }
            }
        });
    }
}
