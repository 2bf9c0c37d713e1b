/*
 * Connects an inflated media item row to EditorItemBinding and keeps it in step with three
 * variables through a four-bit dirty mask. Each setter ORs in one bit (0x1 for the long-click
 * listener, 0x2 for the item, 0x4 for the click listener), and invalidateAll writes 0x8.
 * executeBindings takes and clears the mask under the lock, then runs only the groups whose mask
 * meets a set bit. Item data goes to four text views and the check box, the click listener to four
 * views, and the long-click listener to the root only.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.MediaItem;

import com.beldarex.screenrecorder.R;

public class EditorItemBindingImpl extends EditorItemBinding  {

    /**
     * Only slot 9, thumbnail, comes from this table; it is the only field whose tag is left
     * alone and that executeBindings() never touches.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 9);
    }
    // dirty bits of pending bindings
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    public EditorItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots are used: 0 is the root, 1 to 8 are found by binding tag, and 9 comes through
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private EditorItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            );
        // The tags are cleared on every tag-found view, root included, once lookup is done.
        this.enabledCheck.setTag(null);
        this.titleText.setTag(null);
        this.iconLeft.setTag(null);
        this.iconCenter.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.actionIcon.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with 0x8. Every group mask contains that bit, so
        // the first pass applies the item, both listeners and the check state even while all of
        // them are null.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local before any view is touched. The item fields
        // default to null and false, so a null item still produces a complete pass.
        android.view.View.OnLongClickListener longClickHandler = this.longClickHandler;
        java.lang.String recordingItemName = null;
        MediaItem recordingItem = this.recordingItem;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        java.lang.String recordingItemSizeText = null;
        java.lang.String recordingItemTitle = null;
        boolean recordingItemSelected = false;
        java.lang.String recordingItemResolution = null;

        // 0xa is the item bit 0x2 plus 0x8; every mask here holds 0x8, so invalidateAll
        // reaches all three groups.
        if ((dirtyFlags & 0xaL) != 0) {



                // When recordingItem is null the locals keep their defaults, so all four text
                // views are cleared and the check box ends unchecked.
                if (recordingItem != null) {
                    // read recordingItem.sizeText
                    recordingItemSizeText = recordingItem.sizeText;
                    // read recordingItem.title
                    recordingItemTitle = recordingItem.title;
                    // read recordingItem.name
                    recordingItemName = recordingItem.name;
                    // read recordingItem.selected
                    recordingItemSelected = recordingItem.selected;
                    // read recordingItem.resolution
                    recordingItemResolution = recordingItem.resolution;
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            // For example, a selected item and an unchecked box lead to setChecked(true), while a
            // box already in the right state is left alone.
            if (this.enabledCheck.isChecked() != recordingItemSelected) {
                this.enabledCheck.setChecked(recordingItemSelected);
            }
            // Item fields map to views as follows: name goes to titleText, title to subtitleText,
            // resolution to detailText and sizeText to statusText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, recordingItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, recordingItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, recordingItemResolution);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, recordingItemSizeText);
        }
        // Example: after setClickHandler alone the mask is 0x4. That meets 0xc but not 0xa or 0x9,
        // so only the four click listeners are replaced.
        if ((dirtyFlags & 0xcL) != 0) {



            this.iconLeft.setOnClickListener(clickHandler);
            this.iconCenter.setOnClickListener(clickHandler);
            this.rootLayout.setOnClickListener(clickHandler);
            this.actionIcon.setOnClickListener(clickHandler);
        }
        // A mask of 0x1 from setLongClickHandler reaches only this group. The long-click listener
        // goes on the root and on no other view.
        if ((dirtyFlags & 0x9L) != 0) {

            this.rootLayout.setOnLongClickListener(longClickHandler);
        }
    }

    @Override
    public void setLongClickHandler(android.view.View.OnLongClickListener LongClickHandler) {
        this.longClickHandler = LongClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setRecordingItem(app.model.MediaItem RecordingItem) {
        this.recordingItem = RecordingItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The id passed to notifyPropertyChanged (4 here, 1 and 3 in the other setters) only goes
        // to this binding's property listeners. The dirty bit, not this id, decides what
        // executeBindings updates.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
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

    /**
     * This is a plain assignment, not an OR, so bits from earlier setters are dropped. Nothing is
     * lost, because 0x8 already selects every group.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so values reach this binding only through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with a local field count of 0, so no observable is tracked and
        // every call reports no change.
        return false;
    }
}
