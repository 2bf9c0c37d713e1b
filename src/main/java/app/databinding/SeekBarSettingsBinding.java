/*
 * Declares the view handles of a settings row (a switch, two time labels, a caption, an icon and
 * two RangeSeekBar controls) plus a click-listener variable. SeekBarSettingsBindingImpl supplies
 * the views and puts the listener on rowLayout and iconView only; the seek bars, switch and labels
 * get no binding from it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaygoo.widget.RangeSeekBar;

public abstract class SeekBarSettingsBinding extends ViewDataBinding  {

    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);


    /**
     * Stores each argument in the same-named field. The caller chooses the order; for example,
     * enabledSwitch comes from slot 8 and iconView from slot 1.
     */
    public SeekBarSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Switch enabledSwitch
        , TextView currentTime
        , TextView duration
        , LinearLayout rowLayout
        , TextView captionText
        , ImageView iconView
        , RangeSeekBar videoSeekBar
        , RangeSeekBar percentSeekBar
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.enabledSwitch = enabledSwitch;
            this.currentTime = currentTime;
            this.duration = duration;
            this.rowLayout = rowLayout;
            this.captionText = captionText;
            this.iconView = iconView;
            this.videoSeekBar = videoSeekBar;
            this.percentSeekBar = percentSeekBar;
    }

    public final Switch enabledSwitch;
    public final TextView currentTime;
    public final TextView duration;
    public final LinearLayout rowLayout;
    public final TextView captionText;
    public final ImageView iconView;
    public final RangeSeekBar videoSeekBar;
    public final RangeSeekBar percentSeekBar;

    // variables
    public View.OnClickListener clickHandler;
}
