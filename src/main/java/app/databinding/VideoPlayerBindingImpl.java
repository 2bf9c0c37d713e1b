/*
 * Binds a MediaFile's name into the title and one click listener onto six controls of a video
 * player layout. setItem and setClickListener each store a value, set one dirty bit and request a
 * rebind. executeBindings takes and clears the bits under the lock, then refreshes the title text
 * or the listeners only when their bit or the everything bit is set. Ten slots are mapped, and
 * invalidateAll runs at construction so the first pass binds both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.MediaFile;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.view.CustomVideoView;

public class VideoPlayerBindingImpl extends VideoPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The video, thumbnail and panel are id-only at 7 to 9. Slots 1 to 6 are title, play,
        // next, shareButton, deleteButton and more.
        sViewsWithIds.put(R.id.video, 7);
        sViewsWithIds.put(R.id.thumbnail, 8);
        sViewsWithIds.put(R.id.panel, 9);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Bits are 0x1 for the item, 0x2 for the click listener and 0x4 for everything; starting at -1
     * marks all of them pending.
     */
    public long mDirtyFlags = -1L;

    public VideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[8]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (CustomVideoView) bindings[7]
        );
        // Only the six slot-mapped controls and the slot 0 layout are reset; video, thumbnail and
        // panel, found by id, are not touched.
        this.deleteButton.setTag(null);
        this.shareButton.setTag(null);
        this.play.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.next.setTag(null);
        this.more.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the everything bit remains, and both masks, 0x5 and 0x6, include it.
            mDirtyFlags = 4;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable MediaFile Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing inside the lock lets a setter that runs during this pass re-mark its bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        app.model.MediaFile item = mItem;

        // Example: setItem alone gives 0x1. Since 0x1 & 0x5 passes, the title refreshes, while 0x1
        // & 0x6 is 0, so the listeners stay. A null item sets the title text to null.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item.name
                itemName = item.name;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.deleteButton.setOnClickListener(clickListener);
            this.shareButton.setOnClickListener(clickListener);
            this.play.setOnClickListener(clickListener);
            // The title is both a click source and the text target, so it receives this listener
            // as well as the item's name.
            this.title.setOnClickListener(clickListener);
            this.next.setOnClickListener(clickListener);
            this.more.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemName);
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
