/*
 * Wires an already inflated action panel to ActionPanelBinding, finding its views either by
 * binding tag or by id. setClickHandler records the listener and marks dirty bit 0x1, and
 * invalidateAll marks 0x2. executeBindings later takes and clears the flags under the lock and,
 * when either bit is set, puts the listener on the three tagged buttons. No other view is updated,
 * and setVariable and onFieldChange ignore every input.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.beldarex.screenrecorder.R;

public class ActionPanelBindingImpl extends ActionPanelBinding  {

    /**
     * Maps view ids to slots 4 through 9 of the binding array. Slots 1 to 3, the buttons, are not
     * listed here, so they are found by their binding tags instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.icon, 9);
    }
    // dirty bits of pending bindings
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout rootLayout;

    public ActionPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots are used: slot 0 is the root and slots 1 to 9 are the child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ActionPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // The tags are cleared only on the views found by tag, which are the three buttons here
        // and the root below. This runs after lookup has already used them.
        this.buttonLeft.setTag(null);
        this.closeButton.setTag(null);
        this.buttonRight.setTag(null);
        // The root is a RelativeLayout; titleBar is slot 7 from sViewsWithIds.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // invalidateAll replaces the -1 start value with 0x2 and requests a rebind, so the first
        // pass applies the listener, which stays null until one is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside one lock means a setter running during the pass
        // sets a new bit and requests another pass, instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;

        if ((dirtyFlags & 0x3L) != 0) {



            this.buttonLeft.setOnClickListener(clickHandler);
            this.closeButton.setOnClickListener(clickHandler);
            this.buttonRight.setOnClickListener(clickHandler);
        }
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(2) informs property listeners registered on this binding.
        // requestRebind then schedules executeBindings.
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
        // Returns false for every id, so this layout's listener can be set only through
        // setClickHandler.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
