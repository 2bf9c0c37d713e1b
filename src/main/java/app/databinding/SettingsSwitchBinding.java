package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsSwitchBinding extends ViewDataBinding {
    @NonNull
    public final Switch switchToggle;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView subtitle;

    public SettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, Switch switchToggle, ImageView thumbnail, TextView title, ImageView arrow, TextView value, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchToggle = switchToggle;
        this.thumbnail = thumbnail;
        this.title = title;
        this.arrow = arrow;
        this.value = value;
        this.subtitle = subtitle;
    }
}
