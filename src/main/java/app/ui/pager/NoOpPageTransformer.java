package app.ui.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer that leaves each page as the pager lays it out.
 */
public class NoOpPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
