package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.MediaFile;

/**
 * Holds one title view and a settingField variable that subclasses set through setSettingField.
 */
public abstract class SingleFieldBinding extends ViewDataBinding  {

    public abstract void setSettingField(MediaFile settingField);


    public SingleFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.titleText = titleText;
    }

    public final TextView titleText;

    // variables
    public MediaFile settingField;
}
