/*
 * Binds only the click listener, onto the floating add button. setClickListener stores it, sets
 * bit 0x1 and requests a rebind. executeBindings snapshots and clears the bits under the lock,
 * then reassigns the listener when bit 0x1 or the everything bit 0x2 is set. The slot 0 view is a
 * CoordinatorLayout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.view.CustomTabLayout;
import com.beldarex.screenrecorder.view.CustomViewPager;
import com.beldarex.screenrecorder.view.TitleView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainTabsBindingImpl extends MainTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Title, arc, tab layout and view pager have no bound values, so they are found by id into
        // slots 2 to 5; the add button alone uses slot 1.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.arc, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    // views
    @NonNull
    public final CoordinatorLayout mboundView0;
    public long mDirtyFlags = -1L;

    public MainTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MainTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super parameter order is arc, add button, tab layout, title, pager, which does not
        // follow slot order, so each cast must stay paired with its parameter.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (FloatingActionButton) bindings[1]
                , (CustomTabLayout) bindings[4]
                , (TitleView) bindings[2]
                , (CustomViewPager) bindings[5]
        );
        this.addButton.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the everything bit is kept; mask 0x3 includes it, so the first pass sets the add
        // button's listener.
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: setClickListener leaves 0x1, and 0x1 & 0x3 is nonzero, so the new or null
        // listener replaces the old one.
        if ((dirtyFlags & 0x3L) != 0) {

            this.addButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
