/*
 * Glide request listener that hides the detail fragment's front-image progress bar when a load
 * finishes, on both the success path and the failure path.
 */
package kyc.documents.upload;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class HideFrontProgressOnImageLoadListener implements RequestListener<Drawable> {
    public final KycDetailsFragment fragment;

    public HideFrontProgressOnImageLoadListener(KycDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        fragment.frontProgressBar.setVisibility(View.GONE); // Hide Progress Bar
        // Returning false keeps Glide's default failure handling for the target, such as an error
        // drawable.
        return false;
    }
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        fragment.frontProgressBar.setVisibility(View.GONE); // Hide Progress Bar
        // Returning false lets Glide set the drawable on the target; returning true would mean
        // this listener had already handled it.
        return false;
    }
}
