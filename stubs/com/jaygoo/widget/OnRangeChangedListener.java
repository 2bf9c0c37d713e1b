package c.f.a;

import com.jaygoo.widget.RangeSeekBar;

/**
 * Stand-in for com.jaygoo.widget.OnRangeChangedListener (RangeSeekBar library, not served by any
 * registry), under the shrunk names its implementers use.
 */
public interface a_2 {
    // onRangeChanged: the values of the left and right thumb, and whether a drag moved them
    void a(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    // onStartTrackingTouch: a drag of the left (or right) thumb begins
    void a(RangeSeekBar view, boolean isLeft);

    // onStopTrackingTouch: that drag ends
    void b(RangeSeekBar view, boolean isLeft);
}
