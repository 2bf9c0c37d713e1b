/*
 * Holds a settings row's views: a switch, an arrow image, a leading image, and three text views
 * named content, text and subtitle. It declares no bindable variables or setters, so nothing here
 * ties the views to data. The constructor sets the final fields once.
 */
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
    public final ImageView arrow;
    @NonNull
    public final TextView content;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView subtitle;

    public SettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, Switch switchToggle, ImageView arrow, TextView content, ImageView image, TextView text, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchToggle = switchToggle;
        this.arrow = arrow;
        this.content = content;
        this.image = image;
        this.text = text;
        this.subtitle = subtitle;
    }
}
