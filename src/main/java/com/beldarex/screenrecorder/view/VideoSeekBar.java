package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VideoSeekBar extends AppCompatSeekBar {
    public VideoSeekBar(Context context) {
        super(context);
        initStyle();
    }

    public VideoSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initStyle();
    }

    public VideoSeekBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initStyle();
    }

    /**
     * Called from every constructor, so every instance gets the same look. Disabling it blocks
     * user dragging, leaving progress to be set from code.
     */
    public final void initStyle() {
        setThumb(getResources().getDrawable(2131165416));
        setProgressDrawable(getResources().getDrawable(2131165415));
        setPadding(0, 0, 0, 0);
        setEnabled(false);
    }
}
