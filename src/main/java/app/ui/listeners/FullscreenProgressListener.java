package app.ui.listeners;

import com.welnolia.banjiapp.ui.FullscreenDetailsActivity;

/**
 * One shared instance. Page and offset updates cause no action here.
 */
public final class FullscreenProgressListener implements m.g.a.a.j.h_2 {
    public static final FullscreenProgressListener INSTANCE = new FullscreenProgressListener();
    @Override public final void a(int page, float positionOffset) {
        int unused = FullscreenDetailsActivity.DEFAULT_PAGE;
    }
}
