package com.waynell.videorangeslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for com.waynell.videorangeslider.RangeSlider (waynell's VideoRangeSlider, not served by
 * any registry). A frame laid over a strip of video frames: a left and a right pin over the tick
 * indices 0..tickCount, the parts outside the pins dimmed. Dragging a pin reports both pin indices whenever one changes.
 */
public class RangeSlider extends View {

    public interface OnRangeChangeListener {
        void onRangeChange(RangeSlider rangeSlider, int leftPinIndex, int rightPinIndex);
    }

    private OnRangeChangeListener rangeChangeListener;
    private int tickCount = 100;
    private int leftIndex;
    private int rightIndex = tickCount;
    private boolean draggingLeft;
    private final Paint paint = new Paint();
    private final float pinWidth;

    public RangeSlider(Context context) {
        this(context, null);
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pinWidth = 12 * getResources().getDisplayMetrics().density;
    }

    public void setRangeChangeListener(OnRangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    // The pins move over 0..count and start at both ends.
    public void setTickCount(int count) {
        tickCount = count;
        leftIndex = 0;
        rightIndex = count;
        invalidate();
    }

    // Moves the pins to the given indices without reporting them.
    public void setRangeIndex(int leftPinIndex, int rightPinIndex) {
        // Indices are taken without a bounds check, so values outside 0..tickCount are kept and
        // drawn off the track. The library throws IllegalArgumentException for indices out of
        // range.
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        invalidate();
    }

    private float xOf(int index) {
        return tickCount > 0 ? pinWidth + (getWidth() - 2 * pinWidth) * index / tickCount : pinWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = xOf(leftIndex);
        float right = xOf(rightIndex);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, left - pinWidth, getHeight(), paint);
        canvas.drawRect(right + pinWidth, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFFFFC107);
        canvas.drawRect(left - pinWidth, 0, left, getHeight(), paint);
        canvas.drawRect(right, 0, right + pinWidth, getHeight(), paint);
        canvas.drawRect(left, 0, right, pinWidth / 4, paint);
        canvas.drawRect(left, getHeight() - pinWidth / 4, right, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float toLeft = Math.abs(x - (xOf(leftIndex) - pinWidth / 2));
            float toRight = Math.abs(x - (xOf(rightIndex) + pinWidth / 2));
            draggingLeft = toLeft <= toRight;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        // A pin is grabbed by its middle: the left pin ends, the right pin starts at its index.
        float edge = draggingLeft ? x + pinWidth / 2 : x - pinWidth / 2;
        float width = getWidth() - 2 * pinWidth;
        int index = width > 0 ? Math.round((edge - pinWidth) / width * tickCount) : 0;
        index = Math.max(0, Math.min(tickCount, index));
        int left = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
        int right = draggingLeft ? rightIndex : Math.max(index, leftIndex);
        if (left != leftIndex || right != rightIndex) {
            leftIndex = left;
            rightIndex = right;
            invalidate();
            if (rangeChangeListener != null) {
                rangeChangeListener.onRangeChange(this, leftIndex, rightIndex);
            }
        }
        return true;
    }
}
