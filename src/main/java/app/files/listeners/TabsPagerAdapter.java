/*
 * Supplies the six onboarding pages, each an OnboardingPageFragment created for its page index,
 * with the fragment manager and behavior passed straight to FragmentPagerAdapter.
 */
package app.files.listeners;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.dashboard.listeners.OnboardingPageFragment;
import app.helpers2.AppUtils;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    public TabsPagerAdapter(FragmentManager fm, int behavior, AppUtils fileHelper) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int int_num) {
        // Every branch and the final return call newInstance with the same index, so page 4 yields
        // newInstance(4).
        if (int_num == 0) {
            return OnboardingPageFragment.newInstance(int_num);
        } else if (int_num == 1) {
            return OnboardingPageFragment.newInstance(int_num);
        } else if (int_num == 2) {
            return OnboardingPageFragment.newInstance(int_num);
        } else if (int_num == 3) {
            return OnboardingPageFragment.newInstance(int_num);
        } else if (int_num == 4) {
            return OnboardingPageFragment.newInstance(int_num);
        } else if (int_num == 5) {
            return OnboardingPageFragment.newInstance(int_num);
        }
        return OnboardingPageFragment.newInstance(int_num);
    }

    @Override
    public int getCount() {
        // Six pages means getItem is asked for indices 0 through 5.
        return 6;
    }

}
