package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionPanelBinding extends ViewDataBinding  {

    /**
     * ActionPanelBindingImpl stores the handler and sets a dirty bit; assigning clickHandler
     * directly sets no bit.
     */
    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);


    /**
     * Views arrive by position and the subclass casts a slot into each, so reordering two
     * same-typed parameters, such as the Buttons, swaps views silently.
     */
    public ActionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootRow
        , Button buttonLeft
        , ImageView iconCenter
        , Button buttonRight
        , TextView labelCenter
        , FrameLayout frameContainer
        , View dividerView
        , ImageView iconRight
        , TextView labelRight
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.rootRow = rootRow;
            this.buttonLeft = buttonLeft;
            this.iconCenter = iconCenter;
            this.buttonRight = buttonRight;
            this.labelCenter = labelCenter;
            this.frameContainer = frameContainer;
            this.dividerView = dividerView;
            this.iconRight = iconRight;
            this.labelRight = labelRight;
    }

    public final LinearLayout rootRow;
    public final Button buttonLeft;
    public final ImageView iconCenter;
    public final Button buttonRight;
    public final TextView labelCenter;
    public final FrameLayout frameContainer;
    public final View dividerView;
    public final ImageView iconRight;
    public final TextView labelRight;

    // variables
    public View.OnClickListener clickHandler;
}
