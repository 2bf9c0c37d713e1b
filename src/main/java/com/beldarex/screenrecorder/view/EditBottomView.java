/*
 * Bottom editing panel that shows one content view at a time in its container (the toolbar, trim
 * range, music or speed panel) and records which one in status. Toolbar clicks arrive through
 * EditPanelListener, switch the panel, log the click and forward it to the EditorListener; range,
 * speed and add-music changes are forwarded the same way. The chosen range and speed are kept in
 * fields, so a reopened panel starts from them. setProgress moves the main seek bar or the trim
 * panel's seek bar depending on status.
 */
package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.callback.SpeedListener;
import app.callback.EditorListener;
import app.callback.EditPanelListener;
import app.ui.panel.BaseView;
import app.ui.panel.EditToolbarView;
import app.recorder.core.panel.RangeView;
import app.ui.panel.SpeedSeekView;
import app.ui.panel.ValuePairView;

import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;
import com.jaygoo.widget.RangeSeekBar;
import com.waynell.videorangeslider.RangeSlider;

public class EditBottomView extends BaseView implements EditPanelListener, RangeSlider.OnRangeChangeListener, SpeedListener, View.OnClickListener {

    public EditorListener bottomFunctionListener;
    public FrameLayout container;
    public EditToolbarView editFunctionView;
    public ValuePairView musicView;
    public RangeView rangeView;
    public TimeProgressView timeProgressView;
    /**
     * 1 is the toolbar, 2 trim, 3 music, 4 speed.
     */
    public int status;
    public String path;
    public int duration;
    public int rangeStart;
    // The chosen range's end and speed, which a reopened panel shows again; rangeStart is its start.
    public int rangeEnd;
    public float speed = 1f;

    public EditBottomView(Context context) {
        super(context);
    }

    public EditBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Starts on the toolbar (status 1) with the content label hidden.
        inflate(getContext(), R.layout.view_edit_bottom_view, this);
        timeProgressView = findViewById(R.id.time_progress_view);
        timeProgressView.getContent().setVisibility(GONE);
        container = findViewById(R.id.container);
        editFunctionView = new EditToolbarView(getContext());
        editFunctionView.setOnEditFunctionClickListener(this);
        addContentView(editFunctionView);

        status = 1;
    }

    /**
     * Clears the container first, so only the newest panel is shown, at full width and vertically
     * centered.
     */
    public final void addContentView(View contentView) {
        container.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        container.addView(contentView, layoutParams);
    }

    public RangeSeekBar getSeekBar() {
        return timeProgressView.getSeekBar();
    }

    public int getStatus() {
        return status;
    }

    /**
     * Resets the music panel's add button to the default add label.
     */
    public void updateAddText() {
        musicView.getAdd().setText(getStringRes(R.string.txt_add));
    }

    public void showSeekBar() {
        status = 1;
        // Reuses the toolbar view from initView and swaps the content label back for the seek bar.
        addContentView(editFunctionView);
        timeProgressView.getContent().setVisibility(GONE);
        timeProgressView.getSeekBar().setVisibility(VISIBLE);
    }

    @Override
    public void onSpeedClick() {
        status = 4;
        // A new speed view each time, seeded with the last chosen speed.
        SpeedSeekView speedView = new SpeedSeekView(getContext());
        speedView.setOnSpeedChangedListener(this);
        speedView.setSpeed(speed);
        addContentView(speedView);

        if (bottomFunctionListener != null) {
            bottomFunctionListener.onSpeedClick();
        }

        RecordUtils.logEvent(getContext(), "Edit_clickFunc"
                , getStringRes(R.string.txt_speed));
    }

    /**
     * Switches to the music panel. Creates a new musicView each time, which updateAddText,
     * setMusicName and onClick rely on, so those need this to have run first.
     */
    @Override
    public void onMusicClick() {
        status = 3;
        musicView = new ValuePairView(getContext());
        musicView.getAdd().setOnClickListener(this);
        addContentView(musicView);

        if (bottomFunctionListener != null) {
            bottomFunctionListener.onMusicClick();
        }

        RecordUtils.logEvent(getContext(), "Edit_clickFunc"
                , getStringRes(R.string.txt_music));
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Switches to range trimming. Needs setPath and setMax called first. The pins and labels show
     * the chosen range, at first the full one.
     */
    @Override
    public void onTrimClick() {
        timeProgressView.getSeekBar().setVisibility(GONE);
        timeProgressView.getContent().setVisibility(VISIBLE);
        timeProgressView.getCurrent().setText(RecordUtils.formatMillis(rangeStart));
        // The middle label shows the range length: a start of 2000 and an end of 9000 show 7000,
        // formatted.
        timeProgressView.getContent().setText(RecordUtils.formatMillis(rangeEnd - rangeStart));
        timeProgressView.getTotal().setText(RecordUtils.formatMillis(rangeEnd));

        rangeView = new RangeView(getContext());
        rangeView.setVideo(path, duration);
        rangeView.getRangeSlider().setRangeChangeListener(this);
        // The video seek bar spans 0 to duration, the same scale setProgress feeds it in status 2.
        rangeView.getVideoSeekBar().setProgress(0);
        rangeView.getVideoSeekBar().setMax(duration);
        addContentView(rangeView);
        // The pins are placed after the view is added, at the stored range.
        rangeView.getRangeSlider().setRangeIndex(rangeStart, rangeEnd);
        status = 2;

        if (bottomFunctionListener != null) {
            bottomFunctionListener.onTrimClick();
        }

        RecordUtils.logEvent(getContext(), "Edit_clickFunc", getStringRes(R.string.txt_pause2));
    }

    public void setOnBottomFunctionClickListener(EditorListener bottomFunctionClickListener) {
        this.bottomFunctionListener = bottomFunctionClickListener;
    }

    @Override
    public void onRangeChange(RangeSlider rangeSlider, int leftPinIndex, int rightPinIndex) {
        timeProgressView.getCurrent().setText(RecordUtils.formatMillis(leftPinIndex));
        timeProgressView.getContent().setText(RecordUtils.formatMillis(rightPinIndex - leftPinIndex));
        timeProgressView.getTotal().setText(RecordUtils.formatMillis(rightPinIndex));
        // rangeEnd always follows the right pin, but changed is true only when the left pin moved:
        // dragging just the right pin reports false.
        boolean changed = false;
        rangeEnd = rightPinIndex;

        if (leftPinIndex != rangeStart) {
            changed = true;
            rangeStart = leftPinIndex;
        }

        if (bottomFunctionListener != null) {
            bottomFunctionListener.onSelectRange(leftPinIndex, rightPinIndex, changed);
        }
    }

    public void setMax(int max) {
        // The full length also becomes the default range end; the main seek bar and its current
        // label restart at 0.
        this.duration = max;
        rangeEnd = max;
        setCurrentText(RecordUtils.formatDuration(0L));
        timeProgressView.getSeekBar().setRange(0, max);
        timeProgressView.getSeekBar().setProgress(0);
        setDuration(RecordUtils.formatDuration(max));
    }

    public void setProgress(int progress) {
        // Values outside 1 to 4 are ignored. In status 2 the trim panel exists, since onTrimClick
        // creates it before setting that status.
        switch (status) {
            case 1:
            case 3:
            case 4:
                timeProgressView.getSeekBar().setProgress(progress);
                setCurrentText(RecordUtils.formatDuration(progress));
                break;
            case 2:
                rangeView.getVideoSeekBar().setProgress(progress);
                break;
        }
    }

    public void setCurrentText(String text) {
        timeProgressView.getCurrent().setText(text);
    }

    public void setDuration(String text) {
        timeProgressView.getTotal().setText(text);
    }

    @Override
    public void onSpeedChanged(float newSpeed) {
        // Kept so a reopened speed panel starts from this value.
        speed = newSpeed;
        if (bottomFunctionListener != null) {
            bottomFunctionListener.onSpeedChanged(newSpeed);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_text:
                if (bottomFunctionListener != null) {
                    // Sends the button's current label text; musicView is the one made by the last
                    // onMusicClick.
                    bottomFunctionListener.onAddClick(musicView.getAdd().getText().toString());
                }
                break;
        }
    }

    /**
     * Shows the given name in the music panel's origin label.
     */
    public void setMusicName(String value) {
        musicView.getOrigin().setText(value);
    }
}
