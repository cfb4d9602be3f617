package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.helpers.TextHelpers;

public final class DelayedClickListener implements View.OnClickListener {
   public final ArchiveDashboardFragment fragment;
   public final ImageView imageView;

   public DelayedClickListener(ArchiveDashboardFragment fragment, ImageView imageView) {
      this.fragment = fragment;
      this.imageView = imageView;
   }

   @Override
   public final void onClick(View view) {
      ArchiveDashboardFragment host = this.fragment;
      ImageView image = this.imageView;
      host.session.disableClickTemporarily(view);
      // ImagePickRunnable runs 300 ms later on the returned handler, after the keyboard was asked
      // to hide.
      TextHelpers.showViewAndNewHandler(host.session, view).postDelayed(new ImagePickRunnable(host, image), 300L);
   }
}
