/*
 * Shows a countdown in a small window drawn over other apps, stepping once a second. show adds
 * this view to the window manager when overlay permission is granted, then posts the first tick to
 * handler. Each tick decrements remaining, shows the number with a grow-and-fade-in animation and
 * posts the next tick. When remaining reaches zero, the view is removed, remaining is reset and
 * the listener is told. The ticks are posted even when the view could not be added, so the
 * listener still fires.
 */
package app.ui.panel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback.CountdownListener;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.RecorderApplication;

public class CountdownView extends FrameLayout {

    public TextView countText;
    /**
     * Decremented before each display, so the numbers shown are 3, 2 and 1, and the fourth tick,
     * about four seconds after show, ends the countdown.
     */
    public int remaining = 4;
    public CountdownListener countdownListener;

    public CountdownView(Context context) {
        super(context);
        inflate(getContext(), R.layout.count_down_view, this);
        countText = findViewById(R.id.count_text);
    }

    /*
     * Show CountdownView
     */
    public void show() {
        Context context = getContext();
        Context applicationContext = context.getApplicationContext();
        final WindowManager windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            if (RecorderApplication.hasOverlayPermission()) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // TYPE_APPLICATION_OVERLAY exists only from Android O on; earlier releases get
                // TYPE_TOAST.
                params.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ?
                        WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                params.format = PixelFormat.TRANSPARENT;
                // Not focusable and not touch-modal, so key input and touches outside the window
                // go to whatever lies beneath.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.gravity = Gravity.START | Gravity.TOP;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    params.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                }
                // The window ends up a 200 dp square centred on screen; these assignments replace
                // the START|TOP gravity and WRAP_CONTENT size set above.
                params.gravity = Gravity.CENTER;
                params.height = params.width = RecordUtils.dpToPx(context, 200);
                windowManager.addView(this, params);
            }
        }
        // Sits outside the permission check, so the countdown runs and the listener fires even
        // when no window was added.
        handler.sendMessageDelayed(handler.obtainMessage(), 1000);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            remaining--;
            if (remaining != 0) {
                countText.setText(String.valueOf(remaining));
                AnimatorSet animSet = new AnimatorSet();
                // Scale runs from 0 to 3 and alpha from 0.5 to 1 over the same 1000 ms as a tick,
                // so each number grows until the next one replaces it.
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(countText, "scaleX", 0.0f, 3.0f);
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(countText, "scaleY", 0.0f, 3.0f);
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(countText, "alpha", 0.5f, 1.0f);
                animSet.setDuration(1000);
                animSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);
                animSet.start();
                handler.sendMessageDelayed(handler.obtainMessage(), 1000);
            } else {
                // Reset before the listener call, so a show started from onCountdownFinished
                // counts from 4 again.
                remaining = 4;
                RecordUtils.removeFloatingViewImmediate(getContext(), CountdownView.this);
                if (countdownListener != null) {
                    countdownListener.onCountdownFinished();
                }
            }
        }
    };

    public void setCountDownListener(CountdownListener listener) {
        countdownListener = listener;
    }
}
