/*
 * Attaches an inflated toolbar item to ToolbarItemBinding by finding its four children by id and
 * its LinearLayout root by tag. There are no variables, so the binding cycle is only a dirty flag.
 * invalidateAll sets the flag and executeBindings clears it, and no view is updated here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.beldarex.screenrecorder.R;

public class ToolbarItemBindingImpl extends ToolbarItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids map to slots and fields as follows: subtitle goes to slot 1 and becomes
        // subtitleText, share to 2 and iconEnd, function to 3 and function, and delete to 4 and
        // iconStart.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subtitle, 1);
        sViewsWithIds.put(R.id.share, 2);
        sViewsWithIds.put(R.id.function, 3);
        sViewsWithIds.put(R.id.delete, 4);
    }
    // dirty bits of pending bindings
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public ToolbarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots are used: the root at 0 and the four children at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ToolbarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root was matched by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass reads no variables and writes no views; it only clears the flag, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0L;
        }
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
