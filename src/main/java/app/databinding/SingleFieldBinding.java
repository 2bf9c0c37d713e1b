package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.MediaFile;

/**
 * Holds one time view and a settingField variable that subclasses set through setSettingField.
 */
public abstract class SingleFieldBinding extends ViewDataBinding  {

    public abstract void setSettingField(MediaFile settingField);


    public SingleFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView time
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.time = time;
    }

    public final TextView time;

    // variables
    public MediaFile settingField;
}
