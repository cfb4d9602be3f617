/*
 * Starts a file download as a side effect of construction: it shows a progress loader, picks the
 * download query from the version and share flags, and enqueues the request with the portal token.
 * All later handling is left to DownloadResponseCallback, which reads this object's public fields.
 */
package m.e.a.i.c0.download;

import android.app.Activity;

import app.files.dialog.ProgressDialogHelper;
import app.helpers2.AppUtils;
import app.helpers.TextHelpers;
import app.network.ApiClient;

public class DownloadTask {
    public Activity activity;
    public String fileId;
    public String fileName;
    public boolean isShare;
    public boolean isVersion;
    public AppUtils session;
    public ProgressDialogHelper loader;

    public DownloadTask(Activity activity, String fileName, String id, boolean isVersion, boolean isShare) {
        this.activity = activity;
        this.fileId = id;
        this.fileName = fileName;
        this.isVersion = isVersion;
        this.isShare = isShare;
        this.session = new AppUtils(this.activity);
        this.loader = new ProgressDialogHelper(this.activity);
        this.loader.show();

        // Four cases: neither flag gives fileId=id; isVersion gives versionId=id with isVersion=1;
        // both flags add isShare=1 to that; isShare alone gives fileId=id with isShare=1.
        String thumbUrl = "file/download-file?fileId=" + this.fileId;

        if (this.isVersion) {
            thumbUrl = TextHelpers.appendTwoStringsAndReturn(TextHelpers.newBuilderWith("file/download-file?versionId="), this.fileId, "&isVersion=1");
            if (this.isShare) thumbUrl = TextHelpers.appendTwoStringsAndReturn(
                    TextHelpers.newBuilderWith("file/download-file?versionId="), this.fileId, "&isVersion=1&isShare=1");
        }

        if (!this.isVersion && this.isShare)
            thumbUrl = TextHelpers.appendTwoStringsAndReturn(TextHelpers.newBuilderWith("file/download-file?fileId="), this.fileId, "&isShare=1");

        ApiClient.getApiService().fetchUrl(session.getPortalToken(), thumbUrl).enqueue(new DownloadResponseCallback(this));
    }
}
