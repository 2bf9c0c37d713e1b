/*
 * Pages through the caller's list of fragments, one page per entry, and a null list gives no
 * pages.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return null == fragments ? 0 : fragments.size();
    }

    /**
     * Not calling super keeps FragmentPagerAdapter from detaching the fragment when its page moves
     * out of the kept range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //do nothing
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
