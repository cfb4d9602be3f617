/*
 * A shared stateless click listener that does nothing, set to replace a listener left on a
 * recycled view.
 */
package app.movefile.adapter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
   public static final NoOpClickListener INSTANCE = new NoOpClickListener();

   @Override
   public final void onClick(View view) {
   }
}
