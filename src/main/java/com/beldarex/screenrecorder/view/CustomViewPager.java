/*
 * ViewPager that builds its adapter from a fragment list and can block swiping. While canScroll is
 * false, both touch hooks return false, so the pager neither takes gestures from its children nor
 * pages on drag.
 */
package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.FragmentListPagerAdapter;

import java.util.List;

/**
 * Pager of the main screen. Paging by swipe can be switched off, as in selection mode.
 */
public class CustomViewPager extends ViewPager {
    /**
     * Starts true; it gates only touch paging, so setCurrentItem still switches pages.
     */
    public boolean canScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragments(FragmentManager manager, List<Fragment> fragments) {
        setAdapter(new FragmentListPagerAdapter(manager, fragments));
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // canScroll is checked first, so the base class never sees the event while paging is off.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
