package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ToolbarItemBindingImpl extends ToolbarItemBinding  {

    /**
     * Values 1 to 4 are the slots cast in the private constructor; slot 0 is the root, the only
     * view whose tag is cleared.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231037, 1);
        sViewsWithIds.put(2131230975, 2);
        sViewsWithIds.put(2131230869, 3);
        sViewsWithIds.put(2131230834, 4);
    }
    // dirty bits of pending bindings
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public ToolbarItemBindingImpl(b.j.f_2 bindingComponent, View root) {
        // The count 5 is one more than the highest slot read below, 4.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 5, sViewsWithIds));
    }
    private ToolbarItemBindingImpl(b.j.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(b.j.m.a_2.dataBinding, this);
        markDirtyAndRebind();
    }

    @Override
    public void a() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if(mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    public void markDirtyAndRebind() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        d();
    }

}
