/*
 * A floating toolbar in a system overlay window. show builds the window parameters once, keeps
 * them in params and reuses them, so the gravity setDisplayRotation writes also applies to later
 * adds. recording decides what the start/stop button means: setRecord updates it together with the
 * icons, and onClick reads it. Buttons post events through RecordEventNotifier, except the
 * open-app button, which starts MainActivity itself, and close, which removes the window before
 * posting.
 */
package app.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.binding.RecordEventNotifier;
import app.databinding.ToolbarBinding;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.activity.MainActivity;

/**
 * Floating controls over other apps: start/stop, pause/resume, screenshot, open the app and close.
 * Each button only posts the event that MainActivity handles.
 */
public class RecordFloatView extends BaseView implements View.OnClickListener {
    public ToolbarBinding binding;
    /**
     * Must match the real recording state, because onClick chooses stop or start from it;
     * setRecord sets it together with the icons.
     */
    public boolean recording;
    /**
     * Null until the first show; setDisplayRotation does nothing before then.
     */
    public WindowManager.LayoutParams params;

    public RecordFloatView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Inflated with attach true, so the binding root is a child of this view;
        // setChildVisibility hides that child while this window stays added.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.over_function_view_layout, this, true);
        binding.setClickListener(this);
        // Starts idle: start icon shown, pause button gone.
        setRecord(false);
    }

    /**
     * Adds the window once (RecordUtils.addFloatingView ignores a second add) and shows the
     * controls, also when an earlier setChildVisibility hid them.
     */
    public void show() {
        setChildVisibility(View.VISIBLE);
        if (params == null) {
            params = new WindowManager.LayoutParams();
            // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older
            // releases use TYPE_PHONE.
            params.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ?
                    WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            params.format = PixelFormat.TRANSLUCENT;
            // Touches outside the toolbar reach the windows behind it, and the toolbar never takes
            // key focus from the app in front.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The same gravity that setDisplayRotation gives an upright display.
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        }
        RecordUtils.addFloatingView(getContext(), this, params);
    }

    public void release() {
        RecordUtils.removeFloatingView(getContext(), this);
    }

    public void setChildVisibility(int visibility) {
        binding.getRoot().setVisibility(visibility);
    }

    public void setTime(String time) {
        binding.labelCenter.setText(time);
    }

    /**
     * While recording the start button becomes the stop button and pause/resume is offered.
     */
    public void setRecord(boolean record) {
        recording = record;
        binding.stopButton.setImageResource(record ? R.drawable.ic_pause : R.drawable.ic_stream);
        binding.pauseButton.setVisibility(record ? View.VISIBLE : View.GONE);
    }

    /**
     * Display rotation 0 to 3: upright the controls sit at the side edge, turned (1 and 3) at the
     * top edge.
     */
    public void setDisplayRotation(int rotation) {
        if (params == null) {
            return;
        }
        // Example: rotation 1 gives 1 % 2 = 1, the top edge; rotation 2 gives 0, the side edge.
        params.gravity = rotation % 2 == 0 ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // A detached view keeps the new gravity in params, and the next show adds the window with
        // it.
        if (isAttachedToWindow()) {
            WindowManager windowManager = (WindowManager) getContext().getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.updateViewLayout(this, params);
        }
    }

    @Override
    public void onClick(View view) {
        RecordEventNotifier notifier = RecordEventNotifier.getInstance();
        if (view == binding.stopButton) {
            if (recording) {
                notifier.notifyStopRecord();
            } else {
                notifier.notifyStartRecord();
            }
        } else if (view == binding.pauseButton) {
            // Pause goes out as a named event rather than a method of its own; the button is only
            // visible while recording.
            notifier.notifyEvent("pause_record");
        } else if (view == binding.shareButton) {
            notifier.notifyShotStart();
        } else if (view == binding.backButton) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            // This view may sit on a non-activity context, and starting an activity from one needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } else if (view == binding.deleteButton) {
            // The window goes first, so listeners of the removal event find it already gone.
            release();
            notifier.notifyOverFloatRemoved();
        }
    }
}
