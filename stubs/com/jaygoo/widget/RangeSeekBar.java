package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Stand-in for com.jaygoo.widget.RangeSeekBar (JayGoo's RangeSeekBar library, not served by any
 * registry). A horizontal slider over min..max with one thumb, or two with app:rsb_mode="range". Each thumb
 * shows its indicator text (its own text, else its value through the decimal and string formats,
 * else nothing). Values set from code and drags report onRangeChanged; drags also report their
 * start and stop.
 */
public class RangeSeekBar extends View {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_RANGE = 2;

    private int mode = MODE_SINGLE;
    private float min = 0f;
    private float max = 100f;
    private float minInterval;
    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private String indicatorTextDecimalFormat;
    private String indicatorTextStringFormat;
    private OnRangeChangedListener listener;
    private SeekBar touched;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only rsb_mode is read from the XML, as an integer, whereas the library also
                // reads rsb_min, rsb_max and its other rsb_ attributes. Here those are ignored,
                // and the range stays 0..100 until setRange is called.
                if ("rsb_mode".equals(attrs.getAttributeName(i))) {
                    mode = attrs.getAttributeIntValue(i, MODE_SINGLE);
                }
            }
        }
        rightSeekBar.value = max;
        paint.setTextSize(12 * density);
    }

    public void setRange(float min, float max) {
        setRange(min, max, 0f);
    }

    // Two thumbs keep at least minInterval apart.
    public void setRange(float min, float max, float minInterval) {
        // No check is made here. The library throws IllegalArgumentException when max is not above
        // min, or when minInterval is negative or too wide. With max below min, this stub's clamp
        // turns every value into min.
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        leftSeekBar.value = clamp(leftSeekBar.value);
        rightSeekBar.value = clamp(rightSeekBar.value);
        invalidate();
    }

    public void setProgress(float left, float right) {
        leftSeekBar.value = clamp(left);
        rightSeekBar.value = clamp(right);
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, false);
        }
        invalidate();
    }

    public void setProgress(float value) {
        setProgress(value, max);
    }

    public SeekBarState[] getRangeSeekBarState() {
        SeekBarState left = new SeekBarState();
        left.value = leftSeekBar.value;
        SeekBarState right = new SeekBarState();
        right.value = rightSeekBar.value;
        return new SeekBarState[]{left, right};
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setIndicatorText(String text) {
        leftSeekBar.userText2Draw = text;
        rightSeekBar.userText2Draw = text;
        invalidate();
    }

    public void setIndicatorTextDecimalFormat(String format) {
        indicatorTextDecimalFormat = format;
        invalidate();
    }

    public void setIndicatorTextStringFormat(String format) {
        indicatorTextStringFormat = format;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float xOf(float value) {
        float start = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - start;
        return max > min ? start + (value - min) / (max - min) * width : start;
    }

    private String indicatorText(SeekBar seekBar) {
        if (seekBar.userText2Draw != null) {
            return seekBar.userText2Draw;
        }
        if (indicatorTextDecimalFormat == null && indicatorTextStringFormat == null) {
            return null;
        }
        String text = indicatorTextDecimalFormat != null
                ? new DecimalFormat(indicatorTextDecimalFormat).format(seekBar.value)
                : String.valueOf(seekBar.value);
        return indicatorTextStringFormat != null ? String.format(indicatorTextStringFormat, text) : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + paint.getTextSize() + 4 * density + 2 * thumbRadius()
                + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + paint.getTextSize() + 4 * density + thumbRadius();
        float left = xOf(leftSeekBar.value);
        float right = mode == MODE_RANGE ? xOf(rightSeekBar.value) : left;
        float from = mode == MODE_RANGE ? left : xOf(min);
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(xOf(min), y, xOf(max), y, paint);
        paint.setColor(0xFFFF4081);
        canvas.drawLine(from, y, right, y, paint);
        drawThumb(canvas, leftSeekBar, left, y);
        if (mode == MODE_RANGE) {
            drawThumb(canvas, rightSeekBar, right, y);
        }
    }

    private void drawThumb(Canvas canvas, SeekBar seekBar, float x, float y) {
        paint.setColor(0xFFFF4081);
        canvas.drawCircle(x, y, thumbRadius(), paint);
        String text = indicatorText(seekBar);
        if (text != null) {
            paint.setColor(0xFF333333);
            canvas.drawText(text, x - paint.measureText(text) / 2, getPaddingTop() + paint.getTextSize(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(event.getX() - xOf(leftSeekBar.value));
                float toRight = Math.abs(event.getX() - xOf(rightSeekBar.value));
                touched = mode == MODE_RANGE && (toRight < toLeft
                        || toRight == toLeft && event.getX() > xOf(rightSeekBar.value))
                        ? rightSeekBar : leftSeekBar;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touched == leftSeekBar);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touched != null) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched != null && listener != null) {
                    listener.onStopTrackingTouch(this, touched == leftSeekBar);
                }
                touched = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        float start = xOf(min);
        float end = xOf(max);
        float value = end > start ? min + (x - start) / (end - start) * (max - min) : min;
        if (mode == MODE_RANGE) {
            value = touched == leftSeekBar ? Math.min(value, rightSeekBar.value - minInterval)
                    : Math.max(value, leftSeekBar.value + minInterval);
        }
        touched.value = clamp(value);
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, true);
        }
        invalidate();
    }
}
