/*
 * Trim panel for one video. setPath creates a MediaPlayer for the file and prepares it
 * asynchronously, and onPrepared spans the trim seek bar over the whole video. Moving the thumbs
 * copies trimStart and trimEnd in milliseconds, and a left-thumb drag also seeks the preview. A
 * second slider sets percent from 0 to 200, and two buttons toggle audioEnabled and play or pause.
 * While running, progressHandler polls the position every 100 ms, shows it and jumps back to
 * trimStart past trimEnd. Callers read the results through the getters; release stops the player
 * and the polling.
 */
package app.ui.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.util.RecordUtils;

import app.databinding.SeekBarSettingsBinding;

import com.beldarex.screenrecorder.R;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.io.File;

public class VideoTrimView extends BaseView implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, OnRangeChangedListener {
    public SeekBarSettingsBinding binding;

    public MediaPlayer mediaPlayer;
    /**
     * Video length in milliseconds, 0 until onPrepared runs.
     */
    public int duration;
    /**
     * trimStart and trimEnd are in milliseconds, copied from both thumbs on every change of the
     * video seek bar.
     */
    public int trimStart;
    public int trimEnd;
    public boolean audioEnabled = true;
    /**
     * Set by onStartTrackingTouch when a drag starts. It decides which thumb label updates and
     * whether the preview seeks.
     */
    public boolean leftDragging;
    /**
     * Set from the percent slider, which runs from 0 to 200 and starts at 100.
     */
    public int percent = 100;

    public VideoTrimView(Context context) {
        super(context);
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float left, float right, boolean isFromUser) {
        int id = view.getId();
        switch (id) {
            case R.id.video_seek_bar:
                // Only the thumb whose drag last started gets a new label; the other keeps its
                // text.
                if (leftDragging) {
                    view.getLeftSeekBar().userText2Draw =
                            RecordUtils.formatDuration(Float.valueOf(left).longValue());
                    // Needs the player created by setPath; it seeks to the new start so the
                    // preview follows the left thumb.
                    mediaPlayer.seekTo(Float.valueOf(left).intValue());
                } else {
                    view.getRightSeekBar().userText2Draw =
                            RecordUtils.formatDuration(Float.valueOf(right).longValue());
                }
                // Both bounds are read on every change and truncated to whole milliseconds: a
                // thumb at 1523.7 gives 1523.
                trimStart = Float.valueOf(left).intValue();
                trimEnd = Float.valueOf(right).intValue();
                break;
            case R.id.percent_seek_bar:
                // The percent slider's value is read from its left thumb only.
                percent = Float.valueOf(left).intValue();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = mediaPlayer.getCurrentPosition();
            // trimEnd 0 means no end has been taken yet, so playback does not loop. With trimStart
            // 2000 and trimEnd 5000, a position of 5040 seeks back to 2000.
            if (trimEnd != 0 && position >= trimEnd) {
                mediaPlayer.seekTo(trimStart);
            }
            binding.currentTime.setText(RecordUtils.formatDuration(position));
            progressHandler.sendMessageDelayed(progressHandler.obtainMessage(), 100);
        }
    };

    @Override
    public void onPrepared(MediaPlayer mp) {
        duration = mediaPlayer.getDuration();
        binding.duration.setText(RecordUtils.formatDuration(duration));
        // Range is 0 to the length in milliseconds; the third argument, 1000, sets the smallest
        // allowed gap between the two thumbs.
        binding.videoSeekBar.setRange(0f, duration, 1000f);
        // Both thumbs start at the ends, so the whole video is selected.
        binding.videoSeekBar.setProgress(0f, duration);
        // Labels are set here directly because onRangeChanged labels only one thumb at a time.
        binding.videoSeekBar.getLeftSeekBar().userText2Draw =
                RecordUtils.formatDuration(0L);
        binding.videoSeekBar.getRightSeekBar().userText2Draw =
                RecordUtils.formatDuration(Float.valueOf(duration).longValue());
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.seek_bar_settings, this, true);
        binding.setClickHandler(this);
        binding.videoSeekBar.setOnRangeChangedListener(this);
        // The label shows whole numbers with a literal percent sign, such as "100%", since "%%"
        // escapes it.
        binding.percentSeekBar.setRange(0f, 200f);
        binding.percentSeekBar.setProgress(100f);
        binding.percentSeekBar.setIndicatorTextDecimalFormat("0");
        binding.percentSeekBar.setIndicatorTextStringFormat("%s%%");
        binding.percentSeekBar.setOnRangeChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.audio_switch_button:
                // Only the flag and the switch's checked state change here; callers read
                // isAudioEnabled when they apply the trim.
                audioEnabled = !audioEnabled;
                binding.enabledSwitch.setChecked(audioEnabled);
                break;
            case R.id.play_switch_button:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    binding.iconView.setBackgroundResource(R.drawable.small_btn_play);
                } else {
                    mediaPlayer.start();
                    binding.iconView.setBackgroundResource(R.drawable.small_btn_pause);
                    // Starts position polling as soon as playback begins.
                    progressHandler.sendMessage(progressHandler.obtainMessage());
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        // True when the left thumb was grabbed, which decides onRangeChanged's labelling and
        // seeking.
        leftDragging = isLeft;
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        
    }

    public void setPath(String path) {
        // The caption shows the file name only. If setDataSource throws, prepareAsync and the
        // listener are skipped, so onPrepared never runs and duration stays 0.
        File file = new File(path);
        binding.captionText.setText(file.getName());
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception ignored) {}
    }

    /**
     * Needs a player from setPath; a later setPath creates a new one, since a released player
     * cannot be reused.
     */
    public void release() {
        mediaPlayer.stop();
        mediaPlayer.release();
        progressHandler.removeCallbacksAndMessages(null);
    }

    public int getTrimStart() {
        return trimStart;
    }

    public int getTrimEnd() {
        return trimEnd;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public int getPercent() {
        return percent;
    }

    public int getDuration() {
        return duration;
    }
}
