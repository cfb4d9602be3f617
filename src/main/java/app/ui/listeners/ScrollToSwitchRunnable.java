/*
 * Runnable that scrolls the nested scroll view to 500 pixels below the switch's bottom edge, with
 * the horizontal position at zero.
 */
package app.ui.listeners;

import androidx.core.widget.NestedScrollView;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Scrolls to a little below the given switch.
 */
public final class ScrollToSwitchRunnable implements Runnable {

    public final NestedScrollView scrollView;
    public final SwitchButton switchButton;

    public ScrollToSwitchRunnable(NestedScrollView scrollView, SwitchButton switchButton) {

        this.scrollView = scrollView;
        this.switchButton = switchButton;
    }

    @Override
    public final void run() {
        // getBottom is in the parent's coordinates and is 0 until the switch has been laid out, so
        // a run before layout scrolls to 500.
        scrollView.scrollTo(0, switchButton.getBottom() + 500);
    }
}
