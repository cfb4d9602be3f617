/*
 * An OkHttp request body that streams upload content from a content URI in 10,000-byte chunks and
 * reports progress as it goes. Each chunk written to the sink triggers reportProgress, which posts
 * a ProgressRunnable to the main looper. That runnable compares the rounded percent with the
 * shared percent field and calls the listener only when it changes. UploadInfo carries the size,
 * MIME type, URI and context the body reads from.
 */
package m.e.a.i.c0.transfer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    public WeakReference<Context> contextRef;
    public UploadInfo info;
    public ProgressCallback listener;
    /**
     * Last percent passed to the listener; it starts at 0, so progress that rounds to 0% is never
     * reported.
     */
    public int percent;

    public ProgressRequestBody(Context context, UploadInfo uploadInfo, ProgressCallback uploadFinishedCallback) {
        this.contextRef = new WeakReference<>(context);
        this.info = uploadInfo;
        this.listener = uploadFinishedCallback;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(this.info.mimeType);
    }

    @Override
    public long contentLength() throws IOException {
        // The declared length comes from UploadInfo.size, not from counting the stream, so size
        // must match the bytes the URI yields.
        return this.info.size;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try {
            long total = this.info.size;
            byte[] buffer = new byte[10000];
            // Each call opens its own stream, so a repeated writeTo starts again from the first
            // byte; if the resolver yields no stream, nothing is written.
            InputStream in = this.info.context.getContentResolver().openInputStream(this.info.uri);
            long uploaded = 0;
            if (in == null) {
                return;
            }
            try {
                in.mark(0);
                while (true) {
                    int read = in.read(buffer);
                    if (read == -1) {
                        try {
                            in.reset();
                        } catch (IOException ignored) {
                            // The content has already been written in full at this point.
                        }
                        break;
                    }
                    uploaded += (long) read;
                    try {
                        sink.write(buffer, 0, read);
                        reportProgress(uploaded, total);
                    } catch (ArithmeticException ex) {
                        ex.getLocalizedMessage();
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ex.getLocalizedMessage();
                        throw ex;
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception ex) {
            ex.getLocalizedMessage();
            ex.printStackTrace();
            throw ex;
        }
    }

    public final void reportProgress(long uploaded, long total) {
        if (this.listener != null) {
            new Handler(Looper.getMainLooper()).post(new ProgressRunnable(this, uploaded, total));
        }
    }

    public interface ProgressCallback {
        void onProgress(long uploaded, long total);
    }

    public static class UploadInfo {
        public Context context;
        public File file;
        public final String mimeType;
        public long size;
        public Uri uri;

        public UploadInfo(File file, long size, String mimeType, Uri uri, Context context) {
            this.file = file;
            this.size = size;
            this.mimeType = mimeType;
            this.uri = uri;
            this.context = context;
        }
    }
}
