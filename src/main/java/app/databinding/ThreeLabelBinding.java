/*
 * Declares three TextView labels and a click-listener variable. ThreeLabelBindingImpl supplies the
 * labels and sets the same listener on all three.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeLabelBinding extends ViewDataBinding  {

    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);


    /**
     * Stores each label as given. The caller passes slot 2 as labelOne, slot 3 as labelTwo and
     * slot 1 as labelThree.
     */
    public ThreeLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelOne
        , TextView labelTwo
        , TextView labelThree
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.labelOne = labelOne;
            this.labelTwo = labelTwo;
            this.labelThree = labelThree;
    }

    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;

    // variables
    public View.OnClickListener clickHandler;
}
