package com.jaygoo.widget;

/**
 * Stand-in for com.jaygoo.widget.SeekBar (RangeSeekBar library, not served by any registry): one
 * thumb of a RangeSeekBar. userText2Draw is the text shown over the thumb in place of its
 * formatted value.
 */
public class SeekBar {
    public String userText2Draw;
    float value;
}
