package app.intro.target;

import android.graphics.Rect;
import android.view.View;

/**
 * The view an IntroView points at.
 */
public class ViewTarget {

    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    /**
     * The view's bounds in its window.
     */
    public Rect getRect() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
