/*
 * Carries the crop screen's settings across an Intent as a Parcelable. writeToParcel writes each
 * field in a fixed order, the Parcel constructor reads them back in that same order, and CREATOR
 * calls that constructor to rebuild the object. validate throws IllegalArgumentException when
 * either aspect ratio part is at or below 0 or a max size is negative.
 */
package app.ui.crop;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.welnolia.portal.view.cropper.CropImageView;

/**
 * Settings of the crop screen, sent to it under "CROP_IMAGE_EXTRA_OPTIONS".
 */
public class CropOptions implements Parcelable {

    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            return new CropOptions(in);
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };

    public CropImageView.Guidelines guidelines;
    public String title;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;
    public int toolbarColor;
    public int toolbarTextColor;
    public int toolbarIconColor;
    /**
     * The cropped image is scaled down to fit these, when they are above 0.
     */
    public int maxWidth;
    public int maxHeight;
    public Rect initialCropWindowRect;
    /**
     * Below 0: keep the image's own rotation.
     */
    public int initialRotation = -1;

    public CropOptions() {
    }

    public CropOptions(Parcel in) {
        // The reads must follow writeToParcel's order exactly, since a Parcel has no field names;
        // a new field has to go at the same position in both methods.
        guidelines = (CropImageView.Guidelines) in.readSerializable();
        title = in.readString();
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        // The boolean travels as an int, written as 1 or 0, and any nonzero value reads back as
        // true.
        fixAspectRatio = in.readInt() != 0;
        toolbarColor = in.readInt();
        toolbarTextColor = in.readInt();
        toolbarIconColor = in.readInt();
        maxWidth = in.readInt();
        maxHeight = in.readInt();
        initialCropWindowRect = in.readParcelable(Rect.class.getClassLoader());
        initialRotation = in.readInt();
    }

    public void validate() {
        // For example, aspectRatioX 0 with aspectRatioY 1 throws, while maxWidth 0 passes because
        // 0 means no scaling limit.
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (maxWidth < 0 || maxHeight < 0) {
            throw new IllegalArgumentException("Cannot set max width/height to a number less than 0.");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(guidelines);
        dest.writeString(title);
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeInt(fixAspectRatio ? 1 : 0);
        dest.writeInt(toolbarColor);
        dest.writeInt(toolbarTextColor);
        dest.writeInt(toolbarIconColor);
        dest.writeInt(maxWidth);
        dest.writeInt(maxHeight);
        dest.writeParcelable(initialCropWindowRect, flags);
        dest.writeInt(initialRotation);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }
}
