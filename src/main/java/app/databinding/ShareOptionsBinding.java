package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ShareOptionsBinding extends ViewDataBinding  {

    /**
     * ShareOptionsBindingImpl stores the handler and sets a dirty bit; assigning clickHandler
     * directly sets no bit.
     */
    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);


    /**
     * Views arrive by position and the subclass casts a slot into each, so swapping two ImageView
     * parameters swaps views without any error.
     */
    public ShareOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconFirst
        , ImageView iconSecond
        , ImageView iconThird
        , FrameLayout containerFrame
        , ImageView iconFifth
        , ImageView iconSixth
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.iconFirst = iconFirst;
            this.iconSecond = iconSecond;
            this.iconThird = iconThird;
            this.containerFrame = containerFrame;
            this.iconFifth = iconFifth;
            this.iconSixth = iconSixth;
    }

    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final FrameLayout containerFrame;
    public final ImageView iconFifth;
    public final ImageView iconSixth;

    // variables
    public View.OnClickListener clickHandler;
}
