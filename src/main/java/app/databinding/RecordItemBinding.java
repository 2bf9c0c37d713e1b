/*
 * Keeps three TextViews in step with a MediaFile. setSettingField and invalidateAll record a dirty
 * bit under this object's lock and request a rebind. executeBindings later takes and clears those
 * bits, builds labelled strings from string resources and the item's fields, and writes them into
 * the views. The constructor maps the inflated layout into a five-slot array, where slot 4 is the
 * time view found by id and handed to SingleFieldBinding, and then forces a first full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.MediaFile;

import com.beldarex.screenrecorder.R;

/**
 * Binds one MediaFile to three text rows. Bit 1 of mDirtyFlags marks a new item and bit 2 a full
 * rebind, so mask 3 covers both.
 */
public class RecordItemBinding extends SingleFieldBinding {
    /**
     * Maps view ids to slots in the bindings array; only R.id.time is found this way, at slot 4.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this object's lock; zero means the views already show the current item.
     */
    public long mDirtyFlags;
    public final LinearLayout mboundView0;
    public final TextView resolutionText;
    public final TextView sizeText;
    public final TextView locationText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time, 4);
    }

    public RecordItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 5 slots from the inflated root, and the count must cover
        // the highest slot used, which is 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RecordItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0, (TextView) bindings[4]);
        // All bits are set so nothing counts as clean before the first pass; invalidateAll then
        // narrows this to 2.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.locationText = (TextView) bindings[1];
        this.locationText.setTag(null);
        this.resolutionText = (TextView) bindings[2];
        this.resolutionText.setTag(null);
        this.sizeText = (TextView) bindings[3];
        this.sizeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including the -1 that is briefly present before the
            // constructor's invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 is replaced by 2. That still passes
            // the mask-3 test in executeBindings, so no pending item update is lost.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String path;
        String size;
        String resolution;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a change that arrives during
            // the view updates sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The item is read after the flags, so an item set between the two reads is shown now and
        // shown again on the next pass.
        MediaFile item = this.settingField;
        if ((dirtyFlags & 3) != 0) {
            String sizeValue;
            String resolutionValue;
            if (item != null) {
                path = item.path;
                sizeValue = item.sizeText;
                resolutionValue = item.resolution;
            } else {
                // With no item, every value is null, and the concatenation below then gives each
                // label followed by the four characters null.
                path = null;
                sizeValue = null;
                resolutionValue = null;
            }
            // Only the resolution line puts the colon resource between label and value; the
            // location and size lines concatenate label and value directly.
            path = this.locationText.getResources().getString(R.string.location) + path;
            size = this.sizeText.getResources().getString(R.string.size) + sizeValue;
            resolution = this.resolutionText.getResources().getString(R.string.resolution) + this.resolutionText.getResources().getString(R.string.colon) + resolutionValue;
        } else {
            // These nulls are never written, because the same mask guards the setText calls below.
            path = null;
            size = null;
            resolution = null;
        }
        // After setSettingField the flags are 1 and after invalidateAll they are 2; either one
        // passes this test.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.locationText, path);
            TextViewBindingAdapter.setText(this.resolutionText, resolution);
            TextViewBindingAdapter.setText(this.sizeText, size);
        }
    }

    @Override
    public void setSettingField(MediaFile settingField) {
        this.settingField = settingField;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Callbacks registered on this binding are told that property 4 changed before the rebind
        // is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so the item can only be supplied through setSettingField.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }
}
