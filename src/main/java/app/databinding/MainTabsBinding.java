/*
 * Holds the tabbed main screen's views: an arc view, a floating add button, a tab layout, a title
 * view and a view pager. It also holds one bindable click listener with an abstract setter. The
 * views are final and passed once to the constructor. The implementation attaches the listener to
 * the add button only, and the other views get no binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.beldarex.screenrecorder.view.CustomTabLayout;
import com.beldarex.screenrecorder.view.CustomViewPager;
import com.beldarex.screenrecorder.view.TitleView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainTabsBinding extends ViewDataBinding {
    @NonNull
    public final View arc;
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final TitleView title;
    @NonNull
    public final CustomViewPager viewPager;
    @Bindable
    public View.OnClickListener mClickListener;

    public MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, View arc, FloatingActionButton addButton, CustomTabLayout tabLayout, TitleView title, CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arc = arc;
        this.addButton = addButton;
        this.tabLayout = tabLayout;
        this.title = title;
        this.viewPager = viewPager;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
