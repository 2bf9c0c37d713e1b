package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleRowBinding extends ViewDataBinding  {
    public SingleRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.rootLayout = rootLayout;
    }

    /**
     * In SingleRowBindingImpl this is slot 1; the layout root there is rootLayout2.
     */
    public final LinearLayout rootLayout;
}
