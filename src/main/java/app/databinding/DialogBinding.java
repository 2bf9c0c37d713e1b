/*
 * Abstract binding for a dialog layout that holds six view references, set once in the
 * constructor; a subclass decides which of them receive the listener given to setClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
    public View.OnClickListener clickListener;
    public final ImageView closeIcon;
    public final Button firstButton;
    public final ImageView iconView;
    public final TextView messageText;
    public final Button secondButton;
    public final TextView titleText;

    /**
     * ScrollDialogBinding passes its views in this parameter order, so swapping two parameters of
     * the same type would still compile but wire the wrong views.
     */
    public DialogBinding(Object bindingComponent, View root, int localFieldCount, Button firstButton, TextView titleText, Button secondButton, ImageView iconView, TextView messageText, ImageView closeIcon) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.titleText = titleText;
        this.secondButton = secondButton;
        this.iconView = iconView;
        this.messageText = messageText;
        this.closeIcon = closeIcon;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
