/*
 * Wires an inflated share strip to ShareOptionsBinding. Four views are found by binding tag (slots
 * 1 to 4) and two by id (image at slot 5, iconVideo at slot 6), and only the tag-found four
 * receive the click listener. setClickHandler sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings takes and clears both bits under the lock before applying the listener.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.beldarex.screenrecorder.R;

public class ShareOptionsBindingImpl extends ShareOptionsBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.icon_video, 6);
    }
    // dirty bits of pending bindings
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public ShareOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots are used: the root at 0 and the children at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ShareOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: containerFrame is slot 1, deleteButton 2,
        // editTextButton 3 and shareButton 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            );
        // Tags are cleared on the root and the four tag-found views, but not on image or
        // iconVideo.
        this.shareButton.setTag(null);
        this.editTextButton.setTag(null);
        this.containerFrame.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deleteButton.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 start value with 0x2 and requests the first pass.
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

        // Bit 0x1 comes from setClickHandler and 0x2 from invalidateAll; the initial -1
        // includes both.
        if ((dirtyFlags & 0x3L) != 0) {



            this.shareButton.setOnClickListener(clickHandler);
            this.editTextButton.setOnClickListener(clickHandler);
            this.containerFrame.setOnClickListener(clickHandler);
            this.deleteButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Once the bit is set, notifyPropertyChanged(2) informs this binding's property listeners
        // and requestRebind schedules the pass.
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
