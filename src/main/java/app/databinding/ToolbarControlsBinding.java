/*
 * Wires one click listener to the five toolbar buttons and the container of a ToolbarBinding
 * layout. The constructor maps eight slots, with only the label found by id, clears view tags and
 * forces a first pass. setClickListener records dirty bit 1 and invalidateAll sets bit 2, each
 * followed by a rebind request. executeBindings then takes and clears the bits under the lock
 * before applying the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.beldarex.screenrecorder.R;

public class ToolbarControlsBinding extends ToolbarBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the label is looked up by id, at slot 7; slots 0 to 6 are not in this table.
        sViewsWithIds.put(R.id.label, 7);
    }

    public ToolbarControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 to 5 are the buttons, 6 is the container and 7 is the
        // label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ToolbarControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is passed as back, 2 as pause, 4 as stop, 3 as share, 1 as delete, 7 as the label
        // and 6 as the container, following ToolbarBinding's parameter order.
        super(bindingComponent, root, 0, (ImageButton) bindings[5], (ImageButton) bindings[2], (ImageButton) bindings[4], (ImageButton) bindings[3], (ImageButton) bindings[1], (TextView) bindings[7], (LinearLayout) bindings[6]);
        this.mDirtyFlags = -1L;
        this.backButton.setTag(null);
        this.pauseButton.setTag(null);
        this.stopButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareButton.setTag(null);
        this.deleteButton.setTag(null);
        // The label is the only referenced view whose tag is left as it is, and it also gets no
        // listener below.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs; a pending bit 1 still passes the mask-3 test
            // because 2 does too.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        // All six views share one listener, so its onClick must tell them apart, for example by
        // view id.
        if ((dirtyFlags & 3) != 0) {
            this.backButton.setOnClickListener(clickListener);
            this.pauseButton.setOnClickListener(clickListener);
            this.stopButton.setOnClickListener(clickListener);
            this.shareButton.setOnClickListener(clickListener);
            this.deleteButton.setOnClickListener(clickListener);
            this.container.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers are told that property 2 changed, the same id ScrollDialogBinding uses for its
        // listener.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so the listener can only be set through setClickListener.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
