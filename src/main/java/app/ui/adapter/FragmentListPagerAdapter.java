package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import b.k.a.j;
import b.k.a.q;

import java.util.List;

public class FragmentListPagerAdapter extends q {
    public List<Fragment> fragments;

    public FragmentListPagerAdapter(j manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    /**
     * Page count; a null list gives 0 pages.
     */
    @Override
    public int a() {
        return null == fragments ? 0 : fragments.size();
    }

    /**
     * The body is empty and super is not called, so the base behaviour never runs for any
     * position.
     */
    @Override
    public void a(ViewGroup container, int position, Object object) {
        //do nothing
    }
}
