package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import app.viewer.listener.PageScrollListener;

/**
 * Ignores every page scroll; the requestCode read is discarded.
 */
public final class NoOpFloatListener implements PageScrollListener {
    public static final NoOpFloatListener INSTANCE = new NoOpFloatListener();
    @Override
    public final void onPageScroll(final int i, final float f) {
        int i2 = ContractFileDetailsActivity.requestCode;
    }
}
