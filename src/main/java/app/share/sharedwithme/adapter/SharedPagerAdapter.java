/*
 * Serves a pager from two parallel lists that callers fill directly. getItem and getCount read
 * fragments, and getPageTitle reads pageTitles at the same index. Both lists must keep the same
 * length and order, or titles mismatch or getPageTitle throws.
 */
package app.share.sharedwithme.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SharedPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> pageTitles = new ArrayList<>();

    public SharedPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }
}
