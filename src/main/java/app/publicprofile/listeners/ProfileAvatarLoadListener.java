package app.publicprofile.listeners;

import android.graphics.Bitmap;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.publicProfile.PublicProfileActivity;

import m.c.a.n.u.r_2;

/**
 * Avatar load callback: failure restores the default user icon, and success shows the loaded
 * bitmap.
 */
public class ProfileAvatarLoadListener implements m.c.a.r.e {

    public final PublicProfileActivity activity;

    public ProfileAvatarLoadListener(PublicProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean b(r_2 e, Object model, m.c.a.r.j.h_2 target, boolean isFirstResource) {
        activity.profileImage.setImageResource(R.drawable.ic_user);
        return false;
    }

    @Override
    public boolean e(Object resource, Object model, m.c.a.r.j.h_2 target, m.c.a.n.a dataSource, boolean isFirstResource) {
        // The cast needs the load to produce a Bitmap, otherwise it throws.
        Bitmap bitmap = (Bitmap) resource;
        this.activity.profileImage.setImageBitmap(bitmap);
        return false;
    }

}
