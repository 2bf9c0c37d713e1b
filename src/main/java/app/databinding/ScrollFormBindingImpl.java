/*
 * Binds an inflated ScrollView form to ScrollFormBinding, whose ten rows are all TitleContentView.
 * Six rows are found by id (slots 5 to 10) and four by binding tag (slots 1 to 4); only the
 * tag-found four receive the click listener. setClickHandler stores the listener and sets bit 0x1,
 * and invalidateAll sets 0x2. executeBindings clears the flags under the lock and, if either bit
 * was set, reapplies the current listener, or null, to those rows.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.beldarex.screenrecorder.R;

public class ScrollFormBindingImpl extends ScrollFormBinding  {

    /**
     * The table entries fill slots 5 to 10. The tag-found rows fill slots 1 to 4; for example,
     * imgPrivacy is slot 1 and newName is slot 4.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_row, 5);
        sViewsWithIds.put(R.id.country_row, 6);
        sViewsWithIds.put(R.id.email_row, 7);
        sViewsWithIds.put(R.id.phone_row, 8);
        sViewsWithIds.put(R.id.zip_row, 9);
        sViewsWithIds.put(R.id.save_path, 10);
    }
    // dirty bits of pending bindings
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.ScrollView scrollRoot;

    public ScrollFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots are used: the root at 0 and the ten rows at 1 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ScrollFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.beldarex.screenrecorder.view.TitleContentView) bindings[5]
            , (com.beldarex.screenrecorder.view.TitleContentView) bindings[7]
            , (com.beldarex.screenrecorder.view.TitleContentView) bindings[8]
            , (com.beldarex.screenrecorder.view.TitleContentView) bindings[3]
            , (com.beldarex.screenrecorder.view.TitleContentView) bindings[1]
            , (com.beldarex.screenrecorder.view.TitleContentView) bindings[9]
            , (com.beldarex.screenrecorder.view.TitleContentView) bindings[6]
            , (com.beldarex.screenrecorder.view.TitleContentView) bindings[10]
            , (com.beldarex.screenrecorder.view.TitleContentView) bindings[2]
            , (com.beldarex.screenrecorder.view.TitleContentView) bindings[4]
            );
        // Slot 0 is the root, and this cast requires it to be a ScrollView.
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        // Tags are cleared only on the root and the four tag-found rows; the rows found by id are
        // left as they are.
        this.scrollRoot.setTag(null);
        this.layoutRate.setTag(null);
        this.imgPrivacy.setTag(null);
        this.layoutFeedback.setTag(null);
        this.newName.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x2, so the first pass calls setOnClickListener on the four rows,
        // passing null if no handler has been set yet.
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

        // Bit 0x1 comes from setClickHandler and 0x2 from invalidateAll; the initial -1 holds
        // both.
        if ((dirtyFlags & 0x3L) != 0) {



            this.layoutRate.setOnClickListener(clickHandler);
            this.imgPrivacy.setOnClickListener(clickHandler);
            this.layoutFeedback.setOnClickListener(clickHandler);
            this.newName.setOnClickListener(clickHandler);
        }
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The listener field is written before the bit is set, so the pass that this bit triggers
        // reads the new value.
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

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the listener reaches this binding only through
        // setClickHandler.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
