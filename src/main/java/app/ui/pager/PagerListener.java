package app.ui.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares no members of its own.
 */
public class PagerListener implements ViewPager.k_2 {
}
