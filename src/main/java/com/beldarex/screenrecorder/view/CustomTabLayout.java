/*
 * A TabLayout that listens to its own tab selections and passes the selected position to a
 * PageSelectListener; each constructor registers the layout as its own listener. setData works
 * only on tabs that already exist: entries past the last tab are skipped. Selecting the first tab
 * goes through onTabSelected, so a listener set beforehand hears position 0 unless that tab was
 * already selected.
 */
package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.callback.PageSelectListener;
import app.model.TabIcon;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class CustomTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

    /**
     * Null until set; selections are then not reported.
     */
    public PageSelectListener pageSelectListener;

    public CustomTabLayout(Context context) {
        super(context);
        addOnTabSelectedListener(this);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(this);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnTabSelectedListener(this);
    }

    // a tab was selected: report its position
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (pageSelectListener != null) {
            pageSelectListener.onPageSelected(tab.getPosition());
        }
    }

    /**
     * Unselect and reselect events are not reported.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // sets each tab's icon and selects the first tab
    public void setData(List<TabIcon> data) {
        for (int index = 0; index < data.size(); index++){
            TabIcon item = data.get(index);
            TabLayout.Tab tab = getTabAt(index);
            if (tab != null) {
                // Used only for its Context, to resolve the icon drawable.
                HorizontalScrollView parent = tab.parent;
                if (parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                tab.setIcon(AppCompatResources.getDrawable(parent.getContext(), item.iconRes));
                if (index == 0) {
                    tab.select();
                }
            }
        }
    }

    public void setPageSelectListener(PageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }
}
