/*
 * Keeps the onboarding screen in step with the pager. On each page selection it records the page
 * on the activity and refreshes the indicators. It tints the pager background for pages 0 to 2
 * and, on page index 5, swaps the next button for the finish button. Scroll events are ignored.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welnolia.banjiapp.ui.LauncherActivity;

public class LauncherPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LauncherActivity activity;

    /**
     * Background colours for pages 0, 1 and 2, in that order.
     */
    public final int colorFirst;
    public final int colorSecond;
    public final int colorThird;

    public LauncherPageChangeListener(LauncherActivity activity, int colorFirst, int colorSecond, int colorThird) {
        this.activity = activity;
        this.colorFirst = colorFirst;
        this.colorSecond = colorSecond;
        this.colorThird = colorThird;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No implementation needed
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // No implementation needed
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        activity.updateIndicators(position);

        // Pages 3 and up set no colour and keep whatever was last applied. For example, moving
        // from page 2 to page 3 keeps the third colour.
        if (position == 0) {
            activity.onboardingPager.setBackgroundColor(colorFirst);
        } else if (position == 1) {
            activity.onboardingPager.setBackgroundColor(colorSecond);
        } else if (position == 2) {
            activity.onboardingPager.setBackgroundColor(colorThird);
        }

        // Only index 5 shows the finish button in place of next. For example, index 4 shows next
        // and hides finish.
        activity.nextButton.setVisibility(position == 5 ? View.GONE : View.VISIBLE);
        activity.finishButton.setVisibility(position == 5 ? View.VISIBLE : View.GONE);
    }
}
