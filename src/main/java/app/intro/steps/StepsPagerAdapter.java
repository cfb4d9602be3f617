/*
 * Pager adapter over the activity's prebuilt fragments list. Count and items are read from the
 * list on each call, so any later addition changes the count. getItem returns the stored instance
 * rather than creating a new one.
 */
package app.intro.steps;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welnolia.banjiapp.ui.dashboard.introScreen.IntroStepperActivity;

import androidx.fragment.app.FragmentStatePagerAdapter;

public class StepsPagerAdapter extends FragmentStatePagerAdapter {
    public final IntroStepperActivity activity;

    public int getCount() {
        return activity.fragments.size();
    }

    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    public StepsPagerAdapter(IntroStepperActivity introStepperActivity, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.activity = introStepperActivity;
    }
}
