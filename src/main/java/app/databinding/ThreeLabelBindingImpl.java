/*
 * Connects an inflated three-label row to ThreeLabelBinding and applies one click listener to
 * every label. With no id table, all four views (the root and the labels) are found by binding
 * tag. setClickHandler sets bit 0x1 and invalidateAll sets 0x2. executeBindings clears the flags
 * under the lock and, when either bit is set, gives the listener to labelOne, labelTwo and
 * labelThree; the root gets none.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ThreeLabelBindingImpl extends ThreeLabelBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null table means mapBindings matches views by binding tag only.
        sViewsWithIds = null;
    }
    // dirty bits of pending bindings
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public ThreeLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots are used: the root at 0 and the labels at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ThreeLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // All four views were found by tag, so all four tags are cleared.
        this.rootLayout.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;

        // Example: setClickHandler(l) leaves the mask at 0x1, and 0x1 & 0x3 is 1, so all three
        // labels get l. A later setClickHandler(null) removes the listener from all three.
        if ((dirtyFlags & 0x3L) != 0) {



            this.labelOne.setOnClickListener(clickHandler);
            this.labelTwo.setOnClickListener(clickHandler);
            this.labelThree.setOnClickListener(clickHandler);
        }
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the listener can be set only through setClickHandler.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
