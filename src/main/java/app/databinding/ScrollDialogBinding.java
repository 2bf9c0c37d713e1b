/*
 * Concrete DialogBinding for a dialog whose root is a ScrollView. The constructor maps seven view
 * slots, passes six of them up to DialogBinding and forces a first binding pass. A listener given
 * to setClickListener reaches the two buttons on the next executeBindings pass. Dirty bits are
 * kept as in the other bindings here: 1 for a new listener and 2 for a full rebind, both read and
 * cleared under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.beldarex.screenrecorder.R;

public class ScrollDialogBinding extends DialogBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ScrollView mboundView0;

    static {
        // Close, subtitle, content and image are found by id at slots 3 to 6; slots 0 to 2 are not
        // in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.image, 6);
    }

    public ScrollDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ScrollDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in DialogBinding's parameter order. Slots 1 and 2 are the buttons, 6 the
        // icon and 3 the close icon, while slot 5 (content) becomes titleText and slot 4
        // (subtitle) becomes messageText.
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[5], (Button) bindings[2], (ImageView) bindings[6], (TextView) bindings[4], (ImageView) bindings[3]);
        // The value stays -1 until invalidateAll sets it to 2, so hasPendingBindings reports true
        // throughout construction.
        this.mDirtyFlags = -1L;
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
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
            // This overwrites rather than ORs; a pending bit 1 is still covered because 2 also
            // passes the mask-3 check.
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
        // Only the two buttons get the listener, and the close icon is left untouched. A null
        // listener is passed through as is, which clears their click handling.
        if ((dirtyFlags & 3) != 0) {
            this.firstButton.setOnClickListener(clickListener);
            this.secondButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers are told that property 2 changed; RecordItemBinding uses 4 for its item.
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
