/*
 * Holds a range seek bar and three text views, leftValue, rightValue and value, but declares no
 * bindable variables or setters. The four views are final and stored once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaygoo.widget.RangeSeekBar;

public abstract class RangeSeekBinding extends ViewDataBinding {
    @NonNull
    public final TextView leftValue;
    @NonNull
    public final TextView rightValue;
    @NonNull
    public final RangeSeekBar seekBar;
    @NonNull
    public final TextView value;

    public RangeSeekBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView leftValue, TextView rightValue, RangeSeekBar seekBar, TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.seekBar = seekBar;
        this.value = value;
    }
}
