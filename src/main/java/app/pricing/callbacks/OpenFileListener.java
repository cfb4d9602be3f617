package app.pricing.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.welnolia.banjiapp.ui.pricing.MySubscriptionActivity;

import java.io.File;

/**
 * Opens the downloaded PDF from the root of external storage in another app.
 */
public final class OpenFileListener implements DialogInterface.OnClickListener {

    public final MySubscriptionActivity activity;

    public OpenFileListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MySubscriptionActivity activity = this.activity;
        dialogInterface.dismiss();
        // pdfFileName holds the invoice's path under the storage root.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.pdfFileName);
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // File URIs can't be shared from Android 7 on, so go through the FileProvider
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            // Grants the receiving app read access to the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            viewIntent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent = Intent.createChooser(viewIntent, "Open File");
            // Starts the chooser in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.runOnUiThread(new UnsupportedFileToastTask(activity));
        }
    }
}
