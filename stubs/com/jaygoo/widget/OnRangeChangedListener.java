package com.jaygoo.widget;

/**
 * Stand-in for com.jaygoo.widget.OnRangeChangedListener (RangeSeekBar library, not served by any
 * registry).
 */
public interface OnRangeChangedListener {
    // the values of the left and right thumb, and whether a drag moved them
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    // a drag of the left (or right) thumb begins
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    // that drag ends
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
