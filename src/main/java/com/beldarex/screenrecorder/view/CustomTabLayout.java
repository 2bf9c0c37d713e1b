package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import app.callback.ProgressListener;
import app.model.ListPosition;

import b.b.l.a.a_2;

import c.e.a.b.w.b_2;

import java.util.List;

/**
 * Registers itself as its own selection listener in every constructor, and forwards the selected
 * tab's position.
 */
public class CustomTabLayout extends b_2 implements b_2.c_2 {

    public ProgressListener pageSelectListener;

    public CustomTabLayout(Context context) {
        super(context);
        a((b_2.c_2) this);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        a((b_2.c_2) this);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a((b_2.c_2) this);
    }

    // a tab was selected: report its position
    @Override
    public void b(b_2.g tab) {
        if (pageSelectListener != null) {
            pageSelectListener.onProgress(tab.d);
        }
    }

    @Override
    public void a(b_2.g tab) {

    }

    @Override
    public void c(b_2.g tab) {

    }

    // sets each tab's icon and selects the first tab
    public void setData(List<ListPosition> data) {
        for (int index = 0; index < data.size(); index++){
            ListPosition item = data.get(index);
            // A null tab is skipped, so entries beyond the existing tabs change nothing.
            b_2.g tab = c(index);
            if (tab != null) {
                HorizontalScrollView parent = tab.f;
                if (parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                // item.index is used as the drawable resource for the tab icon.
                tab.a(a_2.c(parent.getContext(), item.index));
                // The first tab is selected only after its icon is set.
                if (index == 0) {
                    tab.a();
                }
            }
        }
    }

    public void setPageSelectListener(ProgressListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }
}
