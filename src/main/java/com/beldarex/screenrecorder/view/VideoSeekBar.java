/*
 * Defines a seek bar that applies its own thumb and track drawables, zero padding and a disabled
 * state from every constructor.
 */
package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.beldarex.screenrecorder.R;

public class VideoSeekBar extends AppCompatSeekBar {
    public VideoSeekBar(Context context) {
        super(context);
        initStyle();
    }

    public VideoSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initStyle();
    }

    public VideoSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initStyle();
    }

    /**
     * Zero padding lets the track reach the view edges, and disabling blocks user dragging until
     * setEnabled(true) is called.
     */
    public final void initStyle() {
        setThumb(getResources().getDrawable(R.drawable.seek_thumb));
        setProgressDrawable(getResources().getDrawable(R.drawable.seek_progress));
        setPadding(0, 0, 0, 0);
        setEnabled(false);
    }
}
