package com.jaygoo.widget;

/**
 * Stand-in for com.jaygoo.widget.SeekBarState (RangeSeekBar library, not served by any registry):
 * the state of one thumb as getRangeSeekBarState() reports it.
 */
public class SeekBarState {
    public float value;
}
