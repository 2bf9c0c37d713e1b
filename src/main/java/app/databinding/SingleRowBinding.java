package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleRowBinding extends ViewDataBinding  {
    public SingleRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.container = container;
    }

    /**
     * In SingleRowBindingImpl this is slot 1; the layout root there is mboundView0.
     */
    public final LinearLayout container;
}
