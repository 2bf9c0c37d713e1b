/*
 * Speed slider: a 0 to 15 range seek bar whose position formatSpeed maps to playback speeds from
 * 0.5 to 2.0, rounded to one decimal. While the thumb moves, its label shows the speed with an
 * "X"; on release, the speed goes to the SpeedListener. setSpeed moves the thumb back to a given
 * speed.
 */
package app.ui.panel;

import android.content.Context;

import app.callback.SpeedListener;

import com.beldarex.screenrecorder.R;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SpeedSeekView extends BaseView implements OnRangeChangedListener {
    public SpeedListener speedListener;

    public SpeedSeekView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.seek_bar_settings_two, this);
        RangeSeekBar seekBar = findViewById(R.id.min_seek_bar);
        seekBar.setRange(0f, 15f);
        // Progress 5 maps to (5 + 5) / 10 = 1.0, which is why the first label is the normal-speed
        // string instead of "1.0X".
        seekBar.setProgress(5f);
        seekBar.setIndicatorText(getStringRes(R.string.normal_speed));
        seekBar.setOnRangeChangedListener(this);
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float left, float right, boolean isFromUser) {
        view.setIndicatorText(formatSpeed(left) + "X");
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        if (speedListener != null) {
            // Reads the left thumb, index 0, the same one whose value onRangeChanged puts in the
            // label; a value of 12.3 becomes 1.73, formatted "1.7", giving 1.7f.
            float speed = formatSpeed(view.getRangeSeekBarState()[0].value);
            speedListener.onSpeedChanged(speed);
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    public final float formatSpeed(float value) {
        // A fixed locale keeps the point that Float.parseFloat reads, where the device uses a comma.
        DecimalFormat format = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // Position 7.4 gives (7.4 + 5) / 10 = 1.24, formatted as "1.2" and parsed back to 1.2f.
        String formatted = format.format((value + 5) / 10f);
        return Float.parseFloat(formatted);
    }

    /**
     * Moves the slider to the speed, the inverse of formatSpeed; its label follows, e.g. "2.0X".
     */
    public void setSpeed(float speed) {
        RangeSeekBar seekBar = findViewById(R.id.min_seek_bar);
        // A speed of 1.5 gives progress 1.5 * 10 - 5 = 10.
        seekBar.setProgress(speed * 10 - 5);
    }

    /**
     * Replaces any earlier listener; null means releases report nothing.
     */
    public void setOnSpeedChangedListener(SpeedListener listener) {
        speedListener = listener;
    }
}
