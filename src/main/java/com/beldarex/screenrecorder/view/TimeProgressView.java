/*
 * Inflates a data-bound layout with a range seek bar and three labels into this view and hands
 * those widgets out through getters, so callers such as EditBottomView change them directly.
 */
package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.databinding.RangeSeekBinding;
import app.ui.panel.BaseView;

import androidx.databinding.DataBindingUtil;

import com.beldarex.screenrecorder.R;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Getter names differ from the binding fields: getContent is leftValue, getCurrent is rightValue,
 * getTotal is value.
 */
public class TimeProgressView extends BaseView {

    public RangeSeekBinding binding;

    public TimeProgressView(Context context) {
        super(context);
    }

    public TimeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Attaching to this view places the layout inside it; the getters read the binding, so
        // they need initView to have run.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_time_progress_view, this, true);
    }

    public TextView getContent() {
        return binding.leftValue;
    }

    public TextView getCurrent() {
        return binding.rightValue;
    }

    public RangeSeekBar getSeekBar() {
        return binding.seekBar;
    }

    public TextView getTotal() {
        return binding.value;
    }
}
