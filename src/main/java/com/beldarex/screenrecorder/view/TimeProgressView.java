package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.databinding.RangeSeekBinding;
import app.ui.panel.BaseView;

import b.j.g;

import com.beldarex.screenrecorder.R;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Getter names differ from the binding fields: getContent is minLabel, getCurrent is maxLabel,
 * getTotal is valueLabel.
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
        // Inflated and attached to this view in one step.
        binding = g.a(LayoutInflater.from(getContext()),
                R.layout.view_time_progress_view, this, true);
    }

    public TextView getContent() {
        return binding.minLabel;
    }

    public TextView getCurrent() {
        return binding.maxLabel;
    }

    public RangeSeekBar getSeekBar() {
        return binding.rangeSeekBar;
    }

    public TextView getTotal() {
        return binding.valueLabel;
    }
}
