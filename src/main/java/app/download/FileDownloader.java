/*
 * Starts an S3 download from its constructor, fetching the object key into a new temp file in the
 * app cache. The temp file is named from the given name and the extension of localPath. The S3
 * client is built from two stored secure preferences, a fixed region and an endpoint string
 * resource. A DownloadListener attached to the temp-file transfer carries later progress and
 * results, and with keepCopy the same key is also fetched into a Documents subfolder on external
 * storage. Any exception during setup is printed and turned into a generic error on the listener.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import java.io.File;

import app.helpers2.AppUtils;
import app.network.ApiClient;

public class FileDownloader {
    public AppUtils session;
    public Context context;
    public DownloadStatus listener;
    public String localPath;
    /**
     * Read by DownloadListener on completion; assigned before any transfer starts.
     */
    public File tempFile;
    public String fileName;
    public String key;
    public boolean keepCopy;

    public FileDownloader(AppUtils session, Context context, String key, String localPath,String name, boolean keepCopy, DownloadStatus listener) {
        this.listener = listener;
        this.session = session;
        this.context = context;
        this.key = key;
        this.localPath = localPath;
        this.keepCopy = keepCopy;
        this.fileName = name;

        session.clearCache();


        try {
            Uri fileUri = Uri.fromFile(new File(localPath));
            String extension = session.getExtensionFromUri(fileUri);
            // Java requires a prefix of at least three characters, so a shorter name throws here
            // and ends in the error path below.
            tempFile = File.createTempFile(fileName, extension, context.getCacheDir());

            BasicAWSCredentials credentials = new BasicAWSCredentials(session.getSecurePreference("A_K"), session.getSecurePreference("P_K"));
            AmazonS3Client s3Client = new AmazonS3Client(credentials);
            s3Client.setRegion(Region.getRegion(Regions.fromName("eu-central-1")));
            s3Client.setEndpoint(context.getString(com.welnolia.banjiapp.R.string.s3_url));

            TransferUtility transferUtility =
                    TransferUtility.builder()
                            .context(context)
                            .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                            .s3Client(s3Client)
                            .defaultBucket("example-bucket")
                            .build();
            TransferObserver downloadObserver =
                    transferUtility.download("example-bucket", key, tempFile);

            // This second transfer gets no listener, so only the temp-file download reports state.
            if(keepCopy) {
                File copy = new File(Environment.getExternalStorageDirectory() + "/Documents/BanjiFiles/", fileName);
                transferUtility.download(key, copy);
            }

            // Attach a listener to get state updates
            downloadObserver.setTransferListener(new DownloadListener(FileDownloader.this));
            // Returning skips the error report below, which runs only after a caught exception.
            return;
        } catch (AmazonServiceException ex) {
            ex.printStackTrace();
            ex.getLocalizedMessage();
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.getLocalizedMessage();
        }
        String message = ApiClient.getStrings(session).getSomethingWentWrongHint();
        ((ViewFilesDetailsActivity.DownloadCallback) listener).showError(message);
    }
}
