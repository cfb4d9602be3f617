/*
 * Click handler that calls disableClickTemporarily on the tapped view, then uses the handler
 * returned by TextHelpers.showViewAndNewHandler to post an ImagePickRunnable for the fragment and
 * image view 300 ms later.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.helpers.TextHelpers;

public final class DelayedImagePickClickListener implements View.OnClickListener {
   public final ArchiveDashboardFragment fragment;
   public final ImageView imageView;

   public DelayedImagePickClickListener(ArchiveDashboardFragment fragment, ImageView imageView) {
      this.fragment = fragment;
      this.imageView = imageView;
   }

   @Override
   public final void onClick(View view) {
      fragment.session.disableClickTemporarily(view);
      TextHelpers.showViewAndNewHandler(fragment.session, view).postDelayed(new ImagePickRunnable(fragment, imageView), 300L);
   }
}
