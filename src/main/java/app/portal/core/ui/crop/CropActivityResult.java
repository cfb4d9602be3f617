/*
 * Makes the cropper's result parcelable so it can travel in an Intent extra. The three fields are
 * written and read back in the same order: uri, error, sampleSize.
 */
package app.portal.core.ui.crop;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.welnolia.portal.view.cropper.CropImageView;

/**
 * The crop screen's result, sent back under "CROP_IMAGE_EXTRA_RESULT".
 */
public class CropActivityResult extends CropImageView.CropResult implements Parcelable {

    public static final Creator<CropActivityResult> CREATOR = new Creator<CropActivityResult>() {
        @Override
        public CropActivityResult createFromParcel(Parcel in) {
            // Must read in exactly the order writeToParcel writes, because swapping any two reads
            // would misread the stream.
            return new CropActivityResult((Uri) in.readParcelable(Uri.class.getClassLoader()),
                    (Exception) in.readSerializable(), in.readInt());
        }

        @Override
        public CropActivityResult[] newArray(int size) {
            return new CropActivityResult[size];
        }
    };

    public CropActivityResult(Uri uri, Exception error, int sampleSize) {
        super(uri, error, sampleSize);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        // Written as Serializable, so any exception stored here, and everything it holds, must be
        // serializable.
        dest.writeSerializable(error);
        dest.writeInt(sampleSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
