package app.intro.steps;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welnolia.banjiapp.ui.dashboard.introScreen.IntroStepperActivity;

public class StepPageChangeListener implements ViewPager.OnPageChangeListener {
    public final IntroStepperActivity activity;

    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageScrollStateChanged(int i) {
    }

    public StepPageChangeListener(IntroStepperActivity introStepperActivity) {
        this.activity = introStepperActivity;
    }

    /**
     * Keeps activity.currentPage in step with the pager, and hides the back button only on the
     * first page (index 0).
     */
    public void onPageSelected(int i) {
        activity.currentPage = i;
        activity.backButton.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
    }
}
