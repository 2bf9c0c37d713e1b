/*
 * Declares four view handles for a toolbar item and no binding variables. ToolbarItemBindingImpl
 * looks all four up by id and passes them in; for example, the view with id delete becomes
 * iconStart.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarItemBinding extends ViewDataBinding  {
    /**
     * Stores the four views in the same-named fields; nothing else is set up.
     */
    public ToolbarItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconStart
        , TextView function
        , ImageView iconEnd
        , TextView subtitleText
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.iconStart = iconStart;
            this.function = function;
            this.iconEnd = iconEnd;
            this.subtitleText = subtitleText;
    }

    public final ImageView iconStart;
    public final TextView function;
    public final ImageView iconEnd;
    public final TextView subtitleText;
}
