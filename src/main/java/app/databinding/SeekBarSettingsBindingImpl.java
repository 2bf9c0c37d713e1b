/*
 * Attaches an inflated settings row to SeekBarSettingsBinding and keeps one click listener
 * applied. Views with ids fill slots 3 to 8, the tagged iconView and rowLayout fill 1 and 2, and
 * the LinearLayout root is slot 0. setClickHandler sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings clears the flags under the lock and, when either bit is set, gives the listener
 * to rowLayout and iconView.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.beldarex.screenrecorder.R;

public class SeekBarSettingsBindingImpl extends SeekBarSettingsBinding  {

    /**
     * The file_name id lands in slot 3, which the constructor passes as captionText. The
     * switch_button id lands in slot 8 and becomes enabledSwitch.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.file_name, 3);
        sViewsWithIds.put(R.id.current_time, 4);
        sViewsWithIds.put(R.id.video_seek_bar, 5);
        sViewsWithIds.put(R.id.duration, 6);
        sViewsWithIds.put(R.id.percent_seek_bar, 7);
        sViewsWithIds.put(R.id.switch_button, 8);
    }
    // dirty bits of pending bindings
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public SeekBarSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots are used, 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private SeekBarSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.jaygoo.widget.RangeSeekBar) bindings[5]
            , (com.jaygoo.widget.RangeSeekBar) bindings[7]
            );
        // Only the tag-found views (rowLayout, the root and iconView) have their tags cleared.
        this.rowLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Because the constructor ends with invalidateAll, the first pass sets the current
        // listener, possibly null, on both views.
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

        // Bit 0x1 comes from setClickHandler and 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



            this.rowLayout.setOnClickListener(clickHandler);
            this.iconView.setOnClickListener(clickHandler);
        }
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The field is assigned before the bit is set, so the scheduled pass sees the new
        // listener. notifyPropertyChanged(2) only informs this binding's property listeners.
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
