/*
 * Gives all five star buttons the same click listener and binds nothing else. setClickListener
 * stores it, sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits under
 * the lock, then reassigns the listener to every star when bit 0x1 or the everything bit 0x2 is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageButtonBarBindingImpl extends ImageButtonBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is located through a numbered slot, none by id alone.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ImageButtonBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, then the stars 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImageButtonBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the super parameters as 5, 4, 1, 3, 2, so star1 is slot 1 and star5 is slot
        // 5 despite the argument order.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[5]
                , (ImageButton) bindings[4]
                , (ImageButton) bindings[1]
                , (ImageButton) bindings[3]
                , (ImageButton) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.star5.setTag(null);
        this.star4.setTag(null);
        this.star1.setTag(null);
        this.star3.setTag(null);
        this.star2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the everything bit remains; the 0x3 mask includes it, so the first pass sets
            // listeners on all the stars.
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

        // One listener serves all five stars, so a handler can tell them apart only through the
        // View it receives.
        if ((dirtyFlags & 0x3L) != 0) {

            this.star5.setOnClickListener(clickListener);
            this.star4.setOnClickListener(clickListener);
            this.star1.setOnClickListener(clickListener);
            this.star3.setOnClickListener(clickListener);
            this.star2.setOnClickListener(clickListener);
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
