/*
 * Keeps the stepper activity in step with the visible page. Each selection stores the zero-based
 * position in activity.currentPage and hides the back button on position 0, showing it elsewhere.
 * For example, selecting position 2 sets currentPage to 2 and shows the back button. Scroll
 * callbacks do nothing.
 */
package app.intro.steps;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welnolia.banjiapp.ui.dashboard.introScreen.IntroStepperActivity;

public class StepPageChangeListener implements ViewPager.OnPageChangeListener {
    public final IntroStepperActivity activity;

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    public StepPageChangeListener(IntroStepperActivity introStepperActivity) {
        this.activity = introStepperActivity;
    }

    public void onPageSelected(int position) {
        activity.currentPage = position;
        activity.backButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }
}
