/*
 * Declares the view handles and the click-listener variable for an action panel layout. A concrete
 * subclass looks the views up, passes them to the constructor and implements setClickHandler to
 * store the listener and schedule a rebind. The nine views are public final fields, so they are
 * fixed once the binding is built.
 */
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
     * ActionPanelBindingImpl applies the listener to buttonLeft, closeButton and buttonRight on
     * its next binding pass and to no other view.
     */
    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);


    /**
     * Each argument is stored unchanged in the field of the same name. The caller decides which
     * view arrives in which parameter; ActionPanelBindingImpl does this by casting slots of its
     * lookup array.
     */
    public ActionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout titleBar
        , Button buttonLeft
        , ImageView closeButton
        , Button buttonRight
        , TextView content
        , FrameLayout frameContainer
        , View dividerView
        , ImageView icon
        , TextView subtitle
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.titleBar = titleBar;
            this.buttonLeft = buttonLeft;
            this.closeButton = closeButton;
            this.buttonRight = buttonRight;
            this.content = content;
            this.frameContainer = frameContainer;
            this.dividerView = dividerView;
            this.icon = icon;
            this.subtitle = subtitle;
    }

    public final LinearLayout titleBar;
    public final Button buttonLeft;
    public final ImageView closeButton;
    public final Button buttonRight;
    public final TextView content;
    public final FrameLayout frameContainer;
    public final View dividerView;
    public final ImageView icon;
    public final TextView subtitle;

    // variables
    public View.OnClickListener clickHandler;
}
