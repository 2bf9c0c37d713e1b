package com.jaygoo.widget;

/**
 * Stand-in for com.jaygoo.widget.SeekBar (RangeSeekBar library, not served by any registry): one
 * thumb of a RangeSeekBar. F is the library's userText2Draw, the text shown over the thumb in place
 * of its formatted value.
 */
public class SeekBar {
    public String F;
    float value;
}
