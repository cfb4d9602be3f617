/*
 * Glide listener for the profile picture request. On failure it puts the default user icon into
 * the activity's profile image; on success it sets the loaded bitmap directly.
 */
package app.publicprofile.listeners;

import android.graphics.Bitmap;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.publicProfile.PublicProfileActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ProfileAvatarLoadListener implements RequestListener {

    public final PublicProfileActivity activity;

    public ProfileAvatarLoadListener(PublicProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        activity.profileImage.setImageResource(R.drawable.ic_user);
        // Returning false lets Glide carry on with its own handling, so the request's error
        // drawable and target are still applied.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast holds because ProfileResponseCallback builds this request with asBitmap().
        Bitmap bitmap = (Bitmap) resource;
        this.activity.profileImage.setImageBitmap(bitmap);
        return false;
    }

}
