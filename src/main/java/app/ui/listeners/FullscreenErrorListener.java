package app.ui.listeners;

import com.welnolia.banjiapp.ui.FullscreenDetailsActivity;

import m.g.a.a.j.c;

public final class FullscreenErrorListener implements c {
    public final FullscreenDetailsActivity activity;

    public FullscreenErrorListener(FullscreenDetailsActivity fullscreenDetailsActivity) {
        this.activity = fullscreenDetailsActivity;
    }

    /**
     * On a load error, dismisses pdfLoader so it does not stay open.
     */
    @Override // m.g.a.a.j.c
    public final void a(Throwable th) {
        this.activity.pdfLoader.dismiss();
    }
}
