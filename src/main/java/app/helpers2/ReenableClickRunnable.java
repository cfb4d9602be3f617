/*
 * Sets the captured view clickable when run, holding a strong reference to the view until then.
 */
package app.helpers2;

import android.view.View;

public final class ReenableClickRunnable implements Runnable {
   public final  View view;

    @Override
    public final void run() {
        view.setClickable(true);
    }

    public ReenableClickRunnable(View view) {

        this.view = view;
    }

}
