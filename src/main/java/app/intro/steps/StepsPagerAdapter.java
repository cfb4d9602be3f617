package app.intro.steps;

import androidx.fragment.app.FragmentManager;

import com.welnolia.banjiapp.ui.dashboard.introScreen.IntroStepperActivity;

import j.n.b.y;

/**
 * The page count follows activity.fragments, so that list must be fully built before this adapter
 * is set on the pager.
 */
public class StepsPagerAdapter extends y {
    public final IntroStepperActivity activity;

    public int getCount() {
        return activity.fragments.size();
    }

    public StepsPagerAdapter(IntroStepperActivity introStepperActivity, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.activity = introStepperActivity;
    }
}
