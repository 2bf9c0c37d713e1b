/*
 * Pushes a MediaItem's title, name, size text and resolution into four text views, and shares one
 * click listener across button, content and title. setMediaItem and setClickListener each store a
 * value, set one dirty bit and request a rebind. executeBindings snapshots and clears the bits
 * under the lock, then refreshes only the group whose bit, or the everything bit, is set. The
 * constructor maps nine slots and calls invalidateAll, so the first pass fills every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.MediaItem;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.view.TitleView;

public class DetailBindingImpl extends DetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The image has no bound value, so it is found by id and placed in slot 8; for the same
        // reason it gets no tag reset below.
        sViewsWithIds.put(R.id.detailImage, 8);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Bits are 0x1 for the media item, 0x2 for the click listener and 0x4 for everything; starting
     * at -1 marks all of them pending.
     */
    public long mDirtyFlags = -1L;

    public DetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: title 1, content 2, titleText 3, nameText 4, resolutionText 5,
        // sizeText 6, button 7.
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (ImageView) bindings[8]
                , (TitleView) bindings[1]
        );
        // Clears the tag of each view taken from a numbered slot; the image, taken by id, is
        // skipped.
        this.button.setTag(null);
        this.content.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        this.resolutionText.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves only the everything bit, which both masks, 0x5 and 0x6, include.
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
    public void setMediaItem(@Nullable MediaItem MediaItem) {
        this.mMediaItem = MediaItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under one lock means a setter that runs mid-pass
            // re-marks its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mediaItemResolution = null;
        java.lang.String mediaItemTitle = null;
        app.model.MediaItem mediaItem = mMediaItem;
        java.lang.String mediaItemSizeText = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String mediaItemName = null;

        // Example: setMediaItem alone leaves 0x1. Since 0x1 & 0x5 passes, the texts refresh, while
        // 0x1 & 0x6 is 0, so the listeners stay. A null item leaves all four strings null.
        if ((dirtyFlags & 0x5L) != 0) {


            if (mediaItem != null) {
                // read mediaItem.resolution
                mediaItemResolution = mediaItem.resolution;
                // read mediaItem.name
                mediaItemName = mediaItem.name;
                // read mediaItem.title
                mediaItemTitle = mediaItem.title;
                // read mediaItem.sizeText
                mediaItemSizeText = mediaItem.sizeText;
            }
        }
        // The same listener, possibly null, goes to all three views whenever the click bit or the
        // everything bit is set.
        if ((dirtyFlags & 0x6L) != 0) {

            this.button.setOnClickListener(clickListener);
            this.content.setOnClickListener(clickListener);
            this.title.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mediaItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, mediaItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, mediaItemSizeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resolutionText, mediaItemResolution);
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
